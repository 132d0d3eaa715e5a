// Stand-in for the androidex library: a row of pager page titles with a bar under the selected one.
package com.androidex.view.pager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabStripIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout strip;
	private final Paint paint = new Paint();
	private final float dp;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private boolean expand;
	private Typeface typeface;
	private int current;
	private float offset;

	public TabStripIndicator(Context c, AttributeSet a) {
		super(c, a);
		dp = c.getResources().getDisplayMetrics().density;
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		strip = new LinearLayout(c);
		addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		paint.setColor(0xffec5252);
	}

	public void setShouldExpand(boolean b) {
		expand = b;
		notifyDataSetChanged();
	}

	public void setTypeface(Typeface t) {
		typeface = t;
		notifyDataSetChanged();
	}

	public void setIndicatorColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		listener = l;
	}

	public void setViewPager(ViewPager p) {
		pager = p;
		p.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setCurrentTab(int i) {
		current = i;
		offset = 0;
		invalidate();
	}

	public void notifyDataSetChanged() {
		strip.removeAllViews();
		PagerAdapter a = pager == null ? null : pager.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			TextView t = new TextView(getContext());
			t.setText(a.getPageTitle(i));
			t.setGravity(Gravity.CENTER);
			t.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
			if (typeface != null) t.setTypeface(typeface);
			final int page = i;
			t.setOnClickListener(v -> pager.setCurrentItem(page));
			strip.addView(t, expand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas c) {
		super.dispatchDraw(c);
		View t = strip.getChildAt(current);
		if (t == null) return;
		float l = t.getLeft(), r = t.getRight();
		View n = strip.getChildAt(current + 1);
		if (n != null && offset > 0) {
			l += (n.getLeft() - l) * offset;
			r += (n.getRight() - r) * offset;
		}
		c.drawRect(l, getHeight() - 3 * dp, r, getHeight(), paint);
	}

	public void onPageScrolled(int position, float positionOffset, int px) {
		current = position;
		offset = positionOffset;
		invalidate();
		if (listener != null) listener.onPageScrolled(position, positionOffset, px);
	}

	public void onPageSelected(int position) {
		setCurrentTab(position);
		View t = strip.getChildAt(position);
		if (t != null) scrollTo(t.getLeft() - (getWidth() - t.getWidth()) / 2, 0);
		if (listener != null) listener.onPageSelected(position);
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) listener.onPageScrollStateChanged(state);
	}
}
