// Stand-in for the androidex utility library: debug logging to the Android log.
package com.androidex.util;

import android.util.Log;

public class LogUtil {
	public static boolean isDebug() {
		return true;
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
