/*
 * Process-wide manager that applies a like or unlike optimistically. toggleLike builds a flipped
 * copy with an adjusted count and hands it to LikeListeners at once through notifyChanged, then
 * sends the network request based on the original state. Requests are keyed by the hash of the
 * item id, so a newer toggle for the same item cancels one still in flight. Listener bookkeeping,
 * notifyChanged and request tracking come from AbstractCacheManager.
 */
package com.valrabex.bt.cache.like;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.util.NumberUtil;
import com.valrabex.bt.api.LikeRequestFactory;
import com.valrabex.bt.bean.product.LikeResult;
import com.valrabex.bt.cache.AbstractCacheManager;

import java.util.List;

public class LikeManager extends AbstractCacheManager<LikeListener, LikeState> {

	private LikeManager() {
	}

	private static LikeManager instance;

	public static LikeManager getInstance() {
		if (instance == null) {
			instance = new LikeManager();
		}
		return instance;
	}
	
	/**
	 * Clears the shared instance's contents but keeps the instance, so a later getInstance returns
	 * the same object.
	 */
	public static void release(){
		if(instance != null){
			instance.clear();
		}
	}
	
	private void sendLikeRequest(LikeState state){
		LikeState likeState = new LikeInfo().copyFrom(state);
		int requestKey = likeState.getId().hashCode();
		if(isRequesting(requestKey)){
			cancelRequest(requestKey);
		}
		// The request follows the state before toggling: an item that is liked now gets an unlike
		// call, otherwise a like call with its category.
		HttpTaskParams request = likeState.islike() ? 
				LikeRequestFactory.unlike(likeState.getId()) : 
					LikeRequestFactory.like(likeState.getId(), likeState.getCategory());
		executeRequest(requestKey, request, new LikeRequest(this, LikeResult.class, likeState));
	}
	
	private LikeState toggleLikeState(LikeState state){
		LikeState likeState = new LikeInfo().copyFrom(state);
		likeState.setIslike(!likeState.islike());
		int count = NumberUtil.parseInt(likeState.getLikes(), 0);
		if(likeState.islike()){
			count++;
		}else{
			count--;
		}
		// Example: unliked with "0" becomes liked with 1; liked with "0" would give -1 and is
		// clamped to 0. Unparseable text counts as 0.
		count = count >= 0 ? count : 0;
		likeState.setLikes(String.valueOf(count));
		return likeState;
	}

	@Override
	protected void notifyObservers(List<LikeListener> list, LikeState state) {
		for (LikeListener listener : list) {
			listener.onLikeChanged(state);
		}
	}
	
	public boolean toggleLike(LikeState state){
		if(state == null){
			return false;
		}
		LikeState toggled = toggleLikeState(state);
		notifyChanged(true, toggled.getId(), toggled);
		// The untoggled state is passed because sendLikeRequest picks like or unlike from the
		// current flag; passing the toggled copy would send the opposite call.
		sendLikeRequest(state);
		return true;
	}

}
