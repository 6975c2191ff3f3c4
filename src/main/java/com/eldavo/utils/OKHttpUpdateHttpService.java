/*
 * Implements the update library's HTTP hooks with one shared OkHttpClient. GET sends the params as
 * query parameters, POST sends them as a form body, and both go through enqueue. Results and
 * failures reach the caller's callback on the main thread. A successful body is also parsed as
 * Upoadbean, and its versionCode is compared with the installed app's. The outcome is posted as a
 * sticky UpGradeEventBus, so subscribers that register later still receive it.
 */
package com.eldavo.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.eldavo.ZingGrowApp;
import com.eldavo.bean.Upoadbean;
import com.eldavo.event.UpGradeEventBus;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XUpdate的网络请求（okhttp3），回调在主线程。
 * 版本检查的应答到达时发出UpGradeEventBus，告知是否有新版本
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // String.valueOf turns the values into text, so a null value is sent as "null".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        // OkHttp calls back on its own worker thread, so every result is reposted through this
        // main-looper Handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-2xx status goes through onFailure; for example, 404 arrives as an
                    // IOException with the message "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read here on the worker thread because string() blocks on IO and can
                // be read only once.
                final String result = response.body().string();
                mainHandler.post(() -> {
                    // Invalid JSON or a null bean is only printed, and no event is posted.
                    // onSuccess still receives the raw text afterwards.
                    try {
                        Upoadbean upoadbean = JSON.parseObject(result, Upoadbean.class);
                        EventBus.getDefault().postSticky(new UpGradeEventBus(
                                upoadbean.getVersionCode() > UpdateUtils.getVersionCode(ZingGrowApp.getContext())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callBack.onSuccess(result);
                });
            }
        });
    }
}
