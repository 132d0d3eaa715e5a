/*
 * Forwards a QQ-friends share result from ShareOptionDialog to the dialog's handler, as message 3
 * on completion or 4 on error; cancel posts nothing.
 */
package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

// QQ好友分享回调：把结果转发给Handler处理提示和上报。
class QqShareListener implements IUiListener {

    final ShareOptionDialog dialog;

    QqShareListener(ShareOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object value) {
        // Posting to the handler moves the toast and the stat onto the thread that created the
        // dialog, where QqShareHandler processes message 3.
        dialog.handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(UiError uiError) {
        dialog.handler.sendEmptyMessage(4);
    }
}
