/*
 * Holds entry_list_index as a string and returns it unchanged.
 */
package com.valrabex.bt.bean.main;

public class HomeAppenExtend {
	private String entry_list_index;

	public String getEntry_list_index() {
		return entry_list_index;
	}
}
