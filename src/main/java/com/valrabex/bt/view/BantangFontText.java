/*
 * TextView for XML inflation that switches itself to the shared ViewStyles typeface once normal
 * construction is done.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrabex.bt.util.ViewStyles;

public class BantangFontText extends TextView {

	public BantangFontText(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewStyles.applyTypeface(this);
	}
}
