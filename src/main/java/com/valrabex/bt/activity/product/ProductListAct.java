/*
 * Starts the product list screen with "ids" and "title" extras, or from a url handed to
 * launchFromUrl with those two keys.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class ProductListAct extends PlainTargetActivity {

	public static void launch(Activity activity, String ids, String title) {
		start(activity, ProductListAct.class, "ids", ids, "title", title);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, ProductListAct.class, url, "ids", "title");
	}
}
