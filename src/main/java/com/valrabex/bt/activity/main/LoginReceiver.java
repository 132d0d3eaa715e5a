/*
 * Hands every intent it receives to its HomeFra through handleIntent; it filters nothing itself,
 * so the registration decides which broadcasts arrive.
 */
package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginReceiver extends BroadcastReceiver {
	private final HomeFra fragment;

	public LoginReceiver(HomeFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.handleIntent(intent);
	}
}
