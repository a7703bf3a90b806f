package cn.lorvaria.gumballsassit.adapter;

import android.content.Context;

import cn.lorvaria.gumballsassit.data.NewsRaiders;

import java.util.List;

/**
 * KZFragment's article grid, the same as TongYongList2Adapter.
 */
public class PetsCollectAdapter extends TongYongList2Adapter {

	public PetsCollectAdapter(Context context, List<NewsRaiders> list) {
		super(context, list);
	}
}
