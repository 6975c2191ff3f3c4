/*
 * Animates a view's background between two colors fixed at construction. The capture methods
 * record only those colors, so start and end always differ and the framework calls createAnimator.
 * createAnimator interpolates with ArgbEvaluator and writes each frame to the end view's
 * background.
 */
package com.eldavo.widget.transition;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * 背景颜色从起始色渐变到结束色
 */
public class ChangeColor extends Transition {

    /**
     * Key under which both capture methods store a color; the prefix keeps it apart from keys
     * stored by other transitions.
     */
    private static final String PROPNAME_COLOR = "eldavo:changeColor:color";

    private final int startColor;
    private final int endColor;

    public ChangeColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROPNAME_COLOR, startColor);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROPNAME_COLOR, endColor);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // No animator when either scene lacks the view, for example when the view is present in
        // only one of them.
        if (startValues == null || endValues == null) {
            return null;
        }
        final View view = endValues.view;
        // The colors come from the fields rather than the captured values, so the animation always
        // runs from startColor to endColor, whatever the view's background was.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
