/*
 * Shows the user center menu. Its collection, history and settings rows each open their screen
 * through that screen's static start method, and the toolbar's navigation button closes this one.
 * onCreate must bind the views and set mContext before any click arrives, because onClick passes
 * mContext to the start methods.
 */
package com.eldavo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldavo.R;
import com.eldavo.activity.uesrset.UserSettingsActivity;
import com.eldavo.base.BaseActivity;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter);
        ButterKnife.bind(this);
        // mContext is not declared in this class; it is set before initView so the click handlers
        // have a context.
        mContext = this;
        initView();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Lets callers open this screen from any Context without building the Intent themselves.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UserCenterActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.user_center_ll_collection, R.id.user_center_ll_history, R.id.user_center_ll_setting})
    public void onClick(View view) {
        // Ids other than the three bound rows match no case and do nothing.
        switch (view.getId()) {
            case R.id.user_center_ll_collection://收藏
                UserCollectionActivity.start(mContext);
                break;
            case R.id.user_center_ll_history://历史足迹
                UserHistoryActivity.start(mContext);
                break;
            case R.id.user_center_ll_setting://设置
                UserSettingsActivity.start(mContext);
                break;
        }
    }
}
