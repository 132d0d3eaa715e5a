// Stand-in for the androidex library: pull-to-refresh of a ScrollableLayout.
package com.androidex.view.scrolllayout;

public interface OnRefreshListener {
	void onRefresh(boolean refreshing);
}
