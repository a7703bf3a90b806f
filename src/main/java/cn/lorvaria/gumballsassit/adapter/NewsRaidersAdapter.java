/*
 * Lists news or guide entries in a ListView and opens NewsDetailActivity with the entry's aid,
 * title and litpic when a row is tapped. The constructor attaches the click listener to the
 * ListView passed in, and both that listener and getView read the same list. The type value chosen
 * at construction decides whether rows show the full title or the short title.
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
import cn.lorvaria.gumballsassit.data.NewsRaiders;
import cn.lorvaria.gumballsassit.util.StringUtils;

import java.util.List;

public class NewsRaidersAdapter extends BaseAdapter {

	private Context context;
	private List<NewsRaiders> list;
	private int type;

	public NewsRaidersAdapter(Activity activity, List<NewsRaiders> list, final ListView listview, int type) {
		this.context = activity;
		this.list = list;
		this.type = type;
				
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows with id -1, such as header views, are not opened.
				if(id != -1){
					NewsRaiders newsRaiders;
					
					// header views shift the clicked position by one
					if (listview.getHeaderViewsCount() == 0) {
						newsRaiders = list.get(position);
					} else {
						// For example, with a header present, a click at position 1 maps to list
						// index 0.
						newsRaiders = list.get(position - 1);
					}
					
					Intent intent = new Intent(context,NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("aid", newsRaiders.getAid());
					bundle.putString("title", newsRaiders.getTitle());
					bundle.putString("litpic", newsRaiders.getLitpic());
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
		NewsRaiders news = list.get(position);
		// Every call inflates a new row and ignores convertView, so no state from a recycled row
		// remains.
		View rootview = View.inflate(context, R.layout.news_list_item, null);
		TextView tvtitle = ViewHolder.get(rootview, R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rootview, R.id.tv_newsraiders_date);
		ImageView iv_icon = ViewHolder.get(rootview, R.id.iv_icon);

		// A type of 1 shows the full title; any other value, such as 0 or 2, shows the short
		// title.
		if (type == 1)
			tvtitle.setText(news.getTitle());
		else
			tvtitle.setText(news.getShortTitle());
		// Dates in this list go through friendly_time2, while the collection list uses
		// friendly_time.
		tvdate.setText(StringUtils.friendly_time2(news.getPubdate()));
		if(news.getLitpic() != null)
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);

		return rootview;
	}


}
