/*
 * Shows the "url" extra in a WebView that fills the targetRoot container. Before loading, it asks
 * UserCookieManager to save the current user's login cookie if none is present.
 */
package com.valrabex.bt.activity.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.PlainTargetActivity;
import com.valrabex.bt.webconfig.UserCookieManager;

public class BrowserActivity extends PlainTargetActivity {

	public static void startActivity(Activity activity, String url, String title) {
		start(activity, BrowserActivity.class, "url", url, "title", title);
	}

	@Override
	protected void initContentView() {
		WebView webView = new WebView(this);
		((ViewGroup) findViewById(R.id.targetRoot)).addView(webView, new LinearLayout.LayoutParams(-1, -1));
		String url = getIntent().getStringExtra("url");
		// Without a url the WebView stays blank and no cookie is touched.
		if (url != null) {
			UserCookieManager.getInstance().saveCookieByLoginIfAbsent(BanTangApp.getSettings().getUser());
			webView.loadUrl(url);
		}
	}
}
