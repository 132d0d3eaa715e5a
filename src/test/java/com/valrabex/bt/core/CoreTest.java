/*
 * Covers app core behaviour against the test server: the web config store before and after the
 * splash screen loads it, start counting across store releases, URL routing in MainAct, cookies
 * written for a signed-in user and cleared on logout, and AuthParams completeness. main builds
 * MainAct with the given url extra.
 */
package com.valrabex.bt.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.AppTestBase;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.activity.launcher.SplashActivity;
import com.valrabex.bt.activity.main.MainAct;
import com.valrabex.bt.activity.topic.TopicInfoAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.params.AuthParams;
import com.valrabex.bt.webconfig.WebConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CoreTest extends AppTestBase {

	static MainAct main(String url) {
		return Robolectric.buildActivity(MainAct.class, new Intent().putExtra("url", url)).setup().get();
	}

	@Test
	public void configIsLoadedAndStored() throws Exception {
		WebConfigStore store = BanTangApp.getConfigManager();
		// Before the splash runs, the store already returns a built-in script; afterwards it
		// returns the test resource's text, trimmed.
		assertTrue(store.getGoodsPageJs().startsWith("var btCount"));
		String js = new String(getClass().getResourceAsStream("/js/goods.js").readAllBytes(), "UTF-8").trim();
		Robolectric.buildActivity(SplashActivity.class).setup();
		waitFor(() -> js.equals(store.getGoodsPageJs()));
		// Each search URL appends the keyword as given; a null keyword leaves only the bare
		// prefix.
		assertEquals("https://s.m.taobao.com/h5?q=杯子", store.getTaobaoSearchUrl("杯子"));
		assertEquals("https://s.m.tmall.com/m/search.htm?q=杯子", store.getTmallSearchUrl("杯子"));
		assertEquals("http://m.jd.com/ware/search.action?keyword=杯子", store.getJingdongSearchUrl("杯子"));
		assertEquals("https://s.m.taobao.com/h5?q=", store.getDefaultSearchUrl(null));
		assertEquals(2, store.getOrderListUrl().size());
		// The point store URL is built on the API host the test points the app at.
		assertEquals(server.getBaseUrl() + "/web/mall", store.getPointStoreUrl());
		store.saveBackupDomain("b.example");
		store.increaseConnResetErrorCount();
		// The backup domain and the reset-error count are stored, so two increments read back as
		// 2.
		store.increaseConnResetErrorCount();
		assertEquals("b.example", store.getBackupDomain());
		assertEquals(2, store.getConnResetErrorCount());
	}

	@Test
	public void startTimesCountWhileSignInPictureStays() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		waitFor(() -> !BanTangApp.getConfigManager().getSignInPic().isEmpty());
		// The first launch leaves the start count at 0; after the store is released, a second
		// launch reads back 1, so the count survives release.
		assertEquals(0, BanTangApp.getConfigManager().getAppStartTimes());
		WebConfigStore.release();
		Robolectric.buildActivity(SplashActivity.class).setup();
		waitFor(() -> BanTangApp.getConfigManager().getAppStartTimes() == 1);
	}

	@Test
	public void mainRoutesAdUrl() {
		// An app-scheme topic link opens TopicInfoAct with the id taken from the query, a web URL
		// opens BrowserActivity with the same url, and no url opens nothing.
		Intent topic = shadowOf(main("demoapp://app.example/topic/detail?id=101")).getNextStartedActivity();
		assertEquals(TopicInfoAct.class.getName(), topic.getComponent().getClassName());
		assertEquals("101", topic.getStringExtra("id"));
		Intent web = shadowOf(main("https://shop.example/p")).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://shop.example/p", web.getStringExtra("url"));
		assertNull(shadowOf(main(null)).getNextStartedActivity());
	}

	private static boolean holds(String domain, User user) {
		String cookie = CookieManager.getInstance().getCookie(domain);
		// A domain holds the user only when its cookie carries user_id, access_token and
		// user_name, the last set to the nickname.
		return cookie != null && cookie.contains("user_id=" + user.getUser_id())
				&& cookie.contains("access_token=" + user.getAccess_token()) && cookie.contains("user_name=" + user.getNickname());
	}

	@Test
	public void cookiesOfLoggedInUser() {
		MainAct main = main(null);
		User user = login();
		assertTrue(holds("m.shopapp.example", user) && holds("backup.shopapp.example", user));
		// Two rounds show that opening the browser on the shop page sets both cookies again even
		// after a logout, and that the logout broadcast clears both once the main looper has run.
		for (int round = 0; round < 2; round++) {
			Robolectric.buildActivity(BrowserActivity.class, new Intent().putExtra("url", "https://m.shopapp.example/")).setup();
			assertTrue(holds("m.shopapp.example", user) && holds("backup.shopapp.example", user));
			main.sendBroadcast(new Intent("com.valrabex.bt.logout"));
			shadowOf(main.getMainLooper()).idle();
			assertNull(CookieManager.getInstance().getCookie("m.shopapp.example"));
			assertNull(CookieManager.getInstance().getCookie("backup.shopapp.example"));
		}
	}

	@Test
	public void authParamsCompleteOnlyWhenAllSet() {
		// Three given values make the params complete; an empty middle value, or the no-argument
		// constructor, does not.
		assertTrue(new AuthParams("key", "rand", "token").isComplete());
		assertFalse(new AuthParams("key", "", "token").isComplete());
		assertFalse(new AuthParams().isComplete());
	}
}
