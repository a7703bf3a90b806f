/*
 * Shows one fixed app collection as a list and sends a tapped entry to its download page. onCreate
 * prepares the item list, the main-looper handler and the shared Volley queue, binds the views,
 * then sends one request for the collection. On success the parsed items are appended to
 * appItemList, and a posted mission builds the adapter over that list and swaps the progress bar
 * for the list. On failure a posted mission swaps the progress bar for the no-result layout. Each
 * resume and pause is also reported to two analytics agents.
 */
package cn.lorvaria.gumballsassit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.lorvaria.gumballsassit.adapter.PhoneassistAdatper;
import cn.lorvaria.gumballsassit.data.AppListItemData;
import cn.lorvaria.gumballsassit.util.MessageHandler;
import cn.lorvaria.gumballsassit.util.NetAddress;
import cn.lorvaria.gumballsassit.view.DropDownListView;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手游助手专辑页面
 */
public class PhoneassistCollection extends Activity{
	/**
	 * Built on the main looper; both request callbacks send their view changes through it as
	 * HandlerMission objects.
	 */
	private Handler messageHandler;
	private DropDownListView listView;
	private ProgressBar proLoading;
	/**
	 * Holds the parsed entries in the order the adapter shows them, and a tapped position is used
	 * directly as an index here.
	 */
	private List<AppListItemData> appItemList;
	private RequestQueue mQueue;
	private boolean next = true;
	private boolean isStatus = true;
	private ImageView btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phoneassistcollection);
		appItemList = new ArrayList<AppListItemData>();
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mQueue = MainApplication.queue;
		// findView must run before initView, because initView attaches listeners to the views
		// found here.
		findView();
		initView();
		// Runs last, because the request and its callbacks use mQueue, appItemList, messageHandler
		// and the views set up above.
		initData();
	}

	private void findView() {
		listView = (DropDownListView) findViewById(R.id.listview);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		proLoading = (ProgressBar) findViewById(R.id.progress_list);
	}

	private void initView() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneassistCollection.this.finish();
			}
		});
		// 列表
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppListItemData data = appItemList.get(position);
				// The URL is opened with ACTION_VIEW, so the system picks the app that handles it.
				Uri uri = Uri.parse(getDownloadUrl(data.getId(),data.getToken()));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Appends id and token as the aid and token query values exactly as given; for example, id 42
	 * and token ab give a URL ending in aid=42&token=ab.
	 */
	public String getDownloadUrl(int id,String token){
		return "https://marketapi.assistsite.example/index.php?m=android&a=download&aid="+id+"&token="+token;
	}

	private void initData() {
		getNetData();
	}

	private void getNetData() {
		// Sends one request with pageSize 40 for the given type; no further page is requested from
		// this screen.
		String url = NetAddress.getsubZhuanji(new String[][] {
				{ "typeid", "31116" },
				{ "pageSize", "40" } });
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// If the key is missing, the exception is printed, next keeps its old
							// value, and the items are still added.
							next = response.getBoolean("next");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The items are appended before the mission is posted, so the adapter
						// built in exec already sees them.
						appItemList.addAll(NetAddress.getAppList(response));
						Message msg = Message.obtain();
						msg.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								PhoneassistAdatper appListAdapter = new PhoneassistAdatper(
										PhoneassistCollection.this, appItemList);
									listView.setAdapter(appListAdapter);
									listView.setVisibility(View.VISIBLE);
									proLoading.setVisibility(View.GONE);
							}
						};
						messageHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = Message.obtain();
						msg.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								// Only the progress bar and the no-result layout change; the list
								// keeps whatever visibility the layout gives it.
								proLoading.setVisibility(View.GONE);
								findViewById(R.id.tongyong_none_result_layout).setVisibility(View.VISIBLE);
							}
						};
						messageHandler.sendMessage(msg);
					}
				});
		mQueue.add(jor);
	}
	
	
	 @Override 
	    protected void onResume() {
	        super.onResume();
	        MobclickAgent.onPageStart("PhoneassistCollection"); //统计页面
	        MobclickAgent.onResume(this);          //统计时长
	        StatService.onResume(this);
	    }
	    
	    @Override
	    protected void onPause() {
	        super.onPause();
	        MobclickAgent.onPageEnd("PhoneassistCollection"); 
	        MobclickAgent.onPause(this);
	        StatService.onPause(this);
	    }
}
