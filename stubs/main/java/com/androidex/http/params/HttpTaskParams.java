// Stand-in for the androidex http library: method, URL and parameters of one request.
package com.androidex.http.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpTaskParams {
	private final String method, url;
	private final Map<String, String> params = new LinkedHashMap<>();

	public HttpTaskParams(String method, String url) {
		this.method = method;
		this.url = url;
	}

	public HttpTaskParams put(String key, String value) {
		params.put(key, value);
		return this;
	}

	public String getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getParams() {
		return params;
	}
}
