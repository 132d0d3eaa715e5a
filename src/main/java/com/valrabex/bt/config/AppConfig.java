package com.valrabex.bt.config;

/**
 * Placeholder ids handed to the share stand-ins; no real account stands behind them.
 */
public class AppConfig {

	public static final String APP_NAME = "好物集";

	public static final String WEIXIN_APP_ID = "wx-placeholder";

	public static final String WEIBO_APP_KEY = "weibo-placeholder-key";

	public static final String WEIBO_APP_SECRET = "weibo-placeholder-secret";

	public static final String QQ_APP_ID = "qq-placeholder";

	/**
	 * The only mutable field here; as a static boolean it stays false until set.
	 */
	public static boolean useBaichuan;
}
