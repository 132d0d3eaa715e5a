/*
 * Base for observer-style cache managers: the three-argument notify drops its flag and calls the
 * two-argument hook subclasses implement, and clear cancels every pending request by key,
 * iterating over a copy of the keys, before emptying the cache.
 */
package com.valrabex.bt.cache;

import com.androidex.observer.ObserverManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCacheManager<L, T> extends ObserverManager<L, T> {

	protected abstract void notifyObservers(List<L> list, T data);

	@Override
	protected void notifyObservers(List<L> list, String flag, T object) {
		notifyObservers(list, object);
	}

	public void clear() {
		for (Integer key : new ArrayList<Integer>(tasks.keySet())) {
			cancelRequest(key);
		}
		cache.clear();
	}
}
