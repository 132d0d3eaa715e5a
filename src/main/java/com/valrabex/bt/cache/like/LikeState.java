/*
 * Like state an item exposes: id, category, likes text and the liked flag.
 */
package com.valrabex.bt.cache.like;

public interface LikeState {

	String getId();

	String getCategory();

	String getLikes();

	boolean islike();

	void setIslike(boolean liked);

	void setLikes(String likes);
}
