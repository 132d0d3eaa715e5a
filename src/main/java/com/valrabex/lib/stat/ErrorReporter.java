// Stand-in for an error-reporting service: every error is written to the Android log under the stat tag.
package com.valrabex.lib.stat;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {

	public static void report(Context context, Throwable error) {
		// Passing the throwable to Log.e puts its stack trace in the log.
		Log.e(StatUtil.TAG, "error", error);
	}
}
