/*
 * Shows one article. The title and list picture passed in the intent appear at once, then a
 * request on the shared queue fetches the article by aid, replaces the title and fills the body.
 * On failure the body shows the no-result text and the passed title stays. Resume and pause report
 * the page to both analytics services.
 */
package cn.lorvaria.gumballsassit;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 文章详情：按 "aid" 取回文章，显示标题、图片和正文。
 */
public class NewsDetailActivity extends Activity {
	private TextView tvTitle, tvContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		// Reads title and aid from the intent extras; litpic is optional.
		Bundle b = getIntent().getExtras();
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvTitle.setText(b.getString("title"));
		// the list's picture shows until the article arrives
		if (b.getString("litpic") != null)
			MainApplication.IMAGE_CACHE.get(b.getString("litpic"), (ImageView) findViewById(R.id.iv_icon));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = "http://zhushouapi.assistsite.example/index.php?m=Article&a=detail&aid="
				+ b.getString("aid");
		// Volley delivers these callbacks on the main thread, so they can set the text views
		// directly.
		MainApplication.queue.add(new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// The article sits under the response's data object, and body is HTML that
						// Html.fromHtml turns into styled text.
						JSONObject data = response.optJSONObject("data");
						tvTitle.setText(data.optString("title"));
						tvContent.setText(Html.fromHtml(data.optString("body")));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						tvContent.setText(R.string.no_result);
					}
				}));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewsDetailActivity");
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewsDetailActivity");
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
}
