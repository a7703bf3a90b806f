/*
 * Writes an exception to the Android log under one fixed tag, with its text as the message and its
 * stack trace attached.
 */
package cn.lorvaria.gumballsassit.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

	private static final String TAG = "gumballsassit";

	/**
	 * 以 error 级别记录异常和它的堆栈。
	 */
	public static void error(Exception e) {
		Log.e(TAG, String.valueOf(e), e);
	}
}
