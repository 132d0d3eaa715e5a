// Stand-in for the androidex library: a vertical layout whose first child scrolls away above a pager, with pull-to-refresh.
package com.androidex.view.scrolllayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import com.androidex.view.Listview.XListViewHeader;

public class ScrollableLayout extends LinearLayout {
	private final XListViewHeader header;
	private final ScrollableHelper helper = new ScrollableHelper();
	private final int slop;
	private OnScrollListener scrollListener;
	private OnRefreshListener refreshListener;
	private int topOffset, maxY;
	private float lastX, lastY, pull;
	private boolean dragging, refreshing;

	public ScrollableLayout(Context c, AttributeSet a) {
		super(c, a);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(c).getScaledTouchSlop();
		header = new XListViewHeader(c);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTopOffset(int offset) {
		topOffset = offset;
		requestLayout();
	}

	public void setViewPager(ViewPager pager) {
		LayoutParams lp = (LayoutParams) pager.getLayoutParams();
		lp.height = 0;
		lp.weight = 1;
		pager.setLayoutParams(lp);
	}

	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setOnRefreshListener(OnRefreshListener l) {
		refreshListener = l;
	}

	public XListViewHeader getHeaderView() {
		return header;
	}

	public ScrollableHelper getHelper() {
		return helper;
	}

	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@Override
	protected void onMeasure(int w, int h) {
		super.onMeasure(w, h);
		View head = getChildAt(1);
		maxY = head == null ? 0 : Math.max(0, head.getMeasuredHeight() - topOffset);
		super.onMeasure(w, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(h) + maxY, MeasureSpec.EXACTLY));
		if (getScrollY() > maxY) scrollTo(0, maxY);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) scrollListener.onScroll(t, maxY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = e.getX();
			lastY = e.getY();
			pull = 0;
			dragging = false;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
			float dy = e.getY() - lastY;
			if (Math.abs(dy) > slop && Math.abs(dy) > Math.abs(e.getX() - lastX) && (dy < 0 ? getScrollY() < maxY : atTop())) {
				dragging = true;
				lastY = e.getY();
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = e.getY() - lastY;
			lastY = e.getY();
			int y = getScrollY();
			if (y == 0 && dy > 0 && atTop()) {
				pull += dy;
				if (pull > slop * 4 && !refreshing) {
					refreshing = true;
					header.setVisibility(VISIBLE);
					if (refreshListener != null) refreshListener.onRefresh(true);
				}
			} else {
				scrollTo(0, Math.max(0, Math.min(maxY, (int) (y - dy))));
			}
		} else if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = e.getY();
			pull = 0;
		} else {
			dragging = false;
		}
		return true;
	}

	private boolean atTop() {
		View v = helper.getScrollableView();
		return v == null || !v.canScrollVertically(-1);
	}
}
