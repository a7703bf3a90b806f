/*
 * Builds the album list URL and turns API JSON into data objects. getsubZhuanji appends
 * URL-encoded query pairs to a fixed base. getAppList and getTujianData each walk the "data"
 * array, map each object entry to an AppListItemData or NewsRaiders, and skip entries that are not
 * objects. Both read text fields through optString, so absent and JSON-null fields become null.
 */
package cn.lorvaria.gumballsassit.util;

import cn.lorvaria.gumballsassit.data.AppListItemData;
import cn.lorvaria.gumballsassit.data.NewsRaiders;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接口地址和接口返回数据的解析
 */
public class NetAddress {

	private static final String ZHUANJI_LISTS = "http://zhushouapi.assistsite.example/index.php?m=Zhuanji&a=lists";

	/**
	 * 专辑应用列表的地址。每对参数 {name, value} 拼成 "&name=value"，value 按 UTF-8 编码。
	 */
	public static String getsubZhuanji(String[][] params) {
		// Example: {{"sid","12"},{"page","2"}} gives the base plus "&sid=12&page=2". Only the
		// value is encoded; the name is appended as given, and each inner array needs at least two
		// elements.
		StringBuilder url = new StringBuilder(ZHUANJI_LISTS);
		for (String[] param : params) {
			url.append('&').append(param[0]).append('=').append(encode(param[1]));
		}
		return url.toString();
	}

	/**
	 * 解析专辑应用列表："data" 数组，每项有 id、name、icon、token。
	 */
	public static List<AppListItemData> getAppList(JSONObject response) {
		List<AppListItemData> list = new ArrayList<AppListItemData>();
		JSONArray data = response.optJSONArray("data");
		// Testing data != null in the loop condition makes a missing or non-array "data" give an
		// empty list instead of an exception.
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			if (item != null) {
				AppListItemData app = new AppListItemData();
				// optInt gives 0 when id is missing or not a number.
				app.setId(item.optInt("id"));
				app.setName(optString(item, "name"));
				app.setImageUrl(optString(item, "icon"));
				app.setToken(optString(item, "token"));
				list.add(app);
			}
		}
		return list;
	}

	/**
	 * 解析文章列表："data" 数组，每项有 aid、title、shorttitle、litpic、pubdate。
	 */
	public static List<NewsRaiders> getTujianData(JSONObject response) {
		List<NewsRaiders> list = new ArrayList<NewsRaiders>();
		JSONArray data = response.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject item = data.optJSONObject(i);
			if (item != null) {
				NewsRaiders news = new NewsRaiders();
				news.setAid(optString(item, "aid"));
				news.setTitle(optString(item, "title"));
				news.setShortTitle(optString(item, "shorttitle"));
				news.setLitpic(optString(item, "litpic"));
				news.setPubdate(optString(item, "pubdate"));
				list.add(news);
			}
		}
		return list;
	}

	/**
	 * 缺少或为 JSON null 的字段给 null，列表适配器据此保留默认图标。
	 */
	private static String optString(JSONObject item, String name) {
		// isNull is true for an absent key and for JSON null; otherwise optString returns the
		// value as text, so a numeric field comes back as its digits.
		return item.isNull(name) ? null : item.optString(name);
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// 每个 Java 平台都支持 UTF-8
			throw new AssertionError(e);
		}
	}
}
