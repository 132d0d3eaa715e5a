// Stand-in for the WeChat share SDK: records each share in SHARES as {method, title, text, link, image (url or res id), thumb}; answers nothing.
package com.androidex.share;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class WeixinShareUtil {
	public static final List<Object[]> SHARES = new ArrayList<>();

	public static void shareImageToFriend(Context c, String appId, String title, String text, String image, byte[] thumb) {
		SHARES.add(new Object[] {"imageToFriend", title, text, null, image, thumb});
	}

	public static void shareWebPageToFriend(Context c, String appId, String image, String link, String title, String text) {
		SHARES.add(new Object[] {"webPageToFriend", title, text, link, image, null});
	}

	public static void shareWebPageToFriend(Context c, String appId, int thumbRes, String link, String title, String text) {
		SHARES.add(new Object[] {"webPageToFriend", title, text, link, thumbRes, null});
	}

	public static void shareImageToTimeline(Context c, String appId, String image) {
		SHARES.add(new Object[] {"imageToTimeline", null, null, null, image, null});
	}

	public static void shareWebPageToTimeline(Context c, String appId, String image, String link, String title, String text) {
		SHARES.add(new Object[] {"webPageToTimeline", title, text, link, image, null});
	}

	public static void shareWebPageToTimeline(Context c, String appId, int thumbRes, String link, String title, String text) {
		SHARES.add(new Object[] {"webPageToTimeline", title, text, link, thumbRes, null});
	}
}
