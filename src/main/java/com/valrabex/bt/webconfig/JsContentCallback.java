/*
 * Receives the text fetched by WebConfigStore.loadGoodsPageJs and logs its length in debug builds.
 * Non-empty text is stored through the store. The store's jsTask field is nulled on both success
 * and failure.
 */
package com.valrabex.bt.webconfig;

import com.androidex.http.task.listener.StringTaskListener;
import com.androidex.util.LogUtil;
import com.androidex.util.TextUtil;

class JsContentCallback extends StringTaskListener {

    final WebConfigStore store;

    JsContentCallback(WebConfigStore store) {
        super();
        this.store = store;
    }

    @Override
    public Object parseResponse(String content) {

        return logContentLength(content);
    }

    @Override
    public Object processResult(Object object) {

        return logContentLength((String) object);
    }

    @Override
    public void onTaskResult(Object data) {
        saveJsContent((String) data);
    }

    @Override
    public void onTaskFailed(int code) {
        store.jsTask = null;
    }

    /**
     * An empty or null download leaves the previously stored script in place, so getGoodsPageJs
     * keeps returning that script or the built-in default.
     */
    public void saveJsContent(String jsContent) {
        if (!TextUtil.isEmpty(jsContent)) {
            store.saveGoodsPageJs(jsContent);
        }

        store.jsTask = null;
    }

    public String logContentLength(String content) {
        if (LogUtil.isDebug()) {
            LogUtil.debug(WebConfigStore.class.getName(), " update js content length " + (content == null ? 0 : content.length()));
        }
        return content;
    }

}
