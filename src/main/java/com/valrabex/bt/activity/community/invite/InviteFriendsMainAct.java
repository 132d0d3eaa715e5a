/*
 * Plain target screen started with no extras, so it shows the activity's own title and an empty
 * body.
 */
package com.valrabex.bt.activity.community.invite;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class InviteFriendsMainAct extends PlainTargetActivity {

	public static void launch(Activity activity) {
		start(activity, InviteFriendsMainAct.class);
	}
}
