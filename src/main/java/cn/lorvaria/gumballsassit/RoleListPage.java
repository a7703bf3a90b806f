/*
 * Lists the articles of one category in a grid and loads further pages as the user scrolls to the
 * bottom. The category id comes from the sid extra. initData fetches page 1 and creates the
 * adapter over tongyongList. The scroll listener fetches later pages into the same list and
 * refreshes that adapter. Both paths share next, set from each response, and isStatus, which
 * allows one page request at a time. Both post their view changes to messageHandler and send
 * failures to errorLogView. Tapping an item opens NewsDetailActivity, and the search controls open
 * SearchPage.
 */
package cn.lorvaria.gumballsassit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lorvaria.gumballsassit.adapter.TongYongList2Adapter;
import cn.lorvaria.gumballsassit.data.NewsRaiders;
import cn.lorvaria.gumballsassit.util.AppManager;
import cn.lorvaria.gumballsassit.util.MessageHandler;
import cn.lorvaria.gumballsassit.util.NetAddress;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角色列表页面
 */
public class RoleListPage extends Activity {
	private GridView gridView;
	/**
	 * Shared by both load paths. The adapter is built over this same instance, so
	 * notifyDataSetChanged shows pages appended later.
	 */
	private List<NewsRaiders> tongyongList;
	private TongYongList2Adapter tongyongAdapter;
	private View loadingTishi;
	private RelativeLayout loadMoreView, noResult;
	private RequestQueue mQueue;
	/**
	 * Stays 0 if the intent carries no extras. It is sent as typeid in every list request and in
	 * the SearchPage extras.
	 */
	private int sid; // 专辑id
	/**
	 * This holds the last page requested. It is raised before each further request and lowered
	 * again when that request fails, so the next bottom scroll asks for the same page.
	 */
	private int pageNo = 1; // 默认加载为第一页
	private boolean isStatus = true;
	/**
	 * Updated from the next field of each response; while it is false, no further page is
	 * requested.
	 */
	private boolean next = true;
	private ImageView ivBack,cancle;
	private EditText searched;
	private Button btn_search;
	/**
	 * Appended to later page requests; the first page uses the parameter passed to initData
	 * instead.
	 */
	private String keyword = "";
	private Handler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.role_list);
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mQueue = MainApplication.queue;
		tongyongList = new ArrayList<NewsRaiders>();
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			sid = b.getInt("sid");
		}
		initView();
		// Runs after initView, because its response mission touches the grid, the footer and the
		// loading views.
		initData("");
		initClick();
		/***
		 * 滚动事件，实现加载更多
		 */
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			// This fires when the scroll state changes, not on every scrolled frame. For example,
			// with 20 items loaded, a last visible position of 19 equals getCount() - 1 and
			// triggers the next page.
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动到底部
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					// isStatus blocks a second request until this one is answered. next is the
					// server's "next" flag from the last response.
					if (isStatus && next) {
						// isStatus is cleared and pageNo is raised before the URL is built. From
						// pageNo 1, the request asks for page=2, and further bottom scrolls are
						// ignored until a callback sets isStatus back to true.
						isStatus = false;
						pageNo++;
						String url = "http://zhushouapi.assistsite.example/index.php?m=Article&a=lists&pageSize=20&typeid="
								+ sid
								+ "&page="
								+ pageNo
								+ "&keyword="
								+ keyword;
						JsonObjectRequest jor = new JsonObjectRequest(url,
								null,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(
											final JSONObject response) {
										try {
											// If the key is missing, the exception is printed and
											// next keeps its old value, and the page is still
											// appended.
											next = response.getBoolean("next");
										} catch (JSONException e) {
											e.printStackTrace();
										}
										Message msg = Message.obtain();
										msg.obj = new MessageHandler.HandlerMission() {

											@Override
											public void exec() {
												// The append, the footer change and
												// notifyDataSetChanged all run together inside the
												// posted mission.
												tongyongList
														.addAll(NetAddress
																.getTujianData(response));
												if (!next) {
													loadMoreView
															.setVisibility(View.GONE);
												}
												tongyongAdapter
														.notifyDataSetChanged();
												// isStatus is reset only after the list and adapter
												// are updated, so a new page request cannot start
												// before this page is shown.
												isStatus = true;
											}
										};
										messageHandler.sendMessage(msg);
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(
											VolleyError error) {
										// Here isStatus is reset directly in the error callback,
										// while the success path resets it inside the posted
										// mission.
										pageNo--;
										isStatus = true;
										errorLogView();
									}
								}) {

							@Override
							public RetryPolicy getRetryPolicy() {

								// Volley makes one first attempt plus up to 10 retries. Each retry
								// raises the timeout by the multiplier times the current timeout,
								// so 2000 ms becomes 4000 ms, then 8000 ms.
								return new DefaultRetryPolicy(
										2000, 10, 1.0f);
							}

						};
						// Lets Volley keep this response in its cache and answer a repeated
						// identical URL from it.
						jor.setShouldCache(true);
						mQueue.add(jor);
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		AppManager.getAppManager().addActivity(this);
	}

	private void initView() {
		loadMoreView = (RelativeLayout) findViewById(R.id.layout_loading);
		gridView = (GridView) findViewById(R.id.grid_tongyong);
		noResult = (RelativeLayout) findViewById(R.id.tongyong_none_result_layout);
		loadingTishi = findViewById(R.id.loading_tishi);
		ivBack = (ImageView) findViewById(R.id.btn_back);
		searched = (EditText)findViewById(R.id.searched);
		btn_search = (Button)findViewById(R.id.btn_search);
		cancle = (ImageView) findViewById(R.id.cancle);
	}

	/**
	 * 网络错误之类的 显示效果. noResult is shown only while nothing is loaded, so a failed later
	 * page leaves the list in view.
	 */
	public void errorLogView() {
		// Called from the error listener of both the first-page and the later-page requests.
		Message msg = Message.obtain();
		msg.obj = new MessageHandler.HandlerMission() {
			@Override
			public void exec() {
				loadingTishi.setVisibility(View.GONE);
				if (tongyongList.isEmpty())
					noResult.setVisibility(View.VISIBLE);
			}
		};
		messageHandler.sendMessage(msg);
	}

	private void initClick() {
		/***
		 * 返回上个页面
		 */
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden using the search field's window token before finishing,
				// so it is not left open after this screen closes.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searched.getWindowToken(), 0);
				finish();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears both the typed text and the hint, so the field is left blank.
				searched.setText("");
				searched.setHint("");
			}
		});
		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RoleListPage.this, SearchPage.class);
				// The search is scoped to this page's category by passing sid, with type set to
				// the literal "typeid".
				intent.putExtra("typeid", sid);
				intent.putExtra("type", "typeid");
				startActivity(intent);
			}
		});
		
		searched.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				// Only gaining focus opens SearchPage, and losing focus does nothing.
				if(hasFocus){
					searched.setFocusable(false);
					searched.setFocusableInTouchMode(true);
					 Intent intent = new Intent(RoleListPage.this, SearchPage.class);
					 intent.putExtra("typeid", sid);
					 intent.putExtra("type", "typeid");
					 startActivity(intent);
				}
				
			}
		});
		
		// Handles taps while the field already has focus, because the focus listener fires only
		// when focus changes.
		searched.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RoleListPage.this, SearchPage.class);
				intent.putExtra("typeid", sid);
				intent.putExtra("type", "typeid");
				startActivity(intent);
			}
		});
		
		
		
		/*** 
		 * 进入文章详情页面
		 */
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int location, long id) {
				// The item is read through the grid rather than from tongyongList, then its aid,
				// title and litpic are passed as extras with the same names.
				NewsRaiders r = (NewsRaiders) gridView
						.getItemAtPosition(location);
				Intent intent = new Intent(RoleListPage.this,
						NewsDetailActivity.class);
				intent.putExtra("aid", r.getAid());
				intent.putExtra("title", r.getTitle());
				intent.putExtra("litpic", r.getLitpic());
				startActivity(intent);
			}
		});
	}

	public void initData(String keyword) {
		// Always requests page 1 with the given keyword; pageNo is neither read nor changed here.
		String url = "http://zhushouapi.assistsite.example/index.php?m=Article&a=lists&pageSize=20&page=1&typeid="
				+ sid + "&keyword=" + keyword;
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject response) {
						try {
							// If the key is missing, the exception is printed and next stays at
							// its starting value of true.
							next = response.getBoolean("next");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Message msg = Message.obtain();
						msg.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								tongyongList.addAll(NetAddress
										.getTujianData(response));
								// A new adapter is created over tongyongList, and the load-more
								// path later calls notifyDataSetChanged on this instance.
								tongyongAdapter = new TongYongList2Adapter(
										RoleListPage.this, tongyongList);
								// The load-more footer is shown only when the server reports more
								// pages; the scroll path hides it once next turns false.
								if (next) {
									loadMoreView.setVisibility(View.VISIBLE);
								}
								// An empty first page leaves the grid without an adapter and shows
								// noResult. With items, the grid is attached, and both the loading
								// hint and noResult are hidden.
								if (!tongyongAdapter.isEmpty()) {
									gridView.setAdapter(tongyongAdapter);
									gridView.setVisibility(View.VISIBLE);
									loadingTishi.setVisibility(View.GONE);
									noResult.setVisibility(View.GONE);
								} else {
									noResult.setVisibility(View.VISIBLE);
									loadingTishi.setVisibility(View.GONE);
								}
							}
						};
						messageHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						errorLogView();
					}

				}) {
			@Override
			public RetryPolicy getRetryPolicy() {
				// This uses the same retry policy as the later-page requests: a 2000 ms first
				// timeout and up to 10 retries.
				return new DefaultRetryPolicy(
						2000, 10, 1.0f);
			}

		};

		jor.setShouldCache(true);
		mQueue.add(jor);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the addActivity call at the end of onCreate.
		AppManager.getAppManager().finishActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The pause calls here mirror the resume calls in onResume, one pair for each analytics
		// agent.
		MobclickAgent.onPageEnd("RoleListPage"); // 统计页面
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RoleListPage"); // 统计页面
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}
}
