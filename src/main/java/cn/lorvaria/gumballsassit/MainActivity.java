/*
 * Launch screen that pages sideways between two menu fragments in a JazzyViewPager with the Tablet
 * transition. Because it extends BaseActivity, AppManager's stack gains it on create and loses it
 * on destroy.
 */
package cn.lorvaria.gumballsassit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.gumballsassit.fragment.GuideFragmentOne;
import cn.lorvaria.gumballsassit.fragment.GuideFragmentTwo;
import cn.lorvaria.gumballsassit.view.JazzyViewPager;

import com.baidu.mobstat.StatService;

/**
 * 启动页：左右滑动的两页菜单。
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The fragments are built once and handed back by position, so getItem returns these same
		// instances and getCount stays at two.
		final Fragment[] pages = { new GuideFragmentOne(), new GuideFragmentTwo() };
		JazzyViewPager pager = (JazzyViewPager) findViewById(R.id.pager);
		pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
	}

	// Umeng's activity-level calls are made by GuideFragmentOne, so only Baidu's are made here.
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
