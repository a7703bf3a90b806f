/*
 * A ViewPager with one selectable transition: setTransitionEffect(Tablet) installs a page
 * transformer that turns each visible page about its vertical centre line in proportion to its
 * offset.
 */
package cn.lorvaria.gumballsassit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带切换效果的 ViewPager
 */
public class JazzyViewPager extends ViewPager {

	// Tablet 效果：页面偏离一整页时转过的角度
	private static final float TABLET_ANGLE = 30f;

	public enum TransitionEffect {
		Tablet
	}

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置切换效果。
	 */
	public void setTransitionEffect(TransitionEffect effect) {
		if (effect == TransitionEffect.Tablet) {
			setPageTransformer(false, new PageTransformer() {
				@Override
				public void transformPage(View page, float position) {
					// position 是页面相对当前位置的偏移，-1 到 1 之间的页面可见
					page.setPivotX(page.getWidth() / 2f);
					page.setPivotY(page.getHeight() / 2f);
					// Example: a page half a page to the right (position 0.5) turns 15 degrees; a
					// page at or beyond a full page away is set back to 0 degrees.
					if (position > -1 && position < 1) {
						page.setRotationY(TABLET_ANGLE * position);
					} else {
						page.setRotationY(0f);
					}
				}
			});
		}
	}
}
