/*
 * Singleton that toggles a post's favorite (collect) flag optimistically: listeners get a
 * deep-cloned post with the flipped flag at once, then a collect or uncollect request is sent
 * based on the original flag. A newer request for the same post id hash cancels one still in
 * flight.
 */
package com.valrabex.bt.cache.user;

import com.androidex.http.params.HttpTaskParams;
import com.valrabex.bt.api.RequestFactory;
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

    private void sendFavoriteRequest(PostInfo p) {
        // Deep clone, so later changes to the caller's post or its dynamic object do not alter the
        // post that the request callback receives.
        p = p.deepClone();
        int requestKey = p.getId().hashCode();
        if (isRequesting(requestKey)) {
            cancelRequest(requestKey);
        }
        HttpTaskParams request = buildFavoriteRequest(p);
        if (request != null) {
            executeRequest(requestKey, request, new PostFavoriteRequest(this, String.class, p));
        }
    }

    private HttpTaskParams buildFavoriteRequest(PostInfo o) {
        // Not collected now means a collect call; collected now means an uncollect call.
        return !o.getDynamic().is_collect() ? RequestFactory.collectPost(o.getId()) : RequestFactory.uncollectPost(o.getId());
    }

    /**
     * Precondition: p and p.getDynamic() must be non-null, since both are dereferenced here before
     * any check.
     */
    public void toggleFavorite(PostInfo p) {
        PostInfo toggled = p.deepClone();
        toggled.getDynamic().setIs_collect(!p.getDynamic().is_collect());
        notifyChanged(true, p.getId(), toggled);
        sendFavoriteRequest(p);
    }

    @Override
    protected void notifyObservers(List<PostFavoriteListener> listeners, PostInfo p) {
        for (PostFavoriteListener listener : listeners) {
            listener.onPostFavoriteChanged(p);
        }
    }
}
