/*
 * Changes a home page result in place by splicing banners into its topic list at positions the
 * server gives, and adds a local "latest" tab to the front of tab lists. Positions are 1-based;
 * each is made 0-based and clamped to the list bounds before insertion. Topic banners go in before
 * the small-banner block, so the small banner's position counts banners already added.
 */
package com.valrabex.bt.util;

import com.androidex.util.CollectionUtil;
import com.androidex.util.NumberUtil;
import com.valrabex.bt.bean.main.HomeAppenExtend;
import com.valrabex.bt.bean.main.HomeBannerSmall;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.main.HomeTopic;
import com.valrabex.bt.bean.main.HomeTopicBanner;
import com.valrabex.bt.bean.main.HomeTopicBannerSmall;
import com.valrabex.bt.bean.main.HomeTopicListCategory;

import java.util.ArrayList;
import java.util.List;

public class HomeTopicInserter {

    /**
     * Null or empty input is replaced by a new list, so callers must use the returned list;
     * otherwise the passed list is changed and returned.
     */
    public static List<HomeTopicListCategory> prependLatestCategory(List<HomeTopicListCategory> tabs) {
        if (CollectionUtil.isEmpty(tabs)) {
            tabs = new ArrayList<HomeTopicListCategory>();
        }
        HomeTopicListCategory category = new HomeTopicListCategory();
        category.setId("0");
        category.setType("local_topic_new");
        category.setTitle("最新");
        tabs.add(0, category);
        return tabs;
    }

    public static void applyHomeResult(HomeResult result) {
        if (result != null) {
            insertTopicBanners(result.getFirstpage_element(), result.getTopic());
            insertSmallBanner(result.getEntry_list(), result.getAppend_extend(), result.getTopic());
        }
    }

    private static void insertSmallBanner(List<HomeBannerSmall> smallBanners, HomeAppenExtend extend, List<HomeTopic> topics) {
        // Nothing is inserted when there are no entries, no placement info or no topics.
        if (CollectionUtil.isEmpty(smallBanners) || extend == null || CollectionUtil.isEmpty(topics)) {
            return;
        }
        HomeTopicBannerSmall banner = new HomeTopicBannerSmall();
        banner.setBannerSmalls(smallBanners);
        // Example: entry_list_index "3" becomes 2, so the block is third; "0" or an unparseable
        // value gives 0; 99 with 5 topics gives 5, the end.
        int index = NumberUtil.parseInt(extend.getEntry_list_index(), 0);
        index--;
        if (index < 0) {
            index = 0;
        } else if (index > topics.size()) {
            index = topics.size();
        }
        topics.add(index, banner);
    }

    private static void insertTopicBanners(List<HomeTopicBanner> banners, List<HomeTopic> topics) {
        if (CollectionUtil.isEmpty(banners) || CollectionUtil.isEmpty(topics)) {
            return;
        }
        int index;
        for (int i = 0; i < banners.size(); i++) {
            HomeTopicBanner banner = banners.get(i);
            // Banners are inserted one at a time in list order, so each later index counts earlier
            // inserted banners. Example: indexes 1 and 3 into [a,b,c] give [B1,a,B3,b,c].
            index = banner.getIndex();
            index--;
            if (index < 0) {
                index = 0;
            } else if (index > topics.size()) {
                index = topics.size();
            }
            topics.add(index, banner);
        }
    }
}
