/*
 * Supplies four tabs to a ViewPager through FragmentPagerAdapter, each tab a KZFragment built from
 * a fixed number, and the title array length sets the page count. Each fragment is created lazily
 * on the first request for its position and cached in its own field, so repeated calls return the
 * same instance.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.gumballsassit.fragment.KZFragment;

public class PagerSlidingTabYJAdapter extends FragmentPagerAdapter{
	
	private final String[] titles = { "一阶", "二阶", "三阶","四阶" };
	private KZFragment kz0;
	private KZFragment kz1;
	private KZFragment kz2;
	private KZFragment kz3;
	
	
	public PagerSlidingTabYJAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Positions outside 0 to 3 fall through and return null.
		switch (position) {
		case 0:
			if (kz0 == null)
				kz0 = new KZFragment(39850);
			fragment = kz0;
			break;
		case 1:
			if (kz1 == null)
				kz1 = new KZFragment(39852);
			fragment = kz1;
			break;
		case 2:
			if (kz2 == null)
				kz2 = new KZFragment(39854);
			fragment = kz2;
			break;
		case 3:
			if (kz3 == null)
				kz3 = new KZFragment(39856);
			fragment = kz3;
			break;
		}
		return fragment;
	}
}
