// Stand-in for the androidex library: click on an item view of a list or pager.
package com.androidex.adapter;

import android.view.View;

public interface OnItemViewClickListener {
	void onItemViewClick(int position, View view);
}
