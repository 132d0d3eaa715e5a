/*
 * Holds a user's id, access token and nickname. Each getter turns a missing field into an empty
 * string, and isLogin is true only when both the id and the token are non-empty.
 */
package com.valrabex.BanTang.bean;

public class User {

	private String user_id;
	private String access_token;
	private String nickname;

	public String getUser_id() {
		return user_id == null ? "" : user_id;
	}

	public String getAccess_token() {
		return access_token == null ? "" : access_token;
	}

	public String getNickname() {
		return nickname == null ? "" : nickname;
	}

	public boolean isLogin() {
		return !getUser_id().isEmpty() && !getAccess_token().isEmpty();
	}
}
