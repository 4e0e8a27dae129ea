/*
 * Each call makes one request. It joins the server address from resources with the parser's path,
 * downloads the answer on a new thread and parses it as a JSON object. The result, or null on any
 * failure, is then posted to the main looper. A dialog passed in is shown here but never
 * dismissed, so the caller must close it.
 */
package com.dradatro.app.advancedA12285.net;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradatro.app.advancedA12285.R;
import com.dradatro.app.advancedA12285.bean.BaseEntity;
import com.dradatro.app.advancedA12285.parser.BaseParser;
import com.dradatro.app.advancedA12285.tool.Debug;
import com.dradatro.app.advancedA12285.view.MyProgressDialog;

public class NetTool {

	/**
	 * 显示进度框，在后台线程请求解析器的地址并解析，然后在主线程回调（失败时为 null）
	 */
	public static void netWork(final NetTaskResultInterface callback,
			final BaseParser parser, MyProgressDialog dialog, Context context) {
		// A null dialog means no progress is shown; AboutUsFragment passes null.
		if (dialog != null) {
			dialog.show();
		}
		final String url = context.getString(R.string.server_url)
				+ parser.getPath();
		// The handler is created on the caller's thread but bound to the main looper, so the
		// callback runs on the UI thread whichever thread called netWork.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				BaseEntity entity = null;
				try {
					InputStream in = new URL(url).openStream();
					// \\A matches only at the start of input, so next returns the whole stream as
					// one token; an empty body makes next throw, which ends in a null result.
					String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					in.close();
					entity = parser.parse(new JSONObject(json));
				} catch (Exception e) {
					// Every failure ends here and becomes a null result: network errors, malformed
					// JSON, or a JSONException from a missing key.
					Debug.out("请求失败 " + url + ": " + e);
				}
				// Copied into a final local so the posted Runnable can capture it.
				final BaseEntity result = entity;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.netTaskResultInterface(result);
					}
				});
			}
		}.start();
	}
}
