/*
 * Re-exports drawable resource ids from the generated R class as public constants: the splash
 * logo, the title bar icons, the share images and channel icons, and the all-categories icon. Each
 * constant equals the R.drawable field it names, so every drawable listed here must exist among
 * the app resources or this class will not compile.
 */
package com.valrabex.bt;

public final class DrawableIds {
	public static final int splashLogo = R.drawable.splash_logo;
	public static final int titleLeftIcon = R.drawable.title_left_icon;
	public static final int titleRightIcon = R.drawable.title_right_icon;
	public static final int titleLogo = R.drawable.title_logo;
	public static final int titleSignIn = R.drawable.title_sign_in;
	public static final int weibo_share_image = R.drawable.weibo_share_image;
	public static final int share_thumb = R.drawable.share_thumb;
	public static final int ic_share_weixin_friends = R.drawable.ic_share_weixin_friends;
	public static final int ic_share_weixin = R.drawable.ic_share_weixin;
	public static final int ic_share_weibo = R.drawable.ic_share_weibo;
	public static final int ic_share_qq_friends = R.drawable.ic_share_qq_friends;
	public static final int ic_share_qq_space = R.drawable.ic_share_qq_space;
	public static final int ic_category_all = R.drawable.ic_category_all;
}
