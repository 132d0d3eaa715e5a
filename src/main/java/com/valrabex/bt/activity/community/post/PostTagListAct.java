/*
 * Plain target screen started with "id" and "title" extras; launchFromUrl copies the "id" and
 * "title" query parameters into extras of the same names.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class PostTagListAct extends PlainTargetActivity {

	public static void launch(Activity activity, String id, String title) {
		start(activity, PostTagListAct.class, "id", id, "title", title);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, PostTagListAct.class, url, "id", "title");
	}
}
