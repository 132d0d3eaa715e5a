/*
 * Starts the topic detail screen, either with an "id" extra or from a url handed to launchFromUrl
 * with the key "id".
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class TopicInfoAct extends PlainTargetActivity {

	public static void launch(Activity activity, String topicId) {
		start(activity, TopicInfoAct.class, "id", topicId);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, TopicInfoAct.class, url, "id");
	}
}
