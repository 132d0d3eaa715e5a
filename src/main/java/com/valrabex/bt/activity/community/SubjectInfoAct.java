/*
 * Plain target screen for a subject, started with its id as the "id" extra, directly or from the
 * "id" query parameter of a URL.
 */
package com.valrabex.bt.activity.community;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class SubjectInfoAct extends PlainTargetActivity {

	public static void launch(Activity activity, String subjectId) {
		start(activity, SubjectInfoAct.class, "id", subjectId);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, SubjectInfoAct.class, url, "id");
	}
}
