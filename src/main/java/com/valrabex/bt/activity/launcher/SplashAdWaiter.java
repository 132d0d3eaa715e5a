package com.valrabex.bt.activity.launcher;

/**
 * Checks whether the ad image has loaded and starts the fade-in when it has; otherwise the retry
 * task checks once more a second later. Nothing happens once the activity is finishing.
 */
class SplashAdWaiter implements Runnable {

	final SplashActivity activity;

	SplashAdWaiter(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			if (activity.adController.isAdLoaded()) {
				activity.adController.playAdFadeIn();
			} else {
				// one more check, then the main screen opens without the ad
				activity.adController.getContentView().postDelayed(new SplashAdRetryTask(this), 1000);
			}
		}
	}
}
