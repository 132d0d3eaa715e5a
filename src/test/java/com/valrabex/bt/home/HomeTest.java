/*
 * Robolectric tests drive MainAct's home and community fragments against the test server. start
 * builds MainAct and finds both fragments by tag; a finished home load shows up as the
 * home_topics.json cache file appearing, so tests delete that file before an action and wait for
 * it to return to know that a reload happened. Helpers walk view trees by child index, read rows
 * from the topic pager's lists, and check which activity a click started. The tests cover banners,
 * tabs, pull to refresh, title fading, dev host switching, token expiry, login and logout
 * broadcasts, the community tabs and day/night theming.
 */
package com.valrabex.bt.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.net.Uri;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.*;
import com.valrabex.bt.activity.community.*;
import com.valrabex.bt.activity.main.*;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.bean.community.GroupMsgPkg;
import com.valrabex.bt.bean.main.HomeFixBanner;
import com.valrabex.server.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class HomeTest extends AppTestBase {

	private MainAct main;
	private HomeFra home;
	private CommunityFra community;

	/**
	 * With waitHome it waits until the cache file exists, marking the first home load as done;
	 * without it, it returns right after setup.
	 */
	private void start(boolean waitHome) {
		main = Robolectric.buildActivity(MainAct.class).setup().get();
		home = (HomeFra) main.getSupportFragmentManager().findFragmentByTag("home");
		community = (CommunityFra) main.getSupportFragmentManager().findFragmentByTag("community");
		waitFor(() -> !waitHome || cache().exists());
	}

	private File cache() {
		return new File(main.getCacheDir(), "home_topics.json");
	}

	/**
	 * Follows child indices from v, e.g. child(v, 0, 1) is the second child of v's first child;
	 * each step and the result must be a ViewGroup, or the cast throws.
	 */
	private static ViewGroup child(View v, int... path) {
		for (int i : path) {
			v = ((ViewGroup) v).getChildAt(i);
		}
		return (ViewGroup) v;
	}

	private ListView list(int page) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		return (ListView) ((HomeTopicListPageAdapter) pager.getAdapter()).getScrollableContainer(pager, page).getScrollableView();
	}

	/**
	 * Returns null while the page has no list or fewer than i+1 rows, so waitFor can poll it.
	 */
	private Object item(int page, int i) {
		ListView list = list(page);
		return list == null || list.getCount() <= i ? null : list.getItemAtPosition(i);
	}

	/**
	 * With null it clicks nothing and checks an activity started by an earlier call, such as
	 * onFixBannerClick.
	 */
	private Intent opens(View v, String name) {
		if (v != null) v.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName().endsWith(name));
		return intent;
	}

	private void idle() {
		shadowOf(main.getMainLooper()).idle();
	}

	private int color(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/**
	 * Checks the fragment in the community container, then waits until its list, child 0 then 1 of
	 * its view, holds posts rows.
	 */
	private Fragment page(Class<?> type, int posts) {
		Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		assertTrue(type.isInstance(page));
		waitFor(() -> ((ListView) child(page.getView(), 0, 1)).getCount() == posts);
		return page;
	}

	@Test
	public void homeLoadsAndBinds() throws Exception {
		start(true);
		View banners = home.findViewById(R.id.bannerContainer);
		// The banner pager holds 3 pages and the fixed-banner row 2 children.
		assertEquals(3, ((ViewPager) child(banners, 0, 0)).getAdapter().getCount());
		assertEquals(2, child(banners, 0, 1).getChildCount());
		ViewGroup tabs = child(home.findViewById(R.id.tabIndicator), 0);
		assertEquals("最新", ((TextView) tabs.getChildAt(0)).getText());
		assertEquals("租房改造低预算方案", item(0, 1));
		assertTrue(Files.readString(cache().toPath()).contains("租房改造低预算方案"));
		tabs.getChildAt(2).performClick();
		// After tapping the third tab, the first rows of both the second and the third pages must
		// load.
		waitFor(() -> "北欧风客厅布置指南".equals(item(2, 0)) && "小户型收纳的十个好办法".equals(item(1, 0)));
		waitFor(BanTangApp.getSettings()::isConfigRequested);
	}

	@Test
	public void pullToRefreshReloads() {
		start(true);
		View layout = home.findViewById(R.id.scrollLayout);
		assertTrue(cache().delete());
		for (int i = 0; i < 3; i++) {
			// Fake drag: a down event (action 0) at y 0, then move events (action 2) to y 100 and
			// 200.
			layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? 0 : 2, 0, 100 * i, 0));
		}
		// Child 0 of the scroll layout is the refresh header, visible during the pull and gone
		// once the reload writes the cache again.
		assertEquals(View.VISIBLE, child(layout, 0).getVisibility());
		waitFor(() -> cache().exists() && child(layout, 0).getVisibility() == View.GONE);
		assertEquals(2, child(home.findViewById(R.id.bannerContainer), 0, 1).getChildCount());
		assertEquals(4, child(home.findViewById(R.id.tabIndicator), 0).getChildCount());
	}

	@Test
	public void titleFadesInWithScroll() {
		start(true);
		// The title bar's background is taken from the dev env button's grandparent.
		Drawable title = ((View) home.findViewById(R.id.devEnvButton).getParent().getParent()).getBackground();
		View layout = home.findViewById(R.id.scrollLayout);
		// 60 px of scroll gives a partly faded title; 1000 px makes it fully opaque.
		layout.scrollTo(0, 60);
		assertTrue(title.getAlpha() > 0 && title.getAlpha() < 255);
		layout.scrollTo(0, 1000);
		assertEquals(255, title.getAlpha());
	}

	@Test
	public void bannerTapsRouteThroughSchemeRouter() {
		start(true);
		View banners = child(home.findViewById(R.id.bannerContainer), 0);
		assertEquals("101", opens(child(banners, 0).findViewWithTag(0), "TopicInfoAct").getStringExtra("id"));
		opens(child(banners, 1).getChildAt(1), "SignInAct");
		// An activity-type fixed banner opens login while logged out; logged in, it opens the
		// browser with the access token, user id and type=2 added to the query.
		HomeFixBanner banner = new Gson().fromJson("{type:activity,extend:'http://a'}", HomeFixBanner.class);
		home.onFixBannerClick("", banner);
		opens(null, "Login");
		User user = login();
		home.onFixBannerClick("", banner);
		assertEquals("http://a?random=" + user.getAccess_token() + "&user_id=" + user.getUser_id() + "&type=2",
				opens(null, "BrowserActivity").getStringExtra("url"));
	}

	@Test
	public void titleButtonsOpenSearchAndSignIn() {
		start(false);
		opens(home.findViewById(R.id.searchButton), "SearchMainAct");
		opens(home.findViewById(R.id.signInButton), "SignInAct");
	}

	@Test
	public void devEnvironmentChoicePointsAtItsHostAndReloads() throws Exception {
		start(true);
		String host = main.getResources().getStringArray(R.array.api_hosts)[0];
		// A second server listens on the port of the first selectable host and is stopped in
		// finally so the port is freed even when an assert fails.
		ApiServer dev = new ApiServer(Uri.parse(host).getPort());
		dev.start();
		try {
			home.findViewById(R.id.devEnvButton).performClick();
			assertTrue(cache().delete());
			// Picks the first entry in the host chooser dialog's list.
			shadowOf((ListView) child(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), 0)).performItemClick(0);
			assertEquals(host, BanTangApp.getSettings().getApiHost());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			waitFor(() -> cache().exists());
		} finally {
			dev.stop();
		}
	}

	@Test
	public void expiredTokenLogsOutAndReloads() {
		// A stored user whose token the home load must treat as expired: the user ends up logged
		// out and a logout broadcast is sent.
		BanTangApp.getSettings().setUser(new Gson().fromJson("{user_id:7,access_token:old}", User.class));
		start(true);
		assertFalse(BanTangApp.getSettings().getUser().isLogin());
		assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.valrabex.bt.logout".equals(i.getAction())));
	}

	@Test
	public void loginAndLogoutBroadcastsRefreshTheHome() {
		start(true);
		for (String action : new String[] {"com.valrabex.bt.login", "com.valrabex.bt.logout"}) {
			// Each broadcast must bring a fresh home load, shown by the deleted cache file
			// returning; idling then lets the list bind.
			assertTrue(cache().delete());
			main.sendBroadcast(new Intent(action));
			waitFor(() -> cache().exists());
			idle();
			assertEquals("租房改造低预算方案", item(0, 1));
		}
	}

	@Test
	public void communityShowsSquareAndAsksForLoginWhenLoggedOut() {
		start(false);
		// Logged out, the square page shows 5 posts; the follow tab and the title-bar invite
		// button lead to login and the square tab stays selected.
		page(MainTabSquareFra.class, 5);
		View bar = community.findViewById(R.id.titleBar);
		opens(community.findViewById(R.id.followTab), "Login");
		assertTrue(community.findViewById(R.id.squareTab).isSelected());
		opens(child(bar, 2).getChildAt(0), "Login");
		opens(child(bar, 0).getChildAt(0), "SearchMainAct");
		login();
		opens(child(bar, 2).getChildAt(0), "InviteFriendsMainAct");
	}

	@Test
	public void logoutReturnsToSquareAndDropsFollow() {
		login();
		start(false);
		community.findViewById(R.id.followTab).performClick();
		idle();
		// Logged in, the follow page shows 2 posts; a logout broadcast selects square again and
		// removes the follow fragment.
		Fragment follow = page(MainTabFollowFra.class, 2);
		main.sendBroadcast(new Intent("com.valrabex.bt.logout"));
		idle();
		assertTrue(community.findViewById(R.id.squareTab).isSelected());
		assertFalse(follow.isAdded());
	}

	@Test
	public void refreshFollowSwitchesOrRefreshes() {
		login();
		start(false);
		community.refreshFollow();
		idle();
		Fragment follow = page(MainTabFollowFra.class, 2);
		((ArrayAdapter<?>) ((ListView) child(follow.getView(), 0, 1)).getAdapter()).clear();
		community.refreshFollow();
		page(MainTabFollowFra.class, 2);
	}

	@Test
	public void pendingGroupMessageReachesTheSquarePage() {
		// The lifecycle is stepped by hand so the pending message is set after create but before
		// start.
		ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).create();
		FragmentManager manager = controller.get().getSupportFragmentManager();
		manager.executePendingTransactions();
		((CommunityFra) manager.findFragmentByTag("community")).setPendingMsg(new Gson().fromJson("{count:3}", GroupMsgPkg.class));
		main = controller.start().resume().visible().get();
		TextView header = (TextView) child(page(MainTabSquareFra.class, 5).getView(), 0).getChildAt(0);
		assertEquals(View.VISIBLE, header.getVisibility());
		// The header shows the count from the pending message package.
		assertEquals("3 条新消息", header.getText().toString());
	}

	@Test
	public void menuThemeRecoloursBothTabs() {
		start(true);
		assertTrue(main.getActionBar().isShowing());
		ListView list = list(0);
		// Each pass taps the first options menu item: first switching to night colours, then back
		// to day.
		for (int[] colors : new int[][] {{R.color.night_page, R.color.night_title}, {R.color.day_page, R.color.day_title}}) {
			assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, Menu.FIRST, 0));
			assertEquals(main.getColor(colors[0]), color(home.getContentView()));
			assertEquals(main.getColor(colors[0]), color(community.getContentView()));
			assertEquals(main.getColor(colors[1]), color(community.findViewById(R.id.titleBar)));
			float page = Color.luminance(main.getColor(colors[0])), text = Color.luminance(((TextView) list.getChildAt(0)).getCurrentTextColor());
			// The WCAG contrast ratio (lighter + 0.05) / (darker + 0.05) between page colour and
			// first row text must reach 4.5 in both themes.
			assertTrue((Math.max(page, text) + 0.05f) / (Math.min(page, text) + 0.05f) >= 4.5f);
		}
	}
}
