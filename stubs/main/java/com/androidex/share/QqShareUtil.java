// Stand-in for the QQ share SDK: records each share in SHARES as {method, title, text, link, image, listener}; answers nothing.
package com.androidex.share;

import android.app.Activity;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

public class QqShareUtil {
	public static final List<Object[]> SHARES = new ArrayList<>();

	public static void shareToQq(Activity a, String appId, String title, String summary, String url, String image, IUiListener l) {
		SHARES.add(new Object[] {"qq", title, summary, url, image, l});
	}

	public static void shareToQzone(Activity a, String appId, String title, String summary, String url, String image, IUiListener l) {
		SHARES.add(new Object[] {"qzone", title, summary, url, image, l});
	}
}
