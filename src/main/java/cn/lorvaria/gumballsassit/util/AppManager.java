/*
 * Keeps one shared stack of activities. getAppManager creates the single instance on first call
 * under the class lock, addActivity pushes onto the stack, and finishActivity removes an activity
 * and finishes it.
 */
package cn.lorvaria.gumballsassit.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用的 Activity 栈（单例）。
 */
public class AppManager {

	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加 Activity 到栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从栈中移除 Activity，它还没在结束时就 finish 它。
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			// The isFinishing check skips calling finish on an activity that is already finishing.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
