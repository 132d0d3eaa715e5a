/*
 * Handles each countdown tick: it shows the seconds left on the skip label, then reports a timeout
 * at zero or queues the next tick 1000 ms lower.
 */
package com.valrabex.bt.activity.launcher;

import android.os.Handler;
import android.os.Message;

class AdCountdownHandler extends Handler {

	final SplashAdController controller;

	AdCountdownHandler(SplashAdController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message message) {
		// An ad time of 0 gives a first tick of -1000, which is clamped so it shows 0 and times
		// out at once.
		if (message.arg1 < 0) {
			message.arg1 = 0;
		}
		controller.updateSkipText(message.arg1);
		if (message.arg1 == 0) {
			if (controller.callback != null) {
				controller.callback.onAdTimeout();
			}
		} else {
			controller.scheduleCountdown(message.arg1 - 1000);
		}
	}
}
