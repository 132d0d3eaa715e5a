/*
 * Opens the in-app buy screen for a product and counts the purchase attempt locally. When the
 * stored count for that product, as returned by addBuyCount, is exactly 3, a buy report request is
 * sent to the server.
 */
package com.valrabex.bt.util;

import android.app.Activity;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.HttpTask;
import com.androidex.util.LogUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.activity.product.ProductBuyActivity;
import com.valrabex.bt.api.LikeRequestFactory;
import com.valrabex.bt.common.LaunchHandler;
import com.valrabex.lib.stat.ErrorReporter;

public class ProductBuyLauncher implements LaunchHandler {

	/**
	 * 商品购买
	 */
	public static void buyProduct(final Activity activity, final String buyUrl, final String shopId, final String productId, final String skuId, final String saleType) {
		try {
			ProductBuyActivity.launch(activity, productId, skuId, buyUrl);
		} catch (Throwable e) {
			ErrorReporter.report(activity, e);
			if (LogUtil.isDebug()) {
				e.printStackTrace();
			}
		} finally {
			// Runs in finally, so the attempt is counted even when opening the screen failed.
			reportPurchase(productId);
		}
	}

	private static void reportPurchase(String productId) {
		if (TextUtil.isEmpty(productId)) {
			return;
		}
		String accessToken = BanTangApp.getUserManager().getUser().getAccess_token();
		// The report goes out only when the returned count equals 3; any other value sends
		// nothing.
		if (3 == BanTangApp.getBuyRecordDao().addBuyCount(accessToken, productId)) {
			HttpTask httpTask = new HttpTask();
			HttpTaskParams request = LikeRequestFactory.buyReport(accessToken, productId, String.valueOf(REPORT_TYPE_BUY), "1");
			httpTask.setHttpParams(request);
			httpTask.execute();
		}
	}
	
}
