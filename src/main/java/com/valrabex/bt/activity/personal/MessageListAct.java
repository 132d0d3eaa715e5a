/*
 * Starts the message-list screen, either with an "id" extra or from a url passed to
 * PlainTargetActivity's launchFromUrl with the key "id".
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class MessageListAct extends PlainTargetActivity {

	public static void launch(Activity activity, String id) {
		start(activity, MessageListAct.class, "id", id);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, MessageListAct.class, url, "id");
	}
}
