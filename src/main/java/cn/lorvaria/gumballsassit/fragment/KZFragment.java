/*
 * Shows one category of articles, picked by the typeid passed to the constructor, in a GridView
 * that loads 20 items per page from a JSON endpoint through the shared Volley queue. initData
 * fetches page 1, builds the adapter and switches between the grid and an empty-result layout; the
 * scroll listener fetches further pages once the last item is visible. Network callbacks only
 * record the next flag and then post a HandlerMission to the main-looper MessageHandler, which
 * updates the list, the adapter and the views. pageNo, isStatus and next are paging state shared
 * by both request paths and by errorLogView. Tapping an item opens NewsDetailActivity for that
 * article.
 */
package cn.lorvaria.gumballsassit.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.lorvaria.gumballsassit.MainApplication;
import cn.lorvaria.gumballsassit.NewsDetailActivity;
import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.adapter.PetsCollectAdapter;
import cn.lorvaria.gumballsassit.data.NewsRaiders;
import cn.lorvaria.gumballsassit.util.MessageHandler;
import cn.lorvaria.gumballsassit.util.NetAddress;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用资料
 */
@SuppressLint("ValidFragment")
public class KZFragment extends Fragment {
	private GridView gridView;
	private PetsCollectAdapter tongyongAdapter;
	private View view;
	// 接口请求分页用的参数
	private int pageNo = 1;
	/**
	 * True while no scroll-triggered request is outstanding. It is cleared before such a request
	 * is sent and set back in its success mission or in its error listener.
	 */
	private boolean isStatus = true;
	/**
	 * Copied from the response's next field. Once it is false, the scroll listener sends no more
	 * requests and the load-more footer is hidden.
	 */
	private boolean next = true;
	/**
	 * Category id from the constructor, appended to every request URL.
	 */
	private int typeid;
	private RelativeLayout noResult, loadMoreView;
	private View loadingTishi;
	/**
	 * Backing list of tongyongAdapter; each successful response appends to it, so pages accumulate
	 * in request order.
	 */
	private List<NewsRaiders> tongyongList;
	private Handler messageHandler;
	// 请求接口用的队列
	private RequestQueue mQueue;

	public KZFragment(int typeid) {
		this.typeid = typeid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated against container with attachToRoot false, so the root keeps its layout params
		// while the fragment manager does the attaching.
		view = inflater.inflate(R.layout.shiyongzl_list, container, false);
		messageHandler = new MessageHandler(Looper.getMainLooper());
		// Uses the application-wide queue in MainApplication.queue, which must already be set when
		// this view is created, or mQueue.add fails.
		mQueue = MainApplication.queue;
		// The list must exist before initData, because both its success mission and errorLogView
		// read it.
		tongyongList = new ArrayList<NewsRaiders>();
		// initView must run before initData and initClick, since both use the views it looks up.
		initView();// 初始化控件
		initData();// 请求接口加载数据
		initClick();
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚到最后一条，加载下一页数据
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					// Checked on every scroll state change while the last item is visible. With 20
					// items loaded, last visible position 19 equals count - 1. isStatus blocks a
					// second request until this one is answered.
					if (isStatus && next) {
						isStatus = false;
						// Incremented before the URL is built, and decremented again if the request
						// fails. initData always fetches page=1, so the first scroll load asks for
						// page=2.
						pageNo++;
						String url = "http://api.assistant.example/"
								+ "index.php?m=Article&a=lists&pageSize=20&typeid="
								+ typeid + "&page=" + pageNo;
						// In Volley, a JsonObjectRequest with a null body is sent as a GET.
						JsonObjectRequest jor = new JsonObjectRequest(url, null,
								new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(
											final JSONObject response) {
										try {
											// If next is missing or is not a boolean, the
											// exception is printed and next keeps its earlier
											// value, so paging carries on.
											next = response.getBoolean("next");
										} catch (JSONException e1) {
											e1.printStackTrace();
										}
										// 构造handler
										Message message = Message.obtain();
										message.obj = new MessageHandler.HandlerMission() {

											@Override
											public void exec() {
												// The new page is appended to the list the adapter
												// already holds, and notifyDataSetChanged refreshes
												// the grid. isStatus is released only after this, on
												// the main thread.
												tongyongList.addAll(NetAddress
														.getTujianData(response));
												if (!next) {
													loadMoreView
															.setVisibility(View.GONE);
												}
												tongyongAdapter
														.notifyDataSetChanged();
												isStatus = true;
											}
										};
										// 发送handler消息到主线程
										messageHandler.sendMessage(message);
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(
											VolleyError error) {
										// pageNo is rolled back so the next scroll retries the
										// same page. For example, a failed page 2 leaves pageNo at
										// 1, and the next attempt asks for page 2 again.
										pageNo--;
										isStatus = true;
										errorLogView();
									}

								}) {
							@Override
							public RetryPolicy getRetryPolicy() {
								// Returns a Volley DefaultRetryPolicy with a 2000 ms initial
								// timeout, a retry count of 10 and a backoff multiplier of 1.
								return new DefaultRetryPolicy(
										2000, 10, 1f);
							}
						};
						// Lets Volley store this response in its cache.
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

		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		loadMoreView = (RelativeLayout) view.findViewById(R.id.layout_loading);
		gridView = (GridView) view.findViewById(R.id.grid_tongyong);
		noResult = (RelativeLayout) view
				.findViewById(R.id.tongyong_none_result_layout);
		loadingTishi = view.findViewById(R.id.loading_tishi);
	}

	/**
	 * gridview的item点击事件
	 */
	private void initClick() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 获得item的data
				NewsRaiders data = (NewsRaiders) gridView
						.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(),
						NewsDetailActivity.class);
				intent.putExtra("title", data.getTitle());
				intent.putExtra("litpic", data.getLitpic());
				intent.putExtra("aid", data.getAid());
				startActivity(intent);
			}

		});
	}

	public void initData() {

		// Always asks for page 1, whatever pageNo holds. Each success appends to tongyongList, so
		// another call adds page 1's items a second time.
		String url = "http://api.assistant.example/"
				+ "index.php?m=Article&a=lists&pageSize=20&page=1&typeid="
				+ typeid;
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject response) {
						try {
							next = response.getBoolean("next");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						// 构造handler
						Message message = Message.obtain();
						message.obj = new MessageHandler.HandlerMission() {

							@Override
							public void exec() {
								tongyongList.addAll(NetAddress
										.getTujianData(response));
								// A new adapter wraps tongyongList here, and the scroll path later
								// only notifies this instance.
								tongyongAdapter = new PetsCollectAdapter(
										getActivity(), tongyongList);
								if (!next) {
									loadMoreView.setVisibility(View.GONE);
								}
								// If page 1 is empty, the grid gets no adapter and noResult is
								// shown. A non-empty page 1 makes the grid visible and hides both
								// hint views.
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
						// 发送handler消息到主线程
						messageHandler.sendMessage(message);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A failed first page leaves pageNo and isStatus untouched; errorLogView
						// only updates views.
						errorLogView();
					}
				}) {
			@Override
			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(2000, 10, 1f);
			}
		};
		jor.setShouldCache(true);
		mQueue.add(jor);
	}

	/**
	 * 页面 异常没有数据 显示
	 */
	public void errorLogView() {
		// Serves failures of both the first page and later pages. Either way the loading hint is
		// hidden; noResult is shown only while nothing is loaded, so the list stays in view.
		Message message = Message.obtain();
		message.obj = new MessageHandler.HandlerMission() {

			@Override
			public void exec() {
				loadingTishi.setVisibility(View.GONE);
				if (tongyongList.isEmpty())
					noResult.setVisibility(View.VISIBLE);
			}
		};
		// 发送handler消息到主线程
		messageHandler.sendMessage(message);
		

	}
	@Override
	public void onPause() {
		super.onPause();
		// The page name must be the same string as in onResume, so that Umeng can pair the page
		// start and end.
		MobclickAgent.onPageEnd("KZFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("KZFragment");
	}
}
