package com.valrabex.bt.cache.user;

import com.androidex.http.params.HttpTaskParams;
import com.valrabex.bt.api.RequestFactory2;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.cache.AbstractCacheManager;

import java.util.List;

public class PostFavoriteManager extends AbstractCacheManager<PostFavoriteListener, PostInfo> {

    private static PostFavoriteManager instance;

    public static PostFavoriteManager getInstance() {
        if (instance == null) {
            instance = new PostFavoriteManager();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.clear();
        }
    }

    private void updateFavoriteCache(PostInfo p) {
        p = p.deepClone();
        int category = p.getId().hashCode();
        if (isRequesting(category)) {
            cancelRequest(category);
        }
        HttpTaskParams request = buildFavoriteRequest(p);
        if (request != null) {
            executeRequest(category, request, new PostFavoriteRequest(this, String.class, p));
        }
    }

    private HttpTaskParams buildFavoriteRequest(PostInfo o) {
        return !o.getDynamic().is_collect() ? RequestFactory2.collectPost(o.getId()) : RequestFactory2.uncollectPost(o.getId());
    }

    public void toggleFavorite(PostInfo p) {
        PostInfo food = p.deepClone();
        food.getDynamic().setIs_collect(!p.getDynamic().is_collect());
        notifyChanged(true, p.getId(), food);
        updateFavoriteCache(p);
    }

    @Override
    protected void notifyObservers(List<PostFavoriteListener> listeners, PostInfo p) {
        for (PostFavoriteListener listener : listeners) {
            listener.onPostFavoriteChanged(p);
        }
    }
}
