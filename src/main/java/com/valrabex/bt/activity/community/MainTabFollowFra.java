/*
 * Post list fragment that loads from RequestFactory.followPostList. newInstance creates it through
 * Fragment.instantiate, which needs the public no-argument constructor.
 */
package com.valrabex.bt.activity.community;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.androidex.http.params.HttpTaskParams;
import com.valrabex.bt.api.RequestFactory;

public class MainTabFollowFra extends PostListFra {

	public static MainTabFollowFra newInstance(Context context) {
		return (MainTabFollowFra) Fragment.instantiate(context, MainTabFollowFra.class.getName());
	}

	@Override
	protected HttpTaskParams getParams() {
		return RequestFactory.followPostList();
	}
}
