// Stand-in for the androidex library: pull-to-refresh header with a progress mark and a hint text.
package com.androidex.view.Listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XListViewHeader extends LinearLayout {
	private final ProgressView progress;
	private final TextView hint;

	public XListViewHeader(Context c) {
		super(c);
		int dp = (int) c.getResources().getDisplayMetrics().density;
		setGravity(Gravity.CENTER);
		setPadding(0, 12 * dp, 0, 12 * dp);
		progress = new ProgressView(c);
		addView(progress, new LayoutParams(24 * dp, 24 * dp));
		hint = new TextView(c);
		hint.setText("正在刷新…");
		hint.setPadding(8 * dp, 0, 0, 0);
		addView(hint);
		setVisibility(GONE);
	}

	public ProgressView getProgressView() {
		return progress;
	}

	public TextView getHintView() {
		return hint;
	}

	public static class ProgressView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public ProgressView(Context c) {
			super(c);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.GRAY);
		}

		public void setColor(int color) {
			paint.setColor(color);
			invalidate();
		}

		@Override
		protected void onDraw(Canvas c) {
			c.drawArc(4, 4, getWidth() - 4, getHeight() - 4, -90, 270, false, paint);
		}
	}
}
