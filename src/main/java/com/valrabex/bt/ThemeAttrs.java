/*
 * Re-exports theme attribute ids for the title bar colour, the tab indicator colour, and the home
 * and community themes.
 */
package com.valrabex.bt;

public final class ThemeAttrs {
	public static final int titleBarColor = R.attr.titleBarColor;
	public static final int tabIndicatorColor = R.attr.tabIndicatorColor;
	public static final int homeTheme = R.attr.homeTheme;
	public static final int communityTheme = R.attr.communityTheme;
}
