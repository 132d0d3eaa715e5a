/*
 * Base fragment that builds its own root: a full-size content slot with a title bar overlaid along
 * the top, split into left, middle and right slots. Subclasses pass in their content through
 * setContentFrameView, which then runs initData, initTitleView and initContentView in that order,
 * and they add title icons through the slot helpers. setTitleBarMode decides whether content sits
 * below the bar, under it, or alone. Fragment transactions and receiver registration go through
 * the host activity, so those helpers need the fragment attached.
 */
package com.valrabex.lib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrabex.lib.stat.StatUtil;

public abstract class JzydFragment extends Fragment {

	private FrameLayout frame;
	private FrameLayout contentSlot;
	private LinearLayout titleBar;
	private LinearLayout titleLeft;
	private LinearLayout titleMiddle;
	private LinearLayout titleRight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// All views are created here, so every helper that touches frame, contentSlot or the title
		// slots needs onCreateView to have run first.
		Context c = getActivity();
		frame = new FrameLayout(c);
		contentSlot = new FrameLayout(c);
		// The content slot is added before the title bar, so the bar draws on top wherever the two
		// overlap.
		frame.addView(contentSlot, new FrameLayout.LayoutParams(-1, -1));
		titleBar = new LinearLayout(c);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleLeft = addSlot(c, 0, Gravity.LEFT);
		titleMiddle = addSlot(c, 1, Gravity.CENTER);
		titleRight = addSlot(c, 0, Gravity.RIGHT);
		frame.addView(titleBar, new FrameLayout.LayoutParams(-1, getTitleBarHeight(), Gravity.TOP));
		// Starts visible and not overlaid, which pushes content down by one bar height.
		setTitleBarMode(false, false);
		return frame;
	}

	private LinearLayout addSlot(Context c, int weight, int gravity) {
		LinearLayout slot = new LinearLayout(c);
		slot.setGravity(gravity | Gravity.CENTER_VERTICAL);
		// Weight 0 gives a WRAP_CONTENT width, while any other weight gives width 0 so the weight
		// alone sizes the slot; the middle slot, with weight 1, takes the width the side slots
		// leave, and every slot matches the bar's height.
		titleBar.addView(slot, new LinearLayout.LayoutParams(weight == 0 ? -2 : 0, -1, weight));
		return slot;
	}

	protected void setContentFrameView(View view) {
		// A view that already has a parent is detached first, since adding a child that still has
		// a parent throws.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		contentSlot.removeAllViews();
		contentSlot.addView(view, new FrameLayout.LayoutParams(-1, -1));
		// The hooks run after the view is in place, so they can find views inside it.
		initData();
		initTitleView();
		initContentView();
	}

	protected void initData() {
	}

	protected void initTitleView() {
	}

	protected void initContentView() {
	}

	protected void setTitleBarMode(boolean overlay, boolean hidden) {
		titleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
		((FrameLayout.LayoutParams) contentSlot.getLayoutParams()).topMargin = overlay || hidden ? 0 : getTitleBarHeight();
		// The margin is changed on the existing params object, so a layout pass is requested to
		// apply it.
		contentSlot.requestLayout();
	}

	protected View getTitleView() {
		return titleBar;
	}

	private ImageView addTitleImage(LinearLayout slot, int drawableRes, View.OnClickListener l) {
		ImageView iv = new ImageView(getActivity());
		iv.setImageResource(drawableRes);
		iv.setScaleType(ImageView.ScaleType.CENTER);
		// Horizontal padding is a quarter of the bar height, for example 24 px when the bar is 96
		// px.
		int pad = getTitleBarHeight() / 4;
		iv.setPadding(pad, 0, pad, 0);
		iv.setOnClickListener(l);
		slot.addView(iv, new LinearLayout.LayoutParams(-2, -1));
		return iv;
	}

	protected ImageView addTitleLeftImageView(int drawableRes, View.OnClickListener l) {
		return addTitleImage(titleLeft, drawableRes, l);
	}

	protected ImageView addTitleRightImageView(int drawableRes, View.OnClickListener l) {
		return addTitleImage(titleRight, drawableRes, l);
	}

	protected ImageView addTitleMiddleImageView(int drawableRes, View.OnClickListener l) {
		return addTitleImage(titleMiddle, drawableRes, l);
	}

	protected void addTitleMiddleView(View view, ViewGroup.LayoutParams params) {
		titleMiddle.addView(view, params);
	}

	protected int getTitleBarHeight() {
		// Converts 48 dp to pixels, rounding half up: density 2.0 gives 96.5, truncated to 96, and
		// density 1.33 gives 63.84 + 0.5, truncated to 64.
		return (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
	}

	public View findViewById(int id) {
		// Searches the whole root, title bar included, and returns null before onCreateView.
		return frame == null ? null : frame.findViewById(id);
	}

	public View getContentView() {
		return frame;
	}

	protected void statEvent(String event) {
		// Logs the event through StatUtil, with the host activity as context.
		StatUtil.onEvent(getActivity(), event);
	}

	public FragmentManager getChildFragmentManager() {
		// Returns the host activity's fragment manager rather than a child manager, so the
		// transactions below act on the activity's fragments and fail if the fragment is detached.
		return getActivity().getSupportFragmentManager();
	}

	protected void addFragment(int containerId, Fragment fragment) {
		// commitAllowingStateLoss lets these commit after the activity has saved its state, at the
		// cost that the change can be lost when that state is restored.
		getChildFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
	}

	protected void showFragment(Fragment fragment) {
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
		}
	}

	protected void hideFragment(Fragment fragment) {
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
		}
	}

	protected void removeFragment(Fragment fragment) {
		if (fragment != null) {
			getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
	}

	protected void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Registers on the host activity, so the fragment must be attached; pair each call with
		// unregisterLocalReceiver.
		getActivity().registerReceiver(receiver, filter);
	}

	protected void unregisterLocalReceiver(BroadcastReceiver receiver) {
		// Skipped when detached; the catch absorbs the exception Android throws for a receiver
		// that isn't registered, so calling this twice does no harm.
		if (getActivity() != null) {
			try {
				getActivity().unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// not registered
			}
		}
	}
}
