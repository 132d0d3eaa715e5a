/*
 * Tests ProductBuyLauncher: a buy opens the buy screen with product, sku and url and adds to a
 * stored buy count, even when the screen cannot be started. After three buys by a logged-in user,
 * the server receives one buy report.
 */
package com.valrabex.bt.route;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.valrabex.bt.AppTestBase;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.util.ProductBuyLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductBuyTest extends AppTestBase {

	@Test
	public void buyOpensTheBuyScreenAndCountsTheBuy() {
		ProductBuyLauncher.buyProduct(SchemeRouterTest.host(), "http://h/buy", "shop", "p1", "s1", "0");
		assertEquals("ProductBuyActivity id=p1 sku_id=s1 url=http://h/buy", SchemeRouterTest.opened());
		// addBuyCount returns the new count, so 2 means the buy already counted once; the failed
		// launch plus this call then reach 4.
		assertEquals(2, BanTangApp.getBuyRecordDao().addBuyCount("", "p1"));
		ProductBuyLauncher.buyProduct(Robolectric.buildActivity(NoBuyScreen.class).setup().get(), "http://h/buy", "shop", "p1", "s1", "0");
		assertEquals(4, BanTangApp.getBuyRecordDao().addBuyCount("", "p1"));
	}

	/**
	 * Its startActivity always throws ActivityNotFoundException, so a buy from it cannot open any
	 * screen.
	 */
	public static class NoBuyScreen extends Activity {
		@Override
		public void startActivity(Intent intent) {
			throw new ActivityNotFoundException();
		}
	}

	@Test
	public void thirdBuyOfAProductSendsTheBuyReport() {
		login();
		Activity a = SchemeRouterTest.host();
		for (int i = 0; i < 3; i++) {
			ProductBuyLauncher.buyProduct(a, "http://h/buy", "shop", "p2", "s1", "0");
		}
		waitFor(() -> server.getBuyReportCount("p2") == 1);
	}
}
