// Stand-in for XUpdate's com.xuexiang.xupdate.XUpdate: global settings, and a version check through the app's IUpdateHttpService that shows a plain "new version" dialog (no apk download or install).
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public class XUpdate {

    private static final XUpdate sInstance = new XUpdate();

    private boolean mDebug;
    private boolean mIsGet = true;
    private final Map<String, Object> mParams = new TreeMap<>();
    private OnUpdateFailureListener mFailureListener;
    private IUpdateHttpService mHttpService;

    public static XUpdate get() {
        return sInstance;
    }

    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    /** Always checks, whatever the network. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    /** Always asks the user through the dialog. */
    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    /** Nothing is installed here. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    /**
     * The application is ignored and nothing needs this call here; the library's XUpdate stores it
     * in init and needs that call before any version check.
     */
    public void init(Application application) {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    private void fail(int code, String message) {
        UpdateError error = new UpdateError(code, message);
        if (mDebug) {
            Log.e("XUpdate", error.toString());
        }
        if (mFailureListener != null) {
            mFailureListener.onFailure(error);
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mUpdateUrl;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public void update() {
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    new Handler(Looper.getMainLooper()).post(() -> onAnswer(result));
                }

                @Override
                public void onError(final Throwable throwable) {
                    new Handler(Looper.getMainLooper()).post(() -> sInstance.fail(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable)));
                }
            };
            Map<String, Object> params = new TreeMap<>(sInstance.mParams);
            if (sInstance.mIsGet) {
                sInstance.mHttpService.asyncGet(mUpdateUrl, params, callback);
            } else {
                sInstance.mHttpService.asyncPost(mUpdateUrl, params, callback);
            }
        }

        private void onAnswer(String result) {
            if (result == null || result.isEmpty()) {
                sInstance.fail(UpdateError.CHECK_JSON_EMPTY, "empty answer");
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(result);
            } catch (Exception e) {
                sInstance.fail(UpdateError.CHECK_PARSE, e.getMessage());
                return;
            }
            if (json.optInt("Code") != 0) {
                sInstance.fail(UpdateError.CHECK_SERVER_ERROR, json.optString("Msg"));
                return;
            }
            if (json.optInt("VersionCode") > UpdateUtils.getVersionCode(mContext)
                    && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                // UpdateStatus 2 is a forced update: the dialog can't be dismissed by back.
                new AlertDialog.Builder(mContext)
                        .setTitle("发现新版本 " + json.optString("VersionName"))
                        .setMessage(json.optString("ModifyContent") + "\n" + json.optInt("ApkSize") + "KB")
                        .setCancelable(json.optInt("UpdateStatus") != 2)
                        .setPositiveButton("确定", null)
                        .show();
            }
        }
    }
}
