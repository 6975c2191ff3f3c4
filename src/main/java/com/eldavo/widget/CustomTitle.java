/*
 * Builds a horizontal title bar in code from five child views in left-to-right order. The four
 * side views start GONE, so until callers show them the bar holds only the centered title. Side
 * views are public fields that callers fill and show; the title is reachable only through
 * setTitle.
 */
package com.eldavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左图、左字、标题、右字、右图；两侧控件默认隐藏，由BaseActivity的方法显示
 */
public class CustomTitle extends LinearLayout {

    public ImageView iv_left;
    public TextView tv_left;
    private final TextView tv_title;
    public TextView tv_right;
    public ImageView iv_right;

    public CustomTitle(Context context) {
        this(context, null);
    }

    public CustomTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        iv_left = new ImageView(context);
        tv_left = new TextView(context);
        tv_title = new TextView(context);
        tv_right = new TextView(context);
        iv_right = new ImageView(context);
        tv_title.setGravity(Gravity.CENTER);
        // The value 18 is in sp, the default unit of setTextSize.
        tv_title.setTextSize(18);
        addView(iv_left);
        addView(tv_left);
        // A width of 0 with weight 1 gives the title all remaining width, so its centered text
        // sits between whichever side views are visible.
        addView(tv_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tv_right);
        addView(iv_right);
        iv_left.setVisibility(View.GONE);
        tv_left.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
}
