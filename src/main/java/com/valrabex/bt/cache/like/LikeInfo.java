/*
 * Mutable holder for one item's like state: id, category, liked flag and a like count kept as
 * text. copyFrom copies every field from any LikeState and returns this, so a caller can snapshot
 * another state in one expression and then change the copy without touching the source.
 */
package com.valrabex.bt.cache.like;

import com.androidex.util.TextUtil;

public class LikeInfo implements LikeState {

	private String itemId = "";
	private String category = "";
	private boolean liked;
	/**
	 * The count stays a string here; LikeManager parses it back to an int when it toggles.
	 */
	private String likeCount = "";
	
	public LikeInfo copyFrom(LikeState o){
		setId(o.getId());
		setIslike(o.islike());
		setCategory(o.getCategory());
		setLikes(o.getLikes());
		return this;
	}
	
	public void setId(String id){
		itemId = TextUtil.filterNull(id);
	}
	
	public void setCategory(String category){
		this.category = TextUtil.filterNull(category);
	}
	
	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public String getId() {
		return itemId;
	}

	@Override
	public String getLikes() {
		return likeCount;
	}

	@Override
	public boolean islike() {
		return liked;
	}

	@Override
	public void setIslike(boolean liked) {
		this.liked = liked;
	}

	@Override
	public void setLikes(String likes) {
		likeCount = TextUtil.filterNull(likes);
	}

}
