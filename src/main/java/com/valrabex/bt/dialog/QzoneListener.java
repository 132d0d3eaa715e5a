/*
 * Receives the result of a QQ-zone share started by ShareChannelDialog. Success shows a toast and
 * reports a stat for the shared link, failure only shows a toast, and cancel does nothing.
 */
package com.valrabex.bt.dialog;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.StringIds;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

// QQ空间分享回调：上传统计并提示用户，取消分享时不做上报。
class QzoneListener implements IUiListener {

    final ShareChannelDialog dialog;
    final String shareUrl;

    QzoneListener(ShareChannelDialog dialog, String shareUrl) {
        this.dialog = dialog;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object value) {
        ToastUtil.show(StringIds.share_success);
        // shareUrl is the link already tagged with source=qq_space by the dialog, so the stat
        // matches the URL that was sent.
        dialog.reportShare("qq_space", shareUrl);
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.show(StringIds.share_failed);
    }
}
