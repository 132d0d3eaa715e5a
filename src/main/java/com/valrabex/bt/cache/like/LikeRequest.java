/*
 * Completes one like toggle: on success it publishes a copy of the previous state with the like
 * flag flipped and, when the reply parses to LikeResult, the server's likes count; on failure it
 * republishes the previous state, undoing the change already shown.
 */
package com.valrabex.bt.cache.like;

import com.valrabex.bt.bean.product.LikeResult;
import com.valrabex.lib.http.JsonHttpCallback;

public class LikeRequest extends JsonHttpCallback {

	private final LikeManager manager;
	private final LikeState before;

	public LikeRequest(LikeManager manager, Class clazz, LikeState before) {
		super(clazz);
		this.manager = manager;
		this.before = before;
	}

	@Override
	public void onTaskResult(Object result) {
		LikeInfo state = new LikeInfo().copyFrom(before);
		state.setIslike(!before.islike());
		if (result instanceof LikeResult) {
			state.setLikes(((LikeResult) result).getLikes());
		}
		manager.notifyChanged(true, state.getId(), state);
	}

	@Override
	public void onTaskFailed(int status, String msg) {
		manager.notifyChanged(true, before.getId(), before);
	}
}
