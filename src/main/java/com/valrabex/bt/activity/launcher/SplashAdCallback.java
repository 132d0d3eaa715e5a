/*
 * Declares three notifications, for an ad timeout, click and skip, that an implementer handles.
 */
package com.valrabex.bt.activity.launcher;

interface SplashAdCallback {

	void onAdTimeout();

	void onAdClick();

	void onAdSkip();
}
