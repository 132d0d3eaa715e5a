/*
 * Home response: lists of banners, fixed banners, categories, topics, first-page topic banners and
 * small entry banners, plus an append extend. Getters return the stored references, so any of them
 * may be null, and only the category list has a setter. Topic pages read getTopic and treat null
 * as empty.
 */
package com.valrabex.bt.bean.main;

import java.util.List;

public class HomeResult {
	private List<HomeAdvertBanner> banner;
	private List<HomeFixBanner> fix_banner;
	private List<HomeTopicListCategory> category_element;
	private List<HomeTopic> topic;
	private List<HomeTopicBanner> firstpage_element;
	private List<HomeBannerSmall> entry_list;
	private HomeAppenExtend append_extend;

	public List<HomeAdvertBanner> getBanner() {
		return banner;
	}

	public List<HomeFixBanner> getFix_banner() {
		return fix_banner;
	}

	public List<HomeTopicListCategory> getCategory_element() {
		return category_element;
	}

	public void setCategory_element(List<HomeTopicListCategory> category_element) {
		this.category_element = category_element;
	}

	public List<HomeTopic> getTopic() {
		return topic;
	}

	public List<HomeTopicBanner> getFirstpage_element() {
		return firstpage_element;
	}

	public List<HomeBannerSmall> getEntry_list() {
		return entry_list;
	}

	public HomeAppenExtend getAppend_extend() {
		return append_extend;
	}
}
