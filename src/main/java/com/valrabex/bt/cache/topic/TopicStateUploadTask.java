/*
 * Background task, started by TopicStateManager.uploadState, that saves one user's read record for
 * one topic through the app's read-record DAO off the UI thread.
 */
package com.valrabex.bt.cache.topic;

import android.os.AsyncTask;

import com.valrabex.bt.BanTangApp;

class TopicStateUploadTask extends AsyncTask<Void,Void,Void>{

	final TopicStateManager observer;
	final String userId;
	final String topicId;
	
	TopicStateUploadTask(TopicStateManager observer,
			String userId, String topicId) {
		super();
		this.observer = observer;
		this.userId = userId;
		this.topicId = topicId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		BanTangApp.getReadRecordDao().saveRead(userId, topicId);
		return null;
	}
	
}
