package com.valrabex.bt.params;

import com.androidex.util.TextUtil;

public class AuthParams{
	
	private String primary = "";
	private String secondary = "";
	private String tertiary = "";
	
	public String getPrimary() {
		return primary;
	}
	
	public AuthParams(){
	}
	
	public AuthParams(String authKey, String srand, String access_token){
		setPrimary(authKey);
		setSecondary(srand);
		setTertiary(access_token);
	}

	public void setPrimary(String primary) {
		this.primary = TextUtil.filterNull(primary);
	}

	public void setSecondary(String secondary) {
		this.secondary = TextUtil.filterNull(secondary);
	}
	
	public boolean isComplete(){
		return !TextUtil.isEmpty(primary) && !TextUtil.isEmpty(secondary) && !TextUtil.isEmpty(tertiary);
	}

	public void setTertiary(String tertiary) {
		this.tertiary = TextUtil.filterNull(tertiary);
	}

}
