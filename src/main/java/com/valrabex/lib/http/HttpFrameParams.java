/*
 * Holds a set of HTTP task params and a Class in final fields set once, and the getters return
 * them unchanged.
 */
package com.valrabex.lib.http;

import com.androidex.http.params.HttpTaskParams;

public class HttpFrameParams {

	private final HttpTaskParams params;
	private final Class clazz;

	public HttpFrameParams(HttpTaskParams params, Class clazz) {
		this.params = params;
		this.clazz = clazz;
	}

	public HttpTaskParams getParams() {
		return params;
	}

	public Class getClazz() {
		return clazz;
	}
}
