/*
 * About screen: Butter Knife binds the toolbar and two rows, and the navigation icon closes the
 * screen. Both rows go through showPage, differing only in the int they pass.
 */
package com.eldavo.activity.uesrset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldavo.R;
import com.eldavo.activity.AboutUserActivity;
import com.eldavo.base.BaseActivity;

/**
 * 关于我们：两行分别打开 AboutUserActivity 的隐私政策页（type 0）和用户协议页（type 1）
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_yis)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // Set before the listeners because showPage builds its intent from mContext when a row is
        // tapped.
        mContext = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(0);
            }
        });
        llUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(1);
            }
        });
    }

    /**
     * The type goes in as an int extra named type; from this screen it is only ever 0 or 1.
     */
    private void showPage(int type) {
        Intent intent = new Intent(mContext, AboutUserActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Opens this screen with no extras and no flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }
}
