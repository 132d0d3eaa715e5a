// Stand-in for the androidex http library: a request wrapping its parameters.
package com.androidex.http.request;

import com.androidex.http.params.HttpTaskParams;

public class HttpRequest {
	private final HttpTaskParams params;

	public HttpRequest(HttpTaskParams params) {
		this.params = params;
	}

	public HttpTaskParams getParams() {
		return params;
	}
}
