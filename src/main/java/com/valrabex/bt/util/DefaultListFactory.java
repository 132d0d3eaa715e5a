/*
 * Static builders for built-in list data: share channels parsed from a comma-separated type
 * string, picture subjects named from a string-array resource, and a fixed first entry prepended
 * to category lists. parseShareChannels maps each type through createShareChannel, which knows
 * five types and returns null for any other, so unknown types are dropped while input order is
 * kept.
 */
package com.valrabex.bt.util;

import android.content.Context;

import com.androidex.util.TextUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringArrayIds;
import com.valrabex.bt.bean.pimage.PImageSubject;
import com.valrabex.bt.bean.product.GoodThingCategory;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.bean.share.ShareChannel;

import java.util.ArrayList;
import java.util.List;

public class DefaultListFactory {

	public static List<ShareChannel> parseShareChannels(String types) {
		List<ShareChannel> shareChannels = new ArrayList<ShareChannel>();
		// Null or empty input yields an empty, mutable list rather than null.
		if (TextUtil.isEmpty(types)) return shareChannels;

		// Example: "weibo,foo,qq_space" splits into three types; "foo" has no channel and is
		// skipped, giving weibo then QQ space. Parts are not trimmed, so " weibo" does not match.
		String[] channelTypes = types.split(",");
		if (channelTypes == null || channelTypes.length == 0) return shareChannels;

		for (int i = 0; i < channelTypes.length; i++) {
			String type = channelTypes[i];
			ShareChannel shareChannel = createShareChannel(type);
			if (shareChannel != null) shareChannels.add(shareChannel);
		}
		return shareChannels;
	}

	public static ArrayList<PImageSubject> createSubjects(Context context){
		// Each name in the resource array becomes one subject with only its name set, in array
		// order.
		String[] subjectNames = context.getResources().getStringArray(StringArrayIds.pimage_subjects);
		ArrayList<PImageSubject> subjects = new ArrayList<PImageSubject>();
		for (int i = 0; i < subjectNames.length; i++) {
			PImageSubject subject = new PImageSubject();
			subject.setName(subjectNames[i]);
			subjects.add(subject);
		}
		return subjects;
	}
	
	public static ShareChannel createShareChannel(String type) {
		// Matching is exact and case-sensitive; calling equals on the literal makes a null type
		// fall through to null.
		if ("weixin_friends".equals(type)) {
			ShareChannel channel = new ShareChannel();
			channel.setType(type);
			channel.setName("微信好友");
			channel.setIconRes(DrawableIds.ic_share_weixin_friends);
			return channel;
		}
		if ("weixin".equals(type)) {
			ShareChannel channel = new ShareChannel();
			channel.setType(type);
			channel.setName("朋友圈");
			channel.setIconRes(DrawableIds.ic_share_weixin);
			return channel;
		}
		if ("weibo".equals(type)) {
			ShareChannel channel = new ShareChannel();
			channel.setType(type);
			channel.setName("新浪微博");
			channel.setIconRes(DrawableIds.ic_share_weibo);
			return channel;
		}
		if ("qq_friends".equals(type)) {
			ShareChannel channel = new ShareChannel();
			channel.setType(type);
			channel.setName("QQ好友");
			channel.setIconRes(DrawableIds.ic_share_qq_friends);
			return channel;
		}
		if ("qq_space".equals(type)) {
			ShareChannel channel = new ShareChannel();
			channel.setType(type);
			channel.setName("QQ空间");
			channel.setIconRes(DrawableIds.ic_share_qq_space);
			return channel;
		}
		return null;
	}

	/**
	 * Inserts a synthetic category with id "0" at position 0, shifting the rest; a null list is
	 * left alone, and each call adds another copy.
	 */
	public static void prependNewCategory(List<GoodThingCategory> categories) {
		if (categories != null) {
			GoodThingCategory latest = new GoodThingCategory();
			latest.setId("0");
			latest.setName("最新");
			latest.setEn_name("new");
			categories.add(0, latest);
		}
	}

	public static void prependAllCategory(List<ProductCategoryGroup> categories) {
		if (categories != null) {
			ProductCategoryGroup all = new ProductCategoryGroup();
			all.setId("0");
			all.setName("全部");
			all.setEn_name("all");
			all.setIcon("resource://" + DrawableIds.ic_category_all);
			categories.add(0, all);
		}
	}
	
}
