/*
 * Caches downloaded bitmaps in memory by address, for as long as this instance lives. getBitmap
 * answers from the cache, or returns null and starts at most one download per address. When a
 * download succeeds, the main thread stores the bitmap and passes it with its address to the
 * listener. If getBitmap is called on the main thread, both collections are only ever touched from
 * that thread.
 */
package com.dradatro.app.advancedA12285.tool;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

/**
 * 图片加载：有缓存时直接返回，否则在后台下载，下载好后在主线程通知
 */
public class LoadImage {

	public interface ImageLoadListener {
		void imageLoadOk(Bitmap bitmap, String url);
	}

	private Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private Set<String> loading = new HashSet<String>();
	private Handler handler = new Handler(Looper.getMainLooper());
	private ImageLoadListener listener;

	public LoadImage(Context context, ImageLoadListener listener) {
		this.listener = listener;
	}

	/** 缓存中的图片，或 null（并开始下载） */
	public Bitmap getBitmap(final String url) {
		Bitmap bitmap = cache.get(url);
		// add returns false for an address already being loaded, so repeated calls before the
		// download completes start no second thread.
		if (bitmap == null && loading.add(url)) {
			new Thread() {
				@Override
				public void run() {
					Bitmap loaded = null;
					try {
						InputStream in = new URL(url).openStream();
						loaded = BitmapFactory.decodeStream(in);
						in.close();
					} catch (Exception e) {
						Debug.out("图片下载失败 " + url + ": " + e);
					}
					final Bitmap result = loaded;
					handler.post(new Runnable() {
						@Override
						public void run() {
							loading.remove(url);
							// A failed download caches nothing and does not call the listener; the
							// address has already left loading, so the next getBitmap tries again.
							if (result != null) {
								cache.put(url, result);
								listener.imageLoadOk(result, url);
							}
						}
					});
				}
			}.start();
		}
		return bitmap;
	}
}
