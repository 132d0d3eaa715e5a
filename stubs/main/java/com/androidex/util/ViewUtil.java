// Stand-in for the androidex utility library: view visibility and lookup helpers.
package com.androidex.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class ViewUtil {
	public static void hideView(View v) {
		if (v != null) v.setVisibility(View.GONE);
	}

	public static void showView(View v) {
		if (v != null) v.setVisibility(View.VISIBLE);
	}

	public static View findView(Activity a, int id) {
		View v = a.findViewById(id);
		if (v == null) {
			v = new FrameLayout(a);
			v.setId(id);
		}
		return v;
	}
}
