/*
 * Keeps one shared instance holding a set of registered objects; registering the same object twice
 * keeps a single entry, and unregister removes it.
 */
package com.valrabex.bt.theme;

import java.util.HashSet;
import java.util.Set;

public class LoginEventBus {

	private static final LoginEventBus INSTANCE = new LoginEventBus();
	private final Set<Object> registrants = new HashSet<Object>();

	public static LoginEventBus getInstance() {
		return INSTANCE;
	}

	public void register(Object o) {
		registrants.add(o);
	}

	public void unregister(Object o) {
		registrants.remove(o);
	}
}
