// Stand-in for Android-PickerView: collects an options picker's settings and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitle;
    private int mTextSize = 18;
    private int mOption1, mOption2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    /** In sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        mTextSize = size;
        return this;
    }

    /** The indexes the first and second wheels start on. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        mOption1 = option1;
        mOption2 = option2;
        return this;
    }

    // Restoring the second wheel and centring unit labels only matter for linked wheels and for
    // labels, which these pickers don't have: the wheels here are independent and unlabelled.
    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean center) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mTitle, mTextSize, mOption1, mOption2);
    }
}
