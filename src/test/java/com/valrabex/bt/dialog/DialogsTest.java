/*
 * Robolectric tests cover the app's dialogs and its default list factory. Share dialogs are
 * checked through static recorder lists on the QQ, weixin and sns share helpers: each share
 * appends an Object[] whose leading entries are the method, title, content, link and image, and
 * whose sixth entry is the callback the test fires to simulate success or failure. Because the
 * recorders are static they are cleared before every test. The other tests check the text, buttons
 * and bus registration of the message, option, image and font dialogs, and the JSON shape of the
 * default channel, subject and category lists.
 */
package com.valrabex.bt.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.androidex.share.*;
import com.google.gson.*;
import com.tencent.tauth.*;
import com.valrabex.bt.*;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.bean.product.*;
import com.valrabex.bt.bean.share.*;
import com.valrabex.bt.theme.LoginEventBus;
import com.valrabex.bt.util.DefaultListFactory;
import com.valrabex.lib.zsns.activity.SnsShareHelper;
import com.valrabex.lib.zsns.callback.SnsShareCallback;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

public class DialogsTest extends AppTestBase {
	static final String L = "http://h/a?id=1", I = "http://h/p", C = "（分享自@好物集App）", TYPES = "weixin_friends,weixin,weibo,qq_friends,qq_space";
	static final List<Object[]> Q = QqShareUtil.SHARES, W = WeixinShareUtil.SHARES, S = SnsShareHelper.SHARES;
	Activity act = Robolectric.buildActivity(SearchMainAct.class).setup().get();
	Gson g = new Gson();
	/**
	 * Option-dialog listener calls, accumulated across both dialogs in optionButtonsAct.
	 */
	int clicks;

	@Before
	public void clear() {
		Q.clear();
		W.clear();
		S.clear();
	}

	/**
	 * Shows an option dialog of the given share type with title "T", content "C", image I, link L
	 * and the click counter as its listener.
	 */
	ShareOptionDialog option(int type, String infoId) {
		ShareOptionDialog d = new ShareOptionDialog(act);
		d.setShareType(type);
		d.setInfoId(infoId);
		d.setShareTitle("T");
		d.setShareContent("C");
		d.setImageUrl(I);
		d.setLinkUrl(L);
		d.setListener(x -> clicks++);
		d.show();
		return d;
	}

	/**
	 * Parses the lenient JSON into share info, adds the TYPES channels and shows a channel dialog.
	 * When the listener returns true the dialog records no share of its own, as channelRows shows.
	 */
	ShareChannelDialog channel(String json, ShareListener l) {
		JsonObject o = g.fromJson(json, JsonObject.class);
		o.add("channels", g.toJsonTree(DefaultListFactory.parseShareChannels(TYPES)));
		ShareChannelDialog d = new ShareChannelDialog(act);
		d.setShareInfo(g.fromJson(o, ShareDynamicInfo.class));
		d.setShareListener(l);
		d.show();
		return d;
	}

	/**
	 * Builds the row view straight from the adapter, so a row can be read and clicked without any
	 * layout pass.
	 */
	static TextView row(ShareChannelDialog d, int i) {
		ListView v = d.findViewById(R.id.share_channel_list);
		return (TextView) v.getAdapter().getView(i, null, v);
	}

	static String text(BaseDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static Object[] last(List<Object[]> l) {
		return l.get(l.size() - 1);
	}

	/**
	 * Only the first want.length entries are compared, leaving the callback in entry 5 unchecked.
	 */
	static void check(Object[] want, Object[] rec) {
		assertEquals(Arrays.asList(want), Arrays.asList(rec).subList(0, want.length));
	}

	String s(int id) {
		return act.getString(id);
	}

	/**
	 * Idles the main looper so a posted toast is shown before reading the latest toast.
	 */
	void toast(int id) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(s(id), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionButtonsAct() {
		// Rows 0 to 4 of want are the type 1 shares built from default resources; rows 5 to 9 are
		// the type 2 shares using the dialog's own texts, where the weixin links get
		// "&source=weixin" appended.
		String ti = s(R.string.default_share_title), de = s(R.string.default_share_desc), ic = "http://images.example/icon_120.jpg", wl = L + "&source=weixin";
		int th = R.drawable.share_thumb;
		Object[][] want = {{"weibo", null, s(R.string.default_share_content) + s(R.string.weibo_share_suffix), null,
				"resource://" + R.drawable.weibo_share_image}, {"qzone", ti, de, L, ic}, {"webPageToFriend", ti, de, L, th}, {"webPageToTimeline", de, "", L, th},
				{"qq", ti, de, L, ic}, {"weibo", null, "T " + L + C, null, I}, {"qzone", "T", "C", L, I}, {"webPageToFriend", "T", "C", wl, I},
				{"webPageToTimeline", "T", "C", wl, I}, {"qq", "T", "C", L, I}};
		int[] ids = {R.id.share_weibo, R.id.share_qzone, R.id.share_weixin_friends, R.id.share_weixin_circle, R.id.share_qq, R.id.copy_link, R.id.report};
		// Recorder hit by each of the first five buttons in ids order; copy link and report record
		// nothing.
		var lists = List.of(S, Q, W, W, Q);
		for (int t = 0; t < 2; t++) {
			ShareOptionDialog d = option(t + 1, "9");
			for (int i = 0; i < 7; i++) {
				d.findViewById(ids[i]).performClick();
				// Each of the seven buttons calls the listener once, so dialog t, button i gives
				// t*7+i+1, e.g. 14 after the last button of the second dialog.
				if (i < 5) check(want[t * 5 + i], last(lists.get(i)));
				assertEquals(t * 7 + i + 1, clicks);
			}
			assertEquals(L, act.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
			Intent it = shadowOf(act).getNextStartedActivity();
			// Report opens ReportAct with id "9" and type "4"; class short name, id and type are
			// joined so one assert checks all three.
			assertEquals("ReportAct94", it.getComponent().getClassName().replaceAll(".*\\.", "") + it.getStringExtra("id") + it.getStringExtra("type"));
		}
	}

	@Test
	public void optionStats() {
		// Three shares happen before the first wait, one of them from a dialog with an empty info
		// id, yet the server is expected to count only two.
		option(2, "").findViewById(R.id.share_weixin_friends).performClick();
		ShareOptionDialog d = option(2, "9");
		d.findViewById(R.id.share_weixin_circle).performClick();
		d.findViewById(R.id.share_weibo).performClick();
		((SnsShareCallback) last(S)[5]).onSuccess();
		waitFor(() -> server.getShareCount() == 2);
		// For each QQ button an error callback shows the failure toast and a completion shows the
		// success toast; the two completions raise the server count to 4.
		for (int id : new int[] {R.id.share_qq, R.id.share_qzone}) {
			d.findViewById(id).performClick();
			IUiListener l = (IUiListener) last(Q)[5];
			l.onError(new UiError());
			toast(R.string.share_failed);
			l.onComplete(null);
			toast(R.string.share_success);
		}
		waitFor(() -> server.getShareCount() == 4);
	}

	@Test
	public void channelRows() {
		// Both arrays are indexed by channel position in TYPES order.
		String[] ms = {"webPageToFriend", "webPageToTimeline", "weibo", "qq", "qzone"}, events = {"WechatFriends", "CircleOfFriends", "Weibo", "QQ", "QQZone"};
		var chs = DefaultListFactory.parseShareChannels(TYPES);
		var lists = List.of(W, W, S, Q, Q);
		var told = new ArrayList<String>();
		// Ten rounds over the five channels. In the first five the listener returns false and the
		// dialog shares itself; in the last five it returns true and nothing more is recorded, as
		// the final total of 5 shows.
		for (int i = 0; i < 10; i++) {
			int c = i % 5;
			boolean handles = i >= 5;
			// ArrayList.add returns true, so the listener's result is just handles.
			var d = channel("{title:'T',content:'C',link_url:'" + L + "',pic_url:'" + I + "'}", type -> told.add(type) && handles);
			TextView row = row(d, c);
			String name = chs.get(c).getName(), link = L + "&source=" + chs.get(c).getType();
			assertEquals(name, row.getText().toString());
			row.performClick();
			assertFalse(d.isShowing());
			assertEquals(chs.get(c).getType(), told.get(i));
			var logs = ShadowLog.getLogsForTag("stat");
			assertEquals("clickShareTo" + events[c] + " " + name, logs.get(logs.size() - 1).msg);
			if (handles) continue;
			Object[] rec = last(lists.get(c));
			// Weibo (position 2) puts the tagged link and suffix into the content and sends no
			// title or link; the others send title, content and a link tagged with the channel
			// type.
			check(c == 2 ? new Object[] {ms[c], null, "C " + link + C, null, I} : new Object[] {ms[c], "T", "C", link, I}, rec);
			if (rec[5] instanceof IUiListener) ((IUiListener) rec[5]).onComplete(null);
			if (rec[5] instanceof SnsShareCallback) ((SnsShareCallback) rec[5]).onSuccess();
			// Completing the callback adds one server share per round, so round c expects c+1.
			waitFor(() -> server.getShareCount() == c + 1);
		}
		assertEquals(5, Q.size() + W.size() + S.size());
	}

	@Test
	public void channelImageFlags() {
		// With both image flags set, the two weixin rows share the picture as an image: the
		// friends share keeps title and content, the timeline share only the image.
		String img = server.getBaseUrl() + "/img/t1.png", json = "{weixin_friend_image:true,weixin_quan_big_image:true,title:'T',content:'C',pic_url:'" + img + "'}";
		for (int c = 0; c < 2; c++) row(channel(json, null), c).performClick();
		check(new Object[] {"imageToFriend", "T", "C", null, img}, W.get(0));
		check(new Object[] {"imageToTimeline", null, null, null, img}, W.get(1));
		waitFor(() -> server.getShareCount() == 2);
	}

	@Test
	public void messageDialogText() {
		MessageDialog d = new MessageDialog(act);
		d.setText("a");
		d.show();
		assertEquals("a", text(d, R.id.message_text));
		d.setText("b");
		assertEquals("b", text(d, R.id.message_text));
		// Reads LoginEventBus's private registrant set to show that the dialog registers while
		// shown, unregisters on dismiss and registers again when shown again.
		Set<?> bus = (Set<?>) ReflectionHelpers.getField(LoginEventBus.getInstance(), "registrants");
		assertTrue(bus.contains(d));
		d.dismiss();
		assertFalse(bus.contains(d));
		d.show();
		assertTrue(bus.contains(d));
	}

	@Test
	public void optionDialog() {
		// One pass without an icon (0) and one with; icon 0 must hide the icon view.
		for (int icon : new int[] {0, R.drawable.share_thumb}) {
			var got = new ArrayList<String>();
			OptionDialog d = new OptionDialog(act);
			d.setDialogTitle("T");
			d.setSubtitle("S");
			d.setOptionTitle("Y");
			d.setOptionSubtitle("N");
			d.setImageResId(icon);
			d.setConfirmListener(x -> got.add("ok"));
			d.setCancelListener(x -> got.add("no"));
			d.show();
			// The four texts are joined so one assert checks them in order.
			assertEquals("TSYN", text(d, R.id.title_text) + text(d, R.id.subtitle_text) + text(d, R.id.positive_button) + text(d, R.id.negative_button));
			d.findViewById(R.id.positive_button).performClick();
			d.findViewById(R.id.negative_button).performClick();
			assertEquals(List.of("ok", "no"), got);
			assertEquals(icon == 0 ? View.GONE : View.VISIBLE, d.findViewById(R.id.option_icon).getVisibility());
		}
	}

	@Test
	public void imageAndFont() {
		ImageDialog d = new ImageDialog(act, R.drawable.share_thumb);
		d.show();
		assertEquals(R.drawable.share_thumb, shadowOf(((ImageView) d.findViewById(R.id.dialog_image)).getDrawable()).getCreatedFromResId());
		FontChooserDialog f = new FontChooserDialog(act);
		f.show();
		f.findViewById(R.id.close_button).performClick();
		assertFalse(f.isShowing());
	}

	@Test
	public void defaultLists() {
		// The unknown type "x" is dropped and the known channels keep their order, each with type,
		// display name and icon resource.
		assertEquals("[{\"type\":\"weibo\",\"name\":\"新浪微博\",\"iconRes\":" + R.drawable.ic_share_weibo + "},{\"type\":\"qq_space\",\"name\":\"QQ空间\",\"iconRes\":"
				+ R.drawable.ic_share_qq_space + "}]", g.toJson(DefaultListFactory.parseShareChannels("weibo,x,qq_space")));
		assertEquals("[{\"name\":\"家居\"},{\"name\":\"美食\"},{\"name\":\"穿搭\"},{\"name\":\"旅行\"},{\"name\":\"数码\"}]", g.toJson(DefaultListFactory.createSubjects(act)));
		var goods = new ArrayList<GoodThingCategory>();
		var groups = new ArrayList<ProductCategoryGroup>();
		DefaultListFactory.prependNewCategory(goods);
		DefaultListFactory.prependAllCategory(groups);
		assertEquals("[{\"id\":\"0\",\"name\":\"最新\",\"en_name\":\"new\"}]", g.toJson(goods));
		assertEquals("[{\"id\":\"0\",\"name\":\"全部\",\"en_name\":\"all\",\"icon\":\"resource://" + R.drawable.ic_category_all + "\"}]", g.toJson(groups));
	}
}
