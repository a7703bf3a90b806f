/*
 * Plays a press effect before acting: the view scales to 0.9 over 100 ms, then back to 1 over 100
 * ms, and only then is the callback run, about 200 ms after the tap.
 */
package cn.lorvaria.gumballsassit.util;

import android.view.View;

/**
 * 按钮点击动画：先缩小再还原，动画结束后才执行点击回调。
 */
public class ButtonClickAnimationUtil {

	private static final long DURATION = 100;
	private static final float PRESSED_SCALE = 0.9f;

	/**
	 * 动画结束时的回调
	 */
	public interface ClickAnimation {
		void onClick(View view);
	}

	public static void animateClickView(final View view, final ClickAnimation callback) {
		// 同一个 View 的 animator 会保留上次设置的延迟（如翻转入场动画），这里清零
		view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION)
				.setStartDelay(0).withEndAction(new Runnable() {
					@Override
					public void run() {
						view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION)
								.setStartDelay(0).withEndAction(new Runnable() {
									@Override
									public void run() {
										// The callback gets the animated view itself, which
										// GuideFragmentTwo compares by identity to choose what to
										// open.
										callback.onClick(view);
									}
								}).start();
					}
				}).start();
	}
}
