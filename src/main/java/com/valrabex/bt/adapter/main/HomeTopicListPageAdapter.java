/*
 * Pager adapter with one TopicPage fragment per home category, each listing the titles of its
 * topics. The adapter keeps the categories and a cache of fetched results keyed by category id,
 * which the pages read directly. A page uses the cached result if there is one; otherwise, when
 * auto refresh is on, it fetches page 0 with 10 items and caches the result.
 * getScrollableContainer lets a scroll layout reach the list of the page at a given position.
 */
package com.valrabex.bt.adapter.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidex.http.task.HttpTask;
import com.androidex.view.scrolllayout.ScrollableHelper;
import com.valrabex.bt.api.RequestFactory;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopic;
import com.valrabex.bt.bean.main.HomeTopicListCategory;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.lib.http.JsonHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTopicListPageAdapter extends FragmentPagerAdapter {

	private final FragmentManager manager;
	/**
	 * Order matches the pager positions; getPageTitle and TopicPage index into it by position.
	 */
	private final List<HomeTopicListCategory> categories = new ArrayList<HomeTopicListCategory>();
	/**
	 * Keyed by category id and kept for the adapter's lifetime until clear, so a rebuilt page can
	 * show its data without a new request.
	 */
	private final Map<String, HomeTopicPageInfo> pageInfos = new HashMap<String, HomeTopicPageInfo>();
	/**
	 * False by default, which leaves pages without a cached result empty instead of starting a
	 * request.
	 */
	private boolean autoRefresh;

	public HomeTopicListPageAdapter(Activity activity, FragmentManager manager) {
		super(manager);
		this.manager = manager;
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public void clear() {
		categories.clear();
		pageInfos.clear();
	}

	public void putPageInfo(String categoryId, HomeTopicPageInfo info) {
		pageInfos.put(categoryId, info);
	}

	/**
	 * A null list leaves the adapter with no pages.
	 */
	public void setCategories(List<HomeTopicListCategory> list) {
		categories.clear();
		if (list != null) {
			categories.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return categories.get(position).getTitle();
	}

	@Override
	public int getItemPosition(Object object) {
		// After notifyDataSetChanged the pager drops and re-instantiates every page, so each
		// page's onCreateView runs again against the current categories.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		// owner is a plain field, not an argument, so a fragment recreated by the system has a
		// null owner and shows an empty list.
		TopicPage page = new TopicPage();
		Bundle args = new Bundle();
		args.putInt("position", position);
		page.setArguments(args);
		page.owner = this;
		return page;
	}

	public ScrollableHelper.ScrollableContainer getScrollableContainer(final ViewPager pager, final int position) {
		return new ScrollableHelper.ScrollableContainer() {
			@Override
			public View getScrollableView() {
				// Looks the page up under the tag FragmentPagerAdapter gives its fragments; for
				// example, pager id 42 and position 1 give "android:switcher:42:1". It returns
				// null if that page has not been created yet.
				Fragment f = manager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
				return f instanceof TopicPage ? ((TopicPage) f).list : null;
			}
		};
	}

	public static class TopicPage extends Fragment {
		HomeTopicListPageAdapter owner;
		/**
		 * Exposed to the adapter so getScrollableContainer can hand the list out as the scrollable
		 * view.
		 */
		ListView list;
		private HttpTask task;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			list = new ListView(getActivity());
			int position = getArguments().getInt("position");
			// The bounds check covers categories that shrank after this page was created.
			if (owner != null && position < owner.getCount()) {
				final String id = owner.categories.get(position).getId();
				HomeTopicPageInfo info = owner.pageInfos.get(id);
				if (info != null) {
					// Posting defers binding until after onCreateView has returned the list.
					list.post(() -> show(info.getResult()));
				} else if (owner.autoRefresh) {
					task = new HttpTask();
					// First request for a category: empty last id, page 0, 10 items per page.
					task.setHttpParams(RequestFactory.getHomeListParams(id, "", 0, 10));
					task.setListener(new JsonHttpCallback(HomeResult.class) {
						@Override
						public void onTaskResult(Object result) {
							// Caches the result under the category id before showing it, so later
							// rebuilds reuse it.
							owner.pageInfos.put(id, new HomeTopicPageInfo((HomeResult) result, 0));
							show((HomeResult) result);
						}
					});
					task.execute();
				}
			}
			return list;
		}

		private void show(HomeResult result) {
			List<String> titles = new ArrayList<String>();
			// A null topic list shows as an empty list.
			if (result.getTopic() != null) {
				for (HomeTopic topic : result.getTopic()) {
					// A null title becomes an empty row, so the list keeps one row per topic.
					titles.add(topic.getTitle() == null ? "" : topic.getTitle());
				}
			}
			list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_1, titles));
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// Cancels a request still in flight when the view goes away, and clears the field so
			// the next onCreateView starts from scratch.
			if (task != null) {
				task.cancel();
				task = null;
			}
		}
	}
}
