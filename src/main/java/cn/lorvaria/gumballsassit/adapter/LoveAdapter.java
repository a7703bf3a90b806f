/*
 * Lists player contact cards, each showing a WeChat or QQ number, a nickname, a sex icon, an
 * introduction and a send time, with a button that copies the number to the clipboard. getView
 * reuses convertView and tags the avatar view with the number, so asynchronous QQ avatar loads can
 * find the row that shows that number through the DropDownListView passed to the constructor. A
 * type of "1" selects the bundled WeChat icon; any other non-null type loads a QQ avatar over
 * Volley through the shared MainApplication.queue.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvaria.gumballsassit.MainApplication;
import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.data.LoveData;
import cn.lorvaria.gumballsassit.dialog.util.BitmapCache;
import cn.lorvaria.gumballsassit.util.TimeUtils;
import cn.lorvaria.gumballsassit.view.DropDownListView;
import cn.lorvaria.gumballsassit.view.RoundImageView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class LoveAdapter extends BaseAdapter {
	private List<LoveData> list;
	private Context context;
	/**
	 * Searched by tag in the image callbacks to find the row currently bound to a given number.
	 */
	private DropDownListView listview;

	public LoveAdapter(Context context, List<LoveData> list, DropDownListView listview) {
		this.context = context;
		this.list = list;
		this.listview = listview;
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
		final LoveData data = list.get(position);
		if (rootview == null) {
			rootview = View.inflate(context, R.layout.love_item, null);
		}

		final RoundImageView img = ViewHolder.get(rootview, R.id.img);
		// The tag is set before the image request starts, so a recycled row takes the new number
		// and a late callback for the old number no longer finds it.
		img.setTag(data.getNumber());
		TextView number = ViewHolder.get(rootview, R.id.number);

		// When type is null, neither the icon nor the number text is set, so a recycled row keeps
		// what it last showed.
		if (data.getType() != null) {
			if (data.getType().equals("1")) {// 微信平台
				img.setImageResource(R.drawable.love_weixin);
				number.setText("微信号：" + data.getNumber());
			} else {// QQ平台
				// Each call creates a new ImageLoader with a new BitmapCache; only the request
				// queue is shared.
				ImageLoader imageLoader = new ImageLoader(MainApplication.queue, new BitmapCache());
				// The current time in seconds is appended as a parameter, so the request URL
				// changes from one second to the next.
				String url = "http://q1.qlogo.cn/g?b=qq&nk=" + data.getNumber() + "&s=100&t="+(System.currentTimeMillis() / 1000);
				imageLoader.get(url, new ImageLoader.ImageListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the bundled QQ icon is shown instead, on the row that still
						// carries this number.
						RoundImageView img = (RoundImageView) listview.findViewWithTag(data.getNumber());
						if(img != null)
							img.setImageResource(R.drawable.love_qq);
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
						// the row may have been recycled, so look the image view up by its tag
						RoundImageView img = (RoundImageView) listview.findViewWithTag(data.getNumber());
						if(img != null)
							img.setImageBitmap(response.getBitmap());
					}
				});
				number.setText("QQ号：" + data.getNumber());
			}
		}

		TextView time = ViewHolder.get(rootview, R.id.time);
		TextView name = ViewHolder.get(rootview, R.id.name);
		TextView desc = ViewHolder.get(rootview, R.id.desc);
		Button copy = ViewHolder.get(rootview, R.id.copy);
		copy.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(11)
			@Override
			public void onClick(View v) {
				// API 11 and up use the content ClipboardManager with a ClipData; older versions
				// use the text ClipboardManager. Both paths copy the same number and show the same
				// toast.
				if (Build.VERSION.SDK_INT >= 11) {
					// 获取剪贴板管理器：
					ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					// 创建普通字符型ClipData
					ClipData cd = ClipData.newPlainText("号码", data.getNumber());
					// 将ClipData内容放到系统剪贴板里。
					cm.setPrimaryClip(cd);
					Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_LONG).show();
				} else {
					android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(data.getNumber());
					Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_LONG).show();
				}
			}
		});
		ImageView seximg = ViewHolder.get(rootview, R.id.sex);
		try {
			// senddata holds seconds and is turned into milliseconds here. If it is null or cannot
			// be parsed, the time text is cleared.
			time.setText(TimeUtils.getTimetwo(Long.valueOf(data.getSenddata()) * 1000));
		}catch(Exception e){
			time.setText("");
		}

		// The nickname counts as absent when it is null, empty, or the literal text "null"; the
		// introduction below is checked the same three ways.
		if (data.getNick() != null && !data.getNick().equals("") && !data.getNick().equals("null")) {
			name.setText("游戏昵称:" + data.getNick());
		} else {
			name.setText("无昵称");
		}
		// Sex "1" picks one icon, and every other value, including an empty string, picks the
		// other. getSex() must not return null here, because equals is called on it directly.
		if (data.getSex().equals("1")) {
			seximg.setBackgroundResource(R.drawable.nan);
		} else {
			seximg.setBackgroundResource(R.drawable.nv);
		}
		if (data.getIntroduce() != null && !data.getIntroduce().equals("") && !data.getIntroduce().equals("null")) {
			desc.setText("个人介绍：" + data.getIntroduce());
		} else {
			desc.setText("个人介绍：暂无介绍");
		}

		return rootview;
	}

}
