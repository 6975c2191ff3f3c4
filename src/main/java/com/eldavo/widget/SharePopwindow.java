/*
 * Builds a bottom-sheet style share popup for a news or video detail screen. It shares a web link
 * through the Umeng ShareAction API to WeChat, WeChat Moments, QQ, QZone or Sina, and it forwards
 * the font-size and collect buttons back to the hosting activity. The constructor picks the host
 * activity from the tag and wires the clicks. setShareWebContent must then run before any share
 * button is tapped, because it builds the shared link object and adapts the layout to the article
 * type. showPopupWindow rebuilds the slide animations from the current gravity each time it is
 * shown.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldavo.R;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.bean.InformationBean;
import com.eldavo.utils.RegexUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享弹窗
 */

public class SharePopwindow extends BasePopupWindow implements View.OnClickListener {

    private static final String CATEGORY_VIDEO = "视频";
    private static final String TAG_NEWS = "news";
    private static final String ARTICLE_TYPE_MICRO = "Micro";
    private static final String ARTICLE_TYPE_GUBA = "guba";
    /**
     * Request code passed to requestPermissions; the host activity receives the permission result
     * under this code.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;

    /**
     * Same object as context, cast to whichever detail activity the tag selected; ShareAction and
     * the permission calls need an Activity.
     */
    private Activity activity;
    private Context context;
    private InformationBean informationBean;
    private UMImage shareImage;
    /**
     * Built only by initShareMedia; every share sends this object.
     */
    private UMWeb shareWeb;
    private NewsDetailActivity newsDetailActivity;
    private MangguoTvnewsActvity mangguoTvnewsActvity;
    /**
     * "news" selects NewsDetailActivity as host; any other value, including null, selects
     * MangguoTvnewsActvity.
     */
    private String sourceTag;
    private HorizontalScrollView shareChannelScrollView;
    private LinearLayout fontSizeButton;
    private LinearLayout collectButton;
    private ImageView collectionIcon;
    private TextView shareTitleText;

    /**
     * Context must be a NewsDetailActivity when tag is "news" and a MangguoTvnewsActvity
     * otherwise, or the cast throws ClassCastException.
     */
    public SharePopwindow(Context context,InformationBean informationBean, String tag) {
        super(context);
        setPopupFadeEnable(true);
        sourceTag = tag;
        this.context = context;
        if (TAG_NEWS.equals(sourceTag)){
            newsDetailActivity = (NewsDetailActivity) context;
            activity = (NewsDetailActivity) context;
        }else{
            mangguoTvnewsActvity = (MangguoTvnewsActvity) context;
            activity = (MangguoTvnewsActvity) context;
        }
        this.informationBean = informationBean;
        bindEvent();
    }

    /**
     * Looks up the views in the inflated content layout and stores those that setShareWebContent
     * later hides or restyles; all share, font and collect views route to onClick below.
     */
    private void bindEvent() {
        Button btnOff = findViewById(R.id.btn_off);
        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ImageView popupShareWeChat = findViewById(R.id.popup_share_wechat);
        ImageView popupShareWeChatMoment = findViewById(R.id.popup_share_wechat_moment);
        ImageView popupShareQQ = findViewById(R.id.popup_share_qq);
        ImageView popupShareQZone = findViewById(R.id.popup_share_qzone);
        ImageView popupShareSina = findViewById(R.id.popup_share_sina);
        shareChannelScrollView = findViewById(R.id.scl_view);
        fontSizeButton = findViewById(R.id.ll_fontset);
        collectButton = findViewById(R.id.ll_collect);
        collectionIcon = findViewById(R.id.popup_share_collection);
        shareTitleText = findViewById(R.id.tv_fx);

        popupShareWeChat.setOnClickListener(this);
        popupShareWeChatMoment.setOnClickListener(this);
        popupShareQQ.setOnClickListener(this);
        popupShareQZone.setOnClickListener(this);
        popupShareSina.setOnClickListener(this);
        fontSizeButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.shaerwindow_layout);

    }

    /**
     * Animations are rebuilt on every show, so a gravity change between shows is picked up.
     */
    @Override
    public void showPopupWindow(View v) {
        initPopupAnimation();
        super.showPopupWindow(v);
    }

    /**
     * 初始化展示动画
     */
    private void initPopupAnimation() {
        // Offsets are fractions of the popup's own size; a zero axis means no movement on that
        // axis.
        float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
        final int gravity = getPopupGravity();
        // Left or start gravity gives x = 1: the popup enters from one full width to the right and
        // leaves the same way. Right or end gravity gives -1.
        final int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (horizontalGravity) {
            case Gravity.LEFT:
            case Gravity.START: {
                x2 = x1 = 1f;
                break;
            }
            case Gravity.RIGHT:
            case Gravity.END: {
                x2 = x1 = -1f;
                break;
            }

            case Gravity.CENTER_HORIZONTAL: {
                x1 = 0f;
                x2 = 0f;
            }
        }
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Bottom gravity gives y = -1, so show runs from one own height above the final spot down
        // to 0, and dismiss runs from 0 back to -1.
        switch (verticalGravity) {
            case Gravity.TOP: {
                y2 = y1 = 1f;
                break;
            }
            case Gravity.BOTTOM: {
                y2 = y1 = -1f;
                break;
            }
            case Gravity.CENTER_VERTICAL: {
                y2 = y1 = 0f;
            }
        }

        // Show moves from the offset to rest; dismiss moves from rest to the offset.
        Animation showAnimation = createTranslateAnimate(x1, 0, y1, 0);
        Animation dismissAnimation = createTranslateAnimate(0, x2, 0, y2);

        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
    }

    private Animation createTranslateAnimate(float fromX, float toX, float fromY, float toY) {
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        // 500 ms for both show and dismiss.
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_share_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.popup_share_wechat_moment:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.popup_share_qq:
                // Only the QQ and QZone paths need storage permission. When it is missing, this
                // tap only asks for it, and the user has to tap again once it is granted.
                if(!ensureStoragePermission()){
                    return;
                }
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.popup_share_qzone:
                if(!ensureStoragePermission()){
                    return;
                }
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.popup_share_sina:
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.ll_fontset:
                // In video mode the font button does nothing and the popup stays open.
                if (TAG_NEWS.equals(sourceTag)){
                    newsDetailActivity.openFontSizePopup();
                    dismiss();
                }
                break;
            // The host activity stores the collection and is expected to call
            // updateCollectionState. The popup stays open.
            case R.id.ll_collect:
                if (TAG_NEWS.equals(sourceTag)){
                    // Guba articles use a separate collect call on either host.
                    if (ARTICLE_TYPE_GUBA.equals(informationBean.getArticleType())){
                        newsDetailActivity.collectGubaArticle();
                    }else{
                        newsDetailActivity.collectNewsArticle();
                    }
                }else{
                    if (ARTICLE_TYPE_GUBA.equals(informationBean.getArticleType())){
                        mangguoTvnewsActvity.collectGubaArticle();
                    }else{
                        mangguoTvnewsActvity.collectNewsArticle();
                    }
                }
                break;
        }
    }

    /**
     * Reports the share outcome with a toast naming the platform. Start and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.d("platform" + platform);

            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // Logs only the message of the throwable, not its stack.
            if (t != null) {
                Logger.e("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * 分享
     */
    private void shareTo(SHARE_MEDIA media) {

        // Shares the link object only; shareImage reaches the target only as the thumbnail set on
        // shareWeb.
        new ShareAction(activity).
                setPlatform(media)
                .withMedia(shareWeb)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 初始化shareMedia信息
     */
    private void initShareMedia() {

        // The thumbnail is always the app logo, not an image from the article.
        shareImage = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo));
        shareWeb = new UMWeb(informationBean.getUrl());
        // Micro posts use the blogger name as title and the post text as description. All other
        // types use the article title and a fixed description, which setShareWebContent may
        // replace.
        if (!ARTICLE_TYPE_MICRO.equals(informationBean.getArticleType())) {
            shareWeb.setTitle(informationBean.getTitle());
            shareWeb.setThumb(shareImage);
            shareWeb.setDescription("中周信息");
        } else {
            shareWeb.setTitle(informationBean.getWeiboBlogger());
            shareWeb.setThumb(shareImage);
            shareWeb.setDescription(informationBean.getWeiboContent());
        }
    }

    /** 检查存储权限，返回权限是否准备就绪。 */
    private boolean ensureStoragePermission() {
        // With no usable activity no request can be made, so the share is refused.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        boolean hasRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean hasWrite = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        // Both read and write must be granted; if either one is missing, both are requested again.
        if (hasRead && hasWrite) {
            return true;
        }

        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                STORAGE_PERMISSION_CODE);
        Toast.makeText(context, "请先开启存储权限后再分享", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * 设置分享内容
     */
    public void setShareWebContent(String content, InformationBean bean) {
        informationBean = bean;
        // Rebuilds shareWeb from the new bean, which resets any earlier description override.
        initShareMedia();
        // Non-empty content is stripped of HTML and replaces the description for every article
        // type.
        if (!TextUtils.isEmpty(content))
            shareWeb.setDescription(RegexUtils.getTextFromHtml(content));

        // Guba articles hide the channel row and its title, leaving only font and collect. Video
        // category articles hide the font button instead.
        if (ARTICLE_TYPE_GUBA.equals(informationBean.getArticleType())){
            shareChannelScrollView.setVisibility(View.GONE);
            shareTitleText.setVisibility(View.GONE);
        }else {
            if (CATEGORY_VIDEO.equals(informationBean.getIfmCategoryName())){
                fontSizeButton.setVisibility(View.GONE);
                applyVideoCollectLayout();
            }
        }

        if (collectionIcon != null){
            // A value of 0 means not collected; any other value shows the selected icon.
            if (bean.getIsCollection() == 0) {
                collectionIcon.setImageResource(R.drawable.more_favorite);
            }else {
                collectionIcon.setImageResource(R.drawable.more_favorite_selected);
            }
        }
    }

    /**
     * Same icon rule as setShareWebContent: 0 is not collected, any other value is collected. Call
     * it after setShareWebContent has run, from the host's collect result.
     */
    public void updateCollectionState(int isCollection){
        if (isCollection == 0) {
            collectionIcon.setImageResource(R.drawable.more_favorite);
        }else {
            collectionIcon.setImageResource(R.drawable.more_favorite_selected);
        }
    }

    /**
     * Once the font button is gone, collect gets a left margin of the qb_px_32 dimension,
     * truncated to int, and its other margins are set to 0.
     */
    private void applyVideoCollectLayout() {
        LinearLayout.MarginLayoutParams lp = (LinearLayout.MarginLayoutParams) collectButton.getLayoutParams();
        lp.setMargins((int) context.getResources().getDimension(R.dimen.qb_px_32),0,0,0);
        collectButton.setLayoutParams(lp);
    }

}
