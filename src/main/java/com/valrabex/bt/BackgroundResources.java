/*
 * Re-exports the title bar background colour resource id as a constant.
 */
package com.valrabex.bt;

public final class BackgroundResources {
	public static final int titleBarBackground = R.color.title_bar_background;
}
