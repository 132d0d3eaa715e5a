// Stand-in for the androidex library: a controller of one content view inside an activity.
package com.androidex.widget;

import android.app.Activity;
import android.view.View;

public abstract class BaseViewWidget {
	private final Activity activity;
	private final View contentView;

	public BaseViewWidget(Activity activity, View contentView) {
		this.activity = activity;
		this.contentView = contentView;
		onInitView(contentView);
	}

	protected abstract void onInitView(View v, Object... args);

	public View getContentView() {
		return contentView;
	}

	protected void hideContentView() {
		contentView.setVisibility(View.GONE);
	}

	protected Activity getActivity() {
		return activity;
	}
}
