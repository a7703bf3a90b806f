/*
 * Lists the first 20 articles of one column from the article API. onCreate reads typeid and the
 * parameter name type from the extras and then hands off to initHeader, which here sets the title
 * and loads with an empty keyword. Subclasses swap the layout through getLayout and the header
 * through initHeader. Each loadList shows the spinner and queues a request; on reply it sets a
 * NewsRaidersAdapter and shows or hides the no-result view.
 */
package cn.lorvaria.gumballsassit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.gumballsassit.adapter.NewsRaidersAdapter;
import cn.lorvaria.gumballsassit.data.NewsRaiders;
import cn.lorvaria.gumballsassit.util.NetAddress;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONObject;

/**
 * 文章列表：一个栏目（typeid）的第一页文章，标题栏显示 "title"。
 */
public class NewsListPage extends Activity {
	private int typeid;
	// the name of the URL parameter that carries typeid
	private String type;
	private ListView listView;
	private View proLoading, noResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLayout is called before any findViewById, so a subclass's layout must hold the same
		// ids used below: listview, progress_list, tv_no_result and btn_back.
		setContentView(getLayout());
		Bundle b = getIntent().getExtras();
		typeid = b.getInt("typeid");
		type = b.getString("type");
		listView = (ListView) findViewById(R.id.listview);
		proLoading = findViewById(R.id.progress_list);
		noResult = findViewById(R.id.tv_no_result);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs last, once every field is set, because loadList uses type, typeid and the views.
		initHeader(b);
	}

	protected int getLayout() {
		return R.layout.news_list;
	}

	protected void initHeader(Bundle b) {
		((TextView) findViewById(R.id.tv_title)).setText(b.getString("title"));
		loadList("");
	}

	/**
	 * 请求第一页文章；keyword 须已按 UTF-8 编码。
	 */
	protected void loadList(String keyword) {
		proLoading.setVisibility(View.VISIBLE);
		noResult.setVisibility(View.GONE);
		// With type "typeid", typeid 5 and an empty keyword, the query ends in &typeid=5&keyword=.
		String url = "http://zhushouapi.assistsite.example/index.php?m=Article&a=lists&pageSize=20&page=1&"
				+ type + "=" + typeid + "&keyword=" + keyword;
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						List<NewsRaiders> list = NetAddress.getTujianData(response);
						listView.setAdapter(new NewsRaidersAdapter(NewsListPage.this, list, listView, 1));
						showResult(!list.isEmpty());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showResult(false);
					}
				});
		MainApplication.queue.add(jor);
	}

	/**
	 * The spinner goes in both cases; found false leaves the no-result view showing.
	 */
	private void showResult(boolean found) {
		proLoading.setVisibility(View.GONE);
		noResult.setVisibility(found ? View.GONE : View.VISIBLE);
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
