// Stand-in for the Weibo share library: result callback of a Weibo share.
package com.valrabex.lib.zsns.callback;

public interface SnsShareCallback {
	void onSuccess();

	void onFailure(int errorCode);
}
