/*
 * Bottom sheet that lists the share channels of a ShareDynamicInfo. The caller sets shareInfo and,
 * optionally, a ShareListener before show(), because onCreate builds the list adapter from
 * shareInfo once. Tapping a channel first offers it to the listener, which may take over the share
 * by returning true; otherwise the built-in method for that channel runs. A click stat is logged
 * in both cases, and then the dialog dismisses. Each built-in share tags the link with
 * source=<channel>. The WeChat shares report their stat as soon as the share is handed off, while
 * QQ and Weibo report it from their result callbacks.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidex.adapter.OnItemViewClickListener;
import com.androidex.http.request.HttpRequest;
import com.androidex.http.task.RequestTaskTs;
import com.androidex.share.QqShareUtil;
import com.androidex.share.WeixinShareUtil;
import com.androidex.util.DeviceUtil;
import com.androidex.util.ImageUtil;
import com.androidex.util.TextUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.StyleIds;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.adapter.share.ShareChannelAdapter;
import com.valrabex.bt.bean.share.ShareChannel;
import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.config.AppConfig;
import com.valrabex.bt.api.RequestFactory;
import com.valrabex.bt.common.LaunchHandler;
import com.valrabex.lib.stat.StatUtil;
import com.valrabex.lib.zsns.activity.SnsShareHelper;

public class ShareChannelDialog extends BaseDialog implements OnItemViewClickListener, LaunchHandler {

    private Activity activity;
    private ShareChannelAdapter channelAdapter;
    private ShareDynamicInfo shareInfo;
    private ShareListener shareListener;

    public ShareChannelDialog(Activity context) {
        super(context, StyleIds.dialog_bottom);
        this.activity = context;
    }

    /**
     * 统计分享.
     */
    void reportShare(String type, String url) {
        // Sends a stat with empty first and third arguments, plus the channel type and URL. The
        // request runs as a RequestTaskTs, and its result is not read here.
        HttpRequest request = RequestFactory.newShareStatRequest("", type, "", url);
        RequestTaskTs task = new RequestTaskTs();
        task.setRequest(request);
        task.execute();
    }

    private String appendSource(String url, String source) {
        if (TextUtil.isEmpty(url)) {
            return "";
        }
        return url.indexOf('?') == -1 ? url + "?source=" + source : url + "&source=" + source;
    }

    private String safeText(String text) {
        return TextUtil.nullToEmpty(text);
    }

    private String buildShareText(String shareText, String linkUrl) {
        // Null parts become "". For example, content "Hi" and link "L" give "Hi L（分享自@" followed
        // by APP_NAME and "App）".
        return TextUtil.nullToEmpty(shareText) + " " + TextUtil.nullToEmpty(linkUrl) + "（分享自@" + AppConfig.APP_NAME + "App）";
    }

    private boolean dispatchShareClick(String channelType) {
        // Returns false when no listener is set or the listener declines, and false tells the
        // caller to run its built-in share for the channel.
        return shareListener == null ? false : shareListener.onShareClick(channelType);
    }

    private void initView() {
        // A null shareInfo gives the adapter a null channel list; setShareInfo must come before
        // show(), because this runs only once, from onCreate.
        channelAdapter = new ShareChannelAdapter(shareInfo == null ? null : shareInfo.getChannels());
        channelAdapter.setOnItemViewClickListener(this);
        ListView listView = (ListView) super.findViewById(ViewIds.share_channel_list);
        // The list uses a 20dp gap between channel rows, converted to pixels for the current
        // screen.
        listView.setDividerHeight(DeviceUtil.dipToPx(20f));
        listView.setAdapter(channelAdapter);
    }

    @Override
    public void onItemViewClick(int position, View view) {
        ShareChannel shareChannel = channelAdapter.getItem(position);
        // A position with no channel item only closes the sheet.
        if (shareChannel == null) {
            dismiss();
            return;
        }
        // 一、微信好友
        if ("weixin_friends".equals(shareChannel.getType())) {
            // A listener that returns true handles the share itself; the click stat below is
            // logged either way.
            if (!dispatchShareClick(shareChannel.getType())) {
                shareToWeixinFriends();
            }
            StatUtil.onEvent(getContext(), "clickShareToWechatFriends", shareChannel.getName());
        }
        // 二、微信朋友圈
        else if ("weixin".equals(shareChannel.getType())) {
            if (!dispatchShareClick(shareChannel.getType())) {
                shareToWeixinCircle();
            }
            StatUtil.onEvent(getContext(), "clickShareToCircleOfFriends", shareChannel.getName());
        }
        // 三、微博
        else if ("weibo".equals(shareChannel.getType())) {
            if (!dispatchShareClick(shareChannel.getType())) {
                shareToWeibo();
            }
            StatUtil.onEvent(getContext(), "clickShareToWeibo", shareChannel.getName());
        }
        // 四、QQ好友
        else if ("qq_friends".equals(shareChannel.getType())) {
            if (!dispatchShareClick(shareChannel.getType())) {
                shareToQq();
            }
            StatUtil.onEvent(getContext(), "clickShareToQQ", shareChannel.getName());
        }
        // 五、QQ空间
        else if ("qq_space".equals(shareChannel.getType())) {
            if (!dispatchShareClick(shareChannel.getType())) {
                shareToQzone();
            }
            StatUtil.onEvent(getContext(), "clickShareToQQZone", shareChannel.getName());
        }
        // Every tap ends here, including channel types that match no branch, so the sheet always
        // closes after a selection.
        dismiss();
    }

    public void setShareInfo(ShareDynamicInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void shareToWeixinFriends() {
        // Without share info nothing is sent and no toast or stat appears; onItemViewClick still
        // dismisses the sheet.
        if (shareInfo == null) {
            return;
        }
        String shareTitle = shareInfo.getTitle();
        String shareText = shareInfo.getContent();
        String linkUrl = appendSource(shareInfo.getLinkUrl(), "weixin_friends");
        String imageUrl = shareInfo.getPicUrl();
        // Image mode sends the picture, plus a byte thumbnail decoded from the same URL; otherwise
        // WeChat gets a web-page card with the tagged link.
        if (shareInfo.isWeixinFriendImage()) {
            WeixinShareUtil.shareImageToFriend(getContext(), AppConfig.WEIXIN_APP_ID, shareTitle, shareText, imageUrl, ImageUtil.compressToBytes(ImageUtil.decodeScaledBitmap(imageUrl, 120, 120), 100));
        } else {
            WeixinShareUtil.shareWebPageToFriend(getContext(), AppConfig.WEIXIN_APP_ID, imageUrl, linkUrl, shareTitle, shareText);
        }
        // The stat goes out as soon as the share is handed to WeChat, not on a confirmed result,
        // and the toast only says that sharing has started.
        reportShare("weixin_friends", linkUrl);
        ToastUtil.show(StringIds.share_started);
    }

    public void shareToWeixinCircle() {
        if (shareInfo == null) {
            return;
        }
        String shareTitle = shareInfo.getTitle();
        String shareText = shareInfo.getContent();
        String linkUrl = appendSource(shareInfo.getLinkUrl(), "weixin");
        String imageUrl = shareInfo.getPicUrl();
        // Big-image mode sends only the picture URL; the title, text and link are not used on this
        // path.
        if (shareInfo.isWeixinQuanBigImage()) {
            WeixinShareUtil.shareImageToTimeline(getContext(), AppConfig.WEIXIN_APP_ID, imageUrl);
        } else {
            WeixinShareUtil.shareWebPageToTimeline(getContext(), AppConfig.WEIXIN_APP_ID, imageUrl, linkUrl, shareTitle, shareText);
        }
        reportShare("weixin", linkUrl);
        ToastUtil.show(StringIds.share_started);
    }

    public void shareToWeibo() {
        if (shareInfo == null) {
            return;
        }
        String linkUrl = appendSource(shareInfo.getLinkUrl(), "weibo");
        // Weibo gets the content and the tagged link merged into one text; the title is not used.
        String shareText = buildShareText(shareInfo.getContent(), linkUrl);
        String imageUrl = shareInfo.getPicUrl();
        // No toast or stat here; WeiboAuthListener reports the result later, with the tagged link.
        SnsShareHelper.shareToWeibo(
                activity,
                AppConfig.WEIBO_APP_KEY, AppConfig.WEIBO_APP_SECRET,
                "http://sns.whalecloud.com/sina2/callback",
                shareText,
                imageUrl,
                BtSnsOauthActivity.class, BtSnsEditActivity.class,
                new WeiboAuthListener(this, linkUrl)
                );
    }

    public void shareToQq() {
        if (shareInfo == null) {
            return;
        }
        String shareTitle = shareInfo.getTitle();
        String shareText = shareInfo.getContent();
        // A null picture URL is turned into "" for QQ, while the WeChat paths pass it unchanged.
        String imageUrl = safeText(shareInfo.getPicUrl());
        String linkUrl = appendSource(shareInfo.getLinkUrl(), "qq_friends");
        // The toast and the stat come later from QqFriendsListener, which holds the tagged link.
        QqShareUtil.shareToQq(
                activity,
                AppConfig.QQ_APP_ID,
                shareTitle,
                shareText,
                linkUrl,
                imageUrl,
                new QqFriendsListener(this, linkUrl));
    }

    public void shareToQzone() {
        if (shareInfo == null) {
            return;
        }
        String shareTitle = shareInfo.getTitle();
        String shareText = shareInfo.getContent();
        String imageUrl = safeText(shareInfo.getPicUrl());
        // Tags the link with source=qq_space; QzoneListener later reports this same URL.
        String linkUrl = appendSource(shareInfo.getLinkUrl(), "qq_space");
        QqShareUtil.shareToQzone(
                activity,
                AppConfig.QQ_APP_ID,
                shareTitle,
                shareText,
                linkUrl,
                imageUrl,
                new QzoneListener(this, linkUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_share_channel);
        // The window sits at the bottom and, with the next call, spans the full width while its
        // height wraps its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, because initView looks up the list in the inflated layout.
        initView();
    }

}
