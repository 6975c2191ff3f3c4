/*
 * Swaps a login button for a login dialog panel using animations. open() shrinks the button to its
 * centre over 200 ms while hiding it, then shows the dialog, growing it from a circle of radius 10
 * on API 21 and later. close() shrinks the dialog's circle to radius 30, then hides the dialog and
 * shows the button again; below API 21, where circular reveal is unavailable, it does this at
 * once. Both reveals share one centre and one large radius, derived from the screen size.
 */
package com.eldavo.utils;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 文件描述：LoginDialogAnimationHelper 负责处理登录对话框的揭示动画和按钮动画
 */
public class LoginDialogAnimationHelper {

    private static final int OPEN_START_RADIUS = 10;
    private static final int CLOSE_END_RADIUS = 30;
    /**
     * Distance in pixels from the bottom of the screen up to the reveal centre.
     */
    private static final int REVEAL_Y_OFFSET = 500;
    private static final int BUTTON_SCALE_DURATION_MS = 200;
    private static final int REVEAL_DURATION_MS = 500;

    private final LinearLayout loginDialogView;
    private final Button loginButtonView;

    public LoginDialogAnimationHelper(LinearLayout loginDialogView, Button loginButtonView) {
        this.loginDialogView = loginDialogView;
        this.loginButtonView = loginButtonView;
    }

    public void open() {
        ScaleAnimation animation = new ScaleAnimation(
                1.0F,
                0.0F,
                1.0F,
                0.0F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F);
        animation.setDuration(BUTTON_SCALE_DURATION_MS);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showDialogWithReveal();
            }
        });
        // The animation is attached before the button is set to GONE, so the parent keeps drawing
        // the button until the shrink ends, and the dialog appears only in onAnimationEnd.
        loginButtonView.setAnimation(animation);
        loginButtonView.setVisibility(View.GONE);
    }

    public void close() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            hideDialogDirectly();
            return;
        }

        Animator hideAnimator = ViewAnimationUtils.createCircularReveal(
                loginDialogView,
                getRevealCenterX(),
                getRevealCenterY(),
                getRevealEndRadius(),
                CLOSE_END_RADIUS);
        // The dialog stays visible at the end radius of 30 until the listener below sets it to
        // GONE and restores the button.
        hideAnimator.setDuration(REVEAL_DURATION_MS);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideDialogDirectly();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        hideAnimator.start();
    }

    private void showDialogWithReveal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator showAnimator = ViewAnimationUtils.createCircularReveal(
                    loginDialogView,
                    getRevealCenterX(),
                    getRevealCenterY(),
                    OPEN_START_RADIUS,
                    getRevealEndRadius());
            showAnimator.setDuration(REVEAL_DURATION_MS);
            // The dialog is made visible before the reveal starts, so the growing circle has
            // content to show.
            loginDialogView.setVisibility(View.VISIBLE);
            showAnimator.start();
            return;
        }

        loginDialogView.setVisibility(View.VISIBLE);
    }

    private void hideDialogDirectly() {
        loginDialogView.setVisibility(View.GONE);
        loginButtonView.setVisibility(View.VISIBLE);
    }

    /**
     * Reveal coordinates are in the dialog view's own space but are computed from the screen size:
     * on a 1080x1920 screen the centre is (540, 1420).
     */
    private int getRevealCenterX() {
        return ScreenUtils.getScreenWidth() / 2;
    }

    private int getRevealCenterY() {
        return ScreenUtils.getScreenHeight() - REVEAL_Y_OFFSET;
    }

    /**
     * The radius equals the centre's distance from y = 0, which is 1420 in that example, so the
     * circle reaches the top edge of the view.
     */
    private int getRevealEndRadius() {
        return getRevealCenterY();
    }
}
