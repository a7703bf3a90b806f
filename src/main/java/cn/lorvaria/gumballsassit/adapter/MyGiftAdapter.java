/*
 * Shows the user's gifts as rows with a title and a card number, using ArrayAdapter to hold the
 * list and a holder for view reuse. A new row inflates my_gift_item once and stores its two
 * TextViews in a holder set as the view's tag. Recycled rows take the holder back from the tag and
 * only rebind the text.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.data.GiftData;

import java.util.List;

public class MyGiftAdapter extends ArrayAdapter<GiftData> {

	private Activity act;

	public MyGiftAdapter(Activity activity, List<GiftData> list,ListView listview) {
		// Resource id 0 is passed because getView inflates its own layout and never uses
		// ArrayAdapter's default one.
		super(activity, 0, list);
		act = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftData giftData = getItem(position);
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = act.getLayoutInflater().inflate(
					R.layout.my_gift_item, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.my_gift_item_name_tv);
			viewHolder.cardNoView = (TextView) convertView
					.findViewById(R.id.my_gift_item_validity_tv);
			
			convertView.setTag(viewHolder);
		}else
			viewHolder = (ViewHolder) convertView.getTag();
		
		viewHolder.titleView.setText(giftData.getTitle());
		viewHolder.cardNoView.setText(giftData.getCardNo());
		

		return convertView;
	}

	private class ViewHolder {
		private TextView titleView;
		private TextView cardNoView;
	}

}
