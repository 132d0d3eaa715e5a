/*
 * Application class that stores itself in a static field and hands out helpers created lazily on
 * first request. Settings, CacheManager and RecordDb are each built once under the class lock and
 * then reused, so getUserManager returns the same object as getSettings, and getBuyRecordDao the
 * same object as getReadRecordDao. Every static accessor reads instance, so onCreate must have run
 * before any of them is called.
 */
package com.valrabex.bt;

import android.app.Application;
import android.content.Context;

import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.webconfig.WebConfigStore;

public class BanTangApp extends Application {

	private static BanTangApp instance;

	private Settings settings;
	private CacheManager cacheManager;
	private RecordDb recordDb;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BanTangApp getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static synchronized Settings getSettings() {
		if (instance.settings == null) {
			instance.settings = new Settings(instance);
		}
		return instance.settings;
	}

	public static Settings getUserManager() {
		return getSettings();
	}

	public static WebConfigStore getConfigManager() {
		return WebConfigStore.getInstance(instance);
	}

	public static synchronized CacheManager getCacheManager() {
		if (instance.cacheManager == null) {
			instance.cacheManager = new CacheManager(instance);
		}
		return instance.cacheManager;
	}

	public static synchronized RecordDb getReadRecordDao() {
		if (instance.recordDb == null) {
			instance.recordDb = new RecordDb(instance);
		}
		return instance.recordDb;
	}

	public static RecordDb getBuyRecordDao() {
		return getReadRecordDao();
	}

	/**
	 * Finishes each BtActivity still registered as open. Nothing else is stopped here.
	 */
	public static void exitApp() {
		BtActivity.finishAll();
	}
}
