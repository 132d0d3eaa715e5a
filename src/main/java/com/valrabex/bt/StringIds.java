/*
 * Re-exports string resource ids for share results, the default share text, the weibo share suffix
 * and the app name. Each constant equals the R.string field it names.
 */
package com.valrabex.bt;

public final class StringIds {
	public static final int share_success = R.string.share_success;
	public static final int share_failed = R.string.share_failed;
	public static final int share_started = R.string.share_started;
	public static final int default_share_content = R.string.default_share_content;
	public static final int weibo_share_suffix = R.string.weibo_share_suffix;
	public static final int default_share_title = R.string.default_share_title;
	public static final int default_share_desc = R.string.default_share_desc;
	public static final int app_name = R.string.app_name;
}
