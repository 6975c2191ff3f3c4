/*
 * Routes the launch: cached user info opens the home pager, and no cached info opens
 * FiveLeadActivity. Either way, finish then removes this screen so Back skips it.
 */
package com.eldavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldavo.cache.UserInfoCache;

/**
 * 启动页：有缓存账号进入首页，否则进入引导页
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserInfoCache.getInstance().getUserInfo() != null) {
            HomePagerActivity.start(this);
        } else {
            startActivity(new Intent(this, FiveLeadActivity.class));
        }
        finish();
    }
}
