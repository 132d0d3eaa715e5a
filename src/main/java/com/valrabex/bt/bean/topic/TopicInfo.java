/*
 * Topic record with id, title, category and two flags; getId turns a missing id into an empty
 * string, and clone makes a shallow copy, which can't fail here because the class implements
 * Cloneable.
 */
package com.valrabex.bt.bean.topic;

public class TopicInfo extends Topic implements Cloneable {

	private String id;
	private String title;
	private String category;
	private boolean islike;
	private boolean localRead;

	public String getId() {
		return id == null ? "" : id;
	}

	public String getCategory() {
		return category;
	}

	public boolean islike() {
		return islike;
	}

	public void setIslike(boolean islike) {
		this.islike = islike;
	}

	public void setLocalRead(boolean localRead) {
		this.localRead = localRead;
	}

	@Override
	public TopicInfo clone() {
		try {
			return (TopicInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
