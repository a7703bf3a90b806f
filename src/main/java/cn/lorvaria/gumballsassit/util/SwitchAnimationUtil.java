/*
 * Staggers a flip-in across every leaf view of a tree. startAnimation begins at index 0, and
 * flipHorizon walks children depth-first, turns each leaf to 90 degrees about Y and animates it
 * back to 0, each one starting 50 ms after the one before.
 */
package cn.lorvaria.gumballsassit.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 页面控件的入场动画：逐个翻转进来。
 */
public class SwitchAnimationUtil {

	private static final long DURATION = 300;
	// 相邻两个控件开始动画的间隔
	private static final long DELAY = 50;

	public enum AnimationType {
		FLIP_HORIZON
	}

	/**
	 * 对 root 下每个非 ViewGroup 的控件播放 type 动画，一个比一个晚开始。
	 */
	public void startAnimation(View root, AnimationType type) {
		if (type == AnimationType.FLIP_HORIZON) {
			flipHorizon(root, 0);
		}
	}

	/**
	 * 递归翻转 view 下的控件，index 是第一个控件的序号，返回下一个序号。
	 */
	private int flipHorizon(View view, int index) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Example: three leaves start at 0, 50 and 100 ms; the returned index carries the
				// count on into the next sibling group.
				index = flipHorizon(group.getChildAt(i), index);
			}
			return index;
		}
		view.setRotationY(90f);
		// 直接 start，不等 View 被添加到窗口
		view.animate().rotationY(0f).setDuration(DURATION).setStartDelay(DELAY * index).start();
		return index + 1;
	}
}
