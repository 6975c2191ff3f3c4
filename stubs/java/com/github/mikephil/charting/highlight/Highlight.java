// Stand-in for MPAndroidChart 3.0.x: marks one entry (by x) as highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;

    public Highlight(float x) {
        mX = x;
    }

    public float getX() {
        return mX;
    }
}
