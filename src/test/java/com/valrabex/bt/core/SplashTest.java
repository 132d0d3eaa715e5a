/*
 * Robolectric tests drive the splash screen through its launch paths: recording install, update
 * and launch data, showing the fetched start ad with a countdown, tapping the ad or the skip
 * label, falling back to a plain start when no ad arrives, and exiting on one config error code.
 * Each test builds the activity with launch, moves simulated time forward with pass, and checks
 * the intent the splash started with assertMain.
 */
package com.valrabex.bt.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.google.gson.JsonObject;
import com.valrabex.bt.AppTestBase;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.R;
import com.valrabex.bt.Settings;
import com.valrabex.bt.activity.launcher.SplashActivity;
import com.valrabex.bt.activity.main.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SplashTest extends AppTestBase {

	/**
	 * Link the start ad from the test server is expected to carry; the ad paths must hand it to
	 * MainAct as the url extra.
	 */
	static final String AD = "demoapp://app.example/topic/detail?id=101";
	SplashActivity splash;

	/**
	 * Builds a fully set-up SplashActivity into the field. With waitAd it blocks until the ad
	 * image view holds a drawable, that is, until the ad picture has loaded.
	 */
	void launch(boolean waitAd) {
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		if (waitAd) {
			waitFor(() -> ((ImageView) splash.findViewById(R.id.adImage)).getDrawable() != null);
		}
	}

	/**
	 * Runs main-looper tasks due within ms of simulated time, so countdowns and delayed jumps fire
	 * without real waiting.
	 */
	static void pass(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * A null url means MainAct was started plainly, without an ad link.
	 */
	void assertMain(String url) {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
		assertEquals(url, next.getStringExtra("url"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchIsRecorded() {
		Settings settings = BanTangApp.getSettings();
		launch(false);
		SharedPreferences prefs = splash.getSharedPreferences("settings", 0);
		long install = settings.getInstallTime(), update = prefs.getLong("version_update_time", 0);
		assertEquals(1, settings.getVersionCode());
		assertTrue(install > 0 && update > 0);
		// A second of simulated time passes before the relaunch, so any rewritten timestamp would
		// differ and fail the equality checks.
		pass(1000);
		launch(false);
		assertEquals(install, settings.getInstallTime());
		assertEquals(update, prefs.getLong("version_update_time", 0));
		assertEquals(2, settings.getLaunchCount());
	}

	@Test
	public void adFadesInCountsDownAndOpensMainWithUrl() {
		launch(true);
		TextView skip = splash.findViewById(R.id.skipText);
		List<String> shown = new ArrayList<>();
		// Samples the skip label every 100 ms, at most 100 times, keeping each distinct text until
		// the splash finishes.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			pass(100);
			if (!shown.contains(skip.getText().toString())) {
				shown.add(skip.getText().toString());
			}
		}
		// The label starts bare and then counts 3, 2, 1, 0; repeated samples are dropped, so only
		// the order of texts is checked.
		assertEquals(Arrays.asList("跳过", "跳过 3", "跳过 2", "跳过 1", "跳过 0"), shown);
		View ad = splash.findViewById(R.id.splashAdLayout);
		assertTrue(ad.getVisibility() == View.VISIBLE && ad.getAnimation() instanceof AlphaAnimation);
		assertMain(AD);
	}

	@Test
	public void adTapOpensMainWithUrl() {
		launch(true);
		pass(1100);
		splash.findViewById(R.id.adImage).performClick();
		assertMain(AD);
	}

	@Test
	public void skipOpensMainPlainlyAndEndsFirstLaunch() {
		launch(true);
		pass(1100);
		// The first-launch flag is still set before the skip and cleared after it.
		assertTrue(BanTangApp.getSettings().isFirstLaunch());
		splash.findViewById(R.id.skipText).performClick();
		assertMain(null);
		assertFalse(BanTangApp.getSettings().isFirstLaunch());
	}

	@Test
	public void noAdOpensMainPlainlyAfterRetry() {
		// An unreachable local address makes the config request fail, so no ad arrives.
		BanTangApp.getSettings().setApiHost("http://127.0.0.1:1");
		launch(false);
		pass(1000);
		// Nothing has started after one second; the plain jump comes only once a second more has
		// passed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		pass(1000);
		assertMain(null);
	}

	@Test
	public void adImageNotLoadingOpensMainPlainly() {
		JsonObject seed = ReflectionHelpers.getField(server, "seed");
		seed.getAsJsonObject("config").getAsJsonObject("start_ad").addProperty("pic", server.getBaseUrl() + "/img/none.png");
		// The loader's completed task count shows when the ad image attempt has finished, since no
		// drawable ever appears to wait for.
		ThreadPoolExecutor loader = ReflectionHelpers.getStaticField(AsyncImageView.class, "LOADER");
		long done = loader.getCompletedTaskCount();
		launch(false);
		waitFor(() -> loader.getCompletedTaskCount() > done);
		pass(2000);
		assertMain(null);
	}

	@Test
	public void configErrorMinus11ExitsApp() {
		launch(false);
		MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
		// Code -1 leaves both activities running; only -11 finishes the splash and the separately
		// built MainAct.
		splash.onConfigRequestFailed(-1);
		assertFalse(splash.isFinishing() || main.isFinishing());
		splash.onConfigRequestFailed(-11);
		assertTrue(splash.isFinishing() && main.isFinishing());
	}
}
