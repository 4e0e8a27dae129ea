/*
 * Stand-in for the Baidu push SDK, which no registry serves: it keeps what the app told it and
 * talks to no server.
 */
package com.baidu.android.pushservice;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class PushManager {

	public static String apiKey;
	public static List<String> tags = new ArrayList<String>();
	public static boolean working;

	public static void startWork(Context context, int loginType, String apiKey) {
		PushManager.apiKey = apiKey;
		working = true;
	}

	public static void setTags(Context context, List<String> tags) {
		PushManager.tags = new ArrayList<String>(tags);
	}

	public static void stopWork(Context context) {
		working = false;
	}
}
