// Stand-in for the Weibo share library: records each share in SHARES as {method, title, text, link, image, callback}; answers nothing.
package com.valrabex.lib.zsns.activity;

import android.app.Activity;
import com.valrabex.lib.zsns.callback.SnsShareCallback;
import java.util.ArrayList;
import java.util.List;

public class SnsShareHelper {
	public static final List<Object[]> SHARES = new ArrayList<>();

	public static void shareToWeibo(Activity a, String appKey, String appSecret, String redirectUrl, String text, String image,
			Class<? extends Activity> oauthActivity, Class<? extends Activity> editActivity, SnsShareCallback callback) {
		SHARES.add(new Object[] {"weibo", null, text, null, image, callback});
	}
}
