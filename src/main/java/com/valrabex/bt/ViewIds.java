/*
 * Re-exports view ids from the generated R class as constants. They cover the splash screen, the
 * community tabs, the title bar and its buttons, the banner and paging views, and the controls of
 * the message, image, option and share dialogs. Each constant equals the R.id field it names, so
 * it matches the id given to that view in whichever layout declares it. Every id listed here must
 * be declared among the resources, or this class will not compile.
 */
package com.valrabex.bt;

public final class ViewIds {
	public static final int splashAdLayout = R.id.splashAdLayout;
	public static final int splashLogo = R.id.splashLogo;
	public static final int skipText = R.id.skipText;
	public static final int adImage = R.id.adImage;
	public static final int squareTab = R.id.squareTab;
	public static final int followTab = R.id.followTab;
	public static final int fragmentContainer = R.id.fragmentContainer;
	public static final int titleBar = R.id.titleBar;
	public static final int devEnvButton = R.id.devEnvButton;
	public static final int searchButton = R.id.searchButton;
	public static final int signInButton = R.id.signInButton;
	public static final int bannerContainer = R.id.bannerContainer;
	public static final int scrollLayout = R.id.scrollLayout;
	public static final int viewPager = R.id.viewPager;
	public static final int tabIndicator = R.id.tabIndicator;
	public static final int close_button = R.id.close_button;
	public static final int dialog_image = R.id.dialog_image;
	public static final int message_text = R.id.message_text;
	public static final int title_text = R.id.title_text;
	public static final int subtitle_text = R.id.subtitle_text;
	public static final int option_icon = R.id.option_icon;
	public static final int positive_button = R.id.positive_button;
	public static final int negative_button = R.id.negative_button;
	public static final int share_channel_list = R.id.share_channel_list;
	public static final int share_weibo = R.id.share_weibo;
	public static final int share_qzone = R.id.share_qzone;
	public static final int share_weixin_friends = R.id.share_weixin_friends;
	public static final int share_weixin_circle = R.id.share_weixin_circle;
	public static final int share_qq = R.id.share_qq;
	public static final int copy_link = R.id.copy_link;
	public static final int report = R.id.report;
}
