// Stand-in for the androidex utility library: facts about the installed app.
package com.androidex.util;

import android.content.Context;

public class AppUtil {
	public static int getVersionCode() {
		try {
			Context c = SystemUtil.getContext();
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
