/*
 * Callback that receives an item's new like state whenever it changes.
 */
package com.valrabex.bt.cache.like;

public interface LikeListener {

	void onLikeChanged(LikeState state);
}
