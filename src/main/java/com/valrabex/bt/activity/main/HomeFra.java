/*
 * Home page: a header banner, a tab strip and a pager of topic lists sit inside a scrollable
 * layout, under a title bar that fades in as the page scrolls. The first load goes through the
 * frame refresh: getHttpParams builds the request, invalidateContent binds the result to the
 * banner and the pager, and saveContentCache stores it. Pull-to-refresh sends a separate request
 * of type homeRequestType, handled by HomeResultCallback. The online config is requested once, as
 * request type 2. Login events and the login and logout broadcasts are listened for from
 * onActivityCreated until onDestroy. Banner auto-scroll runs only while the page is started and
 * not hidden.
 */
package com.valrabex.bt.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.http.params.HttpTaskParams;
import com.androidex.util.CollectionUtil;
import com.androidex.view.Listview.XListViewHeader;
import com.androidex.view.pager.indicator.TabStripIndicator;
import com.androidex.view.scrolllayout.OnRefreshListener;
import com.androidex.view.scrolllayout.OnScrollListener;
import com.androidex.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.BackgroundResources;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.bean.main.HomeAdvertBanner;
import com.valrabex.bt.bean.main.HomeFixBanner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.common.LaunchHandler;
import com.valrabex.bt.dialog.SelectDialog;
import com.valrabex.bt.api.RequestFactory;
import com.valrabex.bt.theme.LoginEventBus;
import com.valrabex.bt.theme.MenuActionListener;
import com.valrabex.bt.theme.ShareBuilder;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.HomeTopicInserter;
import com.valrabex.bt.util.SchemeRouter;
import com.valrabex.bt.util.ViewStyles;
import com.valrabex.lib.http.HttpFrameParams;

public class HomeFra extends BtHttpFrameVFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
		OnItemViewClickListener, OnScrollListener, OnRefreshListener, FixBannerClickListener, LaunchHandler,
		MenuActionListener {

	private HomeBannerController bannerController;
	private HomeTopicListPageAdapter topicAdapter;

	private TabStripIndicator tabIndicator;
	private ViewPager viewPager;

	ScrollableLayout scrollLayout;
	private HomeTitleBar headerBar;

	/**
	 * Home category read from settings in initData and sent with every home request.
	 */
	private int categoryId;
	/**
	 * Request type for pull-to-refresh; requestHomeList sends under it and handleIntent finds and
	 * aborts it by it.
	 */
	private final int homeRequestType = 1;
	private BroadcastReceiver loginReceiver = new LoginReceiver(this);

	private void requestHomeList() {
		// Uses the same category and the same 0 and 10 arguments as getHttpParams.
		executeHttpTask(homeRequestType, RequestFactory.getHomeListParams(String.valueOf(categoryId), "", 0, 10),
				new HomeResultCallback(this, HomeResult.class));
	}

	/**
	 * 显示开发环境选择dialog
	 */
	private void showChoiceDialog() {
		SelectDialog dialog = new SelectDialog(getActivity(), new String[] {"开发", "test003", "预发布", "线上"});
		dialog.setOnSelectListener(new BannerChoiceListener(this, dialog));
		dialog.show();
	}

	private void requestConfig() {
		// Sent only while the settings say the config has not been requested yet.
		if (!BanTangApp.getSettings().isConfigRequested()) {
			executeHttpTask(2, RequestFactory.getConfigParams(), new StringResultCallback(this, String.class));
		}
	}

	private void initExtras() {
	}

	private void resetTabState() {
	}

	public static HomeFra newInstance(Context context) {
		return (HomeFra) Fragment.instantiate(context, HomeFra.class.getName());
	}

	void handleIntent(Intent intent) {
		// Starts a new frame load; a pull-to-refresh still running is aborted and the refresh
		// header stopped, since that request is dropped.
		executeFrameRefresh();
		if (isHttpTaskRunning(homeRequestType)) {
			abortHttpTask(homeRequestType);
			scrollLayout.stopRefresh();
		}
	}

	private void openBannerLink(String type, String extend, String title) {
		// Links of type activity, in any letter case, need login; a logged-out user gets the login
		// screen and the link is not opened.
		if ("activity".equalsIgnoreCase(type)) {
			if (!BanTangApp.getSettings().getUser().isLogin()) {
				Login.launch(getActivity());
				return;
			}
		}
		SchemeRouter.route(getActivity(), type, extend, title);
	}

	@Override
	public void onScroll(int scrollY, int maxY) {
		// Float division gives the fade fraction, e.g. 150 of 300 gives 0.5; integer division
		// would stay 0 until the very end.
		headerBar.updateAlpha((float) scrollY / maxY);
	}

	@Override
	public void onItemViewClick(int bannerIndex, View view) {
		// Event labels count from 1, so index 0 logs click_banner_1, even when no banner exists at
		// that index.
		statEvent("click_banner_" + (bannerIndex + 1));
		HomeAdvertBanner item = bannerController.getBanner(bannerIndex);
		if (item != null) {
			openBannerLink(item.getType(), item.getExtend(), item
					.getTitle());
		}
	}

	@Override
	protected void onHttpTaskFailed(int status, String errorMessage) {
		super.onHttpTaskFailed(status, errorMessage);
		// Status 100001 clears the stored user and broadcasts the logout action, which
		// registerLoginReceiver also listens for.
		if (status == 100001) {
			BanTangApp.getSettings().clearUser();
			Intent intent = new Intent("com.valrabex.bt.logout");
			intent.putExtra("msg", "");
			getActivity().sendBroadcast(intent);
		}
	}

	protected void saveHomeResult(HomeResult result) {
		// Runs the topic inserter over the result before its topics are cached.
		HomeTopicInserter.applyHomeResult(result);
		BanTangApp.getCacheManager().saveHomeTopics(
				result.getTopic());
	}

	@Override
	public void onFixBannerClick(String tag, HomeFixBanner item) {
		if (item != null) {
			openBannerLink(item.getType(), item.getExtend(), item
					.getTitle());
			statEventWithLabel("MAIN_HOME_HEADER_BANNER_OP_CLICK", tag);
		}
	}

	@Override
	public void onRefresh(boolean refreshing) {
		// Each pull sends a new list request under homeRequestType.
		requestHomeList();
	}

	@Override
	protected boolean invalidateContent(Object data) {
		// Frame results arrive as Object and are bound as the HomeResult that getHttpParams asked
		// for.
		return bindHomeResult((HomeResult) data);
	}

	@Override
	protected void saveContentCache(Object data) {
		saveHomeResult((HomeResult) data);
	}

	@Override
	protected void initData() {
		categoryId = BanTangApp.getSettings().getHomeCategoryId();
	}

	protected boolean bindHomeResult(HomeResult result) {
		bannerController.setHomeResult(result);
		topicAdapter.clear();
		// When there are topics, a latest category is put in front and page info for this result,
		// at index 0, is stored under the id of that first category.
		if (!CollectionUtil.isEmpty(result.getTopic())) {
			result.setCategory_element(HomeTopicInserter
					.prependLatestCategory(result.getCategory_element()));
			topicAdapter.putPageInfo(result.getCategory_element().get(0)
					.getId(), new HomeTopicPageInfo(result, 0));
		}
		// Categories are set in either case; then the pager and the tab strip go back to the first
		// tab.
		topicAdapter.setCategories(result.getCategory_element());
		topicAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(0);
		tabIndicator.setCurrentTab(0);
		tabIndicator.notifyDataSetChanged();
		tabIndicator.scrollTo(0, 0);
		// Points the scroll layout at the first page's scrollable container, to match the tab just
		// selected.
		scrollLayout.getHelper().setCurrentScrollableContainer(topicAdapter.getScrollableContainer(viewPager, 0));
		return true;
	}

	@Override
	protected HttpFrameParams getHttpParams(Object... pars) {
		HttpTaskParams homeRequest = RequestFactory.getHomeParams(String
				.valueOf(categoryId), 0, 10);
		// The response is parsed as HomeResult, which invalidateContent and saveContentCache then
		// cast back.
		return new HttpFrameParams(homeRequest, HomeResult.class);
	}

	@Override
	protected void initTitleView() {
		setTitleBarMode(true, false);
		getTitleView().setBackgroundResource(BackgroundResources.titleBarBackground);
		headerBar = new HomeTitleBar(getActivity(), getTitleView());
		// The title bar starts fully transparent, and onScroll raises its alpha.
		headerBar.updateAlpha(0.0f);
		// The ids set here are the ones onClick dispatches on.
		addTitleMiddleImageView(DrawableIds.titleLogo, this).setId(ViewIds.devEnvButton);
		addTitleLeftImageView(DrawableIds.titleLeftIcon, this).setId(ViewIds.searchButton);
		addTitleRightImageView(DrawableIds.titleSignIn, this).setId(ViewIds.signInButton);
	}

	@Override
	protected void initContentView() {
		// Order matters: initTopicPager creates viewPager before initScrollLayout hands it to the
		// scroll layout.
		initBanner();
		initTopicPager();
		initScrollLayout();
		initExtras();
	}

	public void initBanner() {
		FrameLayout bannerLayout = (FrameLayout) findViewById(ViewIds.bannerContainer);
		bannerController = new HomeBannerController(getActivity());
		bannerController.setOnItemViewClickListener(this);
		bannerController.setFixBannerClickListener(this);
		bannerLayout.addView(bannerController.getContentView());
	}

	private void initScrollLayout() {
		scrollLayout = (ScrollableLayout) findViewById(ViewIds.scrollLayout);
		// Offsets the scroll layout by the title bar height.
		scrollLayout.setTopOffset(getTitleBarHeight());
		scrollLayout.setViewPager(viewPager);
		scrollLayout.setOnScrollListener(this);
		scrollLayout.setOnRefreshListener(this);
		XListViewHeader header = scrollLayout.getHeaderView();
		if (header != null) {
			if (header.getProgressView() != null) {
				ViewStyles.applyTypeface(header.getHintView());
			}
			if (header.getProgressView() != null) {
				header.getProgressView().setColor(0xffec5252);
			}
		}
	}

	private void initTopicPager() {
		// Uses the child fragment manager because the pages are fragments nested in this one.
		topicAdapter = new HomeTopicListPageAdapter(getActivity(), getChildFragmentManager());
		topicAdapter.setAutoRefresh(true);
		viewPager = (ViewPager) findViewById(ViewIds.viewPager);
		viewPager.setAdapter(topicAdapter);
		tabIndicator = (TabStripIndicator) findViewById(ViewIds.tabIndicator);
		tabIndicator.setShouldExpand(true);
		tabIndicator
				.setTypeface(ViewStyles.getTypeface());
		tabIndicator.setViewPager(viewPager);
		// Page changes reach onPageSelected through the tab strip's listener.
		tabIndicator.setOnPageChangeListener(this);
	}

	private void registerLoginReceiver() {
		// One receiver handles both the login action and the logout action.
		IntentFilter filter = new IntentFilter("com.valrabex.bt.login");
		filter.addAction("com.valrabex.bt.logout");
		getActivity().registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onMenuAction(int action) {
		new ShareBuilder(this)
				.bind(getContentView(), ThemeAttrs.homeTheme)
				.build().apply(action);
		resetTabState();
		// After the theme is applied, the indicator takes its color from the new theme; this is
		// skipped when the pager views are not built yet.
		if (tabIndicator != null) {
			tabIndicator.setIndicatorColor(ThemeUtils.getColor(getActivity().getTheme(), ThemeAttrs.tabIndicatorColor));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The content layout is set before the first frame load starts, and the config request
		// follows.
		setFrameContentView(LayoutIds.homeFragment);
		LoginEventBus.getInstance().register(this);
		registerLoginReceiver();
		executeFrameRefresh();
		requestConfig();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.devEnvButton) {
			showChoiceDialog();
		} else if (v.getId() == ViewIds.searchButton) {
			SearchMainAct.launch(getActivity());
			statEvent("CLICK_MAIN_TAB_HOME_SEARCH");
		} else if (v.getId() == ViewIds.signInButton) {
			SignInAct.launch(getActivity());
			statEvent("click_Main_CheckIn");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistered only while still attached to an activity.
		if (getActivity() != null) {
			getActivity().unregisterReceiver(loginReceiver);
		}
		LoginEventBus.getInstance().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Banner auto-scroll stops while the page is hidden and resumes when it is shown.
		if (hidden) {
			bannerController.stopAutoScroll();
		} else {
			bannerController.startAutoScroll();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		AsyncImageView.clearPendingLoads();
		// Points the scroll layout at the selected page's list, so vertical scrolling follows that
		// page.
		scrollLayout.getHelper().setCurrentScrollableContainer(topicAdapter.getScrollableContainer(viewPager, position));
	}

	@Override
	public void onStart() {
		super.onStart();
		// A hidden fragment still gets onStart, so auto-scroll starts only when the page is
		// visible.
		if (!isHidden()) {
			bannerController.startAutoScroll();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops auto-scroll whether or not the page was hidden.
		bannerController.stopAutoScroll();
	}
}
