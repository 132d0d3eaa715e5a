/*
 * Click handler that forwards any click to the community fragment's inviteFriends.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

class ContainerClickListener implements View.OnClickListener {

	private final CommunityFra fragment;

	ContainerClickListener(CommunityFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.inviteFriends();
	}
}
