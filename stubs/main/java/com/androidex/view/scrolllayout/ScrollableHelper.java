// Stand-in for the androidex library: knows the scrollable view of the current pager page.
package com.androidex.view.scrolllayout;

import android.view.View;

public class ScrollableHelper {
	public interface ScrollableContainer {
		View getScrollableView();
	}

	private ScrollableContainer container;

	public void setCurrentScrollableContainer(ScrollableContainer c) {
		container = c;
	}

	public View getScrollableView() {
		return container == null ? null : container.getScrollableView();
	}
}
