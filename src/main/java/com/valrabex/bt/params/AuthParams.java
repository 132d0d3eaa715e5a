/*
 * Value object for three authentication strings: an auth key, srand and an access token. Every
 * setter passes its value through TextUtil.filterNull, and isComplete is true only when none of
 * the three is empty.
 */
package com.valrabex.bt.params;

import com.androidex.util.TextUtil;

public class AuthParams{
	
	private String authKey = "";
	private String srand = "";
	private String accessToken = "";
	
	public String getAuthKey() {
		return authKey;
	}
	
	public AuthParams(){
	}
	
	/**
	 * Goes through the setters so constructor arguments get the same null filtering.
	 */
	public AuthParams(String authKey, String srand, String access_token){
		setAuthKey(authKey);
		setSrand(srand);
		setAccessToken(access_token);
	}

	public void setAuthKey(String authKey) {
		this.authKey = TextUtil.filterNull(authKey);
	}

	public void setSrand(String srand) {
		this.srand = TextUtil.filterNull(srand);
	}
	
	public boolean isComplete(){
		return !TextUtil.isEmpty(authKey) && !TextUtil.isEmpty(srand) && !TextUtil.isEmpty(accessToken);
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = TextUtil.filterNull(accessToken);
	}

}
