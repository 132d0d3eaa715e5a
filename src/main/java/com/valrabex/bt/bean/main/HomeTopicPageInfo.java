package com.valrabex.bt.bean.main;

public class HomeTopicPageInfo {
	private final HomeResult result;
	private final int page;

	public HomeTopicPageInfo(HomeResult result, int page) {
		this.result = result;
		this.page = page;
	}

	public HomeResult getResult() {
		return result;
	}
}
