/*
 * Finishes the config request started by WebConfigStore. On success it stores the config, notifies
 * the registered listeners, drops them and starts the script download from the config's URL. On
 * failure it reports the state to the listeners and drops them. Both paths null configTask, so the
 * next registerListener starts a new request.
 */
package com.valrabex.bt.webconfig;

import com.valrabex.bt.bean.launcher.OnLineConfig;
import com.valrabex.lib.http.JsonHttpCallback;

class OnLineConfigCallback extends JsonHttpCallback {

    final WebConfigStore store;

    OnLineConfigCallback(WebConfigStore store, Class t) {
        super(t);
        this.store = store;
    }

    @Override
    public void onTaskFailed(int state, String statusText) {
        store.notifyConfigRequestFailed(state);
        store.clearListeners();
        store.configTask = null;
    }

    @Override
    public void onTaskResult(Object result) {
        onConfigLoaded((OnLineConfig) result);
    }

    public void onConfigLoaded(OnLineConfig onLineConfig) {
        store.applyOnLineConfig(onLineConfig);
        store.notifyConfigChanged(onLineConfig);
        store.clearListeners();
        store.loadGoodsPageJs(onLineConfig.getWeb_search_js());
        store.configTask = null;
    }

}
