/*
 * Home category with an id, type and title. HomeTopicListPageAdapter uses the id as the cache and
 * request key and the title as the page title; type can be set but not read here.
 */
package com.valrabex.bt.bean.main;

public class HomeTopicListCategory {
	private String id;
	private String type;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
