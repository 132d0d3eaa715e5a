/*
 * Stores in the controller whether the ad image finished loading, which isAdLoaded checks before
 * the fade-in may start.
 */
package com.valrabex.bt.activity.launcher;

import com.androidex.asyncimage.AsyncImageListener;

class AdLoadListener extends AsyncImageListener {

	final SplashAdController controller;

	AdLoadListener(SplashAdController controller) {
		this.controller = controller;
	}

	@Override
	public void onImageLoaded(String url, boolean loaded) {
		super.onImageLoaded(url, loaded);
		controller.adLoaded = loaded;
	}
}
