/*
 * Callbacks for a topic being marked read and for a change in a topic's like.
 */
package com.valrabex.bt.cache.topic;

import com.valrabex.bt.bean.topic.TopicInfo;

public interface TopicStateListener {

	void onTopicRead(TopicInfo topic);

	void onTopicLikeChanged(TopicInfo topic);
}
