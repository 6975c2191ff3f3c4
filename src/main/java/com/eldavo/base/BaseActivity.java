/*
 * Shared base for the app's screens. onCreate styles the status and navigation bars, registers the
 * activity with AppManager, locks portrait, builds the progress dialog, takes the swipe-back
 * layout and reads the cached user. Subclasses then use the title, swipe and dialog helpers, and
 * the title helpers need the subclass to assign title first. onResume re-initialises crash
 * handling and clears the push count, and onDestroy unregisters the activity from AppManager.
 */
package com.eldavo.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.eldavo.R;
import com.eldavo.bean.User;
import com.eldavo.cache.PushCache;
import com.eldavo.cache.UserInfoCache;
import com.eldavo.crash.CrashManager;
import com.eldavo.manage.AppManager;
import com.eldavo.utils.EmptyUtils;
import com.eldavo.widget.CustomTitle;
import com.eldavo.widget.ShowRoundProcessDialog;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity基类
 *
 */
public class BaseActivity extends SwipeBackActivity {

    /**
     * Set to this activity in onCreate; showRoundProcessDialog and the push-count reset in
     * onResume use it.
     */
    public Context mContext;
    /**
     * Never assigned in this class; showTitle and every setLeft/setRight helper dereference it, so
     * a subclass must set it from its layout before calling them.
     */
    public CustomTitle title;
    public ShowRoundProcessDialog mShowRoundProcessDialog;
    public SwipeBackLayout mSwipeBackLayout;
    /**
     * Read once from UserInfoCache in onCreate and not refreshed afterwards, so a later change to
     * the cached user is not seen until the activity is recreated.
     */
    public User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the window exists; fitsSystemWindows keeps content below
        // the white status bar, and the dark-font flags keep status text and navigation icons
        // readable on it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true) //解决页面布局 Viewgroup 跟布局
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)  //顶部状态文字
                .navigationBarDarkIcon(true) //底部虚拟按键文字
                .init();

        // Paired with finishActivity in onDestroy, so AppManager holds this activity only while it
        // is alive.
        AppManager.getAppManager().addActivity(this); //activity管理
        //设置默认显示为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        //初始化 ProcessDialog
        mShowRoundProcessDialog = new ShowRoundProcessDialog(BaseActivity.this);

        //滑动退出
        mSwipeBackLayout = getSwipeBackLayout();

        //用户信息
        mUser = UserInfoCache.getInstance().getUserInfo();
    }

    /**
     * 页面跳转
     * @param c
     */
    public void goActivity(Class<?> c) {
        Intent intent = new Intent();
        // The application context only resolves the target class; the launch itself still goes
        // through this activity's startActivity.
        intent.setClass(getApplicationContext(), c);
        startActivity(intent);
    }

    //关闭滑动返回
    public void closeSwipeBack(){
        mSwipeBackLayout.setEnableGesture(false);
    }

    //开启滑动返回
    public void openSwipeBack(){
        mSwipeBackLayout.setEnableGesture(true);
        // Turning the gesture back on also limits swipe tracking to the right edge.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_RIGHT);
    }

    //标题
    public void showTitle(String text){
        title.setVisibility(View.VISIBLE);
        title.setTitle(text);
    }

    //左侧文字
    public void setLeftText(String text, View.OnClickListener listener){
        title.tv_left.setVisibility(View.VISIBLE);
        title.tv_left.setText(text);
        title.tv_left.setOnClickListener(listener);
    }

    //右侧文字
    public void setRightText(String text,View.OnClickListener listener){
        title.tv_right.setVisibility(View.VISIBLE);
        title.tv_right.setText(text);
        title.tv_right.setOnClickListener(listener);
    }

    //左侧图片
    public void setLeftImage(int res,View.OnClickListener listener){
        title.iv_left.setVisibility(View.VISIBLE);
        title.iv_left.setImageResource(res);
        title.iv_left.setOnClickListener(listener);
    }

    //右侧图片
    public void setRightImage(int res,View.OnClickListener listener){
        title.iv_right.setVisibility(View.VISIBLE);
        title.iv_right.setImageResource(res);
        title.iv_right.setOnClickListener(listener);
    }

    public void showLogE(String loge) {
        Logger.e(loge);
    }

    public void showRoundProcessDialog() {
        // Does nothing before onCreate has set mContext; otherwise it rebuilds the dialog if the
        // field was cleared, then shows it.
        if( mContext != null ) {
            if( mShowRoundProcessDialog == null ) {
                mShowRoundProcessDialog = new ShowRoundProcessDialog(mContext);
            }
            mShowRoundProcessDialog.show();
        }
    }

    public void showRoundProcessDialogWithString(String msg) {
        // A null or empty message leaves the dialog's previous text in place.
        if( EmptyUtils.isNotEmpty(msg) ) {
            mShowRoundProcessDialog.setMessage(msg);
        }
        showRoundProcessDialog();
    }

    public void showRoundProcessDialogCancel() {
        // Guarded like the show path, so cancelling before any dialog exists does nothing.
        if( mContext != null && mShowRoundProcessDialog != null ) {
            mShowRoundProcessDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this); //activity管理
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not just once per process.
        CrashManager.init(getApplication());
        if(mContext != null){
            // Clears the push count each time the screen comes back to the foreground.
            PushCache.getInstance().ClearPushNumb(mContext);
        }
    }
}
