/*
 * Splash screen: on creation it records launch statistics, listens for the online config, and
 * hands the start ad in it to the ad controller. A delayed waiter checks whether the ad image has
 * loaded and, if so, plays its fade-in. The ad's countdown timeout, a click or a skip then reaches
 * SplashJumpTask, which opens the main screen with or without the ad's link and finishes this
 * activity.
 */
package com.valrabex.bt.activity.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.androidex.util.AppUtil;
import com.androidex.util.CompatUtil;
import com.androidex.util.SystemUtil;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.launcher.OnLineConfig;
import com.valrabex.bt.common.LaunchHandler;
import com.valrabex.bt.webconfig.ConfigChangeListener;
import com.valrabex.lib.stat.StatUtil;

public class SplashActivity extends BtActivity implements SplashAdCallback, LaunchHandler, ConfigChangeListener {

	SplashAdController adController;
	SplashJumpTask jumpTask;

	private void initAdView() {
		adController = new SplashAdController(this, findViewById(ViewIds.splashAdLayout));
		adController.setCallback(this);
	}

	private void initLogo() {
		((ImageView) findViewById(ViewIds.splashLogo)).setImageResource(DrawableIds.splashLogo);
	}

	/**
	 * The first check runs 1000 ms after creation and, if the ad image has not loaded, one more a
	 * second later; an image still not loaded then is given up and the main screen opens plainly.
	 */
	private void scheduleAdTimeout() {
		// adController must already be set here, because the waiter is posted on its content view.
		adController.getContentView().postDelayed(new SplashAdWaiter(this), 1000);
	}

	private void hideNavigationBar() {
		if (CompatUtil.hasSystemUiFlags()) {
			int visibility = getWindow().getDecorView().getSystemUiVisibility();
			// ORs the hide flag into the current flags so flags already set on the decor view are
			// kept.
			visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			getWindow().getDecorView().setSystemUiVisibility(visibility);
		}
	}

	private void recordLaunch() {
		int versionCode = AppUtil.getVersionCode();
		// A changed version code stores the new code with the time of the update; install time is
		// written once, while it is still unset (0 or less); the launch counter grows on every
		// launch.
		if (BanTangApp.getSettings().getVersionCode() != versionCode) {
			BanTangApp.getSettings().setVersionCode(versionCode);
			BanTangApp.getSettings().setVersionUpdateTime(System.currentTimeMillis());
		}
		if (BanTangApp.getSettings().getInstallTime() <= 0) {
			BanTangApp.getSettings().setInstallTime(System.currentTimeMillis());
		}
		BanTangApp.getSettings().increaseLaunchCount();
	}

	@Override
	public void onConfigRequestStart() {
	}

	@Override
	public void onConfigRequestFailed(int errorCode) {
		// Error code -11 closes the whole app rather than continuing without a config.
		if (errorCode == -11) {
			BanTangApp.exitApp();
		}
	}

	@Override
	public void onConfigChanged(OnLineConfig item) {
		// A config that arrives once the splash is finishing, or a null item, is ignored.
		if (!isFinishing() && item != null) {
			adController.bindAd(item.getStart_ad());
		}
	}

	@Override
	public void onAdTimeout() {
		if (!isFinishing()) {
			// A timeout and a click both pass the ad's link on; a skip goes through run, which
			// passes no link.
			jumpTask.jumpToMain(adController.getAdUrl());
		}
	}

	@Override
	public void onAdClick() {
		if (!isFinishing()) {
			jumpTask.jumpToMain(adController.getAdUrl());
		}
	}

	@Override
	public void onAdSkip() {
		if (!isFinishing()) {
			jumpTask.run();
		}
	}

	@Override
	protected void initContentView() {
		initAdView();
		initLogo();
	}

	@Override
	protected void initData() {
		jumpTask = new SplashJumpTask(this);
		recordLaunch();
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideNavigationBar();
		StatUtil.init(BanTangApp.getInstance());
		setContentView(LayoutIds.splashActivity);
		// Registered here and removed in onDestroy, so config callbacks stop once the activity is
		// destroyed.
		BanTangApp.getConfigManager().registerListener(this);
		scheduleAdTimeout();
		SystemUtil.init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BanTangApp.getConfigManager().removeListener(this);
	}
}
