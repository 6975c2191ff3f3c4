/*
 * Shows one news or video article inside a Tencent X5 WebView and lets the logged-in user like it,
 * collect it, share it and read a speech transcript of it. onCreate checks the cached user and
 * reads the intent extras written by the static start helpers. It then takes one of two paths: an
 * article passed in as a bean is filled in by initView and fetched by initContent (or by
 * initWeiboCollection for the "Micro" type), while an article known only by ids is fetched by
 * initPushContent. initContent and initPushContent replace informationBean with the server copy,
 * refresh the like and collect icons and the share popups, and pass the content to setSpeechVoice
 * and to the main WebView. A second WebView shows the transcript section, which
 * findNextKeywordInSpeechText searches keyword by keyword using shared index fields. The activity
 * is also the IX5WebPageView for both WebViews: it hosts full-screen video and injects click
 * scripts when a page finishes loading.
 */
package com.eldavo.activity.news;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.NewsLikeBean;
import com.eldavo.bean.RInformationDetail;
import com.eldavo.bean.User;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.event.NewsCollectionChangedEvent;
import com.eldavo.fragment.HintDialogFragment;
import com.eldavo.helper.RedPointManager;
import com.eldavo.tencentx5.IX5WebPageView;
import com.eldavo.tencentx5.MyX5WebChromeClient;
import com.eldavo.tencentx5.MyX5WebViewClient;
import com.eldavo.utils.StringUtils;
import com.eldavo.utils.ToastUtils;
import com.eldavo.utils.WebTools;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;
import com.eldavo.widget.BottomSharePopwindow;
import com.eldavo.widget.FullscreenHolder;
import com.eldavo.widget.SharePopwindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MangguoTvnewsActvity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, IX5WebPageView, HintDialogFragment.DialogFragmentCallback {
    /**
     * Serves both as the permission request code and as the dialog id that doPositiveClick
     * compares against, so both uses have to stay on this one value.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_news_titleline)
    LinearLayout llNewsTitleline;
    @BindView(R.id.news_detail_tv_title)
    TextView newsDetailTvTitle;
    @BindView(R.id.news_detail_tv_source)
    TextView newsDetailTvSource;
    @BindView(R.id.news_detail_tv_date)
    TextView newsDetailTvDate;
    @BindView(R.id.news_detail_tv_click)
    TextView newsDetailTvClick;
    @BindView(R.id.view_newsline)
    View viewNewsline;
    @BindView(R.id.news_detail_ll_news_all)
    LinearLayout newsDetailLlNewsAll;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.news_detail_scroll)
    ScrollView scrollView;
    @BindView(R.id.img_collect)
    ImageButton imgCollect;
    @BindView(R.id.img_like)
    ImageButton imgLike;
    @BindView(R.id.iv_shaer)
    ImageButton ivShaer;
    @BindView(R.id.btn_speech)
    Button btnSpeech;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    /**
     * Comment page counter, starting at 1; onLoadMore raises it by one on each call.
     */
    private int commentPage = 1;
    /**
     * initView clears this when the passed-in bean has no URL, and initContent then adds the
     * view-original link from the fetched bean, so along that path the link is appended only once.
     */
    private boolean hasSourceLink = true;
    /**
     * Only the value "report" is tested; it makes initPushContent send an empty ifmId.
     */
    private String type;
    private String moduleId;

    /**
     * articleId and informationId are read from intent extras and drive only the id-based path in
     * initPushContent.
     */
    private String articleId;
    private String informationId;
    private InformationBean informationBean;
    private SharePopwindow sharePopwindow;
    private BottomSharePopwindow bottomSharePopwindow;
    private UMWeb web;
    private User user;
    /**
     * Both entry flags are only tested for null: a non-null collection flag lets onDestroy post
     * NewsCollectionChangedEvent, and a non-null comment flag stops initContent from hiding the
     * spinner early.
     */
    private String collectionEntryFlag;
    private String commentEntryFlag;
    /**
     * Created once by the first initWebView call and reused for the second WebView, so onKeyDown
     * and hideCustomView query the same client that both pages report full-screen video to.
     */
    private MyX5WebChromeClient mWebChromeClient;

    /**
     * Created by fullViewAddView and null until then, so showVideoFullView and hideVideoFullView
     * depend on that call having run first.
     */
    private FrameLayout videoFullView;


    private TranslateAnimation showSpeechPanelAnimation;
    private TranslateAnimation hideSpeechPanelAnimation;

    /**
     * 1 means the panel is treated as shown and the next toggle slides it out; 0 means hidden and
     * the next toggle slides it in.
     */
    private int speechPanelState = 1;

    private WebView speechTextWebView;
    private View rootView;

    /**
     * keywordList is filled by initKeywordSearch, currentKeywordIndex points at the keyword the
     * next search uses, currentSearchKeyword holds the keyword last passed to findAllAsync, and
     * shouldClearKeywordMatches is a 0/1 flag that makes the next search clear the old highlights
     * first.
     */
    private List<String> keywordList = new ArrayList<>();
    private int currentKeywordIndex = 0;
    private String currentSearchKeyword = "";
    private int shouldClearKeywordMatches = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mangguo_tvnews_actvity);
        // Transparent status bar without fitting system windows, so the layout draws under the
        // status bar.
        ImmersionBar.with(this).statusBarColor("#00000000").fitsSystemWindows(false).init();
        closeSwipeBack();
        ButterKnife.bind(this);
        // The cached user is read before any request, because every fetch below passes
        // user.getUserAccount(); a null user or a null account sends the user to LoginActivity and
        // closes this screen.
        user = UserInfoCache.getInstance().getUserInfo();
        mContext = this;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Both WebViews get the same settings and the shared chrome client; this has to happen
        // before any load call below or in the fetch callbacks.
        initWebView(webView);
        //显示语音转成文本内容的webView

        speechTextWebView = findViewById(R.id.web2);
        initWebView(speechTextWebView);
        rlCollect.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        rlLike.setOnClickListener(this);
        // The spinner stays up until a fetch callback or onPageFinished hides it.
        showRoundProcessDialog(); //显示等待进度框
        if (user == null) {  //如果为空先登录
            LoginActivity.start(mContext);
            finish();
            return;
        } else {
            if (user.getUserAccount() == null) {
                LoginActivity.start(mContext);
                finish();
                return;
            } else {
                // These keys must match the ones written by the static start helpers, including
                // the "collecttion" and "ispinglun" spellings.
                informationBean = (InformationBean) this.getIntent().getSerializableExtra("data");
                moduleId = this.getIntent().getStringExtra("moduleId");
                articleId = this.getIntent().getStringExtra("articleId");
                informationId = this.getIntent().getStringExtra("ifmId");
                type = this.getIntent().getStringExtra("type");
                commentEntryFlag = this.getIntent().getStringExtra("ispinglun");
                collectionEntryFlag = this.getIntent().getStringExtra("collecttion");
                // The share popups are built here only when a full bean arrived; on the id-based
                // path initPushContent builds them inside its callback.
                if (informationBean != null) {
                    sharePopwindow = new SharePopwindow(MangguoTvnewsActvity.this, informationBean,"video");
                    sharePopwindow.setPopupGravity(Gravity.TOP);

                    bottomSharePopwindow = new BottomSharePopwindow(MangguoTvnewsActvity.this, informationBean);
                    bottomSharePopwindow.setPopupGravity(Gravity.TOP);

                }
                // The toolbar is set up before the content so its menu and back button work while
                // the fetch is still running.
                initToolBar();
                if (informationBean != null) {
                    initView();
                    // "Micro" articles skip the detail fetch and rendering and only refresh the
                    // bean through initWeiboCollection.
                    if (!informationBean.getArticleType().equals("Micro")) {
                        initContent();
                    } else {
                        initWeiboCollection();
                    }
                } else if (informationId.length() > 0) {
                    // With only ids from the intent, the red-point marker for this id is consumed
                    // on entry, then the full detail is fetched by id.
                    RedPointManager.consumeIfmOnEnter(informationId);
                    initPushContent();
                } else {
                    // With neither a bean nor an id, onCreate returns here, so the speech
                    // animations and the speech button listener below are not set up.
                    return;
                }
            }
        }

        // toggleSpeechPanel uses these animations, so they have to exist before the speech button
        // listener is attached.
        initSpeechPanelAnimations();
        btnSpeech.setOnClickListener(this);
    }

    private void initWebView(WebView webView) {

        // Turns on JavaScript and DOM storage, uses a wide viewport at 100% initial scale with a
        // single-column layout, hides the on-screen zoom controls, and uses the default cache
        // mode.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);//是否保存表单数据
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);// 关键点
        webView.setInitialScale(100);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setSupportMultipleWindows(true);
        // Picks the default zoom from the screen density: 120 dpi gives CLOSE, 240 dpi gives FAR,
        // and 160 or any other density (for example 480) keeps MEDIUM.
        int mDensity = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (mDensity){
            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        //根据屏幕密度设置缩放
        webSettings.setDefaultZoom(zoomDensity);
        //允许混合内容
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, pages loaded over https may still pull http resources.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Both WebViews share one chrome client, so the back key sees the page's full-screen video.
        if (mWebChromeClient == null) {
            mWebChromeClient = new MyX5WebChromeClient(this);
        }
        webView.setWebChromeClient(mWebChromeClient);


        // Each WebView gets its own MyX5WebViewClient bound to this activity, which is how
        // onPageFinished and isOpenThirdApp get called here.
        webView.setWebViewClient(new MyX5WebViewClient(this));
    }

    /**
     * 微博内容
     */
    private void initWeiboCollection() {
        // Fetches the detail for a "Micro" article and only swaps informationBean; icons, share
        // popups and WebViews are not updated in this callback.
        VollyApi.getInformationDetail(                                          // 请求
                user.getUserAccount(),                                          // user
                informationBean.getArticleId(),                                 // articleId
                informationBean.getIfmId(),                                     // ifmId
                moduleId,                                                       // moduleId
                "", "",
                new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        // 10000 is handled as success, 10010 sends the identical request again
                        // (and again on each further 10010), and any other code hides the spinner
                        // and toasts the server message.
                        if (result.getReturnCode() == 10000) {
                            MangguoTvnewsActvity.this.showRoundProcessDialogCancel();                       // 停止等待风火轮

                            // On success the result is cast to RInformationDetail, whose
                            // returnData becomes the new informationBean.
                            RInformationDetail informationDetail = (RInformationDetail) result;
                            informationBean = informationDetail.returnData;
                        } else if (result.getReturnCode() == 10010) {
                            MangguoTvnewsActvity.this.initWeiboCollection();
                        } else {
                            MangguoTvnewsActvity.this.showRoundProcessDialogCancel();  // 停止等待风火轮
                            ToastUtils.showShortToast(MangguoTvnewsActvity.this.mContext, result.getReturnMessage());
                        }

                    }
                });
    }

    /**
     * 友盟分享
     */
    private void initShareWeb() {
        // Stores the share payload in the web field; it must run after informationBean is set,
        // because createShareWeb reads from it.
        web = createShareWeb();
    }
    
    /**
     * Builds the share card from the app logo and the article URL; "Micro" articles use the
     * blogger name as the title and the post text as the description, other articles use their
     * title and a fixed description.
     */
    private UMWeb createShareWeb() {
        UMImage image = new UMImage(MangguoTvnewsActvity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo));
        UMWeb web = new UMWeb(informationBean.getUrl());
        if (isMicroArticle()) {
            web.setTitle(informationBean.getWeiboBlogger());
            web.setDescription(informationBean.getWeiboContent());
        } else {
            web.setTitle(informationBean.getTitle());
            web.setDescription("示例资讯");
        }
        web.setThumb(image);
        return web;
    }

    private boolean isMicroArticle() {
        // The bean is null-checked and the constant is compared first, so a missing bean or a null
        // article type gives false instead of throwing.
        return informationBean != null && "Micro".equals(informationBean.getArticleType());
    }

    /**
     * 判断是否为guba文章
     */
    private boolean isGubaArticle() {
        return informationBean != null && "guba".equals(informationBean.getArticleType());
    }

    /**
     * 推送文章
     */
    private void initPushContent() {

        // For type "report" the ifmId goes out empty, so only articleId and moduleId identify the
        // article; any other type sends the ifmId from the intent.
        String mInformationId = type != null && "report".equals(type) ? "" : informationId;
        VollyApi.getInformationDetail(                                          // 请求
                user.getUserAccount(),                                          // user
                articleId,                                                      // articleId
                mInformationId,                                                 // ifmId
                moduleId,                                                       // moduleId
                "", "",
                new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result.getReturnCode() == 10000) {
                            MangguoTvnewsActvity.this.showRoundProcessDialogCancel();                       // 停止等待风火轮

                            RInformationDetail informationDetail = (RInformationDetail) result;
                            informationBean = informationDetail.returnData;

                            // This path started without a bean, so the share popups can only be
                            // built once the server copy is here.
                            sharePopwindow = new SharePopwindow(MangguoTvnewsActvity.this, informationBean,"video");
                            sharePopwindow.setPopupGravity(Gravity.TOP);

                            bottomSharePopwindow = new BottomSharePopwindow(MangguoTvnewsActvity.this, informationBean);
                            bottomSharePopwindow.setPopupGravity(Gravity.TOP);

                            if (informationBean.isLike() == true) {
                                imgLike.setImageResource(R.drawable.like_selected_icon);
                            } else {
                                imgLike.setImageResource(R.drawable.like_icon);
                            }
                            if (sharePopwindow != null) {
                                sharePopwindow.setShareWebContent(informationBean.getContent(), informationBean);
                            }
                            if (bottomSharePopwindow != null) {
                                bottomSharePopwindow.setShareWebContent(informationBean.getContent(), informationBean);
                            }

                            // Only an article that has an id is rendered: style strategy 2 wraps
                            // the returned HTML with getHtmlData, while 1 and any other value load
                            // the article URL.
                            if (informationDetail.returnData.getArticleId() != null) {

                               //设置语音内容
                                setSpeechVoice(informationDetail.returnData.getContent());

                                if (informationDetail.returnData.getStyleStrategy() == 1) {
                                    webView.loadUrl(informationDetail.returnData.getUrl());

                                } else if (informationDetail.returnData.getStyleStrategy() == 2) {

                                    String data = informationDetail.returnData.getContent();
                                    webView.loadDataWithBaseURL("file:///android_asset/", getHtmlData(data), "text/html", "utf-8", null);
                                } else {
                                    webView.loadUrl(informationDetail.returnData.getUrl());
                                }
                                // initView runs after the bean is set, because it reads the title,
                                // source, date and URL from it.
                                initView();
                            }
                        } else if (result.getReturnCode() == 10010) {
                            // Same retry as in the other fetches: a 10010 reply sends the id-based
                            // request again.
                            MangguoTvnewsActvity.this.initPushContent();
                        } else {
                            MangguoTvnewsActvity.this.showRoundProcessDialogCancel();  // 停止等待风火轮
                            ToastUtils.showShortToast(MangguoTvnewsActvity.this.mContext, result.getReturnMessage());
                        }
                    }
                });
    }

    private void initContent() {
        // Fetches the server copy of the passed-in article, then applies its like and collect
        // state, share content, transcript and page content.
        VollyApi.getInformationDetail(                                          // 请求
                user.getUserAccount(),                                          // user
                informationBean.getArticleId(),                                 // articleId
                informationBean.getIfmId(),                                     // ifmId
                moduleId,                                                       // moduleId
                "", "",
                new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        // Any exception thrown while the reply is applied hides the spinner and
                        // shows a load-failed toast.
                        try {
                        if (result.getReturnCode() == 10000) {
                            // When the screen was opened with the comment flag, the spinner is not
                            // hidden here but only after the content is applied further down.
                            if (commentEntryFlag == null) {
                                MangguoTvnewsActvity.this.showRoundProcessDialogCancel();  // 停止等待风火轮
                            }

                            RInformationDetail informationDetail = (RInformationDetail) result;
                            informationBean = informationDetail.returnData;

                            if (informationBean.isLike() == true) {

                                imgLike.setImageResource(R.drawable.like_selected_icon);
                            } else {

                                imgLike.setImageResource(R.drawable.like_icon);
                            }
                                if (sharePopwindow != null) {
                                sharePopwindow.setShareWebContent(informationDetail.returnData.getContent(), informationDetail.returnData);                  //初始化分享内容
                            }
                            if (bottomSharePopwindow != null) {
                                bottomSharePopwindow.setShareWebContent(informationDetail.returnData.getContent(), informationDetail.returnData);                  //初始化分享内容
                            }

                            // An isCollection of 0 shows the plain icon; any other value shows the
                            // selected icon.
                            if (informationDetail.returnData.getIsCollection() == 0 && imgCollect != null) {
                                imgCollect.setImageResource(R.drawable.favorite_icon);
                            } else {
                                imgCollect.setImageResource(R.drawable.favorite_selected_icon);
                            }

                            if (informationDetail.returnData.getArticleId() != null) {

                                setSpeechVoice(informationDetail.returnData.getContent());

                                if (informationDetail.returnData.getStyleStrategy() == 1) {

                                            webView.loadUrl(informationDetail.returnData.getUrl());
                                } else if (informationDetail.returnData.getStyleStrategy() == 2) {

                                                String content = informationDetail.returnData.getContent();
                                                content=content+".";
                                                LinearLayout.LayoutParams webViewParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                                                // For inline HTML the WebView's height is set to a
                                                // fixed 15000 px and its weight to -1 before the
                                                // content is loaded.
                                                webViewParams.height = 15000;
                                                webViewParams.weight = -1;
                                                webView.setLayoutParams(webViewParams);
                                                webView.loadDataWithBaseURL("file:///android_asset/", getHtmlData(content), "text/html", "utf-8", null);
                                } else {
                                                 webView.loadUrl(informationDetail.returnData.getUrl());
                                }
                            } else {
                                ToastUtils.showShortToast(mContext, "文章不存在了");
                            }

                            // The spinner is hidden here on every successful reply, covering the
                            // comment-flag case skipped above.
                            MangguoTvnewsActvity.this.showRoundProcessDialogCancel();  // 停止等待风火轮

                            // When initView found no URL on the passed-in bean, the view-original
                            // link is added now; its click handler reads the URL from the fetched
                            // bean.
                            if (!hasSourceLink) {
                                initNewsData();
                            }
                        } else if (result.getReturnCode() == 10010) {
                            MangguoTvnewsActvity.this.initContent();
                        } else {
                            MangguoTvnewsActvity.this.showRoundProcessDialogCancel();  // 停止等待风火轮
                            ToastUtils.showShortToast(MangguoTvnewsActvity.this.mContext, result.getReturnMessage());
                        }
                        } catch (Exception e) {
                            MangguoTvnewsActvity.this.showRoundProcessDialogCancel();  // 停止等待风火轮
                            ToastUtils.showShortToast(MangguoTvnewsActvity.this.mContext, "文章加载失败");
                        }
                    }
                });
    }

    /**
     * 初始化Toolbar
     */
    private void initToolBar() {
        // The menu's action_more item opens the top share popup anchored at vBottomLine, and the
        // navigation icon closes the screen.
        toolbar.inflateMenu(R.menu.menu_news_detail);
        //返回键监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //按钮监听
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_more) {
                    sharePopwindow.showPopupWindow(vBottomLine);
                }
                return true;
            }
        });
    }

    /**
     * 各个控件的初始化
     */
    private void initView() {
        // initView prepares the share payload first, then for non-"Micro" articles fills the
        // header title, source and date and decides whether to add the view-original link.
        initShareWeb();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_news_detail, null);

        if (!informationBean.getArticleType().equals("Micro")) {
            newsDetailLlNewsAll.setVisibility(View.VISIBLE);
            newsDetailTvTitle.setText(informationBean.getTitle());

            newsDetailTvSource.setText(informationBean.getWebsiteName());

            // The date is shown after a slash, for example "/" followed by the releaseTime string.
            newsDetailTvDate.setText("/"+informationBean.getReleaseTime());
            if (informationBean.getUrl() != null) {
                initNewsData();
            } else {
                hasSourceLink = false;
            }

        }
    }

    private void initNewsData() {
        // Each call appends another tinted "查看原文" span, so it should run once per screen; the
        // click opens the current informationBean URL with ACTION_VIEW.
        SpannableString ss = new SpannableString("查看原文");
        //设置部分文字点击事件
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(205, 175, 142));
            // The colour span covers the whole text, from index 0 to its length.
            ss.setSpan(colorSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            newsDetailTvClick.append(ss);
            newsDetailTvClick.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Uri uri = Uri.parse(informationBean.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        // A malformed URI or no activity to handle it lands here and is shown as a
                        // bad-address toast.
                        Logger.e("DetailActivity Error:" + e.toString());
                        ToastUtils.showShortToast(mContext, "原文地址错误");
                    }
                }
            });
        }

    /**
     * Opens the screen with a full bean; the detail is then fetched by initContent, or by
     * initWeiboCollection for "Micro".
     */
    public static void start(Context context, InformationBean informationBean, String moduleId) {
        Intent intent = new Intent(context, MangguoTvnewsActvity.class);
        intent.putExtra("data", informationBean);
        intent.putExtra("moduleId", moduleId);
        context.startActivity(intent);
    }

    public static void startCollection(Context context, InformationBean informationBean, String moduleId, String isFavorite) {
        Intent intent = new Intent(context, MangguoTvnewsActvity.class);
        intent.putExtra("data", informationBean);
        intent.putExtra("moduleId", moduleId);
        // The "collecttion" extra marks entry from the collection list; onDestroy uses it to
        // decide whether to post NewsCollectionChangedEvent.
        intent.putExtra("collecttion", isFavorite);
        context.startActivity(intent);
    }

    public static void startPinglun(Context context, InformationBean informationBean, String moduleId, String ispinglun) {
        Intent intent = new Intent(context, MangguoTvnewsActvity.class);
        intent.putExtra("data", informationBean);
        intent.putExtra("moduleId", moduleId);
        // A non-null "ispinglun" extra keeps initContent from hiding the spinner before the
        // content is applied.
        intent.putExtra("ispinglun", ispinglun);
        context.startActivity(intent);
    }

    public static void startPinglunCollect(Context context, InformationBean informationBean, String moduleId, String ispinglun, String isFavorite) {
        Intent intent = new Intent(context, MangguoTvnewsActvity.class);
        intent.putExtra("data", informationBean);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("ispinglun", ispinglun);
        intent.putExtra("collecttion", isFavorite);
        context.startActivity(intent);
    }

    public static void startReport(Context context, String articleId, String informationId, String moduleId) {
        Intent intent = new Intent(context, MangguoTvnewsActvity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("ifmId", informationId);
        intent.putExtra("moduleId", moduleId);
        // The "report" type makes initPushContent send an empty ifmId.
        intent.putExtra("type", "report");
        context.startActivity(intent);
    }

    /**
     * 推送文章库
     */
    public static void start(Context context, String articleId, String informationId, String moduleId) {
        // Opens the screen by ids only; it starts from the application context, so
        // FLAG_ACTIVITY_NEW_TASK is added, as Android requires for starting an activity from a
        // non-activity context.
        Intent intent = new Intent(context, MangguoTvnewsActvity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("ifmId", informationId);
        intent.putExtra("moduleId", moduleId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Handles the three bottom-bar buttons and the speech button; the collect button always
        // goes to collectNewsArticle here.
        switch (v.getId()) {

            case R.id.rl_share:
               bottomSharePopwindow.showPopupWindow(vBottomLine);
                break;
            case R.id.btn_speech:
                toggleSpeechPanel();
                break;
            case R.id.rl_collect :
                collectNewsArticle();
                break;
            case R.id.rl_like  :
                clickTVlike();
                break;
            default:
                break;
        }
    }

    //判断是否收藏
    private void toggleCollection() {

        // Chooses the collect call by article type: "guba" articles use GubaCollect, all other
        // articles use the news collection call.
        if (isGubaArticle()) {

            collectGubaArticle();
        } else {
            collectNewsArticle();
        }
    }
	private void toggleSpeechPanel() {
		// Visibility is forced on each time because the fill-after animations keep the card at the
		// end position, so a hidden card stays off-screen rather than gone.
		cardView.setVisibility(View.VISIBLE);
		if (speechPanelState == 0) {
			cardView.startAnimation(showSpeechPanelAnimation);
			speechPanelState = 1;
		} else {
			cardView.startAnimation(hideSpeechPanelAnimation);
			speechPanelState = 0;
		}
	}

    //点赞功能
    private void clickTVlike() {
        // Sends a like toggle for the article; a returnData of 1 flips the local isLike flag, the
        // icon and the toast text, and any other value shows a failure toast.
        VollyApi.newsClicklike(informationBean.getArticleId(), new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                NewsLikeBean newsLikeBean = (NewsLikeBean) result;
                if (newsLikeBean.returnData == 1) {

                    if (informationBean.isLike() == true) {
                        informationBean.setLike(false);
                        imgLike.setImageResource(R.drawable.like_icon);
                        Toast.makeText(MangguoTvnewsActvity.this, "取消喜欢",Toast.LENGTH_SHORT).show();

                    } else {

                        informationBean.setLike(true);
                        Toast.makeText(MangguoTvnewsActvity.this, "已添加到喜欢",Toast.LENGTH_SHORT).show();
                        imgLike.setImageResource(R.drawable.like_selected_icon);
                    }
                } else {
                    Toast.makeText(MangguoTvnewsActvity.this, "失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 收藏Guba文章
     */
    public void collectGubaArticle() {
        // Sends the current collection state with the article's ids, title and module; the reply
        // goes through the same handler as the news path.
        VollyApi.GubaCollect(
                informationBean.getArticleId(),                             // articleId
                informationBean.getIsCollection(),                          // isCollection
                informationBean.getIfmId(),                                 // ifmId
                informationBean.getTitle(),                                 // title
                moduleId,
                new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        handleCollectResponse(result);
                    }
                }
        );
    }

    /**
     * 收藏新闻文章
     */
    public void collectNewsArticle() {
        // Sends the account, ids, current isCollection, title, module and a fixed category label;
        // on success applyCollectionChanged flips the local state.
        VollyApi.isCollection(
                user.getUserAccount(),                                      // user
                informationBean.getIfmId(),                                 // ifmId
                informationBean.getArticleId(),                             // articleId
                informationBean.getIsCollection(),                          // isCollection
                informationBean.getTitle(),                                 // title
                moduleId,                                                   // moduleId
                "视频",
                new OnApiDataReceivedCallback() {
                    @Override
                    public void onResponse(ResponseResult result) {
                        handleCollectResponse(result);
                    }
                });
    }

    private void handleCollectResponse(ResponseResult result) {
        // The spinner is hidden whatever the result.
        showRoundProcessDialogCancel();                       // 停止等待风火轮
        if (result.getReturnCode() == 10000) {
            applyCollectionChanged();
        } else {
            ToastUtils.showShortToast(mContext, result.getReturnMessage());           // 收藏失败
        }
    }

    private void applyCollectionChanged() {
        // Example: a stored 0 becomes 1 with the selected icon and "收藏成功"; a stored 1, or any
        // other non-zero value, becomes 0 with the plain icon and the cancel toast.
        int isCollection = informationBean.getIsCollection() == 0 ? 1 : 0;      // 已收藏设为未收藏，未收藏设为已收藏
        informationBean.setIsCollection(isCollection);
        imgCollect.setImageResource(isCollection == 0 ? R.drawable.favorite_icon : R.drawable.favorite_selected_icon);  // 更改按钮状态
        ToastUtils.showShortToast(mContext, isCollection != 0 ? "收藏成功" : "取消收藏成功");
        // Keeps the top share popup's collect entry in step with the new state.
        if (sharePopwindow != null) {
            sharePopwindow.updateCollectionState(informationBean.getIsCollection());
        }
    }

    //分享
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it can finish a share flow it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);     // 分享
    }

    @Override
    public void onLoadMore() {
        commentPage++;
    }

    /**
     * Wraps a body fragment in a full page with a device-width viewport, user zoom off and styles
     * that keep images within the screen width; used both for inline article content and for the
     * transcript.
     */
    private String getHtmlData(String bodyHTML) {

        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{padding:0px;} body{word-wrap:break-word;font-size:16px;padding:0px;margin:0px} p{padding:0px;margin:8px;font-size:15px;color:#333333;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;

    }


    @Override
    protected void onDestroy() {
        webView.loadUrl("about:blank");
        if (videoFullView != null) {
            videoFullView.removeAllViews();
        }
        // Teardown runs in order: detach from the parent, drop child views, load an empty page,
        // stop loading, unhook both clients, destroy, and null the field so later calls see null.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

        // After the screen closes, if it was opened from the collection list and the article ends
        // up not collected, an event is posted for its subscribers.
        if (informationBean != null && informationBean.getIsCollection() == 0 && collectionEntryFlag != null) {
            EventBus.getDefault().post(new NewsCollectionChangedEvent());
        }
    }
    /**
     * Overload taking a String; onReceivedTitle passes a String, so it binds here and the page
     * title is not applied anywhere.
     */
    public void setTitle(String title) {

    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        webView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void fullViewAddView(View view) {
        // Wraps the video view in a new FullscreenHolder and adds it straight to the decor view so
        // it covers the whole window; each call adds a new holder and replaces the field.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        videoFullView = new FullscreenHolder(this);
        videoFullView.addView(view);
        decor.addView(videoFullView);
    }

    @Override
    public void startFileChooserForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showVideoFullView() {
        // Shows or hides the holder created by fullViewAddView.
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // When a page finishes, the spinner is hidden and three scripts run in that page; those
        // scripts only see elements present at that moment.
        showRoundProcessDialogCancel();
        loadImageClickJS();
        loadTextClickJS();
        loadCallJS();
    }

    @Override
    public boolean isOpenThirdApp(String url) {
        // WebTools decides whether a URL is passed to another app instead of loading in the
        // WebView.
        return WebTools.handleThirdApp(this, url);
    }

    /**
     * 点击图片JS,监听点击事件
     */
    private void loadImageClickJS() {
        //点击返回图片URL

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"));" +
                "}}" +
                "})()");

    }

    /**
     * 点击文字的JS
     */
    private void loadTextClickJS() {
        // Binds a click on each li element to injectedObject.textClick with its type and item_pk
        // attributes, in the same way the image script binds imageClick with each img src.
        webView.loadUrl("javascript:(function(){" +
                "var objs =document.getElementsByTagName(\"li\");" +
                "for(var i=0;i<objs.length;i++){" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.textClick(this.getAttribute(\"type\"),this.getAttribute(\"item_pk\"));" +
                "}}" +
                "})()");

    }

    /**
     * Native 调用Web JS代码
     */
    private void loadCallJS() {
        //调用无参js代码
        webView.loadUrl("javascript:javacalljs()");
        //调用有参js代码
        webView.loadUrl("javascript:javacalljswithargs('android传入到网页里的数据，有参')");
    }

    public void hideCustomView() {

        // Leaves full-screen video through the shared chrome client, then locks the screen to
        // portrait.
        mWebChromeClient.onHideCustomView();//重点是这个
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//横竖屏切换
    }

    @Override
    public void startProgress(int newProgress) {

    }

    @Override
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    //获取到title
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // Resolves to the String overload of setTitle in this class.
        setTitle(title);
    }

//从外部链接打开时加载对应地址
    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance is reused for a new intent, such as a link opened from a
        // browser.
        super.onNewIntent(intent);
        getDataFromBrowser(intent);
    }

    private void getDataFromBrowser(Intent intent) {
        // Only http and https URIs are loaded, rebuilt from scheme, host and path, so a port,
        // query string or fragment in the incoming URI is not carried over.
        Uri data = intent.getData();
        if (data != null) {
            try {
                String scheme = data.getScheme();
                String host = data.getHost();
                String path = data.getPath();
                String text = "Scheme: " + scheme + "\n" + "host: " + host + "\n" + "path: " + path;
                Log.e("data", text);
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                String url = scheme + "://" + host + path;

                webView.loadUrl(url);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    public void handleFinish() {
        supportFinishAfterTransition();
    }


    /**
     * 检查是否已经给了权限
     */
    public void checkStoragePermission() {
        // If we do not have the storage permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request the storage permission
            requestStoragePermission();
        }
    }

    /**
     * 请求权限
     */
    private void requestStoragePermission() {
        // If the user previously denied this permission then show a message explaining why this permission is needed
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Shows the explanation dialog; its positive button comes back through doPositiveClick
            // with STORAGE_PERMISSION_CODE as the id.
            HintDialogFragment dialogFragment = HintDialogFragment.newInstance(R.string.storage_description_title, R.string.storage_description_why_we_need_the_permission, STORAGE_PERMISSION_CODE);
            dialogFragment.show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
        } else {
            // Otherwise request permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * 提示框确认后再次请求权限或打开应用设置
     */
    @Override
    public void doPositiveClick(int who) {
        // After the explanation, the permission is requested again if the rationale still applies;
        // otherwise the app details settings page opens, where the user can grant it by hand.
        if (who == STORAGE_PERMISSION_CODE) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, who);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    @Override
    public void doNegativeClick(int who) {

    }

    /**
     * 长按图片时弹出选项
     */
    private boolean handleLongImage() {
        // Only a press on an image or an image link shows the two-item menu and returns true;
        // either item reads the image address from the hit result's extra and logs it.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // 如果是图片类型或者是带有图片链接的类型
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            new AlertDialog.Builder(this).setItems(new String[]{"查看大图", "保存图片到相册"},
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //获得图片的路径
                            String picUrl = hitTestResult.getExtra();   // 获取图片
                            Log.e("picUrl",picUrl);

                        }
                    }).show();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果返回键按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press first leaves full-screen video; otherwise both branches close the
            // screen, with finish when the page has history and a transition-aware finish when it
            // has none.
            if (mWebChromeClient.inCustomView()) {
                hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                finish();
            } else {
                handleFinish();
            }
        }
        // Returning false lets the default key handling see the event as well.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only the WebView is paused; onResume resumes both the WebView and its timers.
        webView.onPause();


    }

    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();
        webView.resumeTimers();
        // Unless landscape was requested, the screen is locked back to portrait on each resume.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    private void initSpeechPanelAnimations() {
        /** 语音面板显示动画 */
        showSpeechPanelAnimation = new TranslateAnimation(
                //fromXType:x轴开始类型，fromXValue：x轴开始值
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                //根据x=-1.0f，y=0.0 的坐标进行滑动 slide to right
                //x轴结束类型，结束值  y轴开始类型，开始值 ,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);
        //x轴滑动结束值y轴不变
        showSpeechPanelAnimation.setDuration(500);
        // Show slides the card from one own width to the left into place; fill-after keeps it at
        // the end position.
        showSpeechPanelAnimation.setFillAfter(true);

        /** 语音面板隐藏动画 */
        hideSpeechPanelAnimation = new TranslateAnimation(//slide to left
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.2f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // Hide slides the card 1.2 of its own widths to the left over 500 ms, so it ends fully
        // off-screen and stays there.
        hideSpeechPanelAnimation.setDuration(500);
        hideSpeechPanelAnimation.setFillAfter(true);
        hideSpeechPanelAnimation
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });
    }
    //设置语音的内容
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setSpeechVoice(String content) {

        // Unescapes the content with StringUtils.htmlReplace, keeps everything from the "<div
        // class='audio2txt'>" marker to the end, builds the keywords, then shows the speech button
        // and card and loads the transcript. Without the marker, indexOf gives -1, substring
        // throws, and the empty catch leaves the button, card and keyword list unchanged.
        try {
   //截取语音转文本的内容
            String unescapedContent =  StringUtils.htmlReplace(content);
            String speechText = unescapedContent.substring(unescapedContent.indexOf("<div class='audio2txt'>"), unescapedContent.length());
            //初始化关键字
            initKeywordSearch(speechText);
            //设置显示按钮
            btnSpeech.setVisibility(View.VISIBLE);cardView.setVisibility(View.VISIBLE);
            speechTextWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            speechTextWebView.loadDataWithBaseURL("file:///android_asset/", getHtmlData(speechText), "text/html", "utf-8", null);

        }catch (Exception e){

        }
    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    private  void  initKeywordSearch(String str){
        // Replaces the whole keyword list; the index and current keyword fields are left as they
        // were.
        keywordList = StringUtils.parseKeywords(str);

    }
    public void findtext(View view){
        // Each call performs one search step.
        findNextKeywordInSpeechText();
    }


    private void findNextKeywordInSpeechText() {
        // Example with keywords ["a","b"]: the first call highlights every "a" and moves the index
        // to 1; the second highlights every "b", resets the index to 0 and the current keyword to
        // "", and sets the clear flag; the third clears the highlights and highlights every "a"
        // again. An empty list does nothing.
        if (keywordList.size() == 0) {
            return;
        }
        Log.d("openwa", "findtext: " + currentKeywordIndex + "/" + keywordList.size());
        if (shouldClearKeywordMatches == 1) {
            //想要取消高亮之前的findAllAsync,必须要调用clearMatches。
            speechTextWebView.clearMatches();
            shouldClearKeywordMatches = 0;
        }
        //匹配到最后一个关键字时，查找完后回到第一个关键字并在下次清除高亮
        if (currentKeywordIndex == keywordList.size() - 1) {
            // On the last keyword the index and current keyword are reset to 0 and "" in both
            // branches, and the clear flag is set, so the next call removes the highlights and
            // starts again from the first keyword.
            if (currentSearchKeyword.equals(keywordList.get(currentKeywordIndex))) {
                //通过为当前参数传递true或false来向前或向后导航。
                speechTextWebView.findNext(true);
                currentKeywordIndex = 0;
                currentSearchKeyword = "";

            } else {
                currentKeywordIndex = keywordList.size() - 1;
                currentSearchKeyword= keywordList.get(currentKeywordIndex);
                speechTextWebView.findAllAsync(keywordList.get(currentKeywordIndex));
                currentKeywordIndex = 0;
                currentSearchKeyword = "";

            }
            shouldClearKeywordMatches = 1;

        } else {
            // When the keyword at the index equals the one last searched, findNext moves to its
            // next match; otherwise findAllAsync highlights every match of the new keyword. Both
            // branches then advance the index.
            if (currentSearchKeyword.equals(keywordList.get(currentKeywordIndex))) {
                speechTextWebView.findNext(true);
                currentKeywordIndex++;
            } else {
                currentSearchKeyword = keywordList.get(currentKeywordIndex);
                speechTextWebView.findAllAsync(keywordList.get(currentKeywordIndex));
                currentKeywordIndex++;
            }
        }

    }

}
