package com.valrabex.bt.util;

import android.app.Activity;
import android.net.Uri;

import com.androidex.util.IntentUtil;
import com.androidex.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BanTangApp;
import com.valrabex.bt.activity.community.GroupDetailAct;
import com.valrabex.bt.activity.community.GroupListForIdsAct;
import com.valrabex.bt.activity.community.KolListAct;
import com.valrabex.bt.activity.community.SubjectInfoAct;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.community.post.PostListForElementAct;
import com.valrabex.bt.activity.community.post.PostTagListAct;
import com.valrabex.bt.activity.personal.MessageListAct;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.personal.SignInAct;
import com.valrabex.bt.activity.product.GoodThingsAllActivity;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.product.ProductListAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicInfoAct;
import com.valrabex.bt.activity.topic.TopicListForIdsAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.common.ActivityLaunchSchemeType;
import com.valrabex.bt.bean.common.ActivityLaunchType;

public class SchemeRouter implements ActivityLaunchSchemeType, ActivityLaunchType {

	/**
	 * Delegates with index -1.
	 */
	public static void route(Activity context, String scheme, String extra, String title) {
		routeWithIndex(context, scheme, extra, title, -1);
	}

	/**
	 * 路由方法
	 */
	public static void routeWithIndex(Activity context, String scheme, String extra, String title, int index) {
		// A null activity turns every scheme into a no-op.
		if (context == null) {
			return;
		}
		//app网页
		if ("webview".equalsIgnoreCase(scheme)) {
			BrowserActivity.startActivity(context, extra, title);
		//专辑列表
		} else if ("topic_list".equalsIgnoreCase(scheme)) {
			TopicListForIdsAct.launch(context, extra, title);
		//专辑详情
		} else if ("topic_detail".equalsIgnoreCase(scheme)) {
			TopicInfoAct.launch(context, extra);
		//单品列表
		} else if ("product_list".equalsIgnoreCase(scheme)) {
			ProductListAct.launch(context, extra, title);
		//单品详情
		} else if ("product_detail".equals(scheme)) {
			ProductInfoAct.launch(context, extra);
		//帖子详情
		} else if ("post_detail".equalsIgnoreCase(scheme)) {
			PostDetailAct.launch(context, extra);
		//专题详情
		} else if ("subject_detail".equalsIgnoreCase(scheme)) {
			SubjectInfoAct.launch(context, extra);
		//用户详情
		} else if ("users_detail".equalsIgnoreCase(scheme)) {
			// Only the user id is passed; the other two arguments are empty strings.
			OtherPersonalAct.launch(context, extra, "", "");
		//消息列表
		} else if ("notice_list".equalsIgnoreCase(scheme)) {
			MessageListAct.launch(context, extra);
		} else if ("goods".equalsIgnoreCase(scheme)) {
			GoodThingsAllActivity.launch(context);
		//签到
		} else if ("signin".equalsIgnoreCase(scheme)) {
			SignInAct.launch(context);
		//app分享网页
		} else if ("appview_share".equalsIgnoreCase(scheme)) {
			// Opens the same in-app browser as webview, with extra as the URL.
			BrowserActivity.startActivity(context, extra, title);
		//浏览器
		} else if("scheme_url".equalsIgnoreCase(scheme)){
			BrowserActivity.startActivity(context, extra, title);
		//活动
		} else if ("activity".equalsIgnoreCase(scheme)) {
			// Needs a current user, whose token and id are appended to the page URL.
			User user = BanTangApp.getUserManager().getUser();
			String params = (TextUtil.filterNull(extra).contains("?") ? "&" : "?") + "random=" + user.getAccess_token() + "&user_id=" + user.getUser_id() + "&type=2";
			BrowserActivity.startActivity(context, extra + params, title);
		} else if("search".equalsIgnoreCase(scheme)){
			SearchMainAct.launch(context);
		} else if("post_list_element".equalsIgnoreCase(scheme)){
			PostListForElementAct.launch(context, extra, title);
		} else if("post_list_tag".equalsIgnoreCase(scheme)){
			PostTagListAct.launch(context, extra, title);
		} else if("post_group_list".equalsIgnoreCase(scheme)){
			GroupListForIdsAct.launch(context, extra, title);
		} else if("post_group_detail".equalsIgnoreCase(scheme)){
			GroupDetailAct.launch(context, extra);
		} else if("kol_list".equalsIgnoreCase(scheme)){
			KolListAct.launch(context, extra, title);
		}
	}

	/**
	 * 路由方法 - 处理webview 跳转过来的url
	 *
	 * @return boolean 返回值 : false 表示该方法没有处理, 需要继续处理该url, true 表示已经处理掉该url
	 */
	public static boolean routeUrl(Activity context, String url) {
		boolean handled = false;
		if (!TextUtil.isEmpty(url)) {
			// Checks run in order and the first match wins, so a new prefix must not be placed
			// after a shorter prefix that already matches it.
			if(url.startsWith("tel:")){

				// Opens a dial intent built from the tel: URI instead of loading it in the web
				// view.
				IntentUtil.startDial(Uri.parse(url));
				handled = true;
			}else if(url.endsWith(".apk")){

				// APK links go to IntentUtil.openUrl instead of being loaded inside the web view.
				IntentUtil.openUrl(url, true);
				handled = true;
			}else if (url.startsWith("demoapp://app.example/login")) {
				// 导航到登录主界面
				if(!BanTangApp.getUserManager().getUser().isLogin()){
					Login.launch(context);
				}
				// Marked handled even when the user is already logged in, so the web view never
				// loads this URL.
				handled = true;
			} else if (url.startsWith("demoapp://app.example/topic/list")) {
				// Each screen parses its own arguments from the full URL given to launchFromUrl.
				TopicListForIdsAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/topic/detail")) {
				TopicInfoAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/product/list")) {
				ProductListAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/product/detail")) {
				ProductInfoAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/post/detail")) {
				PostDetailAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/subject/detail")) {
				SubjectInfoAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/users/detail")) {
				OtherPersonalAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/notice/list")) {
				MessageListAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/goods")) {
				// Goods and sign-in ignore the rest of the URL and open their screen directly.
				GoodThingsAllActivity.launch(context);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/signin")) {
				SignInAct.launch(context);
				handled = true;
			}else if(url.startsWith("demoapp://app.example/index") || url.startsWith("demoapp://app.example/share")){
				handled = true;
			} else if(url.startsWith("demoapp://app.example/search?keyword")){
				SearchMainAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/post/list/element")) {
				PostListForElementAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/post/list/tag")) {
				PostTagListAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/post/group/list")) {
				GroupListForIdsAct.launchFromUrl(context, url);
				handled = true;
			} else if (url.startsWith("demoapp://app.example/post/group/detail")) {
				GroupDetailAct.launchFromUrl(context, url);
				handled = true;
			}else if (url.startsWith("demoapp://app.example/kol/list")) {
				KolListAct.launchFromUrl(context, url);
				handled = true;
			}
		}
		// False for empty input or any URL that matches no branch, such as an ordinary http page.
		return handled;
	}

	/**
	 * 是否是分享网页的url
	 */
	public static boolean isShareUrl(String url){
		// Uses the same prefix as routeUrl's share branch; null or empty input gives false.
		return !TextUtil.isEmpty(url) && url.startsWith("demoapp://app.example/share");
	}

}
