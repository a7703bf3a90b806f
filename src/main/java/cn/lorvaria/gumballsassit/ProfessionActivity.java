/*
 * Shows a menu of three game categories and a search entry. Each category tile opens GGWebActivity
 * with a fixed title and page address, passed as the webtitle and weburl extras. The search
 * button, a tap on the search field and the field gaining focus each open SearchPage with typeid
 * 38943 and the type field as extras. The field's text is not passed on. The activity registers
 * with AppManager in onCreate and is removed again in onDestroy, and each resume and pause is
 * reported to two analytics agents.
 */
package cn.lorvaria.gumballsassit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lorvaria.gumballsassit.util.AppManager;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public class ProfessionActivity extends Activity {
	/**
	 * Sent as the type extra with each SearchPage launch from this screen.
	 */
	private String type = "typeid";
	private ImageView btn_back,iv_cancle;
	private Button btn_search;
	private EditText edt_search;
	private RelativeLayout adventure,soldier,magic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profession);
		initView();
		// Paired with the finishActivity call in onDestroy.
		AppManager.getAppManager().addActivity(this);
	}

	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		iv_cancle = (ImageView)findViewById(R.id.cancle);
		edt_search = (EditText)findViewById(R.id.searched);
		btn_search = (Button)findViewById(R.id.btn_search);
		adventure = (RelativeLayout)findViewById(R.id.adventure);
		soldier = (RelativeLayout)findViewById(R.id.soldier);
		magic = (RelativeLayout)findViewById(R.id.magic);
		
		adventure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The three tile listeners differ only in the webtitle and weburl values they put
				// on the intent.
				Intent it = new Intent(ProfessionActivity.this,GGWebActivity.class);
				it.putExtra("webtitle", "冒险系");
				it.putExtra("weburl", "http://www.assistsite.example/games/a/2084401.html");
				startActivity(it);
			}
		});
		
		soldier.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ProfessionActivity.this,GGWebActivity.class);
				it.putExtra("webtitle", "战斗系");
				it.putExtra("weburl", "http://www.assistsite.example/games/a/2086249.html");
				startActivity(it);
			}
		});
		
		magic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(ProfessionActivity.this,GGWebActivity.class);
				it.putExtra("webtitle", "魔法系");
				it.putExtra("weburl", "http://www.assistsite.example/games/a/2086243.html");
				startActivity(it);
			}
		});
			btn_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The keyboard is hidden using the search field's window token before
					// finishing, so it is not left open after this screen closes.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
					finish();
				}
			});
		
		iv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears both the typed text and the hint, so the field is left blank.
				edt_search.setText("");
				edt_search.setHint("");
			}
		});
		btn_search.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(ProfessionActivity.this,SearchPage.class);
			// 38943 is put as an int extra, so a reader must fetch it as an int to get the value.
			intent.putExtra("typeid", 38943);
			intent.putExtra("type", type);
			startActivity(intent);
		}
	});
		
		edt_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				// Only gaining focus opens SearchPage, and losing focus does nothing. The two
				// focusable calls run before the launch.
				if(hasFocus){
				     edt_search.setFocusable(false);
				     edt_search.setFocusableInTouchMode(true);
					Intent intent = new Intent(ProfessionActivity.this,SearchPage.class);
					intent.putExtra("typeid", 38943);
					intent.putExtra("type", type);
					startActivity(intent);
				}
				
			}
		});
		
		// Handles taps while the field already has focus, because the focus listener fires only
		// when focus changes.
		edt_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProfessionActivity.this,SearchPage.class);
				intent.putExtra("typeid", 38943);
				intent.putExtra("type", type);
				startActivity(intent);
			}
		});
			
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // The resume calls here mirror the pause calls in onPause, one pair for each analytics
        // agent.
        StatService.onResume(this);
        MobclickAgent.onPageStart("ProfessionActivity");
		MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPageEnd("ProfessionActivity");
		MobclickAgent.onPause(this);
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}
	
	

}
