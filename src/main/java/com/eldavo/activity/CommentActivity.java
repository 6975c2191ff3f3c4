/*
 * Shows a monitoring dashboard screen that opens with window and shared-element transitions: two
 * opinion summary panels, a title and two WebView charts. Nothing loads until the enter animation
 * has ended. Then one chart-data request starts behind a loading dialog, and the WebViews load two
 * seconds later. A failed request is retried on the shared Handler up to three times, three
 * seconds apart; after that, placeholder zeros are bound and a toast shows the last error. The
 * dialog stays up at least three seconds from when it first appeared, and tapping either panel
 * posts a tab-switch event and then sends a Back key.
 */
package com.eldavo.activity;

import android.app.Instrumentation;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.bean.DataLookforboard;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.event.MonitorTabSwitchEvent;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;
import com.eldavo.widget.ShowRoundProcessDialog;
import com.eldavo.widget.transition.ChangeColor;
import com.eldavo.widget.transition.ChangePosition;
import com.eldavo.widget.transition.CommentEnterTransition;
import com.eldavo.widget.transition.ShareElemEnterRevealTransition;
import com.eldavo.widget.transition.ShareElemReturnChangePosition;
import com.eldavo.widget.transition.ShareElemReturnRevealTransition;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends AppCompatActivity {

    private static final String TAG = "CommentActivity";
    /**
     * Number of retries after the first request, so at most four requests are made before the
     * fallback values are bound.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final long RETRY_DELAY_MS = 3000L;
    /**
     * Minimum time the loading dialog stays visible, measured from loadingStartTime by
     * dismissLoading.
     */
    private static final long MIN_LOADING_DURATION_MS = 3000L;
    /**
     * Extra wait after onEnterAnimationComplete before content loading begins.
     */
    private static final long ENTER_ANIMATION_BUFFER_MS = 300L;

    View mCommentBox;
    RelativeLayout mTitleBarTxt;

    private ImageButton backButton;
    private TextView boardTitleTextView;
    private TextView realtimeCountTextView;
    private TextView realtimeLiftTextView;
    private ImageView realtimeTrendImageView;
    private TextView sensitiveCountTextView;
    private TextView sensitiveLiftTextView;
    private ImageView sensitiveTrendImageView;
    private WebView trendChartWebView;
    private WebView wordCloudWebView;
    View mBottomSendBar;
    private User userInfo;
    private ShowRoundProcessDialog mLoadingDialog;
    /**
     * Set once real or fallback data is bound; requestChartData then returns at once, which also
     * turns any retry still queued into a no-op.
     */
    private boolean chartDataLoaded;
    private boolean initialContentLoadStarted;
    /**
     * True while a request is in flight, so a retry that fires during that time cannot start a
     * second, overlapping request.
     */
    private boolean isChartRequestRunning;
    private int chartRetryCount;
    /**
     * Time the dialog last went from hidden to shown; showing it again while it is already visible
     * does not reset this.
     */
    private long loadingStartTime;
    /**
     * Text for the toast shown after the final failure; startChartDataRequest resets it and every
     * failure overwrites it.
     */
    private String lastChartErrorMessage = "看板数据加载失败";

    /**
     * Created in a field initializer on the main thread, so all four runnables below run there;
     * onDestroy removes every one of them.
     */
    private final Handler retryHandler = new Handler();
    private final Runnable chartRetryRunnable = new Runnable() {
        @Override
        public void run() {
            requestChartData();
        }
    };
    private final Runnable dismissLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoadingDialog != null) {
                mLoadingDialog.cancel();
            }
        }
    };
    private final Runnable initialContentLoadRunnable = new Runnable() {
        @Override
        public void run() {
            beginInitialContentLoad();
        }
    };
    private final Runnable cloudWordInitRunnable = new Runnable() {
        @Override
        public void run() {
            initCloudWord();
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        mLoadingDialog = new ShowRoundProcessDialog(this);
        // Cached user whose id is appended to both WebView URLs in initCloudWord.
        userInfo = UserInfoCache.getInstance().getUserInfo();

        mCommentBox = findViewById(R.id.comment_box);
        mTitleBarTxt = findViewById(R.id.txt_title_bar);
        boardTitleTextView = findViewById(R.id.tv_title_kanban);
        backButton = findViewById(R.id.img_return);
        mBottomSendBar = findViewById(R.id.bottom_send_bar);
        trendChartWebView = findViewById(R.id.web_hc);
        wordCloudWebView = findViewById(R.id.web_cloudeword);
        realtimeCountTextView = findViewById(R.id.tv_numberyu);
        sensitiveCountTextView = findViewById(R.id.tv_numberyu1);
        realtimeLiftTextView = findViewById(R.id.tv_baifen);
        sensitiveLiftTextView = findViewById(R.id.tv_baifen1);
        sensitiveTrendImageView = findViewById(R.id.img_qushi1);
        realtimeTrendImageView = findViewById(R.id.img_qushi);
        RelativeLayout realtimeContentLayout = findViewById(R.id.rl_conten1);
        RelativeLayout sensitiveContentLayout = findViewById(R.id.rl_conten2);
        // Each panel posts an event naming its tab on the default EventBus, then leaves this
        // screen the same way the back button does.
        realtimeContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(MonitorTabSwitchEvent.forRealtime());
                triggerBackNavigation();
            }
        });
        sensitiveContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(MonitorTabSwitchEvent.forSensitivity());
                triggerBackNavigation();
            }
        });

        setTransition();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerBackNavigation();
            }
        });
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // 入场动画结束后再加载页面内容。
        retryHandler.removeCallbacks(initialContentLoadRunnable);
        retryHandler.postDelayed(initialContentLoadRunnable, ENTER_ANIMATION_BUFFER_MS);
    }

    private void beginInitialContentLoad() {
        // Guards against a second run, so the request and the WebView loading happen at most once
        // per instance, and skips the load when the activity is already finishing.
        if (initialContentLoadStarted || isFinishing()) {
            return;
        }
        initialContentLoadStarted = true;
        // Clears anything still queued so only the timers started by this run remain.
        retryHandler.removeCallbacks(initialContentLoadRunnable);
        retryHandler.removeCallbacks(cloudWordInitRunnable);
        startChartDataRequest();
        // 发起看板请求后延迟2秒再初始化WebView。
        retryHandler.postDelayed(cloudWordInitRunnable, 2000L);
    }

    private void initCloudWord() {
        // JavaScript is switched on before loadUrl, so the pages can run their scripts from the
        // start.
        trendChartWebView.getSettings().setJavaScriptEnabled(true);
        wordCloudWebView.getSettings().setJavaScriptEnabled(true);
        // Both URLs are built from the app's base URL, a page name and the cached user's id as the
        // userId query parameter.
        wordCloudWebView.loadUrl(ZingGrowApp.getBaseUrl() + "appciyun.html?userId=" + userInfo.getUserId());
        trendChartWebView.loadUrl(ZingGrowApp.getBaseUrl() + "appline.html?userId=" + userInfo.getUserId());
    }

    private void triggerBackNavigation() {
        // Instrumentation.sendKeyDownUpSync cannot be called on the main thread, so the Back key
        // is sent from a new thread, and the system handles it like a hardware Back press.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If sending the key fails, finish() closes the activity directly.
                    finish();
                }
            }
        }.start();
    }

    private void startChartDataRequest() {
        // Resets the retry state so a fresh sequence gets the full three retries, then shows the
        // dialog before the first request goes out.
        retryHandler.removeCallbacks(chartRetryRunnable);
        chartRetryCount = 0;
        chartDataLoaded = false;
        lastChartErrorMessage = "看板数据加载失败";
        showLoading("加载中...");
        requestChartData();
    }

    private void requestChartData() {
        // Skips when data is already bound, a request is in flight or the activity is closing; a
        // posted retry that fires in any of these states does nothing.
        if (chartDataLoaded || isChartRequestRunning || isFinishing()) {
            return;
        }
        isChartRequestRunning = true;
        VollyApi.getDatalookboard(new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                // Cleared before any other check, so a later retry is never blocked by a request
                // that has already answered.
                isChartRequestRunning = false;
                // An answer that comes after this instance was destroyed (not finishing, as on a
                // rotation) shows no dialog and schedules no retry.
                if (isDestroyed()) {
                    return;
                }
                // Every failure path below goes through onChartDataFailed, which chooses between
                // another retry and the fallback values.
                if (responseResult == null) {
                    Log.e(TAG, "getChartData: responseResult is null");
                    onChartDataFailed("看板数据加载失败");
                    return;
                }
                // 10000 is the only code treated as success here; any other code fails with the
                // server's message, or with the default text if that message is blank.
                if (responseResult.getReturnCode() != 10000) {
                    Log.e(TAG, "getChartData error: code=" + responseResult.getReturnCode()
                            + ", message=" + responseResult.getReturnMessage());
                    onChartDataFailed(responseResult.getReturnMessage());
                    return;
                }
                // A success code alone is not enough: the result must also be the board type
                // before it is parsed.
                if (!(responseResult instanceof DataLookforboard)) {
                    Log.e(TAG, "getChartData: unexpected response type, code=" + responseResult.getReturnCode());
                    onChartDataFailed("看板数据异常，请稍后重试");
                    return;
                }
                // Malformed text makes bindChartData throw JSONException, and any exception here
                // becomes a failure instead of escaping the callback.
                try {
                    if (bindChartData((DataLookforboard) responseResult)) {
                        onChartDataLoaded();
                    } else {
                        onChartDataFailed("看板数据异常，请稍后重试");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getChartData parse failed", e);
                    onChartDataFailed("看板数据解析异常，请稍后重试");
                }
            }
        });
    }

    /**
     * Parses returnData as a JSON object and fills both panels and the title. It returns false
     * without touching any view when the text is blank or either opinion object is missing.
     * Example:
     * {"realTimeOpinion":{"num":12,"liftVal":"5%","status":true},"sensitiveRealTimeOpinion":{"num":3},"title":""}
     * shows 12, 5% and the rise icon. It then shows 3, the sensitive panel's current percentage
     * text and the decline icon, with the default title text.
     */
    private boolean bindChartData(DataLookforboard responseData) throws JSONException {
        String returnData = responseData.getReturnData();
        if (returnData == null || returnData.trim().length() == 0) {
            Log.e(TAG, "bindChartData: returnData is empty");
            return false;
        }

        JSONObject returnDataJson = new JSONObject(returnData);
        JSONObject realTimeOpinion = returnDataJson.optJSONObject("realTimeOpinion");
        JSONObject sensitiveRealTimeOpinion = returnDataJson.optJSONObject("sensitiveRealTimeOpinion");
        if (realTimeOpinion == null || sensitiveRealTimeOpinion == null) {
            Log.e(TAG, "bindChartData: missing opinion data, returnData=" + returnData);
            return false;
        }

        // A missing or non-numeric num shows as 0.
        realtimeCountTextView.setText(String.valueOf(realTimeOpinion.optInt("num")));
        // A missing liftVal keeps the text already on screen instead of clearing it.
        realtimeLiftTextView.setText(realTimeOpinion.optString("liftVal", realtimeLiftTextView.getText().toString()));
        // A status of true picks the rise icon; false or a missing status picks decline.
        realtimeTrendImageView.setImageResource(realTimeOpinion.optBoolean("status") ? R.drawable.rise : R.drawable.decline);

        sensitiveCountTextView.setText(String.valueOf(sensitiveRealTimeOpinion.optInt("num")));
        sensitiveLiftTextView.setText(sensitiveRealTimeOpinion.optString("liftVal", sensitiveLiftTextView.getText().toString()));
        sensitiveTrendImageView.setImageResource(sensitiveRealTimeOpinion.optBoolean("status") ? R.drawable.rise : R.drawable.decline);

        String title = returnDataJson.optString("title");
        // optString gives an empty string for a missing title, so a missing or blank title falls
        // back to the default text.
        boardTitleTextView.setText(title == null || title.trim().length() == 0 ? "舆情看板" : title);
        return true;
    }

    private void onChartDataLoaded() {
        // Marking the data loaded makes a retry that is already queued return early even if it
        // still runs.
        chartDataLoaded = true;
        retryHandler.removeCallbacks(chartRetryRunnable);
        dismissLoading();
    }

    private void onChartDataFailed(String message) {
        // A null or blank message is replaced with the generic text so the final toast is never
        // empty.
        if (message == null || message.trim().length() == 0) {
            message = "看板数据加载失败";
        }
        lastChartErrorMessage = message;
        // chartRetryCount counts retries already scheduled. Failures one to three each schedule
        // another request after RETRY_DELAY_MS, and the fourth failure, with the count at 3, falls
        // through to the fallback.
        if (chartRetryCount < MAX_RETRY_COUNT) {
            chartRetryCount++;
            Log.w(TAG, "onChartDataFailed: retry " + chartRetryCount + "/" + MAX_RETRY_COUNT
                    + ", reason=" + message);
            // Calling showLoading again cancels any pending dismiss and keeps the dialog's
            // original start time, so the dialog stays up across retries.
            showLoading("加载中...");
            retryHandler.removeCallbacks(chartRetryRunnable);
            retryHandler.postDelayed(chartRetryRunnable, RETRY_DELAY_MS);
            return;
        }
        // The dialog still waits out the minimum display time, counted from its first appearance,
        // before it closes.
        dismissLoading();
        // 达到重试上限后绑定一组兜底数据。
        bindDefaultChartData();
        ToastUtils.showShortToast(this, lastChartErrorMessage);
    }

    private void bindDefaultChartData() {
        // Counts as loaded, so no later request in this instance replaces these placeholders.
        chartDataLoaded = true;
        retryHandler.removeCallbacks(chartRetryRunnable);
        realtimeCountTextView.setText("0");
        realtimeLiftTextView.setText("0%");
        realtimeTrendImageView.setImageResource(R.drawable.decline);
        sensitiveCountTextView.setText("0");
        sensitiveLiftTextView.setText("0%");
        sensitiveTrendImageView.setImageResource(R.drawable.decline);
        boardTitleTextView.setText("舆情看板");
    }

    private void showLoading(String message) {
        // The dialog is not shown while finishing, since its window would outlive the activity.
        if (mLoadingDialog == null || isFinishing()) {
            return;
        }
        retryHandler.removeCallbacks(dismissLoadingRunnable);
        // The start time is taken only when the dialog goes from hidden to shown, so repeated
        // calls during retries do not stretch the minimum display time.
        if (!mLoadingDialog.isShow()) {
            loadingStartTime = System.currentTimeMillis();
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    private void dismissLoading() {
        if (mLoadingDialog == null) {
            return;
        }
        // Example: if the dialog was shown 1,200 ms ago, remainingTime is 3,000 − 1,200 = 1,800,
        // so cancel is posted 1,800 ms later; after 3,500 ms it is −500 and the dialog is
        // cancelled at once.
        long elapsedTime = System.currentTimeMillis() - loadingStartTime;
        long remainingTime = MIN_LOADING_DURATION_MS - elapsedTime;
        // Drops any earlier pending dismiss so only the latest timing applies.
        retryHandler.removeCallbacks(dismissLoadingRunnable);
        if (remainingTime <= 0) {
            mLoadingDialog.cancel();
            return;
        }
        retryHandler.postDelayed(dismissLoadingRunnable, remainingTime);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setTransition() {
        // The window enter transition is given the title bar and bottom bar, while the
        // shared-element sets below animate the comment box between screens.
        getWindow().setEnterTransition(new CommentEnterTransition(this, mTitleBarTxt, mBottomSendBar));
        getWindow().setSharedElementEnterTransition(buildShareElemEnterSet());
        getWindow().setSharedElementReturnTransition(buildShareElemReturnSet());
    }

    /**
     * Builds the shared-element enter animation from ChangePosition,
     * ShareElemEnterRevealTransition and ChangeColor, all targeting comment_box; a TransitionSet
     * runs its children together by default.
     */
    private TransitionSet buildShareElemEnterSet() {
        TransitionSet enterSet = new TransitionSet();

        Transition enterChangeBounds = new ChangePosition();
        enterChangeBounds.setDuration(200L);
        enterChangeBounds.addTarget(R.id.comment_box);
        enterSet.addTransition(enterChangeBounds);

        Transition enterReveal = new ShareElemEnterRevealTransition(mCommentBox);
        enterSet.addTransition(enterReveal);
        enterReveal.addTarget(R.id.comment_box);
        enterReveal.setInterpolator(new FastOutSlowInInterpolator());
        enterReveal.setDuration(200L);

        ChangeColor enterColorAnim = new ChangeColor(
                getResources().getColor(R.color.black_85_alpha),
                getResources().getColor(R.color.conmmt)
        );
        enterColorAnim.addTarget(R.id.comment_box);
        enterColorAnim.setDuration(250L);
        enterSet.addTransition(enterColorAnim);

        enterSet.setDuration(800L);
        return enterSet;
    }

    /**
     * Builds the return animation from ShareElemReturnChangePosition, a colour change from white
     * to black_85_alpha and ShareElemReturnRevealTransition, all on comment_box and run together,
     * with 600 ms set on the set.
     */
    private TransitionSet buildShareElemReturnSet() {
        TransitionSet returnSet = new TransitionSet();

        Transition returnChangeBounds = new ShareElemReturnChangePosition();
        returnChangeBounds.addTarget(R.id.comment_box);
        returnSet.addTransition(returnChangeBounds);

        ChangeColor returnColorAnim = new ChangeColor(
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black_85_alpha)
        );
        returnColorAnim.addTarget(R.id.comment_box);
        returnSet.addTransition(returnColorAnim);

        Transition returnReveal = new ShareElemReturnRevealTransition(mCommentBox);
        returnReveal.addTarget(R.id.comment_box);
        returnSet.addTransition(returnReveal);

        returnSet.setDuration(600L);
        return returnSet;
    }

    @Override
    protected void onDestroy() {
        // Removes every pending runnable so no retry, dismiss or WebView load runs on a destroyed
        // activity, and cancels the dialog so its window is not left attached.
        retryHandler.removeCallbacks(chartRetryRunnable);
        retryHandler.removeCallbacks(dismissLoadingRunnable);
        retryHandler.removeCallbacks(initialContentLoadRunnable);
        retryHandler.removeCallbacks(cloudWordInitRunnable);
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
        super.onDestroy();
    }
}
