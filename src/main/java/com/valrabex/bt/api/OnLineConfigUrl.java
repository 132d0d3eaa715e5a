/*
 * Builds GET params for "/config/online", including the common user fields from
 * RequestFactory.build.
 */
package com.valrabex.bt.api;

import com.androidex.http.params.HttpTaskParams;

public class OnLineConfigUrl {

	public static HttpTaskParams getOnLineConfig() {
		return RequestFactory.build("GET", "/config/online");
	}
}
