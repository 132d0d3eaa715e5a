/*
 * Click handler that opens the search screen from the activity hosting the community fragment.
 */
package com.valrabex.bt.activity.main;

import android.view.View;

import com.valrabex.bt.activity.search.SearchMainAct;

class ActionClickListener implements View.OnClickListener {

	private final CommunityFra fragment;

	ActionClickListener(CommunityFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SearchMainAct.launch(fragment.getActivity());
	}
}
