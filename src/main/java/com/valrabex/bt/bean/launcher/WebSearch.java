/*
 * Web search entry with a title, url, default flag and type string. The three type checks compare
 * type with fixed lowercase literals using a null-safe equals, so a null or different type makes
 * all three false.
 */
package com.valrabex.bt.bean.launcher;

public class WebSearch {

	private String title;
	private String url;
	private String type;
	private boolean is_default;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isTaobao() {
		return "taobao".equals(type);
	}

	public boolean isTmall() {
		return "tmall".equals(type);
	}

	public boolean isJingdong() {
		return "jingdong".equals(type);
	}

	public boolean isDefault() {
		return is_default;
	}
}
