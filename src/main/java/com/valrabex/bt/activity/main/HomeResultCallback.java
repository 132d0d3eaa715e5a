/*
 * Receives the parsed home response for a HomeFra. On success it saves the result, binds it to the
 * fragment's views and then ends the pull-to-refresh; on failure it only ends the refresh, so the
 * spinner stops either way.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.lib.http.JsonHttpCallback;

public class HomeResultCallback extends JsonHttpCallback {
	private final HomeFra fragment;

	public HomeResultCallback(HomeFra fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onTaskResult(Object result) {
		fragment.saveHomeResult((HomeResult) result);
		fragment.bindHomeResult((HomeResult) result);
		fragment.scrollLayout.stopRefresh();
	}

	@Override
	public void onTaskFailed(int status, String msg) {
		fragment.scrollLayout.stopRefresh();
	}
}
