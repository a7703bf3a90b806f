/*
 * Because the cache lives in the row view's tag, that tag must not be used for anything else. An
 * id that is not found is cached as null, so it is looked up again on the next call.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的控件缓存：子控件按 id 存在行视图 tag 里的 SparseArray 中，每个 id 只 findViewById 一次。
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
