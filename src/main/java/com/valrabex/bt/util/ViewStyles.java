/*
 * Creates one light sans-serif typeface on first use and reuses it for every TextView passed to
 * applyTypeface.
 */
package com.valrabex.bt.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class ViewStyles {

	private static Typeface typeface;

	public static Typeface getTypeface() {
		if (typeface == null) {
			typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
		}
		return typeface;
	}

	public static void applyTypeface(TextView view) {
		view.setTypeface(getTypeface());
	}
}
