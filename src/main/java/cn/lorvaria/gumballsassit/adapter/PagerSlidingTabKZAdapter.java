/*
 * Supplies three tabs to a ViewPager through FragmentPagerAdapter, each tab a KZFragment built
 * from a fixed number, and the title array length sets the page count. Each fragment is created on
 * the first request for its position and kept in a field, so later calls for the same position
 * return the same instance.
 */
package cn.lorvaria.gumballsassit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.gumballsassit.fragment.KZFragment;

public class PagerSlidingTabKZAdapter extends FragmentPagerAdapter{
	
	private final String[] titles = { "战斗系", "魔法系", "冒险系" };
	private KZFragment kz0;
	private KZFragment kz1;
	private KZFragment kz2;
	
	
	public PagerSlidingTabKZAdapter(FragmentManager fm) {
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
		// Any position outside 0 to 2 falls through and returns null.
		switch (position) {
		case 0:
			if (kz0 == null)
				kz0 = new KZFragment(39222);
			fragment = kz0;
			break;
		case 1:
			if (kz1 == null)
				kz1 = new KZFragment(39224);
			fragment = kz1;
			break;
		case 2:
			if (kz2 == null)
				kz2 = new KZFragment(39226);
			fragment = kz2;
			break;
		}
		return fragment;
	}
}
