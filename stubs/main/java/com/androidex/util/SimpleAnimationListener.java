// Stand-in for the androidex utility library: an AnimationListener that does nothing.
package com.androidex.util;

import android.view.animation.Animation;

public class SimpleAnimationListener implements Animation.AnimationListener {
	public void onAnimationStart(Animation a) {
	}

	public void onAnimationEnd(Animation a) {
	}

	public void onAnimationRepeat(Animation a) {
	}
}
