/*
 * Callback for a post favorite toggle that, on failure, republishes the post as it stood before,
 * keyed by its id; success only runs the inherited empty result handler.
 */
package com.valrabex.bt.cache.user;

import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.lib.http.JsonHttpCallback;

class PostFavoriteRequest extends JsonHttpCallback {

	private final PostFavoriteManager manager;
	private final PostInfo before;

	PostFavoriteRequest(PostFavoriteManager manager, Class clazz, PostInfo before) {
		super(clazz);
		this.manager = manager;
		this.before = before;
	}

	@Override
	public void onTaskFailed(int status, String msg) {
		manager.notifyChanged(true, before.getId(), before);
	}
}
