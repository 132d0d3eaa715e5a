/*
 * Main screen that stacks a home fragment and a community fragment in one container and switches
 * between them by showing one and hiding the other. A "url" extra from the launch intent is
 * offered to SchemeRouter first and opened in BrowserActivity otherwise. One menu item toggles
 * between the day and night theme ids and passes the new id to each attached fragment that
 * implements MenuActionListener. onClick and onOptionsItemSelected read the fragments and tabs
 * arrays that initContentView fills, so it must have run first.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valrabex.bt.R;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.theme.MenuActionListener;
import com.valrabex.bt.util.SchemeRouter;

public class MainAct extends BtActivity implements View.OnClickListener {

	/**
	 * Parallel with tabs: index 0 is home and index 1 is community, and onClick pairs them by
	 * index.
	 */
	private Fragment[] fragments;
	private View[] tabs;
	/**
	 * Each new instance starts on the day theme, because this is a plain field and is not
	 * restored.
	 */
	private int themeId = R.style.AppTheme_Day;

	public static void launch(Activity activity) {
		launch(activity, null);
	}

	/**
	 * The url may be null; onCreate ignores a null or empty extra.
	 */
	public static void launch(Activity activity, String url) {
		Intent intent = new Intent(activity, MainAct.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_main);
		String url = getIntent().getStringExtra("url");
		// Runs only on a fresh start, not on restore, so the url is not opened again after
		// recreation. SchemeRouter gets the first chance, and only when it returns false is the
		// url opened in BrowserActivity with an empty title.
		if (savedInstanceState == null && !TextUtils.isEmpty(url) && !SchemeRouter.routeUrl(this, url)) {
			BrowserActivity.startActivity(this, url, "");
		}
	}

	@Override
	protected void initContentView() {
		FragmentManager manager = getSupportFragmentManager();
		Fragment home = manager.findFragmentByTag("home");
		Fragment community = manager.findFragmentByTag("community");
		// Recovers the visible tab after restore: 1 if the community fragment exists and is shown,
		// otherwise 0.
		int current = community != null && !community.isHidden() ? 1 : 0;
		// The fragments are looked up by tag so that restored ones are reused. New ones are added
		// only if either tag is missing, with community hidden so home shows first.
		if (home == null || community == null) {
			home = HomeFra.newInstance(this);
			community = CommunityFra.newInstance(this, false);
			manager.beginTransaction().add(R.id.main_content, home, "home")
					.add(R.id.main_content, community, "community").hide(community).commit();
		}
		fragments = new Fragment[] { home, community };
		tabs = new View[] { findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_community) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(this);
			// Marks the recovered tab as selected so the tab bar matches the fragment that is
			// visible.
			tabs[i].setSelected(i == current);
		}
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			// Only the clicked tab is selected and its fragment shown; every other fragment is
			// hidden in the same transaction.
			tabs[i].setSelected(tabs[i] == v);
			if (tabs[i] == v) {
				transaction.show(fragments[i]);
			} else {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single theme item with id Menu.FIRST, which onOptionsItemSelected checks for.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.core_menu_theme);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != Menu.FIRST) {
			return super.onOptionsItemSelected(item);
		}
		// Flips between the two ids: day becomes night, and the next tap turns it back to day.
		themeId = themeId == R.style.AppTheme_Day ? R.style.AppTheme_Night : R.style.AppTheme_Day;
		for (Fragment fragment : fragments) {
			// Fragments that are not attached are skipped and do not receive the theme id.
			if (fragment instanceof MenuActionListener && fragment.isAdded()) {
				((MenuActionListener) fragment).onMenuAction(themeId);
			}
		}
		return true;
	}
}
