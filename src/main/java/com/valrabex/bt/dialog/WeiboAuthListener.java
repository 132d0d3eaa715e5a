/*
 * Receives the Weibo share result for ShareChannelDialog. Success shows a toast when possible and
 * always reports the shared link, and failure only shows a toast.
 */
package com.valrabex.bt.dialog;

import android.os.Looper;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.StringIds;
import com.valrabex.lib.zsns.callback.SnsShareCallback;

// 微博分享回调：成功时提示用户并上报分享结果，失败时仅提示。
class WeiboAuthListener implements SnsShareCallback {

    final ShareChannelDialog dialog;
    final String shareUrl;

    WeiboAuthListener(ShareChannelDialog dialog, String shareUrl) {
        this.dialog = dialog;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onSuccess() {
        // The toast is skipped when the callback arrives on a thread without a Looper; the stat
        // below is reported either way.
        if (Looper.myLooper() != null) {
            ToastUtil.show(StringIds.share_success);
        }
        dialog.reportShare("weibo", shareUrl);
    }

    @Override
    public void onFailure(int errorCode) {
        ToastUtil.show(StringIds.share_failed);
    }
}
