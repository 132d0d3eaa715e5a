/*
 * Writes the logged-in user's id, access token and nickname as WebView cookies for a main and a
 * backup domain, or wipes all cookies. Each public method first creates the CookieSyncManager,
 * enables cookies, makes its changes and then calls sync. Any Throwable is caught, logged in debug
 * builds and turned into a false result. One lazily created instance is kept, and release drops it
 * so the next getInstance builds a new one.
 */
package com.valrabex.bt.webconfig;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.androidex.util.LogUtil;
import com.androidex.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BanTangApp;

public class UserCookieManager {

    private static UserCookieManager instance;

    private final String domain = "m.shopapp.example";

    private final String backupDomain = "backup.shopapp.example";

    private final String userIdKey = "user_id";

    private final String accessTokenKey = "access_token";

    private final String userNameKey = "user_name";

    public static UserCookieManager getInstance() {
        if (instance == null) {

            instance = new UserCookieManager();
        }

        return instance;
    }

    private UserCookieManager() {

        super();
    }

    public static void release() {

        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 清空cookie后写入登录用户的信息
     */
    public boolean saveCookieByLogin(User user) {
        // With no user, or a user who is not logged in, cookies are left untouched and false is
        // returned.
        boolean isSave = true;
        if (user == null || !user.isLogin()) {
            isSave = false;
        } else {
            try {
                CookieSyncManager.createInstance(BanTangApp.getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Every cookie is removed first, including those of other sites, so after this
                // call only the three user cookies for the two domains remain.
                cookieManager.removeAllCookie();
                setUserCookies(cookieManager, domain, user);
                setUserCookies(cookieManager, backupDomain, user);
                CookieSyncManager.getInstance().sync();
            } catch (Throwable e) {
                if (LogUtil.isDebug()) {
                    LogUtil.debug("cookie","saveCookieByLogin error msg = " + e.getMessage());
                }
                isSave = false;
            }
        }

        return isSave;
    }

    /**
     * cookie中没有当前用户的token时才写入用户信息
     */
    public boolean saveCookieByLoginIfAbsent(User user) {
        boolean isSave = true;
        if (user == null || !user.isLogin()) {
            isSave = false;
        } else {
            try {
                CookieSyncManager.createInstance(BanTangApp.getContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Only the main domain is checked. If its cookie string already contains the
                // access token, nothing is written and the method still returns true.
                String cookieStr = cookieManager.getCookie(domain);
                cookieStr = TextUtil.filterNull(cookieStr);
                if (!cookieStr.contains(user.getAccess_token())) {
                    setUserCookies(cookieManager, domain, user);
                    //添加备用域名
                    setUserCookies(cookieManager, backupDomain, user);
                    CookieSyncManager.getInstance().sync();
                }
            } catch (Throwable e) {
                if (LogUtil.isDebug()) {
                    LogUtil.debug("cookie","saveCookieByLoginButCookieNone error msg = " + e.getMessage());
                }
                isSave = false;
            }
        }

        return isSave;
    }

    /**
     * Each call sets one name=value pair with no expiry or path attribute, so these are session
     * cookies for the given domain; user_name carries the nickname.
     */
    private void setUserCookies(CookieManager cookieManager, String cookieDomain, User user) {
        cookieManager.setCookie(cookieDomain, userIdKey + "=" + user.getUser_id());
        cookieManager.setCookie(cookieDomain, accessTokenKey + "=" + user.getAccess_token());
        cookieManager.setCookie(cookieDomain, userNameKey + "=" + user.getNickname());
    }

    /**
     * 清空所有cookie
     */
    public boolean removeAllCookies() {
        // Needs no user and always runs; false comes back only when a Throwable was caught.
        boolean isRemoved = true;
        try {
            CookieSyncManager.createInstance(BanTangApp.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            if (LogUtil.isDebug()) {
                LogUtil.debug("cookie","remove Cookie error msg = " + e.getMessage());
            }
            isRemoved = false;
        }

        return isRemoved;
    }
}
