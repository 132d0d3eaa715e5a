/*
 * Forwards a QQ-zone share result from ShareOptionDialog to the dialog's handler, as message 3 on
 * completion or 4 on error; cancel posts nothing.
 */
package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

// QQ空间分享回调：把结果转发给Handler处理提示和上报。
class QqZoneShareListener implements IUiListener {

    final ShareOptionDialog dialog;

    QqZoneShareListener(ShareOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object value) {
        // Uses the same code 3 as the friends listener; QqShareHandler tells the two channels
        // apart only through the dialog's qqFriendsMode.
        dialog.handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(UiError uiError) {
        dialog.handler.sendEmptyMessage(4);
    }
}
