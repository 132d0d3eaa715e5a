/*
 * Read-only online configuration: the launch ad, a web search script and its entries, web order
 * entries, a credit mall url, a sign-in background and the is_baichuan flag. Getters return the
 * fields as stored, so any object or list may be null.
 */
package com.valrabex.bt.bean.launcher;

import java.util.ArrayList;
import java.util.List;

public class OnLineConfig {

	private Advertising start_ad;
	private String web_search_js;
	private List<WebSearch> web_search;
	private ArrayList<WebOrder> web_order;
	private String credit_mall_url;
	private String signin_bg_1;
	private boolean is_baichuan;

	public Advertising getStart_ad() {
		return start_ad;
	}

	public String getWeb_search_js() {
		return web_search_js;
	}

	public List<WebSearch> getWeb_search() {
		return web_search;
	}

	public ArrayList<WebOrder> getWeb_order() {
		return web_order;
	}

	public String getCredit_mall_url() {
		return credit_mall_url;
	}

	public String getSignin_bg_1() {
		return signin_bg_1;
	}

	public boolean is_baichuan() {
		return is_baichuan;
	}
}
