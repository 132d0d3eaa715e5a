/*
 * Dialog selection handler that switches the API host. The chosen position indexes the api_hosts
 * array, so it must lie within that array, and position 0 picks the first entry. The host is
 * saved, then the dialog is dismissed and the home fragment's frame is refreshed.
 */
package com.valrabex.bt.activity.main;

import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.R;
import com.valrabex.bt.dialog.SelectDialog;

public class BannerChoiceListener implements SelectDialog.OnSelectListener {
	private final HomeFra fragment;
	private final SelectDialog dialog;

	public BannerChoiceListener(HomeFra fragment, SelectDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onSelect(int position, String item) {
		BanTangApp.getSettings().setApiHost(fragment.getResources().getStringArray(R.array.api_hosts)[position]);
		dialog.dismiss();
		fragment.executeFrameRefresh();
	}
}
