/*
 * Shows a list of collected articles in a ListView and opens the article detail screen when a row
 * is tapped. The constructor installs the item click listener on the ListView passed to it, so the
 * adapter should be built with the same ListView it is later attached to. Both that listener and
 * getView read from the same list. Each click packs the item's aid, title and litpic as strings
 * into a Bundle for NewsDetailActivity.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.gumballsassit.MainApplication;
import cn.lorvaria.gumballsassit.NewsDetailActivity;
import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.data.CollectData;
import cn.lorvaria.gumballsassit.util.StringUtils;

import java.util.List;

public class CollectAdapter extends BaseAdapter {

	private Context context;
	private List<CollectData> list;
	private int type;

	public CollectAdapter(Activity activity, List<CollectData> list, final ListView listView, int type) {
		this.context = activity;
		this.list = list;
		this.type = type;
				
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header and footer rows report an id of -1, so only data rows open a detail
				// screen.
				if(id != -1){
					CollectData collectData;
					
					// header views shift the clicked position by one
					if (listView.getHeaderViewsCount() == 0) {
						collectData = list.get(position);
					} else {
						// For example, with a header present, a click at position 3 reads list
						// index 2.
						collectData = list.get(position - 1);
					}
					
					Intent intent = new Intent(context,NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					// String.valueOf stores the aid as a string extra, whatever type getAid
					// returns.
					bundle.putString("aid", String.valueOf(collectData.getAid()));
					bundle.putString("title", collectData.getTitle());
					bundle.putString("litpic", collectData.getLitpic());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
			
		});
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectData news = list.get(position);
		// A fresh row is inflated on every call and convertView is not reused, so no earlier row's
		// content can carry over.
		View rootview = View.inflate(context, R.layout.news_list_item, null);
		TextView tvtitle = ViewHolder.get(rootview, R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rootview, R.id.tv_newsraiders_date);
		ImageView iv_icon = ViewHolder.get(rootview, R.id.iv_icon);

		tvtitle.setText(news.getTitle());
		tvdate.setText(StringUtils.friendly_time(news.getPubdate()));
		// The image is requested only when litpic is non-null; otherwise the new row keeps the
		// layout's default icon.
		if(news.getLitpic() != null)
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);

		return rootview;
	}


}
