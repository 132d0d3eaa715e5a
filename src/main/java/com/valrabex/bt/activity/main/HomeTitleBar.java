/*
 * Fades a title view's background by setting its drawable alpha from a fraction between 0 and 1.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

public class HomeTitleBar {
	private final View titleView;

	public HomeTitleBar(Activity activity, View titleView) {
		this.titleView = titleView;
	}

	public void updateAlpha(float alpha) {
		// NaN becomes 0 and other values are clamped to 0..1; for example 0.5 gives 0.5 × 255 =
		// 127.5, which rounds to alpha 128.
		float a = Float.isNaN(alpha) ? 0f : Math.max(0f, Math.min(1f, alpha));
		Drawable bg = titleView.getBackground();
		if (bg != null) {
			// mutate() gives this view its own drawable state, so the alpha change does not reach
			// other views that share the same background.
			bg.mutate().setAlpha(Math.round(a * 255));
		}
	}
}
