package com.eldavo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        this(context, theme, 0);
    }

    private int resId;
    private Context context;

    /**
     * The layout is inflated in onCreate, not here, so layoutId must name a layout resource, or be
     * 0 for none.
     */
    public CustomDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        this.context = context;
        this.resId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first shown. Without a layout (the two-argument constructor) the
        // caller sets the content itself.
        if (resId != 0) {
            setContentView(resId);
        }
    }
}
