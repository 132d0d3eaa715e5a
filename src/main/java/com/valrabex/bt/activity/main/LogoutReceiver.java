/*
 * For any broadcast it receives, removes every cookie held by UserCookieManager and then tells its
 * CommunityFra to show its default tab.
 */
package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrabex.bt.webconfig.UserCookieManager;

public class LogoutReceiver extends BroadcastReceiver {
	private final CommunityFra fragment;

	public LogoutReceiver(CommunityFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		UserCookieManager.getInstance().removeAllCookies();
		fragment.showDefaultTab();
	}
}
