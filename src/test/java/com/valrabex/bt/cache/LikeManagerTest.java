/*
 * Tests LikeManager's toggle, which shows the change at once: each event is recorded as "id liked
 * likes", state builds item 5001, and forge swaps in a user with a forged token so that a toggle
 * under it is rolled back.
 */
package com.valrabex.bt.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.AppTestBase;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.cache.like.LikeInfo;
import com.valrabex.bt.cache.like.LikeListener;
import com.valrabex.bt.cache.like.LikeManager;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LikeManagerTest extends AppTestBase {

	final List<String> seen = new ArrayList<>();
	final LikeListener listener = s -> seen.add(s.getId() + " " + s.islike() + " " + s.getLikes());

	static LikeInfo state(boolean liked, String likes) {
		LikeInfo s = new LikeInfo();
		s.setId("5001");
		s.setCategory("1");
		s.setIslike(liked);
		s.setLikes(likes);
		return s;
	}

	static void forge() {
		BanTangApp.getSettings().setUser(new Gson().fromJson("{\"user_id\":\"7\",\"access_token\":\"forged\"}", User.class));
	}

	@After
	public void release() {
		LikeManager.getInstance().unregisterListener(listener);
		LikeManager.release();
	}

	@Test
	public void toggleLikeShowsAtOnceThenTheServerCount() {
		User user = login();
		LikeManager.getInstance().registerListener(listener);
		assertTrue(LikeManager.getInstance().toggleLike(state(false, "3")));
		// The toggle shows at once, liking the item and raising 3 to 4; the server's reply then
		// sets the count to 37.
		assertEquals("[5001 true 4]", seen.toString());
		waitFor(() -> seen.size() == 2);
		assertEquals("5001 true 37", seen.get(1));
		assertTrue(server.isProductLiked(user.getUser_id(), "5001"));
	}

	@Test
	public void failureRollsBackAndNewerToggleCancelsOlder() {
		User user = login();
		forge();
		LikeManager m = LikeManager.getInstance();
		m.registerListener(listener);
		m.toggleLike(state(true, "0"));
		waitFor(() -> seen.size() == 2);
		// Unliking at 0 shows false 0 with no negative count, and the failed request then restores
		// true 0.
		assertEquals("[5001 false 0, 5001 true 0]", seen.toString());
		seen.clear();
		m.toggleLike(state(true, "10"));
		BanTangApp.getSettings().setUser(user);
		m.toggleLike(state(false, "20"));
		waitFor(() -> seen.contains("5001 true 37"));
		// The newer toggle cancels the older one: 10 drops to 9, then 20 rises to 21, and the
		// server's 37 follows, with no rollback from the first request.
		assertEquals("[5001 false 9, 5001 true 21, 5001 true 37]", seen.toString());
	}
}
