/*
 * Callbacks for an online config request starting, failing with a state code, or delivering a new
 * config.
 */
package com.valrabex.bt.webconfig;

import com.valrabex.bt.bean.launcher.OnLineConfig;

public interface ConfigChangeListener {

	void onConfigRequestStart();

	void onConfigRequestFailed(int state);

	void onConfigChanged(OnLineConfig config);
}
