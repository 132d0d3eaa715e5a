/*
 * HomeTopic holding a list of HomeBannerSmall items, which can be set but not read back here.
 */
package com.valrabex.bt.bean.main;

import java.util.List;

public class HomeTopicBannerSmall extends HomeTopic {
	private List<HomeBannerSmall> bannerSmalls;

	public void setBannerSmalls(List<HomeBannerSmall> bannerSmalls) {
		this.bannerSmalls = bannerSmalls;
	}
}
