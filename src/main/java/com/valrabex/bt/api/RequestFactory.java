package com.valrabex.bt.api;

import com.androidex.http.params.HttpTaskParams;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BanTangApp;

public class RequestFactory {

	static HttpTaskParams build(String method, String path) {
		User user = BanTangApp.getUserManager().getUser();
		return new HttpTaskParams(method, BanTangApp.getSettings().getApiHost() + path)
				.put("user_id", user.getUser_id()).put("access_token", user.getAccess_token());
	}

	public static HttpTaskParams getHomeParams(String categoryId, int page, int pageSize) {
		return build("GET", "/home").put("category_id", categoryId)
				.put("page", String.valueOf(page)).put("pagesize", String.valueOf(pageSize));
	}

	public static HttpTaskParams getHomeListParams(String categoryId, String s, int page, int pageSize) {
		return build("GET", "/home/list").put("category_id", categoryId).put("last_id", s)
				.put("page", String.valueOf(page)).put("pagesize", String.valueOf(pageSize));
	}

	public static HttpTaskParams getConfigParams() {
		return build("GET", "/config/app");
	}

	public static HttpTaskParams likeTopic(String topicId, String category) {
		return build("POST", "/topic/like").put("topic_id", topicId).put("category", category);
	}

	public static HttpTaskParams unlikeTopic(String topicId) {
		return build("POST", "/topic/unlike").put("topic_id", topicId);
	}
}
