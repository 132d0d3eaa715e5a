/*
 * Topic with id, title and pic, of which only title is exposed; a null title shows as an empty row
 * on the topic pages.
 */
package com.valrabex.bt.bean.main;

public class HomeTopic {
	private String id;
	private String title;
	private String pic;

	public String getTitle() {
		return title;
	}
}
