/*
 * Shows a bottom popup that shares one article as a web link to WeChat, WeChat Moments, QQ, QZone
 * or Sina through the Umeng ShareAction API. The constructor binds the cancel button and the five
 * platform buttons. setShareWebContent must run before any platform is tapped, because it builds
 * the shared UMWeb from the InformationBean and optional HTML. Each showPopupWindow call rebuilds
 * the slide-in and slide-out animations from the current gravity. QQ and QZone taps are gated on
 * storage permission, and the share callback reports the result by toast and asks for that
 * permission again on error.
 */
package com.eldavo.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldavo.R;
import com.eldavo.bean.InformationBean;
import com.eldavo.utils.RegexUtils;

import razerdp.basepopup.BasePopupWindow;

public class BottomSharePopwindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Request code passed to ActivityCompat.requestPermissions; the grant result goes to the host
     * activity's onRequestPermissionsResult, not to this popup.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;
    private static final String ARTICLE_TYPE_MICRO = "Micro";//articleType=Micro微博
    private InformationBean informationBean;
    private Activity activity;

    private UMImage shareImage;
    /**
     * Built only by initShareMedia, and shareTo passes it to every platform, so it stays null
     * until setShareWebContent has been called.
     */
    private UMWeb shareWeb;

    private Context context;

    public BottomSharePopwindow(Context context, InformationBean informationBean) {
        super(context);
        setPopupFadeEnable(true);
        this.context = context;
        // The cast requires the context to be an Activity, because ShareAction and the permission
        // request both need one; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.informationBean = informationBean;
        bindEvent();
    }

    private void bindEvent() {
        Button cancelButton = findViewById(R.id.btn_off);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //分享控件
        ImageView shareWechat = findViewById(R.id.popup_share_wechat);
        ImageView shareWechatMoment = findViewById(R.id.popup_share_wechat_moment);
        ImageView shareQQ = findViewById(R.id.popup_share_qq);
        ImageView shareQZone = findViewById(R.id.popup_share_qzone);
        ImageView shareSina = findViewById(R.id.popup_share_sina);

        // All five icons use onClick below, which picks the platform from the view id.
        shareWechat.setOnClickListener(this);
        shareWechatMoment.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareQZone.setOnClickListener(this);
        shareSina.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.bottom_shared_dialog);
    }

    @Override
    public void showPopupWindow(View v) {
        // 在这里追加弹出动画
        initPopupAnimation();

        // The animations are replaced before the popup is shown, so each showing uses the gravity
        // in effect at that moment.
        super.showPopupWindow(v);
    }

    private void initPopupAnimation() {

        int gravity = getPopupGravity();
        float fromXDelta, toXDelta;
        // These defaults survive where a vertical case leaves them alone: TOP keeps toYDelta at 1,
        // and BOTTOM keeps fromYDelta at -1.
        float fromYDelta = -1, toYDelta = 1;


        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL: {
                fromXDelta = 0;
                toXDelta = 0;
                break;
            }
            case Gravity.LEFT:
            case Gravity.START: {
                fromXDelta = 1;
                toXDelta = 1;
                break;
            }
            case Gravity.RIGHT:
            case Gravity.END: {
                fromXDelta = -1;
                toXDelta = -1;
                break;
            }
            default: {
                fromXDelta = 0;
                toXDelta = 0;
                break;
            }
        }

        // Example with BOTTOM gravity: fromYDelta stays -1 and toYDelta becomes -1, so the popup
        // slides in from one parent height above its place and slides back out to there.
        // CENTER_VERTICAL or no vertical bits reach default and give no vertical motion.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                fromYDelta = 1;
                break;
            }
            case Gravity.BOTTOM: {
                toYDelta = -1;
                break;
            }
            default:
                fromYDelta = 0;
                toYDelta = 0;
                break;
        }


        // 根据这个方向 来修改 动画的运动

        setShowAnimation(createTranslateAnimate(fromXDelta, 0, fromYDelta, 0));
        // 消失的动画同理
        setDismissAnimation(createTranslateAnimate(
                0, toXDelta, 0, toYDelta));


    }

    private Animation createTranslateAnimate(float fromX, float toX, float fromY, float toY) {
        // Every value is a fraction of the parent size, so 1 means one full parent width or
        // height; show and dismiss both last 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT
                , fromX, TranslateAnimation.RELATIVE_TO_PARENT, toX,
                TranslateAnimation.RELATIVE_TO_PARENT, fromY,
                TranslateAnimation.RELATIVE_TO_PARENT, toY);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_share_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.popup_share_wechat_moment:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.popup_share_qq:
                // If either storage permission is missing, the request is started and this tap is
                // dropped; the user has to tap again after granting.
                if (!ensureStoragePermission()) {
                    return;
                }
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.popup_share_qzone:
                if (!ensureStoragePermission()) {
                    return;
                }
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.popup_share_sina:
                shareTo(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * onResult and onError both toast with the platform's enum name; onStart and onCancel do
     * nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("platform" + platform);
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦,打开储存权限后才能正常分享", Toast.LENGTH_SHORT).show();
            // Re-checks storage permission after any failure, which starts a new permission
            // request if it is still missing.
            ensureStoragePermission();
            if (t != null) {
                Logger.e("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    private void shareTo(SHARE_MEDIA shareMedia) {

        // ShareAction needs the Activity, and the content is whatever shareWeb holds at the time
        // of the tap.
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(shareWeb)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    private void initShareMedia() {
        shareImage = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo));
        shareWeb = new UMWeb(informationBean.getUrl());
        // Comparing from the constant's side means a null article type takes the non-Micro branch
        // instead of throwing.
        if (!ARTICLE_TYPE_MICRO.equals(informationBean.getArticleType())) {//不为微博时
            shareWeb.setTitle(informationBean.getTitle());
            shareWeb.setThumb(shareImage);
            shareWeb.setDescription("中周信息");
        } else {
            // Micro posts use the blogger as the title and the post text as the description.
            shareWeb.setTitle(informationBean.getWeiboBlogger());
            shareWeb.setThumb(shareImage);
            shareWeb.setDescription(informationBean.getWeiboContent());
        }
    }

    private boolean ensureStoragePermission() {
        // Returns false without prompting when there is no live activity to request permissions
        // from.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Both read and write must be granted; if either one is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            Toast.makeText(context, "请先开启存储权限后再分享", Toast.LENGTH_SHORT).show();

            return false;
        }
        return true;
    }

    public void setShareWebContent(String contentHtml, InformationBean informationBean) {
        this.informationBean = informationBean;
        initShareMedia();
        // Non-empty HTML replaces the description that initShareMedia set in either branch, the
        // Micro post text included, with the text RegexUtils.getTextFromHtml extracts; null or
        // empty HTML keeps it.
        if (!TextUtils.isEmpty(contentHtml))
            shareWeb.setDescription(RegexUtils.getTextFromHtml(contentHtml));
    }
}
