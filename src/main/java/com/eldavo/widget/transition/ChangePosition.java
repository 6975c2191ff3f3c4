/*
 * Moves views from their old bounds to their new ones along an arc rather than a straight line.
 */
package com.eldavo.widget.transition;

import android.transition.ArcMotion;
import android.transition.ChangeBounds;

/**
 * 共享元素进入时沿弧线移动到新位置
 */
public class ChangePosition extends ChangeBounds {

    public ChangePosition() {
        setPathMotion(new ArcMotion());
    }
}
