/*
 * Starts the all-goods screen through PlainTargetActivity's start, passing no extras.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class GoodThingsAllActivity extends PlainTargetActivity {

	public static void launch(Activity activity) {
		start(activity, GoodThingsAllActivity.class);
	}
}
