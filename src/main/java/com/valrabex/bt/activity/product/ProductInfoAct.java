/*
 * Starts the product detail screen, either with an "id" extra or from a url handed to
 * launchFromUrl with the key "id".
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class ProductInfoAct extends PlainTargetActivity {

	public static void launch(Activity activity, String productId) {
		start(activity, ProductInfoAct.class, "id", productId);
	}

	public static void launchFromUrl(Activity activity, String url) {
		launchFromUrl(activity, ProductInfoAct.class, url, "id");
	}
}
