// Stand-in for the androidex utility library: ready-made layout params.
package com.androidex.util;

import android.view.ViewGroup;

public class LayoutParamsUtil {
	public static ViewGroup.LayoutParams createWrapParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
