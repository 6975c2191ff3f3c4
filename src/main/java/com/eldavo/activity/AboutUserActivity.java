/*
 * Shows an agreement page in a WebView chosen by the "type" intent extra. Type 0 loads the privacy
 * agreement under the app host, and any other value loads the partner privacy policy from the
 * "zinggrow.webhost" host. The toolbar navigation button closes the screen. onDestroy blanks the
 * WebView, detaches it from its parent and destroys it.
 */
package com.eldavo.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.base.BaseActivity;

/**
 * 协议网页界面（type 区分加载的页面）
 */
public class AboutUserActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.about_web)
    WebView mWebview;
    WebSettings mWebSettings;
    /**
     * Read once when the class loads, so a later change to the host property is not seen here.
     */
    private static final String RELEASE_BASE_HOST_URL = ZingGrowApp.getBaseHostUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutuser);
        ButterKnife.bind(this);
        mContext = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra defaults to 0, which loads the privacy agreement.
        int type = getIntent().getIntExtra("type", 0);
        mWebSettings = mWebview.getSettings();
        if (type == 0) {


            mWebview.loadUrl(RELEASE_BASE_HOST_URL + "/imageDir/Picture/app_Privacyagreement2.html");
        } else {


            mWebview.loadUrl(System.getProperty("zinggrow.webhost", "http://web.news.example") + "/mobileweb/partnerprivacypolicy2.html");
        }


        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBlockNetworkImage(false);
        // Shows page text smaller than the WebView default.
        mWebSettings.setTextSize(WebSettings.TextSize.SMALLER);
        // Progress is ignored, and a received title only prints a fixed line.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {


                System.out.println("标题在这里");
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁webView
        if (this.mWebview != null) {
            // The page is blanked and history cleared before the view is removed from its parent
            // and destroyed; the field is then nulled.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
    }


}
