package com.valrabex.bt.bean.community.post;

/**
 * Holds a post's collected flag with a getter and a setter; it is false by default.
 */
public class PostDynamic {

	private boolean is_collect;

	public boolean is_collect() {
		return is_collect;
	}

	public void setIs_collect(boolean is_collect) {
		this.is_collect = is_collect;
	}
}
