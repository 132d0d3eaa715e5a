/*
 * Controls the splash ad view: it binds an ad, loads its picture, plays a one-second fade-in and
 * runs a per-second countdown on the skip label. skipText, callback and adLoaded are
 * package-visible so that AdAnimationListener, AdCountdownHandler and AdLoadListener can read or
 * set them. The countdown ends in callback.onAdTimeout. A click on the image or on the skip label
 * cancels the countdown and calls onAdClick or onAdSkip instead.
 */
package com.valrabex.bt.activity.launcher;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.CompatUtil;
import com.androidex.widget.BaseViewWidget;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.launcher.Advertising;
import com.valrabex.bt.common.LaunchHandler;
import com.valrabex.bt.util.ViewStyles;
import com.valrabex.lib.stat.StatUtil;

public class SplashAdController extends BaseViewWidget implements View.OnClickListener {

	private AsyncImageView adImage;
	TextView skipText;

	private final int MSG_COUNTDOWN = 1;
	/**
	 * Created with the field, so its ticks run on the thread that constructs the controller.
	 */
	private Handler countdownHandler = new AdCountdownHandler(this);

	private Advertising ad;
	SplashAdCallback callback;
	boolean adLoaded;

	public SplashAdController(Activity activity, View layout) {
		super(activity, layout);
	}

	/**
	 * Each tick is delayed 1000 ms and carries in arg1 the time that will be left when it runs.
	 */
	void scheduleCountdown(int remainingMs) {
		Message message = countdownHandler.obtainMessage();
		message.what = MSG_COUNTDOWN;
		message.arg1 = remainingMs;
		countdownHandler.sendMessageDelayed(message, 1000);
	}

	void updateSkipText(long remainingMs) {
		// Shows whole seconds by integer division: 3000 shows 3 and 999 shows 0.
		skipText.setText("跳过 " + remainingMs / 1000);
	}

	final boolean isSkipShown() {
		return ad == null ? false : ad.isSkip_show();
	}

	final long getAdDuration() {
		// With no ad the duration is 2000 ms; otherwise ad_time is in seconds, so 5 gives 5000 ms.
		return ad == null ? 2000L : ad.getAd_time() * 1000L;
	}

	private void cancelCountdown() {
		// Removes any queued tick so no later timeout fires.
		countdownHandler.removeMessages(MSG_COUNTDOWN);
	}

	@Override
	protected void onInitView(View v, Object... args) {
		skipText = (TextView) v.findViewById(ViewIds.skipText);
		CompatUtil.setTypeface(skipText, ViewStyles.getTypeface());
		skipText.setOnClickListener(this);
		adImage = (AsyncImageView) v.findViewById(ViewIds.adImage);
		adImage.setFadeInEnabled(false);
		adImage.setOnClickListener(this);
		adImage.setAsyncImageListener(new AdLoadListener(this));
		// Starts hidden with no image until a config supplies an ad.
		bindAd(null);
	}

	public void setCallback(SplashAdCallback callback) {
		this.callback = callback;
	}

	public void bindAd(Advertising ad) {
		this.ad = ad;
		// A missing ad, or one marked not to show, hides the view and frees its image; otherwise
		// loading starts and AdLoadListener sets adLoaded later.
		if (ad == null || !ad.is_show()) {
			hideContentView();
			adImage.recycleImage(true);
		} else {
			adImage.loadImage(ad.getPic(), LaunchHandler.SPLASH_IMAGE_WIDTH, LaunchHandler.SPLASH_IMAGE_HEIGHT);
		}
	}

	public boolean isAdLoaded() {
		// All three must hold: there is an ad, it is marked to show, and its image has loaded.
		return ad != null && ad.is_show() && adLoaded;
	}

	public void playAdFadeIn() {
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1000);
		// Keeps the view fully opaque after the animation ends.
		animation.setFillAfter(true);
		animation.setAnimationListener(new AdAnimationListener(this));
		getContentView().startAnimation(animation);
		StatUtil.onEvent(getActivity(), "CLICK_SPLASH_ADVERT_SHOW");
	}

	public String getAdUrl() {
		// An empty string means no link, and SplashJumpTask then opens the main screen plainly.
		return ad == null ? "" : ad.getAd_url();
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			if (v.getId() == ViewIds.adImage) {
				// Cancelling first stops a queued tick from also firing onAdTimeout after the
				// click.
				cancelCountdown();
				callback.onAdClick();
				StatUtil.onEvent(getActivity(), "CLICK_SPLASH_ADVERT_CLICK");
			} else if (v.getId() == ViewIds.skipText) {
				cancelCountdown();
				callback.onAdSkip();
				StatUtil.onEvent(getActivity(), "CLICK_SPLASH_ADVERT_SKIP");
			}
		}
	}

}
