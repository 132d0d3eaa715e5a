// Stand-in for the app's API server, which can't be had: serves the app's calls from seed.json with in-memory state.
package com.valrabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiServer {
	private final HttpServer server;
	private final JsonObject seed;
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, Integer> productLikes = new HashMap<>(), buyReports = new HashMap<>();
	private final Map<String, Set<String>> likedProducts = new HashMap<>(), likedTopics = new HashMap<>(), collected = new HashMap<>();
	private final Set<String> messagesRead = new HashSet<>();
	private int shareCount, lastUserId = 1000;

	public ApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", getBaseUrl());
			seed = JsonParser.parseString(text).getAsJsonObject();
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("product_likes").entrySet()) {
			productLikes.put(e.getKey(), e.getValue().getAsInt());
		}
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public synchronized int getShareCount() {
		return shareCount;
	}

	public synchronized int getBuyReportCount(String productId) {
		return buyReports.getOrDefault(productId, 0);
	}

	public synchronized int getProductLikes(String productId) {
		return productLikes.getOrDefault(productId, 0);
	}

	public synchronized boolean isProductLiked(String userId, String productId) {
		return set(likedProducts, userId).contains(productId);
	}

	public synchronized boolean isTopicLiked(String userId, String topicId) {
		return set(likedTopics, userId).contains(topicId);
	}

	public synchronized boolean isPostCollected(String userId, String postId) {
		return set(collected, userId).contains(postId);
	}

	public synchronized boolean isMessagesRead(String userId) {
		return messagesRead.contains(userId);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (path.startsWith("/img/") || path.startsWith("/js/")) {
				InputStream in = path.contains("..") ? null : ApiServer.class.getResourceAsStream(path);
				if (in == null) {
					send(ex, 404, "text/plain", "not found");
				} else try (in) {
					send(ex, 200, path.endsWith(".js") ? "application/javascript; charset=utf-8" : "image/png", in.readAllBytes());
				}
				return;
			}
			Map<String, String> p = params(ex);
			String token = p.getOrDefault("access_token", "");
			String uid = token.isEmpty() ? "" : tokens.get(token);
			JsonObject reply = new JsonObject();
			if (uid == null && !path.equals("/user/login")) {
				reply.addProperty("status", 100001);
				reply.addProperty("msg", "登录已失效，请重新登录");
				reply.add("data", JsonNull.INSTANCE);
			} else {
				JsonElement data;
				try {
					data = route(path, uid, p);
				} catch (IllegalStateException e) {
					data = JsonNull.INSTANCE;
					reply.addProperty("status", 0);
					reply.addProperty("msg", e.getMessage());
				}
				if (data == null) {
					send(ex, 404, "text/plain", "not found");
					return;
				}
				if (!reply.has("status")) {
					reply.addProperty("status", 1);
					reply.addProperty("msg", "");
				}
				reply.add("data", data);
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString());
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	/** The reply's data, null for an unknown path; IllegalStateException carries a failure message (status 0). */
	private JsonElement route(String path, String uid, Map<String, String> p) {
		String id;
		JsonObject o = new JsonObject();
		switch (path) {
			case "/config/online":
				return seed.get("config");
			case "/config/app":
				return seed.get("app_config");
			case "/home":
			case "/home/list":
				o = seed.getAsJsonObject("home").deepCopy();
				o.add("topic", topics(p));
				return o;
			case "/topic/like":
			case "/topic/unlike":
				toggle(likedTopics, uid, p.getOrDefault("topic_id", ""), path.endsWith("/like"));
				o.addProperty("islike", path.endsWith("/like"));
				return o;
			case "/product/like":
			case "/product/unlike":
				id = p.getOrDefault("product_id", "");
				boolean like = path.endsWith("/like");
				if (toggle(likedProducts, uid, id, like)) {
					productLikes.merge(id, like ? 1 : -1, Integer::sum);
				}
				o.addProperty("likes", String.valueOf(getProductLikes(id)));
				return o;
			case "/product/report":
				buyReports.merge(p.getOrDefault("product_id", ""), Integer.parseInt(p.getOrDefault("count", "1")), Integer::sum);
				return o;
			case "/post/collect":
			case "/post/uncollect":
				toggle(collected, uid, p.getOrDefault("post_id", ""), path.endsWith("/collect"));
				o.addProperty("is_collect", path.endsWith("/collect"));
				return o;
			case "/post/square":
				return posts(uid, null);
			case "/post/follow":
				if (uid.isEmpty()) {
					throw new IllegalStateException("请先登录");
				}
				return posts(uid, seed.getAsJsonArray("follow"));
			case "/message/personal":
				JsonArray messages = seed.getAsJsonArray("messages");
				o.addProperty("unread", messagesRead.add(uid) ? messages.size() : 0);
				o.add("messages", messages);
				return o;
			case "/stat/share":
				shareCount++;
				return o;
			case "/user/login":
				String userId = String.valueOf(++lastUserId), newToken = UUID.randomUUID().toString().replace("-", "");
				tokens.put(newToken, userId);
				o.addProperty("user_id", userId);
				o.addProperty("access_token", newToken);
				o.addProperty("nickname", "用户" + userId);
				return o;
			default:
				return null;
		}
	}

	private JsonArray topics(Map<String, String> p) {
		JsonObject all = seed.getAsJsonObject("topics");
		JsonArray list = all.getAsJsonArray(p.getOrDefault("category_id", ""));
		if (list == null) {
			list = all.getAsJsonArray(all.keySet().iterator().next());
		}
		int size = Integer.parseInt(p.getOrDefault("pagesize", "10")), from = Integer.parseInt(p.getOrDefault("page", "0")) * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(list.size(), from + size); i++) {
			page.add(list.get(i));
		}
		return page;
	}

	private JsonArray posts(String uid, JsonArray ids) {
		JsonArray list = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("posts")) {
			JsonObject post = e.getAsJsonObject().deepCopy(), dynamic = new JsonObject();
			if (ids == null || ids.contains(post.get("id"))) {
				dynamic.addProperty("is_collect", set(collected, uid).contains(post.get("id").getAsString()));
				post.add("dynamic", dynamic);
				list.add(post);
			}
		}
		return list;
	}

	private static boolean toggle(Map<String, Set<String>> sets, String uid, String id, boolean on) {
		return on ? set(sets, uid).add(id) : set(sets, uid).remove(id);
	}

	private static Set<String> set(Map<String, Set<String>> sets, String uid) {
		return sets.computeIfAbsent(uid, k -> new HashSet<>());
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : (ex.getRequestURI().getRawQuery() + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return p;
	}

	private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
