/*
 * Catches uncaught Java exceptions for the whole process, writes a JSON crash report and then ends
 * the app. The first init creates the single instance, hooks Activity lifecycle callbacks that
 * keep a short list of recent activity names, and sets the instance as the default uncaught
 * handler. On a crash, saveCrash gathers thread, activity, app, device, user and exception details
 * into ordered maps, Gson turns them into pretty JSON, and CrashStore writes the file.
 * forceExitApp then sends the task home and kills the process, while createTestCrashLog runs the
 * same report path without exiting.
 */
package com.eldavo.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.eldavo.ZingGrowApp;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.manage.AppManager;
import com.eldavo.utils.AppInfoUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Android平台统一异常处理入口。
 *
 * 注意：
 * 1. 本类只处理 Java / Android Framework 层异常；
 * 2. JNI / Native Crash 不在本类处理范围内。
 */
public class CrashManager implements Thread.UncaughtExceptionHandler {

    /**
     * Created by the first init call only, so getInstance returns null until then.
     */
    private static CrashManager sInstance;

    private final Application application;

    private final CrashStore crashStore;

    /**
     * Holds simple class names, most recent first, capped at 5 by markActivity. It is a plain
     * LinkedList, written from lifecycle callbacks and read on the crashing thread, each under
     * this manager's lock.
     */
    private final LinkedList<String> activityStack = new LinkedList<>();

    /**
     * Records the default handler seen at the last installHandler call; this class uses it only
     * for the self check there.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashManager(Application application) {
        this.application = application;
        this.crashStore = new CrashStore(application);
    }

    /**
     * 全局只调用一次，建议放在 Application.onCreate() 最早位置。
     */
    public static void init(Application application) {
        // Later calls keep the first Application and do not register the lifecycle callbacks
        // again, so each Activity event is recorded once.
        if (sInstance == null) {
            sInstance = new CrashManager(application);
            sInstance.registerLifecycleCallbacks();
        }

        // 每次 init 都重新接管一次默认异常处理器。
        sInstance.installHandler();
    }

    public static CrashManager getInstance() {
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A failure while writing the report is printed and swallowed, so forceExitApp still runs.
        try {
            saveCrash(thread, throwable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        forceExitApp();
    }

    public String getLatestCrashLogPath() {
        if (crashStore.getLatestCrashFile() == null) {
            return "";
        }
        return crashStore.getLatestCrashFile().getAbsolutePath();
    }

    public String getLatestCrashLogContent() {
        return crashStore.getLatestCrashContent();
    }

    /**
     * The result is the saved path, null if CrashStore.save fails, or an empty string if building
     * the report throws, and the process keeps running. A null or blank scene becomes the default
     * message, and " x " becomes "x".
     */
    public String createTestCrashLog(String scene) {
        try {
            // 测试场景统一走同一套采集逻辑，保证“测试日志”和“真实崩溃日志”的字段结构一致。
            String finalScene = scene == null || scene.trim().length() == 0
                    ? "手动生成的测试崩溃日志"
                    : scene.trim();

            RuntimeException exception = new RuntimeException(finalScene);
            return saveCrash(Thread.currentThread(), exception);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the current default before replacing it; if that is already this instance the method
     * returns early, and defaultHandler is left pointing at itself.
     */
    private void installHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // 避免 init 被重复调用时不断包装自己，导致日志重复写入。
        if (defaultHandler == this) {
            return;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public String getCurrentHandlerName() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        return handler == null ? "" : handler.getClass().getName();
    }

    /**
     * Runs closeTaskAndGoHome on the main thread, calling it directly when already there and
     * otherwise posting to the main looper and waiting. The finally block kills the process even
     * if the wait is interrupted or times out, and System.exit(10) is reached only if killProcess
     * has not already ended it.
     */
    private void forceExitApp() {
        try {
            // 崩溃发生后，主动把应用任务栈切回桌面并结束当前进程，避免继续停留在崩溃页面。
            if (Looper.myLooper() == Looper.getMainLooper()) {
                closeTaskAndGoHome();
            } else {
                // Counted down in a finally block, so the crashing thread is released even if
                // closeTaskAndGoHome throws.
                final CountDownLatch latch = new CountDownLatch(1);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            closeTaskAndGoHome();
                        } finally {
                            latch.countDown();
                        }
                    }
                });
                // 最长等待 1.5 秒，避免主线程异常繁忙时 Crash 线程永远挂住。
                latch.await(1500, TimeUnit.MILLISECONDS);
            }

            // 给系统一点时间去切换到桌面，然后再结束进程。
            Thread.sleep(300);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the home screen is started from the Application
     * context, not from an Activity.
     */
    private void closeTaskAndGoHome() {
        // 先主动结束当前任务栈，尽量不让最后一个 Activity 继续停留在前台。
        AppManager.getAppManager().moveTaskToBackAndFinishAll();
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        application.startActivity(homeIntent);
    }

    /**
     * Created, started and resumed events move the activity's name to the front, and the paused,
     * stopped and save-state events are ignored. A destroy removes the entry by simple class name,
     * so destroying one of two live instances of a class removes the name for both.
     */
    private void registerLifecycleCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                markActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                markActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                markActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Locks the same monitor as the synchronized markActivity and buildActivityInfo,
                // so the list is never changed while it is being read or reordered.
                synchronized (CrashManager.this) {
                    activityStack.remove(activity.getClass().getSimpleName());
                }
            }
        });
    }

    /**
     * Keeps each name at most once, newest first: with [B, A], resuming A gives [A, B], and a
     * sixth distinct name pushes the oldest off the end.
     */
    private synchronized void markActivity(Activity activity) {
        String activityName = activity.getClass().getSimpleName();
        activityStack.remove(activityName);
        activityStack.addFirst(activityName);
        while (activityStack.size() > 5) {
            activityStack.removeLast();
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the JSON fields appear in the order they are put
     * here, and the exception entry is left out when throwable is null. The time is formatted in
     * the device's default time zone.
     */
    private String saveCrash(Thread thread, Throwable throwable) throws Exception {
        Map<String, Object> crashInfo = new LinkedHashMap<>();
        crashInfo.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        crashInfo.put("thread", buildThreadInfo(thread));
        crashInfo.put("activity", buildActivityInfo());
        crashInfo.put("app", buildAppInfo());
        crashInfo.put("device", buildDeviceInfo());
        crashInfo.put("user", buildUserInfo());
        if (throwable != null) {
            crashInfo.put("exception", buildExceptionInfo(throwable));
        }

        // With HTML escaping turned off, characters such as < and > in messages and stack traces
        // stay readable in the file instead of becoming unicode escapes.
        String content = new GsonBuilder()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .create()
                .toJson(crashInfo);

        return crashStore.save(content);
    }

    private Map<String, Object> buildThreadInfo(Thread thread) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", thread == null ? "" : thread.getName());
        map.put("id", thread == null ? -1 : thread.getId());
        map.put("isMainThread", thread == Looper.getMainLooper().getThread());
        return map;
    }

    private synchronized Map<String, Object> buildActivityInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("currentActivity", activityStack.isEmpty() ? "" : activityStack.getFirst());
        // Copied into a new ArrayList so the report holds a snapshot taken under the lock.
        map.put("recentActivities", new ArrayList<>(activityStack));
        return map;
    }

    private Map<String, Object> buildAppInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("packageName", application.getPackageName());
        map.put("baseUrl", ZingGrowApp.getBaseUrl());
        // If the package lookup fails, the version entries are left out, while packageName and
        // baseUrl stay in the map.
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            map.put("versionName", packageInfo.versionName);
            map.put("versionCode", packageInfo.versionCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return map;
    }

    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("brand", AppInfoUtils.getDeviceBrand());
        map.put("model", AppInfoUtils.getSystemModel());
        map.put("systemVersion", AppInfoUtils.getSystemVersion());
        map.put("sdkInt", Build.VERSION.SDK_INT);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("abi", Build.CPU_ABI);
        return map;
    }

    private Map<String, Object> buildUserInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        User user = UserInfoCache.getInstance().getUserInfo();
        // Login state here means only that UserInfoCache holds a User in memory; when it does not,
        // the map holds just isLogin set to false.
        map.put("isLogin", user != null);
        if (user == null) {
            return map;
        }

        map.put("userId", user.getUserId());
        map.put("userAccount", user.getUserAccount());
        map.put("userName", user.getUserName());
        map.put("groupName", user.getGroupname());
        map.put("userType", user.getUserType());
        map.put("singleLogin", user.getSingleLogin());
        return map;
    }

    private Map<String, Object> buildExceptionInfo(Throwable throwable) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", throwable.getClass().getName());
        // A null message is replaced by an empty string so the key still appears in the JSON.
        map.put("message", throwable.getMessage() == null ? "" : throwable.getMessage());
        map.put("stackTrace", getStackTrace(throwable));
        return map;
    }

    /**
     * printStackTrace also writes the cause chain, so the text includes any Caused by sections,
     * and the flush makes sure all of it has reached the StringWriter.
     */
    private String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
