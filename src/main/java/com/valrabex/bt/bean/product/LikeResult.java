/*
 * Gives read access to the likes string, which LikeRequest reads when a reply parses into this
 * type.
 */
package com.valrabex.bt.bean.product;

public class LikeResult {

	private String likes;

	public String getLikes() {
		return likes;
	}
}
