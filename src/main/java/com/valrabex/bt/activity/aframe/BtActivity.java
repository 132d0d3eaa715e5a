/*
 * Base activity that keeps a static list of its live instances, added in onCreate and removed in
 * onDestroy, so finishAll can close every open one. setContentView(int) runs initData,
 * initTitleView and initContentView, in that order, after the layout is inflated, so those hooks
 * can look up views.
 */
package com.valrabex.bt.activity.aframe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BtActivity extends FragmentActivity {

	private static final List<BtActivity> openActivities = new ArrayList<BtActivity>();

	public static void finishAll() {
		// Iterates over a copy, so removals from openActivities while activities finish cannot
		// break the loop.
		for (BtActivity activity : new ArrayList<BtActivity>(openActivities)) {
			activity.finish();
		}
	}

	protected void initData() {
	}

	protected void initTitleView() {
	}

	protected void initContentView() {
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initData();
		initTitleView();
		initContentView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openActivities.add(this);
	}

	@Override
	protected void onDestroy() {
		openActivities.remove(this);
		super.onDestroy();
	}
}
