/*
 * Callback that receives a post whenever its favorite state changes.
 */
package com.valrabex.bt.cache.user;

import com.valrabex.bt.bean.community.post.PostInfo;

public interface PostFavoriteListener {

	void onPostFavoriteChanged(PostInfo post);
}
