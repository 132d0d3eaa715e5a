// Stand-in for the androidex library: keeps listeners, cached values and running requests under keys.
package com.androidex.observer;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.task.HttpTask;
import com.androidex.http.task.listener.HttpTaskListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ObserverManager<L, T> {
	protected final List<L> listeners = new ArrayList<>();
	protected final Map<String, T> cache = new HashMap<>();
	protected final Map<Integer, HttpTask> tasks = new HashMap<>();

	public void registerListener(L l) {
		if (l != null && !listeners.contains(l)) listeners.add(l);
	}

	public void unregisterListener(L l) {
		listeners.remove(l);
	}

	protected abstract void notifyObservers(List<L> list, String flag, T object);

	public void notifyChanged(boolean cache, String flag, T object) {
		if (cache) this.cache.put(flag, object);
		notifyObservers(new ArrayList<>(listeners), flag, object);
	}

	public boolean isRequesting(int key) {
		HttpTask t = tasks.get(key);
		return t != null && t.isRunning();
	}

	public void cancelRequest(int key) {
		HttpTask t = tasks.remove(key);
		if (t != null) t.cancel();
	}

	public void executeRequest(int key, HttpTaskParams params, HttpTaskListener callback) {
		cancelRequest(key);
		HttpTask t = new HttpTask();
		t.setHttpParams(params);
		t.setListener(callback);
		tasks.put(key, t);
		t.execute();
	}

	public void destroy() {
		for (HttpTask t : tasks.values()) t.cancel();
		tasks.clear();
		listeners.clear();
		cache.clear();
	}
}
