/*
 * Builds one Volley request queue and one bitmap cache when the process starts; other classes
 * reach both through the static fields set in onCreate.
 */
package cn.lorvaria.gumballsassit;

import android.app.Application;

import cn.lorvaria.gumballsassit.dialog.util.BitmapCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局的请求队列和图片缓存，各页面和适配器共用。
 */
public class MainApplication extends Application {
	public static RequestQueue queue;
	public static BitmapCache IMAGE_CACHE;

	@Override
	public void onCreate() {
		super.onCreate();
		queue = Volley.newRequestQueue(this);
		IMAGE_CACHE = new BitmapCache();
	}
}
