package com.valrabex.bt.theme.action;

import android.content.res.Resources;
import android.view.View;

import com.valrabex.bt.R;
import com.valrabex.bt.theme.ThemeUtils;

/**
 * Recolours the title bar under a root view from the current theme.
 */
public class ShareItem {

	private final View root;

	public ShareItem(View root) {
		this.root = root;
	}

	/**
	 * Does nothing when root is null or has no titleBar child; the colour comes from titleBarColor
	 * in the given theme.
	 */
	public void apply(Resources.Theme theme) {
		View titleBar = root == null ? null : root.findViewById(R.id.titleBar);
		if (titleBar != null) {
			titleBar.setBackgroundColor(ThemeUtils.getColor(theme, R.attr.titleBarColor));
		}
	}
}
