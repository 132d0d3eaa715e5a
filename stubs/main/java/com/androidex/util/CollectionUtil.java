// Stand-in for the androidex utility library: null-safe collection helpers.
package com.androidex.util;

import java.util.Collection;

public class CollectionUtil {
	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}
}
