/*
 * Builds and drives the home banner area: a ViewPager of advert banners above a row of fixed
 * banners, inside a vertical LinearLayout. onInitView creates the views, the handler and the
 * banner list, so it must run before setHomeResult or the scroll methods. setHomeResult replaces
 * both sets from a HomeResult and hides any part left empty. Auto-scroll posts the controller
 * itself to its handler, and a click reaches one of two listeners depending on the tag of the
 * clicked image.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.asyncimage.AsyncImageView;
import com.androidex.widget.BaseViewWidget;
import com.valrabex.bt.bean.main.HomeAdvertBanner;
import com.valrabex.bt.bean.main.HomeFixBanner;
import com.valrabex.bt.bean.main.HomeResult;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerController extends BaseViewWidget implements View.OnClickListener, Runnable {

	private static final long SCROLL_INTERVAL = 4000;

	private ViewPager pager;
	private LinearLayout fixRow;
	private Handler handler;
	private List<HomeAdvertBanner> banners;
	private OnItemViewClickListener itemListener;
	private FixBannerClickListener fixListener;
	private boolean autoScroll;
	private int width;
	private int bannerHeight;
	private int fixHeight;

	public HomeBannerController(Activity activity) {
		super(activity, new LinearLayout(activity));
	}

	@Override
	protected void onInitView(View v, Object... args) {
		LinearLayout root = (LinearLayout) v;
		root.setOrientation(LinearLayout.VERTICAL);
		float density = v.getResources().getDisplayMetrics().density;
		width = v.getResources().getDisplayMetrics().widthPixels;
		// Heights are given in dp and converted to pixels: at density 2.0 the pager is 360 px high
		// and the fixed row 144 px.
		bannerHeight = (int) (180 * density);
		fixHeight = (int) (72 * density);
		handler = new Handler();
		banners = new ArrayList<HomeAdvertBanner>();
		pager = new ViewPager(v.getContext());
		pager.setAdapter(new BannerAdapter());
		root.addView(pager, new LinearLayout.LayoutParams(-1, bannerHeight));
		fixRow = new LinearLayout(v.getContext());
		root.addView(fixRow, new LinearLayout.LayoutParams(-1, fixHeight));
		pager.setVisibility(View.GONE);
		fixRow.setVisibility(View.GONE);
	}

	private AsyncImageView newImage(String url, int w, int h, Object tag) {
		AsyncImageView iv = new AsyncImageView(getContentView().getContext());
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setTag(tag);
		iv.setOnClickListener(this);
		// A null or empty URL leaves the image unloaded, but it is still clickable.
		if (url != null && url.length() > 0) {
			iv.loadImage(url, w, h);
		}
		return iv;
	}

	public void setOnItemViewClickListener(OnItemViewClickListener l) {
		itemListener = l;
	}

	public void setFixBannerClickListener(FixBannerClickListener l) {
		fixListener = l;
	}

	/**
	 * Returns null for any index outside the current banner list.
	 */
	public HomeAdvertBanner getBanner(int index) {
		return index >= 0 && index < banners.size() ? banners.get(index) : null;
	}

	/**
	 * Expects a non-null result; a null banner or fixed-banner list from it is treated as empty.
	 */
	public void setHomeResult(HomeResult result) {
		banners.clear();
		if (result.getBanner() != null) {
			banners.addAll(result.getBanner());
		}
		// getItemPosition returns POSITION_NONE, so this rebuilds every page rather than keeping
		// pages from the old list.
		pager.getAdapter().notifyDataSetChanged();
		pager.setCurrentItem(0, false);
		pager.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
		fixRow.removeAllViews();
		List<HomeFixBanner> fixes = result.getFix_banner();
		if (fixes != null) {
			for (HomeFixBanner fix : fixes) {
				// Each image loads at an equal share of the screen width, such as 360 px for each
				// of three fixes on a 1080 px screen, matching the weight-1 layout that splits the
				// row evenly. An empty list never reaches the division.
				fixRow.addView(newImage(fix.getPhoto(), width / fixes.size(), fixHeight, fix),
						new LinearLayout.LayoutParams(0, -1, 1));
			}
		}
		fixRow.setVisibility(fixRow.getChildCount() == 0 ? View.GONE : View.VISIBLE);
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing any pending post first keeps a single callback queued, so repeated calls do not
		// speed up scrolling.
		handler.removeCallbacks(this);
		handler.postDelayed(this, SCROLL_INTERVAL);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(this);
	}

	/**
	 * Wraps to the first banner after the last: with three banners, index 2 moves to 0. With fewer
	 * than two banners it only reschedules, and once autoScroll is false it stops rescheduling.
	 */
	@Override
	public void run() {
		if (autoScroll) {
			if (banners.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size(), true);
			}
			handler.postDelayed(this, SCROLL_INTERVAL);
		}
	}

	/**
	 * A fixed banner image carries its HomeFixBanner, and its title is passed as the tag argument.
	 * A pager image carries its Integer position.
	 */
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof HomeFixBanner) {
			if (fixListener != null) {
				fixListener.onFixBannerClick(((HomeFixBanner) tag).getTitle(), (HomeFixBanner) tag);
			}
		} else if (tag instanceof Integer && itemListener != null) {
			itemListener.onItemViewClick((Integer) tag, v);
		}
	}

	private class BannerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = newImage(banners.get(position).getPhoto(), width, bannerHeight, position);
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
