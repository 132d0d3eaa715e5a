// Stand-in for the androidex utility library: null-safe text helpers.
package com.androidex.util;

public class TextUtil {
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static String filterNull(String s) {
		return s == null ? "" : s;
	}

	public static String nullToEmpty(String s) {
		return filterNull(s);
	}

	public static String emptyToDefault(String s, String def) {
		return isEmpty(s) ? def : s;
	}

	public static String trim(String s) {
		return s == null ? null : s.trim();
	}
}
