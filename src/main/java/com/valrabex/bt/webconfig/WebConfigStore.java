/*
 * Caches server-delivered web settings in the preferences file onLineConfig and serves them to the
 * app: search URL templates, an order list, a points store URL, a sign-in picture, a backup domain
 * and a script for reading product pages. registerListener starts the config request if none is
 * running. OnLineConfigCallback then calls applyOnLineConfig, notifyConfigChanged, clearListeners
 * and loadGoodsPageJs, and JsContentCallback saves the fetched script through saveGoodsPageJs. The
 * callbacks share the configTask and jsTask fields and null them when done; release cancels both.
 * Getters fall back to built-in templates or defaults when nothing is stored.
 */
package com.valrabex.bt.webconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidex.http.params.HttpParamsFactory;
import com.androidex.http.task.HttpTask;
import com.androidex.prefs.PrefsManager;
import com.androidex.util.CollectionUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.launcher.OnLineConfig;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.bean.launcher.WebSearch;
import com.valrabex.bt.api.OnLineConfigUrl;
import com.valrabex.bt.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class WebConfigStore {

    private static WebConfigStore instance;

    private PrefsManager prefs;

    /**
     * Holds listeners that registered while a request is pending. The list is cleared after each
     * success or failure, so a registration hears the outcome of one request.
     */
    private List<ConfigChangeListener> listeners;

    /**
     * These are the preference keys. Changing a value leaves data already stored under the old key
     * unreachable.
     */
    private final String searchTitleDefaultKey = "searchTitleDefault";

    private final String searchUrlDefaultKey = "searchUrlDefault";

    private final String searchUrlTaobaoKey = "searchUrlTaobao";

    private final String searchUrlTmallKey = "searchUrlTmall";

    private final String searchUrlJingdongKey = "searchUrlJingdong";

    private final String goodsPageContentJsKey = "goodsPageContentJs";

    private final String pointStoreUrlKey = "pointStoreUrl";

    private final String signInPicKey = "sign_in_pic";

    private final String backupDomainKey = "backup_domain";

    private final String connResetErrorCountKey = "conn_reset_error_count";

    private final String isSignInKey = "is_sign_in";

    private final String appStartTimesKey = "app_start_times";

    private final String orderListUrlKey = "orderListUrl";

    /**
     * The search getters replace this marker in the stored or built-in URL with the search key. A
     * stored URL without the marker comes back unchanged.
     */
    private final String searchKeyPlaceholder = "[search_key]";

    /**
     * Built-in templates used when the server has sent no URL. Each ends with the marker, so the
     * key becomes the last query value.
     */
    private final String taobaoSearchTemplate = "https://s.m.taobao.com/h5?q=" + searchKeyPlaceholder;

    private final String tmallSearchTemplate = "https://s.m.tmall.com/m/search.htm?q=" + searchKeyPlaceholder;

    private final String jdSearchTemplate = "http://m.jd.com/ware/search.action?keyword=" + searchKeyPlaceholder;

    /**
     * Package-visible so the callbacks can null them when they finish. If configTask is null or
     * not running, registerListener starts a new request.
     */
    HttpTask configTask, jsTask;

    /**
     * The store is created on the first call from that context and kept until release; the context
     * passed on later calls is ignored.
     */
    public static WebConfigStore getInstance(Context context) {
        if (instance == null) {

            instance = new WebConfigStore(context);
        }

        return instance;
    }

    private WebConfigStore(Context context) {
        super();

        // The list starts with room for five listeners and grows as needed.
        this.prefs = new PrefsManager(context, "onLineConfig");
        this.listeners = new ArrayList<ConfigChangeListener>(5);
    }

    public static void release() {

        if (instance != null) {

            // Both running tasks are cancelled and their fields nulled before the instance is
            // dropped; the next getInstance builds a fresh store.
            instance.cancelAll();
            instance = null;
        }
    }

    /**
     * Replaces jsTask with a new GET of the given URL whose response goes to JsContentCallback,
     * which stores non-empty text and then nulls jsTask.
     */
    final void loadGoodsPageJs(String url) {
        jsTask = new HttpTask();
        jsTask.setHttpParams(HttpParamsFactory.newGet(url, ""));
        jsTask.setListener(new JsContentCallback(this));
        jsTask.execute();
    }

    /**
     * Returns the built-in script that getGoodsPageJs serves when no downloaded script is stored.
     * Its btGetPageContent(device) classifies window.location.href with btCheckUrl as kind 1, 2 or
     * 3, or -1 for other pages. It reads the price text and the first image source from elements
     * specific to each kind, retrying every 100 ms until they exist. After btCount passes 30 it
     * reports an empty price and picture instead. The JSON result is returned for 'ios' or passed
     * to androidHandler.callbackResult for 'android'.
     */
    private String getDefaultPageScript() {

        // The price keeps only the part before the first '-' and then loses other characters
        // through a regex; for example '¥99.00-120.00' becomes '¥99.00' and then '99.00'. The
        // image URL is cut just after '.jpg'. btTransUrl rebuilds a fixed item URL from the id
        // found in the page URL, for example '&id=123' yields that kind's item address plus
        // '?id=123'. A URL that does not match is returned as is.
        return "var btCount = 0;\n" +
                "\n" +
                "function btGetPageContent(device){\n" +
                "\tif(!device) return null;\n" +
                "\tvar res = {status: 0};\n" +
                "\tvar url = window.location.href;\n" +
                "\tvar uRes = btCheckUrl(url);\n" +
                "\tif(uRes > 0){\n" +
                "\t\tvar data = {price: ''};\n" +
                "\t\tbtCount ++;\n" +
                "\t\tif(btCount <= 30){\n" +
                "\t\t\tswitch(uRes){\n" +
                "\t\t\t\tcase 1:\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar itemPriceLine = document.getElementById('item-price-line');\n" +
                "\t\t\t\t\tif(!itemPriceLine){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar orange = itemPriceLine.getElementsByClassName('orange');\n" +
                "\t\t\t\t\tvar orangeInner = orange[0].innerHTML;\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<span class=\"lp\">/g,'');\n" +
                "\t\t\t\t\torangeInner = orangeInner.replace(/<\\/span>/g,'');\n" +
                "\t\t\t\t\tdata.price = orangeInner;\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar dtSlider = document.getElementsByClassName('dt-slider');\n" +
                "\t\t\t\t\tif(!dtSlider || dtSlider.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  dtSlider[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tconsole.log(imgs);\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 2:\n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar sPrice = document.getElementById('s-price');\n" +
                "\t\t\t\t\tif(!sPrice){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar priceOrigin = sPrice.getElementsByClassName('price-origin');\n" +
                "\t\t\t\t\tif(priceOrigin && priceOrigin.length > 0){\n" +
                "\t\t\t\t\t\tdata.price = priceOrigin[0].innerHTML;\n" +
                "\t\t\t\t\t}\n" +
                "\n" +
                "\t\t\t\t\tvar muiPriceInteger = sPrice.getElementsByClassName('mui-price-integer');\n" +
                "\t\t\t\t\tif(muiPriceInteger && muiPriceInteger.length>0){\n" +
                "\t\t\t\t\t\tdata.price = muiPriceInteger[0].innerHTML;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\t\n" +
                "\t\t\t\t\tvar scroller = document.getElementsByClassName('scroller');\n" +
                "\t\t\t\t\tif(!scroller || scroller.length <= 0){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  scroller[0].getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t\tcase 3: \n" +
                "\t\t\t\t\n" +
                "\t\t\t\t\tvar price = document.getElementById('price');\n" +
                "\t\t\t\t\tvar prodPrice = document.getElementsByClassName('prod-price')[0];\n" +
                "\t\t\t\t\tprice = price || prodPrice;\n" +
                "\t\t\t\t\tif(!price){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tdata.price = price.innerHTML.replace(/[^((0-9)|\\.)]/g,'');\n" +
                "\t\t\t\n" +
                "\t\t\t\t\tvar imgSlider = document.getElementById('imgSlider');\n" +
                "\t\t\t\t\tvar slide = document.getElementById('slide');\n" +
                "\t\t\t\t\tvar imgSL = imgSlider || slide;\n" +
                "\t\t\t\t\tif(!imgSL){\n" +
                "\t\t\t\t\t\tsetTimeout(function(){btGetPageContent(device);},100);\n" +
                "\t\t\t\t\t\treturn;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tvar imgs =  imgSL.getElementsByTagName('img');\n" +
                "\t\t\t\t\tdata.pic = '';\n" +
                "\t\t\t\t\tif(imgs && imgs.length > 0){\n" +
                "\t\t\t\t\t\tdata.pic = imgs[0].src;\n" +
                "\t\t\t\t\t}\n" +
                "\t\t\t\t\tbreak;\n" +
                "\t\t\t}\n" +
                "\t\t}else{\n" +
                "\t\t\tdata.price = '';\n" +
                "\t\t\tdata.pic = '';\n" +
                "\t\t}\n" +
                "\t\tdata.price = data.price.split('-')[0];\n" +
                "\t\tdata.price = data.price.replace(/[^{0-9|\\.}]/g,'');\n" +
                "\t\tif(data.pic && data.pic.indexOf('.jpg')>0){\n" +
                "\t\t\tdata.pic = data.pic.substring(0,data.pic.indexOf('.jpg')+4);\n" +
                "\t\t}\n" +
                "\t\tdata.url = btTransUrl(url);\n" +
                "\t\tres.status = 1;\n" +
                "\t\tres.data = data;\n" +
                "\t}\n" +
                "\tres = JSON.stringify(res);\n" +
                "\tif(device == 'ios'){\n" +
                "\t\treturn res;\n" +
                "\t}else if(device == 'android'){\n" +
                "\t\tandroidHandler.callbackResult(res);\n" +
                "\t}\n" +
                "}\n" +
                "\n" +
                "var BTtaobaoUrlReg = 'h5.m.taobao.com/awp/core/detail.htm';\n" +
                "\n" +
                "var BTtmallUrlReg = 'detail.m.tmall.com/item.htm';\n" +
                "\n" +
                "var BTjdUrlReg = 'item.m.jd.com/product/';\n" +
                "\n" +
                "var BTjdUrlReg2 = 'item.m.jd.com/ware/view.action';\n" +
                "\n" +
                "function btCheckUrl(url){\n" +
                "\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\treturn 1;\n" +
                "\t}\n" +
                "\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\treturn 2;\n" +
                "\t}\n" +
                "\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\treturn 3;\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg2) >= 0 ){\n" +
                "\t\treturn 3;\n" +
                "\t}\n" +
                "\treturn -1;\n" +
                "}\n" +
                "\n" +
                "function btTransUrl(url){\n" +
                "\tif(url.indexOf(BTtaobaoUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\treturn 'http://h5.m.taobao.com/awp/core/detail.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTtmallUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/[&|?|\\/]{1}id=[^&]+/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].split('=')[1];\n" +
                "\t\t\treturn 'http://detail.m.tmall.com/item.htm?id='+itemId;\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg) >= 0 ){\n" +
                "\t\tvar res = url.match(/product\\/.+\\.html/);\n" +
                "\t\tif(res){\n" +
                "\t\t\tvar itemId = res[0].replace('product/','');\n" +
                "\t\t\titemId = itemId.replace('.html','');\n" +
                "\t\t\treturn 'http://item.m.jd.com/product/'+itemId+'.html';\n" +
                "\t\t}else{\n" +
                "\t\t\treturn url;\n" +
                "\t\t}\n" +
                "\t}\n" +
                "\tif(url.indexOf(BTjdUrlReg2) >= 0){\n" +
                "\t\tvar queries = getQueryString(url);\n" +
                "\t\treturn 'http://item.m.jd.com/ware/view.action?wareId='+queries['wareId'];\n" +
                "\t}\n" +
                "\treturn url;\n" +
                "}\n" +
                "\n" +
                "function getQueryString(url){\n" +
                "    var queryString = url.split('?')[1];\n" +
                "    if(!queryString) return;\n" +
                "    queryString = queryString.split('&');\n" +
                "    var queries = {};\n" +
                "    for(var i= 0,len=queryString.length;i<len;i++){\n" +
                "        var tmp = queryString[i].split('=');\n" +
                "        queries[''+tmp[0]] = tmp[1];\n" +
                "    }\n" +
                "    return queries;\n" +
                "}\n";
    }

    /**
     * Written at once through prefs rather than through a shared editor, replacing the previous
     * script.
     */
    final void saveGoodsPageJs(String jsContent) {
        prefs.putString(goodsPageContentJsKey, TextUtil.filterNull(jsContent));
    }

    /**
     * 保存关于积分的配置接口
     */
    private void savePointStoreUrl(SharedPreferences.Editor editor, String pointStoreUrl) {

        editor.putString(pointStoreUrlKey, pointStoreUrl);
    }

    /**
     * 保存订单配置接口
     */
    private void saveOrderListUrl(SharedPreferences.Editor editor,ArrayList<WebOrder> orderUrl) {
        // The order list is written only when serialize returns non-null, so a failed
        // serialization keeps the previously stored list.
        String orderJson = prefs.serialize(orderUrl);
        if (orderJson!=null){
            editor.putString(orderListUrlKey,orderJson);
        }
    }

    /**
     * 保存关于搜索的配置接口
     */
    private void saveWebSearches(SharedPreferences.Editor editor, List<WebSearch> webSearches) {
        // Each entry writes at most one site key, checked in the order isTaobao, isTmall,
        // isJingdong. If the entry is marked default, it also writes the default URL and title.
        // Later entries of the same kind overwrite earlier ones in the editor. An empty or null
        // list leaves every search key untouched.
        if (!CollectionUtil.isEmpty(webSearches)) {
            for (int i = 0; i < webSearches.size(); i++) {
                WebSearch search = webSearches.get(i);
                if (search.isTaobao()) {
                    editor.putString(searchUrlTaobaoKey, search.getUrl());
                } else if (search.isTmall()) {
                    editor.putString(searchUrlTmallKey, search.getUrl());
                } else if (search.isJingdong()) {
                    editor.putString(searchUrlJingdongKey, search.getUrl());
                }
                if (search.isDefault()) {
                    editor.putString(searchUrlDefaultKey, search.getUrl());
                    editor.putString(searchTitleDefaultKey, search.getTitle());
                }
            }
        }
    }

    /**
     * 应用上网配置
     */
    void applyOnLineConfig(final OnLineConfig config) {
        // All config parts are put into one editor and committed together at the end.
        SharedPreferences.Editor editor = prefs.getEditor();
        saveWebSearches(editor, config.getWeb_search());
        saveOrderListUrl(editor, config.getWeb_order());
        savePointStoreUrl(editor, config.getCredit_mall_url());
        // The start count depends on whether the sign-in picture changed. The same picture as
        // stored adds one; a different one resets the count to zero and clears the sign-in flag.
        // For example, a stored count of 2 with the same picture gives 3, and a new picture gives
        // 0. An empty or null picture never equals a stored one and is not saved, so it resets the
        // count each time.
        if (getSignInPic().equals(config.getSignin_bg_1())) { //相等的时候保存启动次数
            incrementStartTimes(editor);
        } else {
            resetAppStartTimes(editor); //否则的时候重置启动次数
            saveSignIn(false);//启动次数为0  不能签到
        }
        saveSignInPic(editor, config.getSignin_bg_1());
        editor.commit();
    }

    /**
     * 通知所有监听者配置请求失败
     */
    void notifyConfigRequestFailed(int errorCode) {
        // Each listener hears the failure state in registration order; OnLineConfigCallback clears
        // the list right after.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onConfigRequestFailed(errorCode);
        }
    }

    /**
     * 保存启动次数
     */
    private void incrementStartTimes(SharedPreferences.Editor editor) {
        // Adds one to the committed count, not to a value pending in the editor; for example, a
        // stored 4 becomes 5 once the caller commits.
        int times = getAppStartTimes() + 1;
        editor.putInt(appStartTimesKey, times);
    }

    /**
     * 更新启动页签到背景图
     */
    private void saveSignInPic(SharedPreferences.Editor editor, String signPicUrl) {
        if (!TextUtil.isEmpty(signPicUrl)) {
            editor.putString(signInPicKey, signPicUrl);
        }
    }

    /**
     * 通知所有监听者
     */
    void notifyConfigChanged(OnLineConfig config) {
        if (config != null) {
            // AppConfig.useBaichuan is set from the config before any listener runs, so listeners
            // already see the new value. A null config skips this, but listeners are still called
            // with null.
            AppConfig.useBaichuan = config.is_baichuan();
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onConfigChanged(config);
        }
    }

    /**
     * 保存一个备用域名
     */
    public void saveBackupDomain(String backupDomain) {
        // Written immediately through prefs, separate from the editor used by applyOnLineConfig.
        prefs.putString(backupDomainKey, backupDomain);
    }

    /**
     * 获取备用域名
     */
    public String getBackupDomain() {
        return prefs.getString(backupDomainKey);
    }

    /**
     * 获取淘宝关键字搜索链接
     */
    public String getTaobaoSearchUrl(String key) {
        // Uses the built-in template when nothing is stored. The key is inserted as given, for
        // example 'shoes' replaces the marker directly.
        String url = prefs.getString(searchUrlTaobaoKey, taobaoSearchTemplate);
        String searchUrl = url.replace(searchKeyPlaceholder, TextUtil.filterNull(key));
        return TextUtil.filterNull(searchUrl);
    }

    /**
     * 获取天猫关键字搜索链接
     */
    public String getTmallSearchUrl(String key) {
        String url = prefs.getString(searchUrlTmallKey, tmallSearchTemplate);
        String searchUrl = url.replace(searchKeyPlaceholder, TextUtil.filterNull(key));
        return TextUtil.filterNull(searchUrl);
    }

    /**
     * 获取京东搜索链接
     */
    public String getJingdongSearchUrl(String key) {
        String url = prefs.getString(searchUrlJingdongKey, jdSearchTemplate);
        String searchUrl = url.replace(searchKeyPlaceholder, TextUtil.filterNull(key));
        return TextUtil.filterNull(searchUrl);
    }

    /**
     * 获取默认的搜索地址
     */
    public String getDefaultSearchUrl(String key) {
        // Uses the URL saved from the entry marked default and falls back to the same template as
        // getTaobaoSearchUrl.
        String url = prefs.getString(searchUrlDefaultKey, taobaoSearchTemplate);
        String searchUrl = url.replace(searchKeyPlaceholder, TextUtil.filterNull(key));
        return TextUtil.filterNull(searchUrl);
    }
    /**
     * 获取订单地址
     */
    public List<WebOrder> getOrderListUrl(){
        // Only the List type is checked by this cast; the element type is not.
        return (List<WebOrder>) prefs.getObject(orderListUrlKey);
    }

    /**
     * 获取默认搜索标题
     */
    public String getSearchTitleDefault() {
        return prefs.getString(searchTitleDefaultKey, "");
    }


    /**
     * 获取网页解析JS的内容
     */
    public String getGoodsPageJs() {
        // A stored script that is empty after trimming counts as missing, so the built-in script
        // is returned. The stored value itself is not replaced.
        String jsContent = prefs.getString(goodsPageContentJsKey, "");
        jsContent = TextUtil.trim(jsContent);
        return TextUtil.isEmpty(jsContent) ? getDefaultPageScript() : jsContent;
    }

    /**
     * 获取积分商城页面的地址
     */
    public String getPointStoreUrl() {
        return prefs.getString(pointStoreUrlKey, "");
    }

    /**
     * 获取启动页签到背景图
     *
     * @return 图片地址
     */
    public String getSignInPic() {
        return prefs.getString(signInPicKey, "");
    }

    /**
     * 获取启动次数
     *
     * @return 启动次数
     */
    public int getAppStartTimes() {
        return prefs.getInt(appStartTimesKey, 0);
    }

    /**
     * 重置启动次数
     *
     * @param times 重置的次数
     */
    public void saveAppStartTimes(int times) {
        // Uses its own editor and commits at once, unlike resetAppStartTimes, which leaves the
        // commit to its caller.
        SharedPreferences.Editor editor = prefs.getEditor();
        editor.putInt(appStartTimesKey, times);
        editor.commit();
    }

    /**
     * 取消签到并把启动次数清零
     */
    public void resetAppStartTimes(SharedPreferences.Editor editor) {
        // The sign-in flag is cleared at once, but the zero count is only queued in the given
        // editor and reaches storage when the caller commits, as applyOnLineConfig does.
        saveSignIn(false);
        editor.putInt(appStartTimesKey, 0);
    }

    /**
     * 向配置缓存中添加监听者
     */
    public void registerListener(ConfigChangeListener listener) {
        // A running request is joined rather than restarted. In both cases the listener is added
        // and hears the outcome of that request.
        if (!isConfigRequesting()) { //只有非网络请求时才请求网络
            startConfigRequest();
        }

        appendListener(listener);
    }

    private void cancelAll() {
        cancelTasks();
    }

    final void clearListeners() {
        listeners.clear();
    }

    public boolean removeListener(ConfigChangeListener listener) {
        // Returns false for null or a listener not in the list. ArrayList.remove drops only the
        // first matching entry, so a listener added twice needs two calls.
        return listener == null ? false : listeners.remove(listener);
    }

    private void startConfigRequest() {
        // Replaces configTask without touching an earlier task; registerListener calls this only
        // when no request is running.
        configTask = new HttpTask();
        configTask.setHttpParams(OnLineConfigUrl.getOnLineConfig());
        configTask.setListener(new OnLineConfigCallback(this, OnLineConfig.class));
        configTask.execute();
    }

    private boolean isConfigRequesting() {
        return configTask != null && configTask.isRunning();
    }

    private void cancelTasks() {
        // Only running tasks are cancelled, but both fields are nulled in every case.
        if (configTask != null && configTask.isRunning()) {
            configTask.cancel();
        }

        if (jsTask != null && jsTask.isRunning()) {
            jsTask.cancel();
        }

        configTask = null;
        jsTask = null;
    }

    private void appendListener(ConfigChangeListener listener) {
        // There is no duplicate check, so a listener registered twice is stored and notified
        // twice. onConfigRequestStart runs after the listener is in the list.
        if (listener != null) {
            listeners.add(listener);
            listener.onConfigRequestStart();
        }
    }

    public boolean isSignIn() {
        return prefs.getBoolean(isSignInKey);
    }

    /**
     * 是否签到
     *
     * @param isCanSignIn true 能签到   false 不能签到
     */
    public void saveSignIn(boolean isCanSignIn) {
        SharedPreferences.Editor editor = prefs.getEditor();
        prefs.putBoolean(isSignInKey, isCanSignIn);
        editor.commit();
    }

    /**
     * 增加链接重置的错误统计
     */
    public void increaseConnResetErrorCount() {

        // Reads the stored count, adds one and writes it straight through prefs; for example, 0
        // becomes 1.
        int count = getConnResetErrorCount() + 1;
        prefs.putInt(connResetErrorCountKey, count);
    }

    /**
     * 获取这次错误的统计
     *
     * @return 第几次错误
     */
    public int getConnResetErrorCount() {

        // Returns 0 until the first error is counted.
        return prefs.getInt(connResetErrorCountKey, 0);
    }
}
