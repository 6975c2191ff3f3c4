/*
 * Shows one report and lets the user collect, like and share it. onCreate reads the report and
 * operationId from the intent, then either chains module requests through loadModule, each adding
 * views to the content layout, or loads url2 into the WebView. Alongside that it asks for the
 * collection and like states and reports the read. showProgress and showNoData serve both display
 * paths, and the collection and like icons change only after the server answers with return code
 * 10000.
 */
package com.eldavo.activity.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.NewsLikeBean;
import com.eldavo.bean.ReportCollection;
import com.eldavo.bean.ReportDetailBean;
import com.eldavo.bean.ReportDetailObj;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.event.ReportCollectionChangedEvent;
import com.eldavo.utils.ToastUtils;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;
import com.eldavo.widget.BottomSharePopwindow;
import com.eldavo.widget.ReportBarChart;
import com.eldavo.widget.ReportLineChart;
import com.eldavo.widget.ReportPieChart;
import com.eldavo.widget.ReportTable;
import com.eldavo.widget.ReportText;

import org.greenrobot.eventbus.EventBus;

/**
 * One report. A report with oldFlag 1 is drawn natively, module by module in moduleSort order
 * (comma-separated module ids); any other report shows its page (url2, else url) in the WebView.
 * operationId tells the server where it was opened from: 1 shelf, 2 collection, 3 history, 4 push.
 */
public class ReportDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The report travels as a Serializable extra with operationId. No collection extra is set, so
     * changes made here are not posted to the collection list.
     */
    public static void start(Context context, ReportInfoBean data, int operationId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("operationId", operationId);
        // A push opens it from the application context, which needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same extras as start plus the collection string, which makes toggleCollection post
     * ReportCollectionChangedEvent; this one adds no NEW_TASK flag.
     */
    public static void startWithCollection(Context context, ReportInfoBean data, int operationId, String collection) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("operationId", operationId);
        // The key must match the one onCreate reads, spelled the same way.
        intent.putExtra("collecttion", collection);
        context.startActivity(intent);
    }

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.report_detail_ll_content)
    LinearLayout reportDetailLlContent;
    @BindView(R.id.repoart_tv_bar_title)
    TextView repoartTvBarTitle;
    @BindView(R.id.setting_toolbar)
    Toolbar settingToolbar;
    @BindView(R.id.repoart_pb)
    ProgressBar repoartPb;
    @BindView(R.id.repoart_tv_pb)
    TextView repoartTvPb;
    @BindView(R.id.repoart_rl_progress)
    RelativeLayout repoartRlProgress;
    @BindView(R.id.nodata_img)
    ImageView nodataImg;
    @BindView(R.id.img_collect)
    ImageButton imgCollect;
    @BindView(R.id.iv_shaer)
    ImageButton ivShaer;
    @BindView(R.id.img_like)
    ImageButton imgLike;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.new_rpt_wb)
    WebView webView;

    /**
     * Read from the intent in onCreate; url2 and isCollection are rewritten on it while this
     * screen is open.
     */
    private ReportInfoBean reportInfoBean;
    private int operationId;
    /**
     * Set only by startWithCollection: changes made here are then posted to the collection list.
     */
    private String collection;
    /**
     * Set only when oldFlag is 1; loadModule walks it by index.
     */
    private String[] moduleIds;
    /**
     * False until loadLikeState gets an answer; toggleLike flips it after the server confirms.
     */
    private boolean liked;
    private BottomSharePopwindow bottomSharePopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        mContext = this;
        // Without a user nothing is loaded: the login screen opens and this one finishes before
        // the intent is read or any request is sent.
        if (mUser == null) {
            LoginActivity.start(mContext);
            finish();
            return;
        }
        reportInfoBean = (ReportInfoBean) getIntent().getSerializableExtra("data");
        operationId = getIntent().getIntExtra("operationId", 0);
        collection = getIntent().getStringExtra("collecttion");
        // A push puts the page into url, the history keeps only url2.
        if (TextUtils.isEmpty(reportInfoBean.getUrl2())) {
            // From here on, url2 is the only address the share window and loadPage use.
            reportInfoBean.setUrl2(reportInfoBean.getUrl());
        }

        repoartTvBarTitle.setText(reportInfoBean.getName());
        settingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgCollect.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        ivShaer.setOnClickListener(this);
        // Runs after url2 is filled in, because the share content copies url2 at this point.
        initShareWindow();

        if (reportInfoBean.getOldFlag() == 1) {
            // A null or empty moduleSort gives no ids, so loadModule(0) goes straight to its end
            // branch and shows the no-data image.
            moduleIds = TextUtils.isEmpty(reportInfoBean.getModuleSort()) ? new String[0] : reportInfoBean.getModuleSort().split(",");
            loadModule(0);
        } else {
            loadPage();
        }
        loadCollectionState();
        loadLikeState();
        // The read report's callback is empty, so its outcome is ignored.
        VollyApi.sendRepoterRead(mUser.getUserId(), reportInfoBean.getCycleId(), reportInfoBean.getId(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
            }
        });
    }

    /**
     * Builds the share content once, from the report's name and url2 with article type report;
     * onClick only shows the popup.
     */
    private void initShareWindow() {
        InformationBean informationBean = new InformationBean();
        informationBean.setUrl(reportInfoBean.getUrl2());
        informationBean.setTitle(reportInfoBean.getName());
        informationBean.setArticleType("report");
        bottomSharePopwindow = new BottomSharePopwindow(this, informationBean);
        bottomSharePopwindow.setPopupGravity(Gravity.TOP);
        bottomSharePopwindow.setShareWebContent(null, informationBean);
    }

    /**
     * Modules are fetched one after another so that they are added in moduleSort order; a module
     * that fails is left out.
     */
    private void loadModule(final int index) {
        // End of the chain: the progress area is hidden. If no module added a view, for example
        // because all requests failed or there were no ids, the no-data image appears.
        if (index >= moduleIds.length) {
            repoartRlProgress.setVisibility(View.GONE);
            if (reportDetailLlContent.getChildCount() == 0) {
                showNoData();
            }
            return;
        }
        // parseInt throws on an entry that is not a number after trimming, such as the empty
        // middle entry of "2,,3".
        final int moduleId = Integer.parseInt(moduleIds[index].trim());
        VollyApi.getReportInfo("" + reportInfoBean.getId(), "" + moduleId, operationId, mUser.getUserId(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                // A module is drawn only for return code 10000 with non-null data. Otherwise it is
                // skipped, but progress still advances and the next one loads.
                if (responseResult.getReturnCode() == 10000 && ((ReportDetailObj) responseResult).returnData != null) {
                    showModule(((ReportDetailObj) responseResult).returnData, moduleId);
                }
                // Integer percent of modules done: with 3 modules it shows 33, 66 and then 100,
                // which hides the progress area.
                showProgress((index + 1) * 100 / moduleIds.length);
                // The next request starts only inside this callback, which keeps the order; a
                // response that never comes stops the chain there.
                loadModule(index + 1);
            }
        });
    }

    /**
     * The module id picks the builder: 3 pie, 5 and 6 bars (6 by source, 5 by day), 2 line, 7, 10,
     * 14, 15, 17, 18 and 19 tables, any other text (16 with its news list).
     */
    private void showModule(ReportDetailBean bean, int moduleId) {
        switch (moduleId) {
            case 3:
                ReportPieChart.showPieChart(bean, reportDetailLlContent, this);
                break;
            case 5:
            case 6:
                ReportBarChart.showBarChart(bean, reportDetailLlContent, this, moduleId);
                break;
            case 2:
                ReportLineChart.showLineChart(bean, reportDetailLlContent, this);
                break;
            case 7:
            case 10:
            case 14:
            case 15:
            case 17:
            case 18:
            case 19:
                ReportTable.showTableView(bean, reportDetailLlContent, this, moduleId);
                break;
            // Ids not listed above, 16 among them, reach the text builder together with the id.
            default:
                ReportText.showTextView(bean, reportDetailLlContent, this, moduleId);
                break;
        }
    }

    private void loadPage() {
        // No page address: hide progress and show the no-data image without touching the WebView.
        if (TextUtils.isEmpty(reportInfoBean.getUrl2())) {
            repoartRlProgress.setVisibility(View.GONE);
            showNoData();
            return;
        }
        // The WebView takes the place of the native scroll view for the rest of this screen.
        scrollView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the report page, and the wide viewport lets the
        // page's own viewport width apply.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Page load progress feeds the same bar as module progress, so reaching 100 hides
                // it.
                showProgress(newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the page is hidden and the no-data image shown; the progress
                // area is left as it was.
                webView.setVisibility(View.GONE);
                showNoData();
            }
        });
        webView.loadUrl(reportInfoBean.getUrl2());
    }

    private void showProgress(int progress) {
        // Sets bar and label to the given percent. 100 or more also hides the progress area, and
        // nothing here shows it again.
        repoartPb.setProgress(progress);
        repoartTvPb.setText(progress + "%");
        if (progress >= 100) {
            repoartRlProgress.setVisibility(View.GONE);
        }
    }

    private void showNoData() {
        // Only the empty-state image and tip are shown; the views around them keep their state.
        nodataImg.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.VISIBLE);
    }

    private void loadCollectionState() {
        VollyApi.getRepoartCollection(mUser.getUserId(), reportInfoBean.getId(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000) {
                    ReportCollection.CollectionInfo info = ((ReportCollection) responseResult).returnData;
                    // A null returnData counts as not collected (0); other return codes leave the
                    // icon unchanged.
                    applyCollectionState(info == null ? 0 : info.getIsCollection());
                }
            }
        });
    }

    private void applyCollectionState(int collectionState) {
        // Stored on reportInfoBean so the next toggle starts from it; any value other than 0 draws
        // the selected icon.
        reportInfoBean.setIsCollection(collectionState);
        imgCollect.setImageResource(collectionState == 0 ? R.drawable.favorite_icon : R.drawable.favorite_selected_icon);
    }

    /**
     * ReportIsCollection takes the wanted state: 1 collects, 0 uncollects.
     */
    private void toggleCollection() {
        // The wanted state is the opposite of the stored one: 0 becomes 1, and any other value
        // becomes 0.
        final int newCollectionState = reportInfoBean.getIsCollection() == 0 ? 1 : 0;
        VollyApi.ReportIsCollection("" + reportInfoBean.getId(), "" + mUser.getUserId(), newCollectionState, operationId, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000) {
                    applyCollectionState(newCollectionState);
                    ToastUtils.showShortToast(mContext, newCollectionState != 0 ? "收藏成功" : "取消收藏成功");
                    // Only a screen opened by startWithCollection notifies the collection list.
                    if (collection != null) {
                        EventBus.getDefault().post(new ReportCollectionChangedEvent());
                    }
                } else {
                    // On failure the stored state stays as it was and the server's message is
                    // shown.
                    ToastUtils.showShortToast(mContext, responseResult.getReturnMessage());
                }
            }
        });
    }

    private void loadLikeState() {
        VollyApi.getRpterLke("" + reportInfoBean.getId(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000) {
                    // Any non-zero returnData counts as liked.
                    applyLikeState(((NewsLikeBean) responseResult).getReturnData() != 0);
                }
            }
        });
    }

    private void applyLikeState(boolean isLiked) {
        liked = isLiked;
        imgLike.setImageResource(liked ? R.drawable.like_selected_icon : R.drawable.like_icon);
    }

    /**
     * clickRpterLike toggles; returnData 1 means it was done.
     */
    private void toggleLike() {
        VollyApi.clickRpterLike("" + reportInfoBean.getId(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000 && ((NewsLikeBean) responseResult).getReturnData() == 1) {
                    // The server only confirms that a toggle happened, so the local flag is
                    // flipped; liked already holds the new state when the toast below reads it.
                    applyLikeState(!liked);
                    ToastUtils.showShortToast(mContext, liked ? "已添加到喜欢" : "取消喜欢");
                } else {
                    // Any other code or returnData gives a generic failure toast and leaves liked
                    // unchanged.
                    ToastUtils.showShortToast(mContext, "失败");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles the three buttons wired in onCreate; the navigation icon has its own listener,
        // and other ids do nothing.
        switch (view.getId()) {
            case R.id.img_collect:
                toggleCollection();
                break;
            case R.id.img_like:
                toggleLike();
                break;
            case R.id.iv_shaer:
                bottomSharePopwindow.showPopupWindow(ivShaer);
                break;
        }
    }
}
