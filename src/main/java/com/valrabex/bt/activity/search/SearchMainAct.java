/*
 * Starts the search screen with no extras, or from a url handed to launchFromUrl with the key
 * "keyword".
 */
package com.valrabex.bt.activity.search;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class SearchMainAct extends PlainTargetActivity {

	public static void launch(Activity activity) {
		start(activity, SearchMainAct.class);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, SearchMainAct.class, url, "keyword");
	}
}
