/*
 * Plain target screen started with "id" and "title" extras, given directly or read from the
 * same-named query parameters of a URL.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class KolListAct extends PlainTargetActivity {

	public static void launch(Activity activity, String id, String title) {
		start(activity, KolListAct.class, "id", id, "title", title);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, KolListAct.class, url, "id", "title");
	}
}
