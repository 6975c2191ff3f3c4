/*
 * Lets the user point VollyApi at a different server and try out the crash handling. Each base url
 * button calls initVollyApi with a fixed address or one typed into the edit text, then shows a
 * toast. The crash buttons either read from CrashManager into that same edit text or throw test
 * exceptions on the main thread or on a new thread. Each CrashManager helper stops with a toast
 * when getInstance returns null.
 */
package com.eldavo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.base.BaseActivity;
import com.eldavo.crash.CrashManager;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.VollyApi;

public class SelectHTTPActivity extends BaseActivity {
    @BindView(R.id.select_http_et)
    EditText selectHttpEt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_http);
        ButterKnife.bind(this);
        mContext = this;
    }

    @OnClick({R.id.select_http_bt, R.id.select_http_bt1, R.id.select_http_bt2, R.id.select_http_bt3, R.id.select_http_bt4,
            R.id.select_http_bt_crash_handler,R.id.select_http_bt_crash_create,R.id.select_http_bt_crash_latest,
            R.id.select_http_bt_crash_main,R.id.select_http_bt_crash_worker})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_http_bt:
                // The typed text is trimmed and wrapped with the scheme and the /HandleAdmin/
                // path, so an entry padded with spaces gives the same url as the bare entry.
                String http = "http://" + selectHttpEt.getText().toString().trim() + "/HandleAdmin/";
                VollyApi.initVollyApi(ZingGrowApp.getContext(), http);
                ToastUtils.showShortToast(mContext, "以选择" + selectHttpEt.getText().toString().trim());
                break;
            // Each preset makes the same initVollyApi call with a fixed base url, followed by a
            // toast.
            case R.id.select_http_bt1:
                VollyApi.initVollyApi(ZingGrowApp.getContext(), "http://203.0.113.118:8403/HandleAdmin/");
                ToastUtils.showShortToast(mContext, "以选择203.0.113.118:8403");
                break;
            case R.id.select_http_bt2:
                VollyApi.initVollyApi(ZingGrowApp.getContext(), "http://192.168.9.235:8080/HandleAdmin/");
                ToastUtils.showShortToast(mContext, "以选择192.168.7.235:8080");
                break;
            case R.id.select_http_bt3:
                VollyApi.initVollyApi(ZingGrowApp.getContext(), "http://203.0.113.43:8080/HandleAdmin/");
                ToastUtils.showShortToast(mContext, "以选择203.0.113.43:8080");
                break;
            case R.id.select_http_bt4:
                VollyApi.initVollyApi(ZingGrowApp.getContext(), "http://newsadmin.example/HandleAdmin/");
                ToastUtils.showShortToast(mContext, "以选择newsadmin.example");
                break;

            case R.id.select_http_bt_crash_handler:
                        // 查看当前异常处理器
                        showCurrentCrashHandler();
                    break;
            case R.id.select_http_bt_crash_create:
                        // 生成一条测试崩溃日志
                        createTestCrashLog();

                    break;
            case R.id.select_http_bt_crash_latest:
                        // 查看最近一次崩溃日志
                        showLatestCrashLog();

                    break;
            // The throw leaves onClick at once, so this case needs no break and cannot fall into
            // the next one; the exception goes to whatever uncaught handler the main thread has.
            case R.id.select_http_bt_crash_main:

                        // 主线程测试异常
                        throw new RuntimeException("SelectHTTPActivity main thread crash test");

            case R.id.select_http_bt_crash_worker:

                        // 子线程测试异常
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                throw new RuntimeException("SelectHTTPActivity worker thread crash test");
                            }
                        }).start();

                break;
            default:
                break;
        }
    }

    /**
     * 生成一条测试崩溃日志，成功后把最新日志内容（读取不到时为日志路径）显示到输入框。
     */
    private void createTestCrashLog() {
        CrashManager crashManager = CrashManager.getInstance();
        // A null from getInstance stops here with a toast, and the other two helpers check it the
        // same way.
        if (crashManager == null) {
            ToastUtils.showShortToast(mContext, "崩溃管理器未初始化");
            return;
        }

        String path = crashManager.createTestCrashLog("SelectHTTPActivity 一键生成测试崩溃日志");
        // An empty or blank path counts as failure, so nothing is written to the edit text.
        if (path == null || path.trim().length() == 0) {
            ToastUtils.showShortToast(mContext, "测试崩溃日志生成失败");
            return;
        }

        // Content is read back through getLatestCrashLogContent rather than from path;
        // setSelection(0) puts the cursor at the start, so a long log is shown from its beginning.
        String logContent = crashManager.getLatestCrashLogContent();
        if (logContent != null && logContent.trim().length() > 0) {
            selectHttpEt.setText(logContent);
            selectHttpEt.setSelection(0);
        } else {
            selectHttpEt.setText(path);
        }

        ToastUtils.showShortToast(mContext, "测试崩溃日志已生成");
    }

    /**
     * 查看最新一条崩溃日志：优先把日志内容显示到输入框，读取不到内容时显示日志路径。
     */
    private void showLatestCrashLog() {
        CrashManager crashManager = CrashManager.getInstance();
        if (crashManager == null) {
            ToastUtils.showShortToast(mContext, "崩溃管理器未初始化");
            return;
        }

        // A blank latest path means there is no log, so content is read only once a path exists.
        String path = crashManager.getLatestCrashLogPath();
        if (path == null || path.trim().length() == 0) {
            ToastUtils.showShortToast(mContext, "暂无崩溃日志");
            return;
        }

        String logContent = crashManager.getLatestCrashLogContent();
        if (logContent != null && logContent.trim().length() != 0) {
            selectHttpEt.setText(logContent);
            selectHttpEt.setSelection(0);
            ToastUtils.showShortToast(mContext, "最新 JSON 日志已显示到输入框");
        } else {
            selectHttpEt.setText(path);
            ToastUtils.showShortToast(mContext, "未读取到日志内容，已显示日志路径");
        }
    }

    /**
     * 把当前异常处理器的名称显示到输入框。
     */
    private void showCurrentCrashHandler() {
        CrashManager crashManager = CrashManager.getInstance();
        if (crashManager == null) {
            ToastUtils.showShortToast(mContext, "崩溃管理器未初始化");
            return;
        }

        // The name is shown exactly as returned, replacing whatever the field held.
        String handlerName = crashManager.getCurrentHandlerName();
        selectHttpEt.setText(handlerName);
        ToastUtils.showShortToast(mContext, "当前异常处理器已显示到输入框");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectHTTPActivity.class);
        context.startActivity(intent);
    }
}
