/*
 * Grid adapter that binds each NewsRaiders item to a tongyong_grid_item cell. It reuses recycled
 * cells, caches child lookups through ViewHolder and loads pictures through the shared bitmap
 * cache.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.gumballsassit.MainApplication;
import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.data.NewsRaiders;

import java.util.List;

/**
 * 文章九宫格：每格一张图和标题。
 */
public class TongYongList2Adapter extends BaseAdapter {
	private Context context;
	private List<NewsRaiders> list;

	public TongYongList2Adapter(Context context, List<NewsRaiders> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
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
		View rootview = convertView;
		// The framework asks only for positions below getCount, so a null list never reaches this
		// line.
		NewsRaiders news = list.get(position);
		if (rootview == null) {
			// Inflated without a parent; ViewHolder later keeps its lookup table in this view's
			// tag.
			rootview = View.inflate(context, R.layout.tongyong_grid_item, null);
		}
		ImageView icon = ViewHolder.get(rootview, R.id.iv_icon);
		TextView title = ViewHolder.get(rootview, R.id.tv_newsraiders_title);
		title.setText(news.getTitle());
		// without a litpic the cell shows no picture, not the one a recycled view still holds
		if (news.getLitpic() != null)
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), icon);
		else
			icon.setImageDrawable(null);
		return rootview;
	}
}
