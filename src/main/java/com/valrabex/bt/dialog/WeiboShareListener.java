/*
 * Receives the Weibo share result for ShareOptionDialog. Success shows a toast and records a weibo
 * stat, and failure only shows a toast.
 */
package com.valrabex.bt.dialog;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.StringIds;
import com.valrabex.lib.zsns.callback.SnsShareCallback;

// 微博分享结果回调：成功记录统计并提示用户，失败仅提示。
class WeiboShareListener implements SnsShareCallback {

    final ShareOptionDialog dialog;

    WeiboShareListener(ShareOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        ToastUtil.show(StringIds.share_success);
        // recordShare sends nothing unless the dialog's infoId was set to a non-empty value.
        dialog.recordShare("weibo");
    }

    @Override
    public void onFailure(int errorCode) {
        ToastUtil.show(StringIds.share_failed);
    }
}
