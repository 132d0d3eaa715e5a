/*
 * On a successful response, only records in the app settings that the config has been requested;
 * failure handling is not overridden here.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.BanTangApp;
import com.valrabex.lib.http.JsonHttpCallback;

public class StringResultCallback extends JsonHttpCallback {

	public StringResultCallback(HomeFra fragment, Class clazz) {
		super(clazz);
	}

	@Override
	public void onTaskResult(Object result) {
		BanTangApp.getSettings().setConfigRequested(true);
	}
}
