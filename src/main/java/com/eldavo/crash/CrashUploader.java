/*
 * Uploads stored crash files one at a time after login. The next upload starts only from the
 * previous upload's callback, so at most one request is in flight.
 */
package com.eldavo.crash;

import android.content.Context;

import com.eldavo.ZingGrowApp;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * 登录成功后上传保存的崩溃日志：逐个上传，成功（10000）的删除，失败的留到下次登录
 */
public class CrashUploader {

    private CrashUploader() {
    }

    /**
     * @param context 可为null，此时用Application的Context
     */
    public static void uploadPendingCrashLogsAfterLogin(Context context) {
        CrashStore crashStore = new CrashStore(context != null ? context : ZingGrowApp.getContext());
        uploadNext(crashStore, new ArrayDeque<>(Arrays.asList(crashStore.getCrashFiles())));
    }

    private static void uploadNext(final CrashStore crashStore, final Deque<File> files) {
        // poll returns null once the queue is empty, which ends the chain.
        final File file = files.poll();
        if (file == null) {
            return;
        }
        VollyApi.uploadCrashLog(file, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                if (result.getReturnCode() == 10000) {
                    crashStore.deleteCrashFile(file);
                }
                // Runs on every response, success or not, so one failed file does not stop the
                // rest.
                uploadNext(crashStore, files);
            }
        });
    }
}
