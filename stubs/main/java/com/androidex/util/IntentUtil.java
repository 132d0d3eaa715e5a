// Stand-in for the androidex utility library: starts system screens from the application context.
package com.androidex.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {
	public static void startDial(Uri uri) {
		start(new Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void openUrl(String url, boolean newTask) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (newTask) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		start(i);
	}

	private static void start(Intent i) {
		try {
			SystemUtil.getContext().startActivity(i);
		} catch (ActivityNotFoundException e) {
		}
	}
}
