// Stand-in for the androidex http library: a listener whose result is the reply text.
package com.androidex.http.task.listener;

public abstract class StringTaskListener extends HttpTaskListener {
	@Override
	public Object parseResponse(String content) {
		return content;
	}

	@Override
	public void onTaskFailed(int status, String msg) {
		onTaskFailed(status);
	}

	public abstract void onTaskFailed(int code);
}
