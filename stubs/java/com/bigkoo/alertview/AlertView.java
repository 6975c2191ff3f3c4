// Stand-in for AlertView: a dialog, centred alert or bottom action sheet, with a title, a message and buttons; a tap reports the button's position.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Positions: the destructive buttons count from 0, the other buttons follow them, and the cancel
 * button is -1. The alert puts up to two buttons in a row (cancel first); the action sheet stacks
 * them with cancel last. Every tap dismisses the dialog after telling the listener.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private static final int CANCEL_POSITION = -1;

    private final Dialog mDialog;
    private final OnItemClickListener mListener;
    private final float mDensity;
    private final boolean mActionSheet;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
        mDensity = context.getResources().getDisplayMetrics().density;
        // A platform Dialog holds the views in this stub; the library instead adds its own dimmed
        // overlay to the activity's content view.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView tv = text(context, title, 17, Color.BLACK);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tv);
        }
        if (msg != null) {
            root.addView(text(context, msg, 15, Color.DKGRAY));
        }
        int count = (destructive == null ? 0 : destructive.length) + (others == null ? 0 : others.length)
                + (cancel == null ? 0 : 1);
        LinearLayout buttons = new LinearLayout(context);
        boolean row = style == Style.Alert && count <= 2;
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (cancel != null && row) {
            addButton(buttons, cancel, CANCEL_POSITION, Color.GRAY, true);
        }
        int position = 0;
        if (destructive != null) {
            for (String label : destructive) {
                addButton(buttons, label, position++, Color.RED, row);
            }
        }
        if (others != null) {
            for (String label : others) {
                addButton(buttons, label, position++, Color.rgb(0, 122, 255), row);
            }
        }
        if (cancel != null && !row) {
            addButton(buttons, cancel, CANCEL_POSITION, Color.GRAY, false);
        }
        root.addView(buttons);
        mDialog.setContentView(root);

        mActionSheet = style == Style.ActionSheet;
    }

    private TextView text(Context context, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * mDensity);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void addButton(LinearLayout parent, String label, final int position, int color, boolean row) {
        TextView button = text(parent.getContext(), label, 16, color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(AlertView.this, position);
                }
                mDialog.dismiss();
            }
        });
        parent.addView(button, row
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The action sheet spans the screen's width at its bottom. */
    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            if (mActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
