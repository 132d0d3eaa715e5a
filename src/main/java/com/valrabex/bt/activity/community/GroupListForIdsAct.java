/*
 * Plain target screen started with "ids" and "title" extras, passed directly or copied from the
 * query parameters of the same names; a non-empty title becomes the screen title.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class GroupListForIdsAct extends PlainTargetActivity {

	public static void launch(Activity activity, String ids, String title) {
		start(activity, GroupListForIdsAct.class, "ids", ids, "title", title);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, GroupListForIdsAct.class, url, "ids", "title");
	}
}
