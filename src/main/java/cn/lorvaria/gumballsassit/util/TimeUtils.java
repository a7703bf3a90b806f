/*
 * Formats a millisecond time as "yyyy-MM-dd HH:mm" in the device's default time zone, with a new
 * formatter for each call.
 */
package cn.lorvaria.gumballsassit.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeUtils {

	/**
	 * 毫秒时间转成 "yyyy-MM-dd HH:mm"
	 */
	public static String getTimetwo(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
	}
}
