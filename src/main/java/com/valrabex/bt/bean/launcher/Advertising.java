/*
 * Read-only launch ad settings: whether to show the ad, whether to show skip, a display time, a
 * picture and a target url. There are no setters.
 */
package com.valrabex.bt.bean.launcher;

public class Advertising {

	private boolean is_show;
	private boolean skip_show;
	private int ad_time;
	private String pic;
	private String ad_url;

	public boolean is_show() {
		return is_show;
	}

	public boolean isSkip_show() {
		return skip_show;
	}

	public int getAd_time() {
		return ad_time;
	}

	public String getPic() {
		return pic;
	}

	public String getAd_url() {
		return ad_url;
	}
}
