/*
 * Local list screen with a search box. onCreate binds the back, clear and search buttons, then
 * lists everything. The search button passes the trimmed text to showList, which subclasses such
 * as AnswerActivity override to put their own rows into the shared listView. Resume and pause
 * report the page to both analytics services under the runtime class name, so each subclass is
 * tracked apart.
 */
package cn.lorvaria.gumballsassit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.lorvaria.gumballsassit.adapter.SecretOrderAdapter;
import cn.lorvaria.gumballsassit.dao.SecretOrderDao;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * 秘籍指令：本地题库里的全部指令，可按关键字搜索。AnswerActivity 用同一个页面显示答题。
 */
public class SecrectOrderActivity extends Activity {
	/**
	 * Protected so that subclasses can set their own adapter on it in showList.
	 */
	protected ListView listView;
	private EditText searched;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_list);
		listView = (ListView) findViewById(R.id.listview);
		searched = (EditText) findViewById(R.id.searched);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searched.setText("");
			}
		});
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showList(searched.getText().toString().trim());
			}
		});
		// Runs after listView is found, because showList sets its adapter.
		showList("");
	}

	/**
	 * 关键字为空时列出全部。
	 */
	protected void showList(String keyword) {
		SecretOrderDao dao = SecretOrderDao.getInstance(this);
		listView.setAdapter(new SecretOrderAdapter(this, keyword.length() == 0 ? dao
				.getSecretOrderData() : dao.getSecretOrderData(keyword)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
}
