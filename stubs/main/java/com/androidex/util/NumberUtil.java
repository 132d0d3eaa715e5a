// Stand-in for the androidex utility library: lenient number parsing.
package com.androidex.util;

public class NumberUtil {
	public static int parseInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
