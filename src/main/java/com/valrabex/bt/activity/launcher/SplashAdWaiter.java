package com.valrabex.bt.activity.launcher;

/**
 * Polls once per second whether the ad image has loaded and starts the fade-in when it has. It
 * stops once the activity is finishing.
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
				// check again until the ad image has finished loading
				activity.adController.getContentView().postDelayed(new SplashAdRetryTask(this), 1000);
			}
		}
	}
}
