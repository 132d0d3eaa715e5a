/*
 * Tests SchemeRouter's mapping of route types and app links onto activity intents. host builds a
 * plain activity, next pops the application's next started intent, and opened renders it as a
 * short class name or action followed by its extras sorted by key, so every expected result is one
 * readable string. The last test launches each target for real and checks that it shows its title
 * and extras.
 */
package com.valrabex.bt.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.AppTestBase;
import com.valrabex.bt.R;
import com.valrabex.bt.activity.community.invite.InviteFriendsMainAct;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.util.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class SchemeRouterTest extends AppTestBase {

	/**
	 * Prefix of the app's own links; the routeUrl tests append paths to it.
	 */
	static final String L = "demoapp://app.example/";

	static Activity host() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Read from the application's shadow, so starts from any activity share one queue; null when
	 * it is empty.
	 */
	static Intent next() {
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String opened() {
		Intent i = next();
		// An intent without a component shows its action; a class name is cut after its last dot.
		StringBuilder sb = new StringBuilder(i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		Bundle b = i.getExtras();
		// The TreeSet fixes the extras order, e.g. "OtherPersonalAct avatar= id=7 nickname=".
		for (String k : b == null ? new TreeSet<String>() : new TreeSet<>(b.keySet())) {
			sb.append(' ').append(k).append('=').append(b.get(k));
		}
		return sb.toString();
	}

	@Test
	public void routeOpensTheScreenOfEachType() {
		User user = login();
		Activity a = host();
		String[] rows = { "webview BrowserActivity title=T url=7", "topic_list TopicListForIdsAct ids=7 title=T",
				"topic_detail TopicInfoAct id=7", "product_list ProductListAct ids=7 title=T", "product_detail ProductInfoAct id=7",
				"post_detail PostDetailAct id=7", "subject_detail SubjectInfoAct id=7", "users_detail OtherPersonalAct avatar= id=7 nickname=",
				"notice_list MessageListAct id=7", "goods GoodThingsAllActivity", "signin SignInAct", "appview_share BrowserActivity title=T url=7",
				"scheme_url BrowserActivity title=T url=7", "search SearchMainAct", "post_list_element PostListForElementAct id=7 title=T",
				"post_list_tag PostTagListAct id=7 title=T", "post_group_list GroupListForIdsAct ids=7 title=T",
				"post_group_detail GroupDetailAct id=7", "kol_list KolListAct id=7 title=T",
				"activity BrowserActivity title=T url=7?random=" + user.getAccess_token() + "&user_id=" + user.getUser_id() + "&type=2" };
		// Each row is the route type followed by what opened() must give for route(a, type, "7",
		// "T").
		for (String row : rows) {
			String type = row.split(" ")[0];
			SchemeRouter.route(a, type, "7", "T");
			assertEquals(row, type + " " + opened());
		}
		// When the url already has a query, the login parameters are joined with & rather than ?.
		SchemeRouter.route(a, "activity", "7?x=1", "T");
		assertEquals("BrowserActivity title=T url=7?x=1&random=" + user.getAccess_token() + "&user_id=" + user.getUser_id() + "&type=2", opened());
	}

	@Test
	public void routeUrlOpensEachAppLinkWithItsArguments() {
		Activity a = host();
		String[] rows = { "topic/list?ids=1,2&title=A TopicListForIdsAct ids=1,2 title=A", "topic/detail?id=3 TopicInfoAct id=3",
				"product/list?ids=4&title=B ProductListAct ids=4 title=B", "product/detail?id=5 ProductInfoAct id=5",
				"post/detail?id=6 PostDetailAct id=6", "subject/detail?id=7 SubjectInfoAct id=7",
				"users/detail?id=8&nickname=N&avatar=V OtherPersonalAct avatar=V id=8 nickname=N", "notice/list?id=9 MessageListAct id=9",
				"goods GoodThingsAllActivity", "signin SignInAct", "search?keyword=K SearchMainAct keyword=K", "login Login",
				"post/list/element?id=10&title=C PostListForElementAct id=10 title=C", "post/list/tag?id=11&title=D PostTagListAct id=11 title=D",
				"post/group/list?ids=12&title=E GroupListForIdsAct ids=12 title=E", "post/group/detail?id=13 GroupDetailAct id=13",
				"kol/list?id=14&title=F KolListAct id=14 title=F" };
		for (String row : rows) {
			String link = row.split(" ")[0];
			// Each link must be accepted, with its query arguments turned into extras.
			assertTrue(link, SchemeRouter.routeUrl(a, L + link));
			assertEquals(row, link + " " + opened());
		}
	}

	@Test
	public void routeUrlHandlesDialApkAndPlainLinks() {
		Activity a = host();
		assertTrue(SchemeRouter.routeUrl(a, "tel:10086"));
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL + " tel:10086", dial.getAction() + " " + dial.getData());
		assertTrue(SchemeRouter.routeUrl(a, "http://h/app.apk"));
		Intent apk = next();
		assertEquals(Intent.ACTION_VIEW + " http://h/app.apk", apk.getAction() + " " + apk.getData());
		// Index, share and logged-in login links are accepted but start nothing, as the null
		// next() below shows.
		assertTrue(SchemeRouter.routeUrl(a, L + "index") && SchemeRouter.routeUrl(a, L + "share?u=1"));
		login();
		assertTrue(SchemeRouter.routeUrl(a, L + "login"));
		assertNull(next());
		// Plain web pages, unknown app paths and null are refused and start nothing.
		assertFalse(SchemeRouter.routeUrl(a, "http://h/page.html") || SchemeRouter.routeUrl(a, L + "unknown") || SchemeRouter.routeUrl(a, null));
		assertNull(next());
		assertTrue(SchemeRouter.isShareUrl(L + "share?id=1"));
		assertFalse(SchemeRouter.isShareUrl(L + "index") || SchemeRouter.isShareUrl(null));
	}

	@Test
	public void everyTargetIsDeclaredOpensAndShowsWhatItWasGiven() throws Exception {
		Activity a = host();
		// One route per type with id "7" and title "T" queues one intent per type.
		for (String type : "webview topic_list topic_detail product_list product_detail post_detail subject_detail users_detail notice_list goods signin search post_list_element post_list_tag post_group_list post_group_detail kol_list".split(" ")) {
			SchemeRouter.route(a, type, "7", "T");
		}
		ReportAct.start(a, "9", 3);
		InviteFriendsMainAct.launch(a);
		List<Intent> intents = new ArrayList<>();
		// Drains every queued start.
		for (Intent i = next(); i != null; i = next()) {
			intents.add(i);
		}
		intents.add(new Intent(a, BtSnsOauthActivity.class));
		intents.add(new Intent(a, BtSnsEditActivity.class));
		for (Intent i : intents) {
			// getActivityInfo throws when the manifest does not declare the activity.
			a.getPackageManager().getActivityInfo(i.getComponent(), 0);
			Activity t = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
			// Expected title: "T" when a title extra exists, else the id, else the activity's own
			// title.
			String title = i.hasExtra("title") ? "T" : i.hasExtra("id") ? i.getStringExtra("id") : t.getTitle().toString();
			assertEquals(title, ((TextView) t.findViewById(R.id.targetTitle)).getText().toString());
			if (t instanceof BrowserActivity) {
				// The browser's WebView is the third child of its root and must load the url "7".
				WebView w = (WebView) ((ViewGroup) t.findViewById(R.id.targetRoot)).getChildAt(2);
				assertEquals("7", shadowOf(w).getLastLoadedUrl());
				continue;
			}
			String body = ((TextView) t.findViewById(R.id.targetBody)).getText().toString();
			for (String k : i.getExtras() == null ? new TreeSet<String>() : i.getExtras().keySet()) {
				// Each extra must appear in the body as "key = value"; trim lets an empty value
				// such as avatar match as "avatar =".
				assertTrue(body, body.contains((k + " = " + i.getStringExtra(k)).trim()));
			}
		}
		// 17 routed types, report, invite and the two sns screens make 21.
		assertEquals(21, intents.size());
	}
}
