/*
 * Re-exports layout resource ids from the generated R class as constants, for the splash screen,
 * the community title tabs, the home fragment and the dialog layouts. Each constant equals the
 * R.layout field it names, so each layout must exist among the resources.
 */
package com.valrabex.bt;

public final class LayoutIds {
	public static final int splashActivity = R.layout.splash_activity;
	public static final int communityTitleTabs = R.layout.community_title_tabs;
	public static final int homeFragment = R.layout.home_fragment;
	public static final int dialog_font_chooser = R.layout.dialog_font_chooser;
	public static final int dialog_image = R.layout.dialog_image;
	public static final int dialog_message = R.layout.dialog_message;
	public static final int dialog_option = R.layout.dialog_option;
	public static final int dialog_share_channel = R.layout.dialog_share_channel;
	public static final int dialog_share_option = R.layout.dialog_share_option;
}
