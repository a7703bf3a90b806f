/*
 * Lists apps with an icon, a name and a download button; the button opens the app's download
 * address in whatever activity handles an ACTION_VIEW intent. getView reuses convertView, so every
 * visible field, including the icon and the click listener, is set again on each call. The
 * download address comes from the static getDownloadUrl, built from the item's id and token.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.gumballsassit.MainApplication;
import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.data.AppListItemData;

import java.util.List;

public class PhoneassistAdatper extends BaseAdapter {
	private List<AppListItemData> list;
	private Context context;

	public PhoneassistAdatper(Context context, List<AppListItemData> list) {
		this.list = list;
		this.context = context;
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
		View rootview = convertView;
		final AppListItemData data = list.get(position);
		if (rootview == null) {
			rootview = View.inflate(context, R.layout.app_list_item_view, null);
		}
		ImageView icon = ViewHolder.get(rootview, R.id.app_list_item_ico_img);
		TextView txtAppName = ViewHolder.get(rootview,R.id.app_list_item_name_text1);
		txtAppName.setText(data.getName());
		Button xiazai = ViewHolder.get(rootview, R.id.download_btn_xiazai);
		// Rows without an image URL show no icon, not the one a recycled view still holds.
		if(data.getImageUrl() != null) {
			MainApplication.IMAGE_CACHE.get(data.getImageUrl(), icon);
		} else {
			icon.setImageDrawable(null);
		}
		// A new listener replaces the old one on each bind, so a recycled button always downloads
		// the item now shown in its row.
		xiazai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(PhoneassistAdatper.getDownloadUrl(data.getId(), data.getToken()));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			}
		});
		
		return rootview;
	}
	
	public static String getDownloadUrl(int id,String token) {
		// The id and token are joined into the query as given; for example, id 42 with token abc
		// makes the address end in aid=42&token=abc.
		return "https://marketapi.appstore.example/index.php?m=android&a=download&aid="+id+"&token="+token;
	}
}
