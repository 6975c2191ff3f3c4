/*
 * Sets up the app's libraries in onCreate and holds process-wide static state: the app context and
 * instance, the red-point list, channel, JPush and session ids. Server addresses are built from a
 * host read from a system property. XUpdate setup runs at start and records whether it worked.
 * checkAppUpdate retries that setup through the synchronized ensureXUpdateInitialized before each
 * update check, so a failed start is not final. Font scale comes from an index stored in the
 * "fontsize" preferences.
 */
package com.eldavo;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.weavey.loading.lib.LoadingLayout;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.eldavo.bean.RedPointInfo;
import com.eldavo.cache.IfmCache;
import com.eldavo.cache.PushCache;
import com.eldavo.cache.SearchInfoCache;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.crash.CrashManager;
import com.eldavo.utils.MImageLoader;
import com.eldavo.utils.OKHttpUpdateHttpService;
import com.eldavo.utils.PreferencesHelper;
import com.eldavo.utils.SharedPreUtil;
import com.eldavo.utils.ToastUtils;
import com.eldavo.utils.Utils;
import com.eldavo.volly.VollyApi;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 自定义的Application
 */
public class ZingGrowApp extends Application {
    /**
     * Assigned in onCreate; it is null until the Application has been created.
     */
    public static ZingGrowApp instances;
    private static Context mContext;
    /**
     * The getter returns this list itself, not a copy, and the setter replaces the reference.
     */
    private static List<RedPointInfo> redPointInfoList = new ArrayList<>();
    private static String channelId = null;
    private static String jPushId = null;
    private static String JSESSIONID;
    /**
     * Volatile so that a thread reading the flag sees the value written by initXUpdate or
     * ensureXUpdateInitialized.
     */
    private static volatile boolean sXUpdateInitialized = false;

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String channelId) {
        ZingGrowApp.channelId = channelId;
    }

    public static List<RedPointInfo> getRedPointInfoList() {
        return redPointInfoList;
    }

    public static void setRedPointInfoList(List<RedPointInfo> list) {
        redPointInfoList = list;
    }

    public static String getjPushId() {
        return jPushId;
    }

    public static void setjPushId(String jPushId) {
        ZingGrowApp.jPushId = jPushId;
    }

    public static ZingGrowApp getInstances() {
        return instances;
    }

    public static String getJSESSIONID() {
        return JSESSIONID;
    }

    public static void setJSESSIONID(String JSESSIONID) {
        ZingGrowApp.JSESSIONID = JSESSIONID;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The context and instance are set first so the later setup steps and the static getters
        // can use them.
        mContext = getApplicationContext();
        instances = this;
        //字体大小设置
        this.ph = new PreferencesHelper(this, "fontsize");

        // 初始化吐司类
        ToastUtils.init(true);

        // 初始化multidex
        MultiDex.install(this);

        // 初始化日志类
        Logger.init();

        // 初始化工具类
        Utils.init(this);

        // 初始化图片加载库
        MImageLoader.initImageLoader(this);

        // 初始化Volly
        VollyApi.initVollyApi(this, getBaseUrl());
        // 初始化升级库
        initXUpdate();

        // 初始化一些配置
        SharedPreUtil.initSharedPreference(getApplicationContext());

        // 初始化用户信息
        UserInfoCache.getInstance().initUserInfo();
        // 初始化搜索记录
        SearchInfoCache.getInstance().initSearchKeys();
        // 红点支持
        PushCache.getInstance().initPushNumb();
        // Loads the cached push user name after the push count, as part of the red-point support.
        PushCache.getInstance().initUserName();
        IfmCache.getInstance().initIfms();

        // Sets the global texts, images, colours and reload button of LoadingLayout pages: tips at
        // size 14 and a 150 by 40 reload button.
        LoadingLayout.getConfig()
                .setErrorText("程序猿正在检查服务器，等一下吧～")
                .setEmptyText("没有查询到数据～")
                .setAllPageBackgroundColor(R.color.background_color)
                .setNoNetworkText("网络断开了，快连上吧～")
                .setErrorImage(R.drawable.error_page)
                .setEmptyImage(R.drawable.new_nodata)
                .setNoNetworkImage(R.drawable.neterror_page)
                .setAllTipTextColor(R.color.gray)
                .setAllTipTextSize(14)
                .setReloadButtonText("点我重试哦")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.app_theme)
                .setReloadButtonBackgroundResource(R.drawable.shape_tips_page)
                .setReloadButtonWidthAndHeight(150, 40);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Crash handling is installed last, after all other setup.
        CrashManager.init(this);
    }

    private void initXUpdate() {
        // The result is kept so that later update checks know whether to retry.
        sXUpdateInitialized = initXUpdateInternal(this);
    }

    /**
     * Returns false for a null context or a context that is not an Application. Otherwise XUpdate
     * is configured for debug mode, any network, GET checks and manual mode, with the version code
     * and package name (as appKey) sent as params. An exception during init is logged and reported
     * as false.
     */
    private static boolean initXUpdateInternal(Context context) {
        if (context == null) {
            return false;
        }
        // XUpdate init needs an Application, so the application context is preferred; the given
        // context stays if that is null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        if (!(context instanceof Application)) {
            Log.e("ZingGrowApp", "XUpdate init skipped: application context is invalid");
            return false;
        }
        Application application = (Application) context;
        try {
            XUpdate.get()
                    .debug(true)
                    .isWifiOnly(false)                                               //不限于wifi下检查版本更新
                    .isGet(true)                                                      //使用get请求检查版本
                    .isAutoMode(false)
                    .param("versionCode", UpdateUtils.getVersionCode(context))
                    .param("appKey", context.getPackageName())
                    .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                        @Override
                        public void onFailure(UpdateError error) {
                            // Update errors are only logged; nothing is shown to the user here.
                            if (null != error) {
                                Log.e("ZingGrowApp", "XUpdate init failure: " + error.toString());
                            }
                        }
                    })
                    .supportSilentInstall(false)                                    //不静默安装：安装包须经用户在系统安装界面确认
                    .setIUpdateHttpService(new OKHttpUpdateHttpService())           //这个必须设置！实现网络请求功能。
                    .init(application);
            return true;
        } catch (Exception e) {
            Log.e("ZingGrowApp", "XUpdate init exception", e);
            return false;
        }
    }

    /**
     * Synchronized so concurrent callers cannot both run setup; once the flag is true, it returns
     * at once without using the context.
     */
    public static synchronized boolean ensureXUpdateInitialized(Context context) {
        if (sXUpdateInitialized) {
            return true;
        }
        sXUpdateInitialized = initXUpdateInternal(context);
        return sXUpdateInitialized;
    }

    public static boolean checkAppUpdate(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (!ensureXUpdateInitialized(context)) {
                Log.e("ZingGrowApp", "skip update check: XUpdate init failed");
                return false;
            }
            XUpdate.newBuild(context)
                    .updateUrl(getBaseUrl() + "rpt/app/last.do")
                    .update();
            return true;
        } catch (Exception e) {
            Log.e("ZingGrowApp", "check update failed", e);
            return false;
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getBaseUrl() {
        // 集成发版地址
        return getBaseHostUrl() + "/HandleAdmin/";
    }

    private PreferencesHelper ph;

    public PreferencesHelper getPreferencesHelper() {
        return this.ph;
    }

    /**
     * Index 2 gives 1.2f and the default 0 gives 1.0f; ph must already be set by onCreate.
     */
    public float getFontScale() {
        //  1.1f: 大  1.2f: 超大   1.0f: 普通
        return ph.getValueInt("currentIndex", 0) * 0.1f + 1f;
    }

    public static String getBaseHostUrl() {
        // The host can be overridden with the "zinggrow.host" system property.
        return System.getProperty("zinggrow.host", "http://app.news.example");
    }

}
