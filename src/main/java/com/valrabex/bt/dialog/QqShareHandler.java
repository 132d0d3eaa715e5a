/*
 * Turns the QQ share results posted by QqShareListener and QqZoneShareListener into toasts, and on
 * success into a share stat on ShareOptionDialog. Message 3 means the share completed and 4 means
 * it failed; other codes are ignored.
 */
package com.valrabex.bt.dialog;

import android.os.Handler;
import android.os.Message;

import com.androidex.util.ToastUtil;
import com.valrabex.bt.StringIds;

// QQ分享结果统一回调：处理成功/失败提示并上报对应渠道统计。
class QqShareHandler extends Handler {

    final ShareOptionDialog dialog;

    QqShareHandler(ShareOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                ToastUtil.show(StringIds.share_success);
                // qqFriendsMode was set by whichever of shareToQq or shareToQqZone ran last, so
                // the stat channel follows that call, not the listener that posted the message.
                if (dialog.qqFriendsMode) {
                    dialog.recordShare("qq_friends");
                } else {
                    dialog.recordShare("qq_space");
                }
                break;
            case 4:
                ToastUtil.show(StringIds.share_failed);
                break;
            default:
                break;
        }
    }
}
