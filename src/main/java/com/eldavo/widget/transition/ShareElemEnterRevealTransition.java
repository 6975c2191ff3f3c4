/*
 * Reveals or hides a chosen view with a circle centered on it, and shrink picks the direction. The
 * captured flag differs between start and end, so the framework always asks for an animator.
 */
package com.eldavo.widget.transition;

import android.animation.Animator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * 共享元素进入时以圆形揭示展开
 */
public class ShareElemEnterRevealTransition extends Transition {

    private static final String PROPNAME_SHOWN = "eldavo:reveal:shown";

    private final View animView;
    private final boolean shrink;

    public ShareElemEnterRevealTransition(View animView) {
        this(animView, false);
    }

    /**
     * Protected, so only subclasses such as the return transition can choose the shrinking
     * direction.
     */
    protected ShareElemEnterRevealTransition(View animView, boolean shrink) {
        this.animView = animView;
        this.shrink = shrink;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROPNAME_SHOWN, shrink);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROPNAME_SHOWN, !shrink);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        // Half the diagonal reaches the corners from the center: a 300 by 400 view gives a radius
        // of 250.
        float radius = (float) Math.hypot(animView.getWidth(), animView.getHeight()) / 2;
        return ViewAnimationUtils.createCircularReveal(animView, animView.getWidth() / 2,
                animView.getHeight() / 2, shrink ? radius : 0, shrink ? 0 : radius);
    }
}
