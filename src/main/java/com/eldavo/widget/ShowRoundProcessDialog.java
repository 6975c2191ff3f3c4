/*
 * Wraps a Dialog that shows a centered loading spinner with a default loading message. The spinner
 * is the AnimationDrawable background of loadingImageView. show starts it, and
 * onWindowFocusChanged starts it again when forwarded from the host. show and cancel skip the call
 * when the dialog is already in the target state, and they swallow any exception thrown along the
 * way.
 */
package com.eldavo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldavo.R;

/**
 * 加载dialog
 */

public class ShowRoundProcessDialog {

    private Dialog customProgressDialog = null;// 自定义的Progress对话框
    private Context context = null;// 调用者上下文

    public ShowRoundProcessDialog(Context context) {
        this.context = context;
        customProgressDialog = new Dialog(context,
                R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView tvLoadingMsg = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvLoadingMsg != null) {
            tvLoadingMsg.setText("正在加载中...");
        }
    }

    /**
     * The host forwards its focus callback here. The frame animation is started whatever the value
     * of hasFocus.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (customProgressDialog == null) {
            return;
        }

        ImageView imageView = (ImageView) customProgressDialog
                .findViewById(R.id.loadingImageView);
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
    }

    /**
     * Returns the underlying Dialog so the caller can configure it further.
     */
    public Dialog setMessage(String msg) {
        TextView tvLoadingMsg = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvLoadingMsg != null) {
            tvLoadingMsg.setText(msg);
        }

        return customProgressDialog;
    }

    public void show() {
        try {
            // The isShow check stops a second show call from restarting the dialog or its
            // animation.
            if (!isShow()) {
                customProgressDialog.show();
                if (customProgressDialog == null) {
                    return;
                }

                ImageView imageView = (ImageView) customProgressDialog
                        .findViewById(R.id.loadingImageView);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                        .getBackground();
                animationDrawable.start();
            }
        } catch (Exception e) {
        }
    }

    public void cancel() {
        try {
            if (isShow()) {
                customProgressDialog.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reflects the wrapped Dialog's own showing state.
     */
    public boolean isShow() {
        return customProgressDialog.isShowing();
    }
}
