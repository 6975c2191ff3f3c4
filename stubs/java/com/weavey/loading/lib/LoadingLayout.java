// Stand-in for weavey LoadingLayout: a FrameLayout that shows its content on Success and a status page (image, text, reload button, or a spinner) otherwise.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The layout's first child is its content. Empty, Error and No_Network show the global Config's
 * image and text (Error's text and Empty's image may be replaced per layout); Error and
 * No_Network add the reload button, which calls the OnReloadListener. Loading shows a spinner.
 */
public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config sConfig = new Config();

    private int mStatus = Success;
    private LinearLayout mStatusView;
    private ImageView mImage;
    private TextView mText;
    private Button mReload;
    private ProgressBar mProgress;
    private String mErrorText;
    private int mEmptyImage;
    private OnReloadListener mOnReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        // The attributes are not read here, and the content stays visible until setStatus is
        // called; the library's LoadingLayout reads its isFirstVisible attribute to decide whether
        // the content shows at first.
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Config getConfig() {
        return sConfig;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }

    /** Replaces the global error text for this layout. */
    public void setErrorText(String text) {
        mErrorText = text;
        if (mStatus == Error) {
            mText.setText(text);
        }
    }

    /** Replaces the global empty image for this layout. */
    public void setEmptyImage(int resId) {
        mEmptyImage = resId;
    }

    public void setStatus(int status) {
        mStatus = status;
        View content = getChildCount() > 0 && getChildAt(0) != mStatusView ? getChildAt(0) : null;
        if (content != null) {
            content.setVisibility(status == Success ? VISIBLE : GONE);
        }
        if (status == Success) {
            if (mStatusView != null) {
                mStatusView.setVisibility(GONE);
            }
            return;
        }
        if (mStatusView == null) {
            buildStatusView();
        }
        mStatusView.setVisibility(VISIBLE);
        mProgress.setVisibility(status == Loading ? VISIBLE : GONE);
        mImage.setVisibility(status == Loading ? GONE : VISIBLE);
        mText.setVisibility(status == Loading ? GONE : VISIBLE);
        mReload.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        if (status == Empty) {
            mImage.setImageResource(mEmptyImage != 0 ? mEmptyImage : sConfig.emptyImage);
            mText.setText(sConfig.emptyText);
        } else if (status == Error) {
            mImage.setImageResource(sConfig.errorImage);
            mText.setText(mErrorText != null ? mErrorText : sConfig.errorText);
        } else if (status == No_Network) {
            mImage.setImageResource(sConfig.noNetworkImage);
            mText.setText(sConfig.noNetworkText);
        }
    }

    private void buildStatusView() {
        Context context = getContext();
        mStatusView = new LinearLayout(context);
        mStatusView.setOrientation(LinearLayout.VERTICAL);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setClickable(true);
        if (sConfig.backgroundColor != 0) {
            mStatusView.setBackgroundColor(getResources().getColor(sConfig.backgroundColor));
        }
        mProgress = new ProgressBar(context);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sConfig.tipTextSize);
        if (sConfig.tipTextColor != 0) {
            mText.setTextColor(getResources().getColor(sConfig.tipTextColor));
        }
        mReload = new Button(context);
        mReload.setText(sConfig.reloadButtonText);
        mReload.setTextSize(TypedValue.COMPLEX_UNIT_SP, sConfig.reloadButtonTextSize);
        if (sConfig.reloadButtonTextColor != 0) {
            mReload.setTextColor(getResources().getColor(sConfig.reloadButtonTextColor));
        }
        if (sConfig.reloadButtonBackground != 0) {
            mReload.setBackgroundResource(sConfig.reloadButtonBackground);
        }
        mReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            }
        });
        float density = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                (int) (sConfig.reloadButtonWidth * density), (int) (sConfig.reloadButtonHeight * density));
        buttonParams.topMargin = (int) (16 * density);
        mStatusView.addView(mProgress);
        mStatusView.addView(mImage);
        mStatusView.addView(mText);
        mStatusView.addView(mReload, buttonParams);
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The status pages' texts, images and reload button for every LoadingLayout (resource ids). */
    public static class Config {

        String errorText = "", emptyText = "", noNetworkText = "", reloadButtonText = "";
        int errorImage, emptyImage, noNetworkImage;
        int backgroundColor, tipTextColor, reloadButtonTextColor, reloadButtonBackground;
        int tipTextSize = 14, reloadButtonTextSize = 14;
        int reloadButtonWidth = 120, reloadButtonHeight = 40;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int resId) {
            errorImage = resId;
            return this;
        }

        public Config setEmptyImage(int resId) {
            emptyImage = resId;
            return this;
        }

        public Config setNoNetworkImage(int resId) {
            noNetworkImage = resId;
            return this;
        }

        /** A colour resource. */
        public Config setAllPageBackgroundColor(int colorRes) {
            backgroundColor = colorRes;
            return this;
        }

        /** A colour resource. */
        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        /** In sp. */
        public Config setAllTipTextSize(int size) {
            tipTextSize = size;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        /** In sp. */
        public Config setReloadButtonTextSize(int size) {
            reloadButtonTextSize = size;
            return this;
        }

        /** A colour resource. */
        public Config setReloadButtonTextColor(int colorRes) {
            reloadButtonTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonBackgroundResource(int resId) {
            reloadButtonBackground = resId;
            return this;
        }

        /** In dp. */
        public Config setReloadButtonWidthAndHeight(int width, int height) {
            reloadButtonWidth = width;
            reloadButtonHeight = height;
            return this;
        }
    }
}
