/*
 * HTTP callback for a topic like toggle that, on failure, republishes the topic as it was under
 * the state_like flag; a successful reply only reaches the inherited empty result handler.
 */
package com.valrabex.bt.cache.topic;

import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.lib.http.JsonHttpCallback;

class TopicLikeRequest extends JsonHttpCallback {

	private final TopicStateManager manager;
	private final TopicInfo before;

	TopicLikeRequest(TopicStateManager manager, Class clazz, TopicInfo before) {
		super(clazz);
		this.manager = manager;
		this.before = before;
	}

	@Override
	public void onTaskFailed(int status, String msg) {
		manager.notifyChanged(true, "state_like", before);
	}
}
