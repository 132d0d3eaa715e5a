package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.androidex.asyncimage.AsyncImageView;
import com.androidex.util.LayoutParamsUtil;
import com.androidex.util.ViewUtil;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.community.MainTabFollowFra;
import com.valrabex.bt.activity.community.MainTabSquareFra;
import com.valrabex.bt.activity.community.invite.InviteFriendsMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.bean.community.GroupMsgPkg;
import com.valrabex.bt.common.LaunchHandler;
import com.valrabex.bt.theme.LoginEventBus;
import com.valrabex.bt.theme.MenuActionListener;
import com.valrabex.bt.theme.ShareBuilder;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.theme.action.ShareItem;
import com.valrabex.lib.activity.JzydFragment;

public class CommunityFra extends JzydFragment implements View.OnClickListener, LaunchHandler, MenuActionListener {

	/**
	 * Page now shown; it is hidden before the next page is shown.
	 */
	private Fragment currentFragment;
	private MainTabSquareFra squareFragment;
	private MainTabFollowFra followFragment;

	private View squareTabView;
	private View followTabView;
	/**
	 * Tab view now selected; clicking it again does nothing.
	 */
	private View currentTab;

	/**
	 * Held only until the square page is created, then cleared.
	 */
	private GroupMsgPkg pendingMsg;
	/**
	 * Set by refreshFollow; while it is set, showing the existing follow page again refreshes it.
	 */
	private boolean followRefreshPending;

	private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

	/**
	 * Community page with two title-bar tabs, square and follow, whose pages are child fragments
	 * in one container. Every tab change goes through onClick, including the ones started in code
	 * by performClick. onClick turns logged-out users away from the follow tab by opening login,
	 * hides the current page, and either creates the chosen page on first use or shows it again. A
	 * group message that arrives before the square page exists is held and handed to that page
	 * when it is created. Login and logout listeners run from onActivityCreated until onDestroy.
	 */
	public static CommunityFra newInstance(Context context, boolean showFollow) {
		Bundle arguments = new Bundle();
		arguments.putBoolean("showFollow", showFollow);
		return (CommunityFra) Fragment.instantiate(context,
				CommunityFra.class.getName(), arguments);
	}

	private void switchTab(int buttonId) {
		if (buttonId == ViewIds.squareTab) {
			// The first visit creates the page and hands over the held message; later visits only
			// show the existing page.
			if (squareFragment == null) {
				squareFragment = MainTabSquareFra.newInstance(getActivity());
				squareFragment.setGroupMsgPkg(pendingMsg);
				pendingMsg = null;
				addFragment(ViewIds.fragmentContainer, squareFragment);
			} else {
				showFragment(squareFragment);
			}
			currentFragment = squareFragment;
		} else if (buttonId == ViewIds.followTab) {
			if (followFragment == null) {
				followFragment = MainTabFollowFra.newInstance(getActivity());
				addFragment(ViewIds.fragmentContainer, followFragment);
			} else {
				showFragment(followFragment);
				if (followRefreshPending) {
					followFragment.refresh();
				}
			}
			currentFragment = followFragment;
		}
	}

	private boolean requireLoginForTab(int buttonId) {
		// Only the follow tab needs login; true means login was opened, and onClick then leaves
		// the tabs as they are.
		if (buttonId == ViewIds.followTab) {
			if (!BanTangApp.getSettings().getUser().isLogin()) {
				Login.launch(getActivity());
				return true;
			}
		}
		return false;
	}

	@Override
	protected void initData() {
	}

	private View createTabView() {
		// Inflated without a parent; initTitleView adds it to the middle of the title bar.
		View tabView = getActivity().getLayoutInflater().inflate(LayoutIds.communityTitleTabs, null);
		squareTabView = tabView.findViewById(ViewIds.squareTab);
		squareTabView.setOnClickListener(this);
		followTabView = tabView.findViewById(ViewIds.followTab);
		followTabView.setOnClickListener(this);
		return tabView;
	}

	final void inviteFriends() {
		if (BanTangApp.getSettings().getUser().isLogin()) {
			InviteFriendsMainAct.launch(getActivity());
		} else {
			Login.launch(getActivity());
		}
		// The event is logged whether the invite screen or the login screen opened.
		statEvent("CLICK_COMMUNITY_INVITE_FRIENDS");
	}

	final void showDefaultTab() {
		// Switching to square first hides the follow page before it is removed.
		clickSquareTab();
		dropFollowFragment();
	}

	private void clickFollowTab() {
		followTabView.performClick();
	}

	private void clickSquareTab() {
		squareTabView.performClick();
	}

	private boolean readShowFollowArg() {
		// Defaults to false when the argument was not given.
		return getArguments().getBoolean("showFollow", false);
	}

	private void dropFollowFragment() {
		// drop the follow page so it is created again when selected next time
		removeFragment(followFragment);
		// Set to null so that the next click on the follow tab creates a new page.
		followFragment = null;
	}

	private void registerLoginListener() {
		LoginEventBus.getInstance().register(this);
		registerLocalReceiver(logoutReceiver, new IntentFilter("com.valrabex.bt.logout"));
	}

	private void unregisterLoginListener() {
		LoginEventBus.getInstance().unregister(this);
		unregisterLocalReceiver(logoutReceiver);
	}

	public void setPendingMsg(GroupMsgPkg msg) {
		// Once the square page exists, a new message is not kept.
		if (squareFragment == null) {
			pendingMsg = msg;
		}
	}

	@Override
	protected void initTitleView() {
		setTitleBarMode(true, false);
		getTitleView().setBackgroundColor(ThemeUtils.getColor(getActivity().getTheme(), ThemeAttrs.titleBarColor));
		getTitleView().setId(ViewIds.titleBar);
		addTitleLeftImageView(DrawableIds.titleLeftIcon, new ActionClickListener(this));
		addTitleRightImageView(DrawableIds.titleRightIcon, new ContainerClickListener(this));
		addTitleMiddleView(createTabView(), LayoutParamsUtil.createWrapParams());
	}

	@Override
	protected void initContentView() {
		// Top padding equal to the title bar height keeps the pages from starting under it.
		findViewById(ViewIds.fragmentContainer).setPadding(0, getTitleBarHeight(), 0, 0);
		// Starting on follow while logged out opens login and leaves no tab selected, because
		// onClick stops at the login check.
		if (readShowFollowArg()) {
			clickFollowTab();
		} else {
			clickSquareTab();
		}
	}

	public void refreshFollow() {
		// A visible follow page refreshes now and clears the flag; otherwise the follow tab is
		// clicked, and the flag makes an existing page refresh when it is shown.
		followRefreshPending = true;
		if (followFragment != null && !followFragment.isHidden()) {
			followFragment.refresh();
			followRefreshPending = false;
		} else {
			clickFollowTab();
		}
	}

	@Override
	public void onMenuAction(int action) {
		ShareItem shareItem = new ShareItem(getContentView());
		new ShareBuilder(this).bind(
				getContentView(), ThemeAttrs.communityTheme)
		.addItem(shareItem).build().apply(action);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentFrameView(ViewUtil
				.findView(getActivity(), ViewIds.fragmentContainer));
		registerLoginListener();
	}

	@Override
	public void onClick(View v) {
		// Does nothing for the tab already selected, or when login had to be opened first.
		if (currentTab != v && !requireLoginForTab(v.getId())) {
			if (currentTab != null) {
				currentTab.setSelected(false);
			}
			if (currentFragment != null) {
				hideFragment(currentFragment);
			}
			switchTab(v.getId());
			currentTab = v;
			currentTab.setSelected(true);
			// Drops image loads still queued for the previous page.
			AsyncImageView.clearPendingLoads();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterLoginListener();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// When this page becomes visible again, the square page refreshes only if it is the
			// one showing.
			if (squareFragment != null && !squareFragment.isHidden()) {
				squareFragment.refresh();
			}
		}
	}
}
