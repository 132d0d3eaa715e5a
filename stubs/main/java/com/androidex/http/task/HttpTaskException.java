// Stand-in for the androidex http library: a failed request with its status.
package com.androidex.http.task;

public class HttpTaskException extends Exception {
	private final int status;

	public HttpTaskException(int status, String msg) {
		super(msg);
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
