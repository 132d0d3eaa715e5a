/*
 * Starts another user's profile screen with "id", "nickname" and "avatar" extras, or from a url
 * handed to launchFromUrl with those same three keys.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class OtherPersonalAct extends PlainTargetActivity {

	public static void launch(Activity activity, String userId, String nickname, String avatar) {
		start(activity, OtherPersonalAct.class, "id", userId, "nickname", nickname, "avatar", avatar);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, OtherPersonalAct.class, url, "id", "nickname", "avatar");
	}
}
