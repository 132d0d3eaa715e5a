/*
 * Bottom sheet with fixed buttons for Weibo, QQ zone, WeChat friends, WeChat moments, QQ friends,
 * copying the link and reporting. With TYPE_DEFAULT, the shares use built-in strings and images;
 * with TYPE_CUSTOM, they use the title, content, image and link set by the caller, so shareType
 * must be set before the user taps. Share stats are sent only when an infoId is set: WeChat custom
 * shares record on click, QQ through QqShareHandler, and Weibo through WeiboShareListener. After
 * any click, the optional OptionListener is called with this dialog.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.androidex.http.request.HttpRequest;
import com.androidex.http.task.RequestTaskTs;
import com.androidex.share.QqShareUtil;
import com.androidex.share.WeixinShareUtil;
import com.androidex.util.LogUtil;
import com.androidex.util.TextUtil;
import com.androidex.util.ToastUtil;
import com.valrabex.bt.config.AppConfig;
import com.valrabex.bt.activity.setting.ReportAct;
import com.valrabex.bt.activity.sns.BtSnsEditActivity;
import com.valrabex.bt.activity.sns.BtSnsOauthActivity;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.StyleIds;
import com.valrabex.bt.api.RequestFactory;
import com.valrabex.lib.stat.StatUtil;
import com.valrabex.lib.zsns.activity.SnsShareHelper;

/**
 * Description: 项目中的分享对话框.
 */
public class ShareOptionDialog extends BaseDialog implements View.OnClickListener {

    // 默认的分享内容.
    public static int TYPE_DEFAULT = 1;
    // 自定的分享内容.
    public static int TYPE_CUSTOM = 2;

    // 分享的类型: TYPE_DEFAULT, TYPE_CUSTOM.
    private int shareType;
    // 内容ID，用于分享统计与举报.
    private String infoId = "";
    // 来源，用于分享统计.
    private String sourceName = "";
    // 自定义的标题(分享).
    private String shareTitle = "";
    // 自定义的分享内容.
    private String shareContent = "";
    // 自定义的图片.
    private String imageUrl = "";
    // 链接地址.
    private String linkUrl = "";

    // 分享到QQ的方式，true-分享到QQ好友，false-分享到QQ空间.
    boolean qqFriendsMode = false;
    private Activity activity;

    private OptionListener listener;

    /**
     * QqShareHandler's constructor implicitly calls Handler(), which binds it to the Looper of the
     * thread that constructs this dialog; constructing the dialog on a thread without a Looper
     * throws.
     */
    Handler handler = new QqShareHandler(this);

    /**
     * Creates an instance of ShareOptionDialog.
     *
     * @param context
     */
    public ShareOptionDialog(Activity context) {
        super(context, StyleIds.dialog_bottom);
        this.activity = context;
    }


    /**
     * Runs after setContentView in onCreate, because every button is looked up in the inflated
     * layout.
     */
    private void bindClickListeners() {
        // weibo.
        findViewById(ViewIds.share_weibo).setOnClickListener(this);
        // qqzone.
        findViewById(ViewIds.share_qzone).setOnClickListener(this);
        // weixin friend.
        findViewById(ViewIds.share_weixin_friends).setOnClickListener(this);
        // weixin zone.
        findViewById(ViewIds.share_weixin_circle).setOnClickListener(this);
        // QQ
        findViewById(ViewIds.share_qq).setOnClickListener(this);
        // 复制链接
        findViewById(ViewIds.copy_link).setOnClickListener(this);
        // 举报
        findViewById(ViewIds.report).setOnClickListener(this);
    }

    /**
     * 复制链接.
     */
    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the raw linkUrl as plain text with no label; an unset link copies "".
        clipboard.setPrimaryClip(ClipData.newPlainText(null, linkUrl));
        ToastUtil.show("复制成功");
    }

    private void shareToWeibo() {
        String shareText = null;
        String image = null;
        if (shareType == TYPE_DEFAULT) {
            shareText = getContext().getString(StringIds.default_share_content) + getContext().getString(StringIds.weibo_share_suffix);
            // The default image is passed as a resource: URI built from the drawable id, not as a
            // web URL.
            image = "resource://" + DrawableIds.weibo_share_image;
        } else if (shareType == TYPE_CUSTOM) {
            // For example, title "T" and link "L" give "T L（分享自@" followed by APP_NAME and "App）".
            // The link is untagged, and shareContent is not used for Weibo.
            shareText = shareTitle + " " + linkUrl + "（分享自@" + AppConfig.APP_NAME + "App）";
            image = imageUrl;
        }
        // Any shareType other than the two constants leaves shareText null, so nothing is shared.
        if (TextUtil.isEmpty(shareText)) {
            return;
        }
        SnsShareHelper.shareToWeibo(
                activity,
                AppConfig.WEIBO_APP_KEY, AppConfig.WEIBO_APP_SECRET,
                "http://sns.whalecloud.com/sina2/callback",
                shareText,
                image,
                BtSnsOauthActivity.class, BtSnsEditActivity.class,
                new WeiboShareListener(this));
    }


    /**
     * 分享到QQ空间.
     */
    private void shareToQqZone() {
        String shareText = null;
        String title = null;
        String linkUrl = null;
        String imagePath = null;
        // Set before the type check, so a later completion message from QQ is counted as qq_space
        // by QqShareHandler.
        qqFriendsMode = false;
        if (shareType == TYPE_DEFAULT) {
            title = getContext().getString(StringIds.default_share_title);
            shareText = getContext().getString(StringIds.default_share_desc);
            linkUrl = this.linkUrl;
            imagePath = "http://images.example/icon_120.jpg";
        } else if (shareType == TYPE_CUSTOM) {
            // setShareTitle already replaces an empty title with the app name, so this fallback
            // applies only when setShareTitle was never called and the field still holds "".
            title = TextUtil.isEmpty(shareTitle) ? getContext().getString(StringIds.default_share_title) : shareTitle;
            shareText = shareContent;
            linkUrl = this.linkUrl;
            imagePath = imageUrl;
        }

        // Only a shareType that matches neither constant leaves title null here, so nothing is
        // shared.
        if (TextUtil.isEmpty(title)) {
            return;
        }
        QqShareUtil.shareToQzone(
                activity,
                AppConfig.QQ_APP_ID,
                title,
                shareText,
                linkUrl,
                imagePath,
                new QqZoneShareListener(this));
    }

    private void shareToWeixinFriends() {
        String shareText = null;
        String title = null;
        String linkUrl = null;
        if (shareType == TYPE_DEFAULT) {
            linkUrl = this.linkUrl;
            title = getContext().getString(StringIds.default_share_title);
            shareText = getContext().getString(StringIds.default_share_desc);
        } else if (shareType == TYPE_CUSTOM) {
            // Custom WeChat shares get source=weixin appended, while the default branch shares the
            // untagged link.
            linkUrl = appendWeixinSource(this.linkUrl);
            title = shareTitle;
            shareText = shareContent;
            // The stat is recorded at click time, before WeChat reports any result.
            recordShare("weixin_friends");
            // Without a custom image, the share uses the bundled thumbnail drawable instead.
            if (TextUtil.isEmpty(imageUrl)) {
                WeixinShareUtil.shareWebPageToFriend(getContext(), AppConfig.WEIXIN_APP_ID, DrawableIds.share_thumb, linkUrl, title, shareText);
            } else {
                WeixinShareUtil.shareWebPageToFriend(getContext(), AppConfig.WEIXIN_APP_ID, imageUrl, linkUrl, title, shareText);
            }
            // Returns so the default-type share below does not send a second card.
            return;
        }
        // Reached for TYPE_DEFAULT, and also for any other shareType, because only the custom
        // branch returns early.
        WeixinShareUtil.shareWebPageToFriend(getContext(), AppConfig.WEIXIN_APP_ID, DrawableIds.share_thumb, linkUrl, title, shareText);
    }

    private void shareToWeixinCircle() {
        String shareText = null;
        String title = null;
        String linkUrl = null;
        if (shareType == TYPE_DEFAULT) {
            linkUrl = this.linkUrl;
            // The moments default uses the description as its title and sends empty text.
            shareText = "";
            title = getContext().getString(StringIds.default_share_desc);
        } else if (shareType == TYPE_CUSTOM) {
            linkUrl = appendWeixinSource(this.linkUrl);
            title = shareTitle;
            shareText = shareContent;
            recordShare("weixin");
            if (TextUtil.isEmpty(imageUrl)) {
                WeixinShareUtil.shareWebPageToTimeline(getContext(), AppConfig.WEIXIN_APP_ID, DrawableIds.share_thumb, linkUrl, title, shareText);
            } else {
                WeixinShareUtil.shareWebPageToTimeline(getContext(), AppConfig.WEIXIN_APP_ID, imageUrl, linkUrl, title, shareText);
            }
            return;
        }
        WeixinShareUtil.shareWebPageToTimeline(getContext(), AppConfig.WEIXIN_APP_ID, DrawableIds.share_thumb, linkUrl, title, shareText);
    }

    /**
     * 分享到QQ好友.
     */
    private void shareToQq() {
        String shareText = null;
        String title = null;
        String linkUrl = null;
        String imagePath = null;
        // Marks the next QQ success as qq_friends for QqShareHandler.
        qqFriendsMode = true;
        if (shareType == TYPE_DEFAULT) {
            title = getContext().getString(StringIds.default_share_title);
            shareText = getContext().getString(StringIds.default_share_desc);
            linkUrl = this.linkUrl;
            imagePath = "http://images.example/icon_120.jpg";
        } else if (shareType == TYPE_CUSTOM) {
            // As in shareToQqZone, the default title applies only when setShareTitle was never
            // called.
            title = TextUtil.isEmpty(shareTitle) ? getContext().getString(StringIds.default_share_title) : shareTitle;
            shareText = shareContent;
            linkUrl = this.linkUrl;
            imagePath = imageUrl;
        }

        if (TextUtil.isEmpty(title)) {
            return;
        }
        LogUtil.debug("bt", "bt qqAppKey=" + AppConfig.QQ_APP_ID);
        QqShareUtil.shareToQq(
                activity,
                AppConfig.QQ_APP_ID,
                title,
                shareText,
                linkUrl,
                imagePath,
                new QqShareListener(this));
    }

// ****************************************** getter/setter ***************************************************************************************

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setImageUrl(String picUrl) {
        this.imageUrl = picUrl;
    }

    public void setShareTitle(String shareTitle) {
        // An empty title is replaced with the app name when it is set.
        this.shareTitle = TextUtil.emptyToDefault(shareTitle, getContext().getString(StringIds.app_name));
    }

    public void setShareContent(String shareContent) {
        // Empty content is replaced with the default share content string.
        this.shareContent = TextUtil.emptyToDefault(shareContent, getContext().getString(StringIds.default_share_content));
    }

    public void setLinkUrl(String linkUrl) {
        // A null link becomes "", which copyLink and appendWeixinSource rely on.
        this.linkUrl = linkUrl == null ? "" : linkUrl;
    }

    /**
     * 记录分享..统计.
     */
    public void recordShare(String channel) {
        // Stats are skipped while infoId is still "", so setInfoId must be called for any share to
        // be counted.
        if (!infoId.equals("")) {
            // Sends the untagged linkUrl, even when the share itself used the source=weixin link.
            HttpRequest request = RequestFactory.newShareStatRequest(infoId, channel, sourceName, linkUrl);
            RequestTaskTs task = new RequestTaskTs();
            task.setRequest(request);
            task.execute();
        }
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    private String appendWeixinSource(String url) {
        if (TextUtil.isEmpty(url)) {
            return "";
        }
        return url.indexOf('?') != -1 ? url + "&source=weixin" : url + "?source=weixin";
    }


    /*
     ************************* super ******************************************************************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContent
        setContentView(LayoutIds.dialog_share_option);
        // init
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // bind
        bindClickListeners();

    }

    /*
     ********************************************* OnClickListener ***************************************************************************************
     */

    @Override
    public void onClick(View v) {

        if (v.getId() == ViewIds.share_weibo) {// 新浪微博.
            shareToWeibo();
            StatUtil.onEvent(getContext(), "clickShareToWeibo", "新浪微博");
        } else if (v.getId() == ViewIds.share_qzone) {// QQ空间.
            shareToQqZone();
            StatUtil.onEvent(getContext(), "clickShareToQQZone", "QQ空间");
        } else if (v.getId() == ViewIds.share_weixin_friends) {// 微信好友.
            shareToWeixinFriends();
            StatUtil.onEvent(getContext(), "clickShareToWechatFriends", "微信好友");
        } else if (v.getId() == ViewIds.share_weixin_circle) {// 微信朋友圈.
            shareToWeixinCircle();
            StatUtil.onEvent(getContext(), "clickShareToCircleOfFriends", "微信朋友圈");
        } else if (v.getId() == ViewIds.share_qq) {// qq好友.
            shareToQq();
            StatUtil.onEvent(getContext(), "clickShareToQQ", "QQ好友");
        } else if (v.getId() == ViewIds.copy_link) {// 复制链接.
            copyLink();
            StatUtil.onEvent(getContext(), "clickCopyURL", "复制链接");
        } else if (v.getId() == ViewIds.report) {// 举报
            // Opens the report screen with this dialog's infoId and the constant 4.
            ReportAct.start(getContext(), infoId, 4);
            StatUtil.onEvent(getContext(), "clickReport", "举报");
        }
        // Called after every click, whether or not a share ran; this method does not dismiss the
        // dialog.
        if (listener != null) {
            listener.onOptionClick(this);
        }
    }
}
