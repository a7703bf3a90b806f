/*
 * Shows a tabbed pager screen whose pages depend on the "title" string in the launching Intent's
 * extras: an exact match with one literal selects the KZ adapter, and any other title selects the
 * YJ adapter. onCreate reads the title and builds both adapters before initView, because initView
 * picks one of them. The tab strip is then bound to the pager and styled. Tapping or focusing the
 * search field, or pressing the search button, opens SearchPage with the same fixed extras. Page
 * and session events go to two analytics services.
 */
package cn.lorvaria.gumballsassit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.lorvaria.gumballsassit.adapter.PagerSlidingTabKZAdapter;
import cn.lorvaria.gumballsassit.adapter.PagerSlidingTabYJAdapter;
import cn.lorvaria.gumballsassit.view.JazzyViewPager;
import cn.lorvaria.gumballsassit.view.PagerSlidingTabStrip;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KZTJPage extends BaseActivity {
	private ImageView ivBack;
	private JazzyViewPager viewPager;
	private PagerSlidingTabStrip tabs;
	private DisplayMetrics dm;

	/**
	 * Both adapters are always created, but only one is attached to the pager, chosen by the
	 * title.
	 */
	private PagerSlidingTabKZAdapter adapter;
	private PagerSlidingTabYJAdapter adapter2;

	private EditText searched;// 搜索关键字
	private ImageView cancle;// 清除关键字
	private Button btn_search;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kztj_list);
		// The launching Intent must carry extras with a "title" string, and it must be read before
		// initView compares it.
		title = getIntent().getExtras().getString("title");
		adapter = new PagerSlidingTabKZAdapter(getSupportFragmentManager());
		adapter2 = new PagerSlidingTabYJAdapter(getSupportFragmentManager());
		initView();
		initClick();
		setTabsValue();

	}

	private void initView() {

		// setTabsValue uses these metrics to convert the dp and sp sizes into pixels.
		dm = getResources().getDisplayMetrics();
		viewPager = (JazzyViewPager) findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		ivBack = (ImageView) findViewById(R.id.btn_back);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		searched = (EditText) findViewById(R.id.searched);
		btn_search = (Button) findViewById(R.id.btn_search);
		cancle = (ImageView) findViewById(R.id.cancle);
		// The match is exact and case-sensitive, so any other title, even a near miss, gets the
		// second adapter.
		if (title.equals("冈布奥")) {
			viewPager.setAdapter(adapter);
		} else {
			viewPager.setAdapter(adapter2);
		}

		// The strip is bound after setAdapter so it can read the adapter's pages for its tabs.
		tabs.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
		// Up to eight pages on each side of the current one stay alive, so swiping back does not
		// rebuild their fragments.
		viewPager.setOffscreenPageLimit(8);

	}

	private void initClick() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			// Hides the soft keyboard through the search field's window token before closing, so
			// it does not linger over the previous screen.
			public void onClick(View v) {
				((InputMethodManager) KZTJPage.this
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(
								searched.getWindowToken(), 0);
				finish();
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears both the text and the hint, so the field shows nothing at all.
				searched.setText("");
				searched.setHint("");

			}
		});

		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends only the fixed typeid, a no_key_word flag of 1 and the key name "typeid";
				// any typed text is not passed along.
				Intent i = new Intent(KZTJPage.this, SearchPage.class);
				i.putExtra("typeid", 38943);
				i.putExtra("no_key_word", 1);
				i.putExtra("type", "typeid");
				startActivity(i);

			}
		});

		searched
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							// Dropping focusability as soon as focus arrives stops the field from
							// staying focused and editable. The click listener below then handles
							// later taps.
							searched.setFocusable(false);
							searched.setFocusableInTouchMode(true);
							Intent i = new Intent(KZTJPage.this,
									SearchPage.class);
							i.putExtra("typeid", 38943);
							i.putExtra("no_key_word", 1);
							i.putExtra("type", "typeid");
							startActivity(i);

						}

					}
				});

		// Later taps, after focus was disabled, launch the same SearchPage request.
		searched.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(KZTJPage.this, SearchPage.class);
				i.putExtra("typeid", 38943);
				i.putExtra("no_key_word", 1);
				i.putExtra("type", "typeid");
				startActivity(i);

			}
		});

	}

	/*
	 * 调用此方法生成规定编码的字符串
	 */
	static String initEncode(String keyword) {
		// If UTF-8 encoding throws, this empty value is returned unchanged.
		String keywordEncode = "";
		try {
			// Spaces become "+" and other unsafe characters become percent-escaped UTF-8 bytes, so
			// "a b" gives "a+b".
			keywordEncode = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("", "");
		}
		return keywordEncode;
	}

	/**
	 * Sizes are converted with dm, so at density 2.0 the 2dp underline becomes 4 pixels and the
	 * 3dp indicator becomes 6 pixels.
	 */
	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕的
		tabs.setShouldExpand(true);
		// 设置Tab的分割线是半透明的
		tabs.setDividerColor(Color.parseColor("#33ffffff"));
		// 设置Tab标题文字的颜色
		tabs.setTextColor(Color.WHITE);
		// 设置Tab底部线的高度
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab Indicator的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, dm));
		// 设置Tab标题文字的大小
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));
		// 设置Tab Indicator的颜色
		tabs.setIndicatorColor(Color.parseColor("#ffCFA972"));
		// 设置Tab Indicator的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, dm));
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColor(Color.parseColor("#ffCFA972"));

		tabs.setTabBackground(0);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so the two calls pair
		// up.
		MobclickAgent.onPageEnd("KZTJPage");
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("KZTJPage");
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

}
