/*
 * HomeTopic plus a read-only integer index; it is the element type of HomeResult's
 * firstpage_element.
 */
package com.valrabex.bt.bean.main;

public class HomeTopicBanner extends HomeTopic {
	private int index;

	public int getIndex() {
		return index;
	}
}
