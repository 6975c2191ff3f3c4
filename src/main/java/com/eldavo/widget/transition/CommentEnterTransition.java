/*
 * When a view appears, slides the two bars given at construction into place together. The title
 * bar starts one height above its place and the bottom bar one height below, and both end at zero
 * offset.
 */
package com.eldavo.widget.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * 看板页进入时标题栏从上方、底栏从下方滑入
 */
public class CommentEnterTransition extends Visibility {

    private final View titleBar;
    private final View bottomBar;

    public CommentEnterTransition(Context context, View titleBar, View bottomBar) {
        this.titleBar = titleBar;
        this.bottomBar = bottomBar;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        AnimatorSet set = new AnimatorSet();
        // Heights are read when the animator is built, so the bars must already be laid out; a
        // zero height gives no slide.
        set.playTogether(
                ObjectAnimator.ofFloat(titleBar, View.TRANSLATION_Y, -titleBar.getHeight(), 0),
                ObjectAnimator.ofFloat(bottomBar, View.TRANSLATION_Y, bottomBar.getHeight(), 0));
        return set;
    }
}
