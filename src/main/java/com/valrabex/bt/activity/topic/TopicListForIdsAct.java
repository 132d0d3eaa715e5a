/*
 * Starts the topic list screen with "ids" and "title" extras, or from a url handed to
 * launchFromUrl with those two keys.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class TopicListForIdsAct extends PlainTargetActivity {

	public static void launch(Activity activity, String ids, String title) {
		start(activity, TopicListForIdsAct.class, "ids", ids, "title", title);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, TopicListForIdsAct.class, url, "ids", "title");
	}
}
