// Stand-in for the androidex http library: sends a request and ignores its result.
package com.androidex.http.task;

import com.androidex.http.request.HttpRequest;

public class RequestTaskTs {
	private HttpRequest request;

	public void setRequest(HttpRequest r) {
		request = r;
	}

	public void execute() {
		HttpTask t = new HttpTask();
		t.setHttpParams(request.getParams());
		t.execute();
	}
}
