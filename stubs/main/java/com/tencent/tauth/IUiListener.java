// Stand-in for the QQ open SDK: result callback of a QQ share.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object value);

	void onError(UiError error);

	void onCancel();
}
