/*
 * Opens the main screen, passing the ad link when there is one, marks the first launch done and
 * finishes the splash; run() jumps with no link.
 */
package com.valrabex.bt.activity.launcher;

import com.androidex.util.TextUtil;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.activity.main.MainAct;

class SplashJumpTask implements Runnable {

	final SplashActivity activity;

	SplashJumpTask(SplashActivity activity) {
		this.activity = activity;
	}

	public void jumpToMain(String adUrl) {
		// The finishing check stops a second call from launching the main screen twice.
		if (!activity.isFinishing()) {
			if (BanTangApp.getSettings().isFirstLaunch()) {
				BanTangApp.getSettings().setFirstLaunchDone();
			}
			if (TextUtil.isEmpty(adUrl)) {
				MainAct.launch(activity);
			} else {
				MainAct.launch(activity, adUrl);
			}
			activity.finish();
		}
	}

	@Override
	public void run() {
		jumpToMain("");
	}
}
