/*
 * Post data whose string getters return "" instead of null and whose dynamic part is created on
 * first access, so callers never get null from them. deepClone gives the copy its own dynamic
 * part, so changing the copy's collected flag leaves the original unchanged.
 */
package com.valrabex.bt.bean.community.post;

public class PostInfo {

	private String id;
	private String content;
	private String nickname;
	private PostDynamic dynamic;

	public String getId() {
		return id == null ? "" : id;
	}

	public String getContent() {
		return content == null ? "" : content;
	}

	public String getNickname() {
		return nickname == null ? "" : nickname;
	}

	/**
	 * Even this getter changes the object, because it stores a new PostDynamic on first call.
	 */
	public PostDynamic getDynamic() {
		if (dynamic == null) {
			dynamic = new PostDynamic();
		}
		return dynamic;
	}

	public PostInfo deepClone() {
		PostInfo p = new PostInfo();
		p.id = id;
		p.content = content;
		p.nickname = nickname;
		// getDynamic is used on both sides, so a source with no dynamic part gives the copy a
		// false flag.
		p.getDynamic().setIs_collect(getDynamic().is_collect());
		return p;
	}
}
