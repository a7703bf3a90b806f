/*
 * Shows a web page in an embedded WebView with JavaScript on: the intent's webtitle extra fills
 * the title bar, weburl is loaded in place, and the back button closes the screen. Resume and
 * pause report the page to both analytics services under a fixed name.
 */
package cn.lorvaria.gumballsassit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页：标题栏显示 "webtitle"，页面内打开 "weburl"。
 */
public class GGWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gg_web);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("webtitle"));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// links open in this page, not in a browser
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("weburl"));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same name is passed to onPageEnd in onPause, so the start and end calls pair up.
		MobclickAgent.onPageStart("GGWebActivity");
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GGWebActivity");
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
}
