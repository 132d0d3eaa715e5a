/*
 * Starts the sign-in screen through PlainTargetActivity's start, passing no extras.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class SignInAct extends PlainTargetActivity {

	public static void launch(Activity activity) {
		start(activity, SignInAct.class);
	}
}
