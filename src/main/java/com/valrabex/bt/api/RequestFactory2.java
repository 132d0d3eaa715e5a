package com.valrabex.bt.api;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.http.request.HttpRequest;

import static com.valrabex.bt.api.RequestFactory.build;

public class RequestFactory2 {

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
