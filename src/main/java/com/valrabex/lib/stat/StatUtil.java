// Stand-in for an analytics service: every event (and its label) is written to the Android log under one tag.
package com.valrabex.lib.stat;

import android.content.Context;
import android.util.Log;

public class StatUtil {

	/**
	 * Package-private so that ErrorReporter logs under the same tag.
	 */
	static final String TAG = "stat";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, event);
	}

	/**
	 * Event and label are joined by one space.
	 */
	public static void onEvent(Context context, String event, String label) {
		Log.i(TAG, event + " " + label);
	}
}
