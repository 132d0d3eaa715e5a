/*
 * Drives the splash ad's fade-in: at its start the skip label shows the full ad time or is hidden,
 * and the ad view is shown; at its end the per-second countdown begins.
 */
package com.valrabex.bt.activity.launcher;

import android.view.animation.Animation;

import com.androidex.util.SimpleAnimationListener;
import com.androidex.util.ViewUtil;

class AdAnimationListener extends SimpleAnimationListener {

	final SplashAdController controller;

	AdAnimationListener(SplashAdController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The fade-in has already used 1000 ms, so a 3000 ms ad starts its countdown at 2000,
		// which shows one second later.
		controller.scheduleCountdown((int) (controller.getAdDuration() - 1000));
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (controller.isSkipShown()) {
			controller.updateSkipText(controller.getAdDuration());
		} else {
			ViewUtil.hideView(controller.skipText);
		}
		ViewUtil.showView(controller.getContentView());
	}
}
