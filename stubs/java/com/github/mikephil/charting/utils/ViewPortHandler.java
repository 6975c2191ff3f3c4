// Stand-in for MPAndroidChart 3.0.x: keeps the horizontal zoom and pan that a chart draws its data with.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];

    /**
     * Takes the matrix's x scale and x translation. The chart never shows less than all of its
     * data, so a scale below 1 becomes 1, and it never pans right of its start.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        newMatrix.getValues(mValues);
        float scaleX = Math.max(1f, mValues[Matrix.MSCALE_X]);
        mMatrix.setScale(scaleX, 1f);
        mMatrix.postTranslate(Math.min(0f, mValues[Matrix.MTRANS_X]), 0f);
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrix;
    }

    public float getScaleX() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getTransX() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }
}
