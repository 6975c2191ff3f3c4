/*
 * Privacy page screen: onCreate binds the views, wires the back and server-select buttons and
 * loads the page into the WebView. onDestroy takes the WebView out of its parent and destroys it.
 */
package com.eldavo.activity.uesrset;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.SelectHTTPActivity;
import com.eldavo.base.BaseActivity;

/**
 * 隐私政策网页（与 AboutUserActivity type 0 同一页），按钮打开服务器切换和崩溃日志界面
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_select_http)
    Button btnSelectHttp;
    @BindView(R.id.about_web)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        mContext = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSelectHttp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectHTTPActivity.start(mContext);
            }
        });
        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // The address is built from the base host once, at creation, so a host picked in
        // SelectHTTPActivity shows here only when this screen opens again.
        webView.loadUrl(ZingGrowApp.getBaseHostUrl() + "/imageDir/Picture/app_Privacyagreement2.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁webView
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }
}
