/*
 * Exercises the topic-state, post-favorite and personal-message managers against the test server,
 * with the test itself registered as the listener. Each callback appends one line to seen, so
 * assertions compare the exact sequence of events; topic and post build minimal beans from JSON.
 * Most tests sign in first, and release unregisters the listeners and releases all three
 * singletons so no state leaks into the next test.
 */
package com.valrabex.bt.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.AppTestBase;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.cache.topic.TopicStateListener;
import com.valrabex.bt.cache.topic.TopicStateManager;
import com.valrabex.bt.cache.user.PersonalMsgCache;
import com.valrabex.bt.cache.user.PersonalMsgListener;
import com.valrabex.bt.cache.user.PostFavoriteListener;
import com.valrabex.bt.cache.user.PostFavoriteManager;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CacheManagersTest extends AppTestBase implements TopicStateListener, PostFavoriteListener, PersonalMsgListener {

	final List<String> seen = new ArrayList<>();

	public void onTopicRead(TopicInfo t) {
		// Gson writes fields in declaration order and omits the null title, giving strings such as
		// {"id":"101","category":"1","islike":false,"localRead":true}.
		seen.add("read " + new Gson().toJson(t));
	}

	public void onTopicLikeChanged(TopicInfo t) {
		seen.add("like " + new Gson().toJson(t));
	}

	public void onPostFavoriteChanged(PostInfo p) {
		seen.add(p.getId() + " " + p.getDynamic().is_collect());
	}

	public void onPersonalMsgChanged(PersonalMsgPkg m) {
		// Records getUnread followed by the number of messages, for example "2 2".
		seen.add(m.getUnread() + " " + m.getMessages().size());
	}

	static TopicInfo topic(boolean liked) {
		return new Gson().fromJson("{\"id\":\"101\",\"category\":\"1\",\"islike\":" + liked + "}", TopicInfo.class);
	}

	static PostInfo post(boolean collected) {
		return new Gson().fromJson("{\"id\":\"p1\",\"dynamic\":{\"is_collect\":" + collected + "}}", PostInfo.class);
	}

	@After
	public void release() {
		PostFavoriteManager.getInstance().unregisterListener(this);
		PersonalMsgCache.getInstance().unregisterListener(this);
		TopicStateManager.release();
		PostFavoriteManager.release();
		PersonalMsgCache.release();
	}

	@Test
	public void markReadSavesTheRecordForTheUser() {
		User user = login();
		TopicStateManager.getInstance().registerListener(this);
		TopicStateManager.getInstance().markRead(topic(false));
		// The read event arrives before markRead returns, with localRead set to true; the record
		// is saved later, hence the waitFor.
		assertEquals("[read {\"id\":\"101\",\"category\":\"1\",\"islike\":false,\"localRead\":true}]", seen.toString());
		waitFor(() -> BanTangApp.getReadRecordDao().isRead(user.getUser_id(), "101"));
	}

	@Test
	public void toggleTopicLikeGoesOut() {
		User user = login();
		TopicStateManager.getInstance().registerListener(this);
		TopicStateManager.getInstance().toggleLike(topic(false));
		// The like shows at once, with islike flipped to true, before the server has seen the
		// request.
		assertEquals("[like {\"id\":\"101\",\"category\":\"1\",\"islike\":true,\"localRead\":false}]", seen.toString());
		waitFor(() -> server.isTopicLiked(user.getUser_id(), "101"));
		// Toggling a topic that is already liked sends an unlike, which the server then reflects.
		TopicStateManager.getInstance().toggleLike(topic(true));
		waitFor(() -> !server.isTopicLiked(user.getUser_id(), "101"));
	}

	@Test
	public void toggleFavoriteGoesOut() {
		User user = login();
		PostFavoriteManager.getInstance().registerListener(this);
		PostFavoriteManager.getInstance().toggleFavorite(post(false));
		// The favorite flips to true before the request completes.
		assertEquals("[p1 true]", seen.toString());
		waitFor(() -> server.isPostCollected(user.getUser_id(), "p1"));
		PostFavoriteManager.getInstance().toggleFavorite(post(true));
		waitFor(() -> !server.isPostCollected(user.getUser_id(), "p1"));
	}

	@Test
	public void personalMsgsAreFetchedOneRequestAtATime() {
		User user = login();
		PersonalMsgCache c = PersonalMsgCache.getInstance();
		c.registerListener(this);
		c.requestPersonalMsgs();
		// Two calls in a row end with a single package in seen: 2 unread and two messages.
		c.requestPersonalMsgs();
		waitFor(() -> !seen.isEmpty());
		assertEquals("[2 2]", seen.toString());
		// Fetching marks the messages read on the server, so the next fetch reports 0 unread with
		// the same two messages.
		assertTrue(server.isMessagesRead(user.getUser_id()));
		c.requestPersonalMsgs();
		waitFor(() -> seen.size() == 2);
		assertEquals("0 2", seen.get(1));
	}

	@Test
	public void failuresRollBack() {
		// Uses a forged user instead of signing in, so the like toggle is rolled back: the second
		// event still shows the topic liked.
		LikeManagerTest.forge();
		TopicStateManager.getInstance().registerListener(this);
		TopicStateManager.getInstance().toggleLike(topic(true));
		waitFor(() -> seen.size() == 2);
		assertTrue(seen.get(1).contains("\"islike\":true"));
		PostFavoriteManager.getInstance().registerListener(this);
		// With the server stopped, the favorite toggle fails too, giving p1 true and then the
		// rollback p1 false.
		server.stop();
		PostFavoriteManager.getInstance().toggleFavorite(post(false));
		waitFor(() -> seen.size() == 4);
		assertEquals("[p1 true, p1 false]", seen.subList(2, 4).toString());
	}

	@Test
	public void listenersAndRelease() {
		PostFavoriteManager.getInstance().registerListener(this);
		// A listener that was unregistered gets nothing from this toggle.
		PostFavoriteManager.getInstance().unregisterListener(this);
		PostFavoriteManager.getInstance().toggleFavorite(post(false));
		TopicStateManager old = TopicStateManager.getInstance();
		old.registerListener(this);
		TopicStateManager.release();
		// release discards the singleton, so getInstance builds a new manager.
		assertNotSame(old, TopicStateManager.getInstance());
		TopicStateManager.getInstance().markRead(topic(false));
		PersonalMsgCache c = PersonalMsgCache.getInstance();
		c.registerListener(this);
		c.requestPersonalMsgs();
		// isRequesting(1) reports the request in flight until release cancels it.
		assertTrue(c.isRequesting(1));
		PersonalMsgCache.release();
		assertFalse(c.isRequesting(1));
		old.markRead(topic(false));
		// None of the calls above has reached the listener.
		assertTrue(seen.isEmpty());
		// The released cache still serves a new request, and its listener receives exactly one
		// event.
		c.requestPersonalMsgs();
		waitFor(() -> seen.size() == 1);
	}
}
