// Stand-in for the androidex library: scroll position of a ScrollableLayout.
package com.androidex.view.scrolllayout;

public interface OnScrollListener {
	void onScroll(int scrollY, int maxY);
}
