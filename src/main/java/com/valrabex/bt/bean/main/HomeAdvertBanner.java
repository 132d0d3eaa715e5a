/*
 * Banner with title, type, extend and photo strings, each returned as stored and possibly null.
 */
package com.valrabex.bt.bean.main;

public class HomeAdvertBanner {
	private String title;
	private String type;
	private String extend;
	private String photo;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getExtend() {
		return extend;
	}

	public String getPhoto() {
		return photo;
	}
}
