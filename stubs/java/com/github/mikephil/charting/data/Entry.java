// Stand-in for MPAndroidChart 3.0.x: one data point (x, y).
package com.github.mikephil.charting.data;

public class Entry {

    private float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    /** Grouping bars moves their entries along x. */
    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }
}
