/*
 * Builds the parameters for each API call. Every method starts from build, which joins the api
 * host from the settings with the path and adds the current user's user_id and access_token, and
 * then each method adds its own fields, with int arguments turned into strings.
 */
package com.valrabex.bt.api;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.request.HttpRequest;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BanTangApp;

public class RequestFactory {

	/**
	 * Reads the current user directly, so a user object must be available whenever any request is
	 * built.
	 */
	static HttpTaskParams build(String method, String path) {
		User user = BanTangApp.getUserManager().getUser();
		// The host is joined to the path as plain strings, so the host must not end with the slash
		// that every path starts with.
		return new HttpTaskParams(method, BanTangApp.getSettings().getApiHost() + path)
				.put("user_id", user.getUser_id()).put("access_token", user.getAccess_token());
	}

	public static HttpTaskParams getHomeParams(String categoryId, int page, int pageSize) {
		// Paging ints are sent as text; for example, page 2 with size 20 gives "2" and "20".
		return build("GET", "/home").put("category_id", categoryId)
				.put("page", String.valueOf(page)).put("pagesize", String.valueOf(pageSize));
	}

	public static HttpTaskParams getHomeListParams(String categoryId, String lastId, int page, int pageSize) {
		// last_id is sent as given; HomeTopicListPageAdapter passes "" for the first page.
		return build("GET", "/home/list").put("category_id", categoryId).put("last_id", lastId)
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

	public static HttpTaskParams personalMsgList() {
		return build("GET", "/message/personal");
	}

	public static HttpTaskParams collectPost(String postId) {
		return build("POST", "/post/collect").put("post_id", postId);
	}

	public static HttpTaskParams uncollectPost(String postId) {
		return build("POST", "/post/uncollect").put("post_id", postId);
	}

	public static HttpRequest newShareStatRequest(String infoId, String channel, String sourceName, String url) {
		// Unlike the other methods, this wraps the params in an HttpRequest instead of returning
		// them.
		return new HttpRequest(build("POST", "/stat/share").put("info_id", infoId).put("channel", channel)
				.put("source_name", sourceName).put("url", url));
	}

	public static HttpTaskParams squarePostList() {
		return build("GET", "/post/square");
	}

	public static HttpTaskParams followPostList() {
		return build("GET", "/post/follow");
	}

	public static HttpTaskParams login() {
		return build("POST", "/user/login");
	}
}
