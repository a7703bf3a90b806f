/*
 * A ListView subclass that only passes the three standard constructors through, so it behaves as a
 * plain ListView; the two- and three-argument forms let layout XML inflate it.
 */
package cn.lorvaria.gumballsassit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表控件，布局文件中使用。
 */
public class DropDownListView extends ListView {

	public DropDownListView(Context context) {
		super(context);
	}

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DropDownListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
