// Stand-in for the androidex utility library: platform-version helpers.
package com.androidex.util;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

public class CompatUtil {
	public static boolean hasSystemUiFlags() {
		return Build.VERSION.SDK_INT >= 14;
	}

	public static void setTypeface(TextView v, Typeface t) {
		if (v != null && t != null) v.setTypeface(t);
	}
}
