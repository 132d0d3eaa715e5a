/*
 * Plain target screen for one post, started with the post id as the "id" extra, directly or from a
 * URL's "id" query parameter.
 */
package com.valrabex.bt.activity.community.post;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class PostDetailAct extends PlainTargetActivity {

	public static void launch(Activity activity, String postId) {
		start(activity, PostDetailAct.class, "id", postId);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, PostDetailAct.class, url, "id");
	}
}
