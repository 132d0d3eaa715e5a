// Stand-in for the androidex http library: parses a reply in the background and receives the result on the main thread.
package com.androidex.http.task.listener;

public abstract class HttpTaskListener {
	public abstract Object parseResponse(String content) throws Exception;

	public Object processResult(Object result) {
		return result;
	}

	public abstract void onTaskResult(Object data);

	public void onTaskFailed(int status, String msg) {
	}
}
