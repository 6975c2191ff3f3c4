package com.eldavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds one platform's hot-key list in the hot-key screen, its children stacked as the layout says.
 */
public class UMExpandLayout extends LinearLayout {

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
