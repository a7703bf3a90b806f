/*
 * Acts as Volley's image cache and as the way to load images. get builds one ImageLoader over the
 * shared queue and this cache on first use, and Volley then calls getBitmap and putBitmap with its
 * own keys.
 */
package cn.lorvaria.gumballsassit.dialog.util;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import cn.lorvaria.gumballsassit.MainApplication;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley 图片的内存缓存，按图片字节数计算，最多占最大内存的 1/8。
 */
public class BitmapCache implements ImageLoader.ImageCache {

	private final LruCache<String, Bitmap> cache;
	// 第一次 get 时才创建，那时 MainApplication.queue 已经就绪
	private ImageLoader imageLoader;

	public BitmapCache() {
		// LruCache takes an int, so maxMemory over 8 is capped at Integer.MAX_VALUE; a 256 MB
		// heap, for example, gives a 32 MB limit.
		int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}

	/**
	 * 把 url 的图片加载到 view 上，必须在主线程调用。
	 */
	public void get(String url, ImageView view) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(MainApplication.queue, this);
		}
		// Zero resource ids mean that no placeholder and no error picture are set.
		imageLoader.get(url, ImageLoader.getImageListener(view, 0, 0));
	}
}
