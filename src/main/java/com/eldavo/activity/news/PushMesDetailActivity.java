/*
 * Shows a pushed message's detail page in a WebView, with a like toggle, a share popup and a
 * storage permission prompt. onCreate runs its setup in a fixed order. Intent data comes first,
 * because the cookie, the share URL and the page URL are all built from baseUrl and pushId. The
 * cookie and WebView setup come next, so the first load carries the session and uses the
 * configured clients; the page load and an async like-state query follow. The liked flag and
 * likeIcon change together only through applyLikeState, and the font injected after each page load
 * is answered by the request interceptor through the shared CUSTOM_FONT_PATH marker.
 */
package com.eldavo.activity.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.base.BaseActivity;
import com.eldavo.bean.InformationBean;
import com.eldavo.bean.NewsLikeBean;
import com.eldavo.fragment.HintDialogFragment;
import com.eldavo.volly.OnApiDataReceivedCallback;
import com.eldavo.volly.ResponseResult;
import com.eldavo.volly.VollyApi;
import com.eldavo.widget.BottomSharePopwindow;

public class PushMesDetailActivity extends BaseActivity implements HintDialogFragment.DialogFragmentCallback {
    /**
     * This request code is shared by the explanation dialog and the permission request, so
     * doPositiveClick can recognise the storage case.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rl_like)
    RelativeLayout likeButton;
    @BindView(R.id.rl_share)
    RelativeLayout shareButton;
    @BindView(R.id.img_like)
    ImageButton likeIcon;
    @BindView(R.id.v_bottom_line)
    View bottomLine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String title;
    private String content;
    private BottomSharePopwindow bottomSharePopwindow;
    private InformationBean informationBean;
    /**
     * Holds the like state last applied; it stays false until the like-state query answers.
     */
    private boolean liked = false;
    private String baseUrl;
    private int pushId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_mes_detail);
        ButterKnife.bind(this);
        // This must run before the next three calls, which all read baseUrl and pushId.
        readIntentData();
        prepareCookie();
        initShareWindow();
        // Settings and clients are set up before loadPushDetail so they apply to the first page
        // load.
        initWebView();
        loadPushDetail();
        loadLikeState();
        checkStoragePermission();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readIntentData() {
        // A missing PUSHID extra gives 0, which then appears as id=0 in every URL built from it.
        pushId = getIntent().getIntExtra("PUSHID", 0);
        title = getIntent().getStringExtra("TITLE");
        content = getIntent().getStringExtra("CONTENT");
        baseUrl = ZingGrowApp.getBaseUrl();
    }

    private void prepareCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Sets the session cookie for the exact detail URL before that URL is loaded, so the
        // WebView request is sent with it.
        cookieManager.setCookie(detailUrl(), ZingGrowApp.getJSESSIONID());
    }

    private void initShareWindow() {
        informationBean = new InformationBean();
        // Shared links point at share-info.do, a different path from the in-app detail page. For
        // pushId 42 this URL ends in share-info.do?id=42.
        informationBean.setUrl(baseUrl + "pushInformInfo/app/share-info.do?id=" + pushId);
        informationBean.setTitle(title);
        informationBean.setContent(content);
        informationBean.setArticleType("push");
        bottomSharePopwindow = new BottomSharePopwindow(this, informationBean);
        bottomSharePopwindow.setPopupGravity(Gravity.TOP);
        bottomSharePopwindow.setShareWebContent(content, informationBean);
    }

    private String detailUrl() {
        // For pushId 42 this yields baseUrl followed by pushInformInfo/app/detail?id=42. The
        // cookie and the page load both call this method, so they use the same URL.
        return baseUrl + "pushInformInfo/app/detail?id=" + pushId;
    }


    private void loadPushDetail() {
        webView.loadUrl(detailUrl());
    }

    private void loadLikeState() {
        VollyApi.getLikeState(pushId, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                NewsLikeBean newsLikeBean = (NewsLikeBean) responseResult;
                // Any non-zero returnData counts as liked and 0 as not liked. The cast assumes
                // this call answers with a NewsLikeBean.
                applyLikeState(newsLikeBean.getReturnData() != 0);
            }
        });
    }

    @OnClick({R.id.rl_like, R.id.rl_share})
    public void onClick(View view) {

        // Both containers share this handler through the @OnClick ids, so the switch tells them
        // apart by view id.
        switch (view.getId()) {
            case R.id.rl_like:
                toggleLike();
                break;
            case R.id.rl_share:
                bottomSharePopwindow.showPopupWindow(bottomLine);
                break;
        }
    }

    /**
     * 点赞取消点赞
     */
    private void toggleLike() {
        // The request carries only pushId, not the wanted state. The local flag is flipped only
        // when the answer has returnCode 10000, so any other code leaves the icon unchanged.
        VollyApi.pushStateLike(pushId, new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                if (responseResult.getReturnCode() == 10000) {
                    applyLikeState(!liked);
                }
            }
        });
    }

    private void applyLikeState(boolean isLiked) {
        // This is the only place that changes liked after creation, which keeps the flag and the
        // drawable in step.
        liked = isLiked;
        likeIcon.setImageResource(liked ? R.drawable.like_selected_icon : R.drawable.like_icon);
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        configureWebSettings(settings);
        configureWebClients();
        // JavaScript must be on for the font script run in onPageFinished to work.
        settings.setJavaScriptEnabled(true);
    }

    private void configureWebSettings(WebSettings settings) {
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAllowFileAccess(true);
        // Text zoom is fixed at 100 percent. Pinch zoom stays available, while the on-screen zoom
        // buttons are hidden.
        settings.setTextZoom(100);
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop, hence the version check. With this
        // setting, http content inside an https page is not loaded.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void configureWebClients() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest resourceRequest, WebResourceError resourceError) {

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link the page navigates to is handed to an outside activity as a browsable
                // VIEW intent. Component and selector are cleared so the system resolves the
                // intent by its URI alone, and returning true keeps the WebView on the current
                // page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                webView.getContext().startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script runs after the load finishes so the document's head and body exist
                // when it queries them.
                injectCustomFont(view);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @SuppressLint("ResourceType")
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                WebResourceResponse response = super.shouldInterceptRequest(webView, url);
                // Matches the font URL written by injectCustomFont and answers it from the bundled
                // R.font.hyqh resource instead of the network. Every other request gets the
                // default response computed above.
                if (url != null && url.contains(CUSTOM_FONT_PATH)) {
                    return new WebResourceResponse("application/x-font-ttf", "UTF8",
                            getResources().openRawResource(R.font.hyqh));
                }
                return response;
            }
        });
    }

    /**
     * The injected CSS and shouldInterceptRequest both read this constant, so the font URL the
     * page requests and the path the interceptor matches always agree.
     */
    private static final String CUSTOM_FONT_PATH = "**injection**/";

    private void injectCustomFont(WebView webView) {
        // The script adds a style element that declares the myhyqh font at CUSTOM_FONT_PATH plus
        // hyqh.ttf. It forces that font on all elements with !important and also sets it on body.
        webView.loadUrl("javascript:!function(){"
                + "s=document.createElement('style');"
                + "s.innerHTML=\"@font-face{font-family:myhyqh;src:url('"
                + CUSTOM_FONT_PATH
                + "hyqh.ttf');}*{font-family:myhyqh !important;}\";"
                + "document.getElementsByTagName('head')[0].appendChild(s);"
                + "document.getElementsByTagName('body')[0].style.fontFamily = \"myhyqh\";}()");
    }

    private void checkStoragePermission() {
        // A request is made only when WRITE_EXTERNAL_STORAGE is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // When the system reports that a rationale should be shown, the explanation dialog comes
        // first, and its buttons lead to doPositiveClick or doNegativeClick. Otherwise the request
        // goes straight out.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            HintDialogFragment dialogFragment = HintDialogFragment.newInstance(
                    R.string.storage_description_title, R.string.storage_description_why_we_need_the_permission, STORAGE_PERMISSION_CODE);
            dialogFragment.show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
        } else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void doPositiveClick(int requestCode) {
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                // When no rationale is due any more, the user is sent to this app's settings page
                // instead of being asked again. Otherwise the permission is requested once more
                // with the same code.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
                }
                break;

            default:
                // do nothing
        }
    }

    @Override
    public void doNegativeClick(int requestCode) {
        // Declining the explanation leaves the permission ungranted and takes no further action.
        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                // permission request cancelled
                break;

            default:
                // do nothing
        }
    }
}
