/*
 * Callback for a click on a fixed banner, given its title and item.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.bean.main.HomeFixBanner;

public interface FixBannerClickListener {
	void onFixBannerClick(String tag, HomeFixBanner item);
}
