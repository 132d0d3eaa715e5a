/*
 * Resolves a theme attribute, following references, and returns its data; an attribute that
 * doesn't resolve leaves the fresh TypedValue's data at 0.
 */
package com.valrabex.bt.theme;

import android.content.res.Resources;
import android.util.TypedValue;

public class ThemeUtils {

	public static int getColor(Resources.Theme theme, int attr) {
		TypedValue value = new TypedValue();
		theme.resolveAttribute(attr, value, true);
		return value.data;
	}
}
