// Stand-in for the androidex http library: one HttpURLConnection request on a background thread, result on the main looper.
package com.androidex.http.task;

import android.os.Handler;
import android.os.Looper;
import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.listener.HttpTaskListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpTask {
	private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "http");
		t.setDaemon(true);
		return t;
	});
	private HttpTaskParams params;
	private HttpTaskListener listener;
	private boolean running;
	private int gen;

	public void setHttpParams(HttpTaskParams p) {
		params = p;
	}

	public void setListener(HttpTaskListener l) {
		listener = l;
	}

	public boolean isRunning() {
		return running;
	}

	public void cancel() {
		running = false;
		gen++;
	}

	public void execute() {
		final int g = ++gen;
		final HttpTaskListener l = listener;
		final HttpTaskParams p = params;
		final Handler main = new Handler(Looper.getMainLooper());
		running = true;
		POOL.execute(() -> {
			Object result = null;
			int status = 0;
			String msg = null;
			boolean ok = false;
			try {
				String body = request(p);
				result = l == null ? body : l.processResult(l.parseResponse(body));
				ok = true;
			} catch (HttpTaskException e) {
				status = e.getStatus();
				msg = e.getMessage();
			} catch (IOException e) {
				status = -1;
				msg = String.valueOf(e.getMessage());
			} catch (Exception e) {
				status = -2;
				msg = String.valueOf(e);
			}
			final Object r = result;
			final int s = status;
			final String m = msg;
			final boolean done = ok;
			main.post(() -> {
				if (g != gen) return;
				running = false;
				if (l == null) return;
				if (done) l.onTaskResult(r);
				else l.onTaskFailed(s, m);
			});
		});
	}

	private static String request(HttpTaskParams p) throws IOException, HttpTaskException {
		StringBuilder q = new StringBuilder();
		for (Map.Entry<String, String> e : p.getParams().entrySet()) {
			if (q.length() > 0) q.append('&');
			q.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		boolean post = "POST".equalsIgnoreCase(p.getMethod());
		String url = p.getUrl();
		if (!post && q.length() > 0) url += (url.indexOf('?') < 0 ? "?" : "&") + q;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(10000);
		c.setReadTimeout(10000);
		try {
			if (post) {
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream o = c.getOutputStream()) {
					o.write(q.toString().getBytes("UTF-8"));
				}
			}
			int code = c.getResponseCode();
			if (code != 200) throw new HttpTaskException(code, c.getResponseMessage());
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} finally {
			c.disconnect();
		}
	}
}
