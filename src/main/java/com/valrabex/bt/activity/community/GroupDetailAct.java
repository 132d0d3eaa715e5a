/*
 * Plain target screen for one group, started with its id as the "id" extra, either directly or
 * from the "id" query parameter of a URL.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class GroupDetailAct extends PlainTargetActivity {

	public static void launch(Activity activity, String groupId) {
		start(activity, GroupDetailAct.class, "id", groupId);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, GroupDetailAct.class, url, "id");
	}
}
