/*
 * Wraps the private "settings" SharedPreferences with typed accessors for version, install time,
 * launch count, the first-launch flag, the user, the config-requested flag, the home category and
 * the API host. Every setter uses apply(), which updates the in-memory values at once and writes
 * to disk in the background. The user is kept as a Gson JSON string under "user".
 */
package com.valrabex.bt;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valrabex.BanTang.bean.User;

public class Settings {

	private final SharedPreferences prefs;
	private final String defaultHost;

	Settings(Context context) {
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// The default API host is entry 3 of the api_hosts array, so that array needs at least
		// four entries.
		defaultHost = context.getResources().getStringArray(R.array.api_hosts)[3];
	}

	public int getVersionCode() {
		return prefs.getInt("version_code", 0);
	}

	public void setVersionCode(int code) {
		prefs.edit().putInt("version_code", code).apply();
	}

	public void setVersionUpdateTime(long time) {
		prefs.edit().putLong("version_update_time", time).apply();
	}

	public long getInstallTime() {
		return prefs.getLong("install_time", 0);
	}

	public void setInstallTime(long time) {
		prefs.edit().putLong("install_time", time).apply();
	}

	public int getLaunchCount() {
		return prefs.getInt("launch_count", 0);
	}

	/**
	 * Reads the count and then writes it plus one. Starting from the default 0, the first call
	 * stores 1.
	 */
	public void increaseLaunchCount() {
		prefs.edit().putInt("launch_count", getLaunchCount() + 1).apply();
	}

	public boolean isFirstLaunch() {
		return prefs.getBoolean("first_launch", true);
	}

	public void setFirstLaunchDone() {
		prefs.edit().putBoolean("first_launch", false).apply();
	}

	/**
	 * With no stored user, the default "{}" parses to a User whose fields are null, so its getters
	 * return empty strings and isLogin is false. The null check covers a parse that yields no
	 * object.
	 */
	public User getUser() {
		User user = new Gson().fromJson(prefs.getString("user", "{}"), User.class);
		return user == null ? new User() : user;
	}

	public void setUser(User user) {
		prefs.edit().putString("user", new Gson().toJson(user)).apply();
	}

	public void clearUser() {
		prefs.edit().remove("user").apply();
	}

	public boolean isConfigRequested() {
		return prefs.getBoolean("config_requested", false);
	}

	public void setConfigRequested(boolean requested) {
		prefs.edit().putBoolean("config_requested", requested).apply();
	}

	public int getHomeCategoryId() {
		return prefs.getInt("home_category_id", 0);
	}

	/**
	 * Returns the stored host once setApiHost has run, and the api_hosts default until then.
	 */
	public String getApiHost() {
		return prefs.getString("api_host", defaultHost);
	}

	public void setApiHost(String host) {
		prefs.edit().putString("api_host", host).apply();
	}
}
