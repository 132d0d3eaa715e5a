/*
 * Spreads topic read and like changes to TopicStateListeners. markRead and toggleLike each publish
 * a cloned, updated TopicInfo at once under a fixed key and then persist the change: a read is
 * saved by a background upload task, and a like goes out as a network request keyed by the topic
 * id hash, which cancels any pending request for the same topic. notifyObservers sends each key to
 * the matching listener callback.
 */
package com.valrabex.bt.cache.topic;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.observer.ObserverManager;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.api.RequestFactory;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicInfo;

import java.util.List;

public class TopicStateManager extends ObserverManager<TopicStateListener, Topic> {
	
	private static TopicStateManager instance;
	/**
	 * These keys go to notifyChanged; notifyObservers matches them by prefix to choose onTopicRead
	 * or onTopicLikeChanged.
	 */
	private final String readStateKey = "state_read";
	private final String likeStateKey = "state_like";
	
	public TopicStateManager(){
	}
	
	private void uploadState(String topicId){
		// Needs a current user from the user manager; the read record is stored under that user's
		// id.
		String userId = BanTangApp.getUserManager().getUser().getUser_id();
		new TopicStateUploadTask(this, userId, topicId).execute();
	}

	private void notifyRead(List<TopicStateListener> list, TopicInfo o){
		for (int i = 0; i < list.size(); i++) {
			list.get(i).onTopicRead(o);
		}
	}
	
	private void notifyLike(List<TopicStateListener> list, TopicInfo o){
		for (int i = 0; i < list.size(); i++) {
			list.get(i).onTopicLikeChanged(o);
		}
	}
	
	private void sendLikeRequest(TopicInfo o){
		o = o.clone();
		int requestKey = o.getId().hashCode();
		if(isRequesting(requestKey)){
			cancelRequest(requestKey);
		}
		HttpTaskParams request = o.islike() ? RequestFactory.unlikeTopic(o.getId()) : RequestFactory.likeTopic(o.getId(), o.getCategory());
		executeRequest(requestKey, request, new TopicLikeRequest(this, String.class, o));
	}
	
	public static TopicStateManager getInstance() {
		if (instance == null) {
			instance = new TopicStateManager();
		}
		return instance;
	}

	/**
	 * Destroys the instance and sets it to null, so the next getInstance builds a fresh manager.
	 */
	public static void release(){
		if(instance != null){
			instance.destroy();
		}
		instance = null;
	}
	
	public void markRead(final TopicInfo topic){
		if(topic == null){
			return;
		}
		TopicInfo o = topic.clone();
		o.setLocalRead(true);
		notifyChanged(true, readStateKey, o);
		uploadState(topic.getId());
	}

	@Override
	protected void notifyObservers(List<TopicStateListener> list, String key, Topic topic) {
		if(key.startsWith(readStateKey)){
			notifyRead(list, (TopicInfo) topic);
		}else if(key.startsWith(likeStateKey)){
			notifyLike(list, (TopicInfo) topic);
		}
	}
	
	public void toggleLike(TopicInfo topic){
		if(topic == null){
			return;
		}
		TopicInfo o = topic.clone();
		o.setIslike(!o.islike());
		notifyChanged(true, likeStateKey, o);
		// The original, unflipped topic is passed so the request matches its current flag: a liked
		// topic gets an unlike call.
		sendLikeRequest(topic);
	}

}
