/*
 * Holds three lists filled by chained calls: bind keeps views and attrs index-aligned, addItem
 * collects ShareItems, and build returns the same builder. apply finds an activity from a Fragment
 * or Activity owner and does nothing for any other owner or for a detached fragment; it sets the
 * theme before reading it, so the colours come from the new style.
 */
package com.valrabex.bt.theme;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrabex.bt.theme.action.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects views to recolour from theme attributes; apply sets a theme on the owner's activity and
 * recolours them.
 */
public class ShareBuilder {

	private final Object owner;
	private final List<View> views = new ArrayList<View>();
	private final List<Integer> attrs = new ArrayList<Integer>();
	private final List<ShareItem> items = new ArrayList<ShareItem>();

	public ShareBuilder(Object owner) {
		this.owner = owner;
	}

	public ShareBuilder bind(View view, int attr) {
		views.add(view);
		attrs.add(attr);
		return this;
	}

	public ShareBuilder addItem(ShareItem item) {
		items.add(item);
		return this;
	}

	public ShareBuilder build() {
		return this;
	}

	public void apply(int themeStyleId) {
		Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity()
				: owner instanceof Activity ? (Activity) owner : null;
		if (activity == null) {
			return;
		}
		activity.setTheme(themeStyleId);
		Resources.Theme theme = activity.getTheme();
		for (int i = 0; i < views.size(); i++) {
			// Null views are skipped, and the shared index keeps each remaining view paired with
			// its own attr.
			if (views.get(i) != null) {
				views.get(i).setBackgroundColor(ThemeUtils.getColor(theme, attrs.get(i)));
			}
		}
		for (ShareItem item : items) {
			item.apply(theme);
		}
	}
}
