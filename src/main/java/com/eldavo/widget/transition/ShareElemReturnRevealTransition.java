/*
 * Runs the parent's circular reveal in reverse, shrinking the view from full radius to nothing.
 */
package com.eldavo.widget.transition;

import android.view.View;

/**
 * 共享元素返回时以圆形揭示收起
 */
public class ShareElemReturnRevealTransition extends ShareElemEnterRevealTransition {

    public ShareElemReturnRevealTransition(View animView) {
        super(animView, true);
    }
}
