package com.valrabex.bt.activity.launcher;

/**
 * The second and last check: fades the ad in if its image has loaded by now, otherwise opens the
 * main screen without the ad.
 */
class SplashAdRetryTask implements Runnable {

	final SplashAdWaiter waiter;

	SplashAdRetryTask(SplashAdWaiter waiter) {
		this.waiter = waiter;
	}

	@Override
	public void run() {
		SplashActivity activity = waiter.activity;
		// A splash that is already finishing must neither fade the ad in nor open the main screen
		// again.
		if (activity.isFinishing()) {
			return;
		}
		if (activity.adController.isAdLoaded()) {
			activity.adController.playAdFadeIn();
		} else {
			activity.jumpTask.run();
		}
	}
}
