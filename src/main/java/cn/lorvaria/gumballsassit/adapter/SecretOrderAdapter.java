/*
 * Lists secret codes, each with its answer and a reward label, and copies a code to the clipboard
 * when its copy text is tapped, then shows a custom toast near the top of the screen. getView
 * inflates a new row and a new holder on every call, without using convertView or the view's tag.
 * The click listener captures the final position and reads the list at click time, so it copies
 * whatever item sits at that index when it is clicked.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvaria.gumballsassit.R;
import cn.lorvaria.gumballsassit.data.SecretOrderData;

import java.util.List;

public class SecretOrderAdapter extends BaseAdapter {

	private Context context;
	private List<SecretOrderData> list;

	public SecretOrderAdapter(Context context, List<SecretOrderData> list) {
		this.context = context;
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();

		View view = View.inflate(context, R.layout.item_secret_order, null);
		holder.tv_secret_order = (TextView) view
				.findViewById(R.id.tv_secret_order);
		holder.tv_answer = (TextView) view.findViewById(R.id.tv_answer);
		holder.tv_reward = (TextView) view.findViewById(R.id.txt_reward);
		holder.tv_copy = (TextView) view.findViewById(R.id.tv_copy);

		holder.tv_secret_order.setText("密令：" + list.get(position).getQuestion());
		holder.tv_answer.setText(list.get(position).getAnswer());
		holder.tv_reward.setText("奖励：");

		
		holder.tv_copy.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				// Below API 11 the text ClipboardManager is used; from 11 up the content
				// ClipboardManager gets a ClipData. Both copy the question text.
				if (getSDKVersionNumber() < 11) {
					// 获取剪贴板服务
					ClipboardManager clipboardManager = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					// 将内容设置到剪贴板
					clipboardManager.setText(list.get(position).getQuestion());

				} else {

					android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					// 将内容设置到剪贴板
					clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
							list.get(position).getQuestion()));
				}

				View layout = View.inflate(context, R.layout.toastlayout, null);
				TextView tvToast = (TextView) layout.findViewById(R.id.tv_toast);

				Toast toast = new Toast(context);
				// Gravity TOP with a y offset of 300 pixels places the toast a fixed distance
				// below the top edge.
				toast.setGravity(Gravity.TOP, 0, 300);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				tvToast.setText(list.get(position).getQuestion() + " 已拷贝");
				toast.show();
				
			}

			/**
			 * 获取系统版本
			 */
			private int getSDKVersionNumber() {
				int sdkVersion;
				try {
					// Build.VERSION.SDK holds the version as a string; if it cannot be parsed as
					// an integer, the method returns 0, which selects the older clipboard path.
					sdkVersion = Integer.valueOf(Build.VERSION.SDK);
				} catch (NumberFormatException e) {
					sdkVersion = 0;
				}
				return sdkVersion;
			}
		});

		return view;
	}

	public class ViewHolder {
		TextView tv_secret_order;
		TextView tv_reward;
		TextView tv_answer;
		TextView tv_copy;
	}
}
