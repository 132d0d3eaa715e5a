/*
 * Read-only share payload: title, content, link and picture URLs, a list of ShareChannel entries
 * and two flags, exposed through camel-case getters over snake_case fields. There are no setters,
 * and getChannels returns the held list itself, or null if none was set.
 */
package com.valrabex.bt.bean.share;

import java.util.List;

public class ShareDynamicInfo {

    private String title;
    private String content;
    private String link_url;
    private String pic_url;
    private List<ShareChannel> channels;
    private boolean weixin_friend_image;
    private boolean weixin_quan_big_image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLinkUrl() {
        return link_url;
    }

    public String getPicUrl() {
        return pic_url;
    }

    public List<ShareChannel> getChannels() {
        return channels;
    }

    public boolean isWeixinFriendImage() {
        return weixin_friend_image;
    }

    public boolean isWeixinQuanBigImage() {
        return weixin_quan_big_image;
    }
}
