/*
 * Starts the purchase screen, passing the product id, sku id and buy url under the keys "id",
 * "sku_id" and "url".
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;

import com.valrabex.bt.activity.aframe.PlainTargetActivity;

public class ProductBuyActivity extends PlainTargetActivity {

	public static void launch(Activity activity, String productId, String skuId, String buyUrl) {
		start(activity, ProductBuyActivity.class, "id", productId, "sku_id", skuId, "url", buyUrl);
	}
}
