/*
 * Immutable wrapper around one HomeResult, cached per category id by HomeTopicListPageAdapter.
 */
package com.valrabex.bt.bean.main;

public class HomeTopicPageInfo {
	private final HomeResult result;

	public HomeTopicPageInfo(HomeResult result, int page) {
		this.result = result;
	}

	public HomeResult getResult() {
		return result;
	}
}
