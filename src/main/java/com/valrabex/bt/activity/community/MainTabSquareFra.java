/*
 * Post list fragment that loads from RequestFactory.squarePostList and can show a new-message
 * count in the list header.
 */
package com.valrabex.bt.activity.community;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.androidex.http.params.HttpTaskParams;
import com.valrabex.bt.api.RequestFactory;
import com.valrabex.bt.bean.community.GroupMsgPkg;

public class MainTabSquareFra extends PostListFra {

	public static MainTabSquareFra newInstance(Context context) {
		return (MainTabSquareFra) Fragment.instantiate(context, MainTabSquareFra.class.getName());
	}

	/**
	 * A null package counts as zero, which hides the header. Before the view exists, showCount
	 * does nothing, and onCreateView applies the stored count later.
	 */
	public void setGroupMsgPkg(GroupMsgPkg pkg) {
		newCount = pkg == null ? 0 : pkg.getCount();
		showCount();
	}

	@Override
	protected HttpTaskParams getParams() {
		return RequestFactory.squarePostList();
	}
}
