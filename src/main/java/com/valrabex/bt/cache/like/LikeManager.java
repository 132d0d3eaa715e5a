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
	
	public static void release(){
		if(instance != null){
			instance.clear();
		}
	}
	
	private void sendLikeRequest(LikeState food){
		LikeState likeState = new LikeInfo().copyFrom(food);
		int category = likeState.getId().hashCode();
		if(isRequesting(category)){
			cancelRequest(category);
		}
		HttpTaskParams request = likeState.islike() ? 
				LikeRequestFactory.unlike(likeState.getId()) : 
					LikeRequestFactory.like(likeState.getId(), likeState.getCategory());
		executeRequest(category, request, new LikeRequest(this, LikeResult.class, likeState));
	}
	
	private LikeState toggleLikeState(LikeState food){
		LikeState likeState = new LikeInfo().copyFrom(food);
		likeState.setIslike(!likeState.islike());
		int count = NumberUtil.parseInt(likeState.getLikes(), 0);
		if(likeState.islike()){
			count++;
		}else{
			count--;
		}
		count = count >= 0 ? count : 0;
		likeState.setLikes(String.valueOf(count));
		return likeState;
	}

	@Override
	protected void notifyObservers(List<LikeListener> list, LikeState likeFood) {
		for (LikeListener likeFoodListener : list) {
			likeFoodListener.onLikeChanged(likeFood);
		}
	}
	
	public boolean toggleLike(LikeState food){
		if(food == null){
			return false;
		}
		LikeState food2 = toggleLikeState(food);
		notifyChanged(true, food2.getId(), food2);
		sendLikeRequest(food);
		return true;
	}

}
