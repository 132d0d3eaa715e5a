// Stand-in for the androidex http library: builds request parameters.
package com.androidex.http.params;

public class HttpParamsFactory {
	public static HttpTaskParams newGet(String url, String tag) {
		return new HttpTaskParams("GET", url);
	}
}
