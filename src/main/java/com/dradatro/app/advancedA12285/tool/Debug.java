/*
 * Writes messages to the Android debug log under the tag Debug.
 */
package com.dradatro.app.advancedA12285.tool;

import android.util.Log;

public class Debug {

	public static void out(String msg) {
		Log.d("Debug", msg);
	}
}
