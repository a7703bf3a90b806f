/*
 * Turns timestamps into short relative labels. friendly_time parses "yyyy-MM-dd HH:mm:ss" text and
 * friendly_time2 a count of seconds; both pass milliseconds to friendly and return "" for null or
 * unparseable input.
 */
package cn.lorvaria.gumballsassit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具：把时间显示成"刚刚"、"3分钟前"这样的友好文字。
 */
public class StringUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * 输入 "yyyy-MM-dd HH:mm:ss" 格式的时间文本，无法解析时返回 ""。
	 */
	public static String friendly_time(String sdate) {
		if (sdate == null) {
			return "";
		}
		try {
			// The text is read in the device's default time zone; Locale.US only fixes how the
			// digits are parsed.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(sdate.trim());
			return friendly(date.getTime());
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * 输入接口的 pubdate（秒数文本，如 "1481600000"），无法解析时返回 ""。
	 */
	public static String friendly_time2(String seconds) {
		if (seconds == null) {
			return "";
		}
		try {
			// Example: "1481600000" becomes 1481600000000 ms before it is compared with the
			// current time.
			return friendly(Long.parseLong(seconds.trim()) * 1000);
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * 按距现在的时长显示：刚刚、N分钟前、N小时前、昨天、前天、N天前（到 10 天），更早显示日期。
	 */
	private static String friendly(long millis) {
		// A time in the future gives a negative diff, which lands in the first branch and shows
		// "刚刚".
		long diff = System.currentTimeMillis() - millis;
		if (diff < MINUTE) {
			return "刚刚";
		} else if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		} else if (diff < DAY) {
			return diff / HOUR + "小时前";
		}
		// Example: a diff of 50 hours gives days = 2 and "前天"; 11 days or more falls through to
		// the plain date.
		long days = diff / DAY;
		if (days == 1) {
			return "昨天";
		} else if (days == 2) {
			return "前天";
		} else if (days <= 10) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
	}
}
