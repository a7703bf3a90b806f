/*
 * Extends the library tab strip so the selected tab's text takes its own colour. setViewPager
 * keeps the pager and registers a page listener that recolours the tabs on each selection, and
 * setSelectedTextColor stores the colour and recolours at once. updateTabTextColors reads the
 * pager, so setViewPager has to be called before either path recolours.
 */
package cn.lorvaria.gumballsassit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's tab strip, plus a text colour for the selected tab.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {
	private ViewPager pager;
	private int selectedTextColor;

	public PagerSlidingTabStrip(Context context) {
		super(context);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		super.setViewPager(pager);
		super.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabTextColors();
			}
		});
	}

	/**
	 * 设置选中Tab文字的颜色，其余Tab用普通文字颜色。须在 setViewPager 之后、其他样式设置之后调用。
	 */
	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		updateTabTextColors();
	}

	private void updateTabTextColors() {
		// The tabs are the strip's first child, a LinearLayout with one view per page; only
		// TextView tabs are recoloured.
		LinearLayout tabsContainer = (LinearLayout) getChildAt(0);
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			// Tab i stands for page i: the tab at the pager's current item gets selectedTextColor,
			// and every other tab gets the strip's normal text colour.
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(i == pager.getCurrentItem() ? selectedTextColor : getTextColor());
			}
		}
	}
}
