// Stand-in for Android-PickerView: a dialog with one wheel per option list and a confirm button that reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * The wheels keep their positions between shows, so the next show starts on the last choice.
 * Wheels without a list report 0.
 */
public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mTextSize;
    private final int[] mStart;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    private Dialog mDialog;
    private View mClickView;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textSize,
                             int option1, int option2) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mTextSize = textSize;
        mStart = new int[]{option1, option2, 0};
    }

    public void setPicker(List<T> options) {
        setNPicker(options, null, null);
    }

    /** One wheel per list that is not null. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 3; i++) {
            mWheels[i] = null;
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            String[] labels = new String[lists[i].size()];
            for (int j = 0; j < labels.length; j++) {
                // Labels come from toString via String.valueOf here; the library shows
                // getPickerViewText for items that implement IPickerViewData.
                labels[j] = String.valueOf(lists[i].get(j));
            }
            // A platform NumberPicker takes the place of the library's own WheelView, so the
            // wheels look and scroll differently.
            NumberPicker wheel = new NumberPicker(mContext);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setWrapSelectorWheel(false);
            wheel.setValue(Math.max(0, Math.min(mStart[i], labels.length - 1)));
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker has no setTextSize below API 29, so the chosen size is ignored there,
            // unlike the library's wheels, which always take it.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                        mContext.getResources().getDisplayMetrics()));
            }
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mWheels[i] = wheel;
        }
        mDialog = buildDialog(wheels);
    }

    private Dialog buildDialog(View wheels) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button confirm = new Button(mContext);
        confirm.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onOptionsSelect(value(0), value(1), value(2), mClickView);
                }
            }
        });
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        return dialog;
    }

    private int value(int wheel) {
        return mWheels[wheel] == null ? 0 : mWheels[wheel].getValue();
    }

    /** Opens the picker at the bottom of the screen; the listener gets v back. */
    public void show(View v) {
        mClickView = v;
        if (mDialog == null) {
            return;
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
