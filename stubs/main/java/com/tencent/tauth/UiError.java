// Stand-in for the QQ open SDK: the error passed to IUiListener.onError.
package com.tencent.tauth;

/**
 * Unlike the QQ SDK's UiError, this stub holds no error code or message.
 */
public class UiError {
}
