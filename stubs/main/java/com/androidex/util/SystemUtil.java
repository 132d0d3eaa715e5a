// Stand-in for the androidex utility library: the application context, found without a parameter.
package com.androidex.util;

import android.content.Context;

public class SystemUtil {
	private static Context app;

	public static void init() {
		app = getContext();
	}

	public static Context getContext() {
		try {
			Object a = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			if (a != null) return (Context) a;
		} catch (Exception e) {
		}
		return app;
	}
}
