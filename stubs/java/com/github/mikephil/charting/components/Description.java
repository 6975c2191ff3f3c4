// Stand-in for MPAndroidChart 3.0.x: the small text a chart draws at its bottom right.
package com.github.mikephil.charting.components;

public class Description {

    private String mText = "Description Label";
    private boolean mEnabled = true;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
