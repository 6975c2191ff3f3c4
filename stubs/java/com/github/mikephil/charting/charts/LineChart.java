// Stand-in for MPAndroidChart 3.0.x: a line chart view, straight lines with point circles, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getXOffset() {
        return 0f;
    }

    /** While animateX runs, each line reaches only its first phase × size points. */
    @Override
    protected void drawData(Canvas canvas) {
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount * mViewPortHandler.getScaleX();
        List<DataSet<?>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = (LineDataSet) sets.get(i);
            List<Entry> entries = set.getEntries();
            int count = (int) Math.ceil(entries.size() * mPhaseX);
            Path path = new Path();
            for (int j = 0; j < count; j++) {
                if (j == 0) {
                    path.moveTo(px(entries.get(j).getX()), py(entries.get(j).getY()));
                } else {
                    path.lineTo(px(entries.get(j).getX()), py(entries.get(j).getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < count; j++) {
                Entry e = entries.get(j);
                float x = px(e.getX()), y = py(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    float r = dp(set.getCircleRadius());
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, r, mPaint);
                    // The hole is always white and half the radius here, unlike MPAndroidChart,
                    // which uses the set's hole colour and hole radius.
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, r / 2, mPaint);
                    }
                }
                if (drawValues && set.isDrawValuesEnabled()) {
                    mPaint.setColor(set.getValueTextColor());
                    // Values sit a fixed dp(5) above each point here, unlike MPAndroidChart, which
                    // lifts them by 1.75 circle radii, half that without circles.
                    canvas.drawText(set.getFormattedValue(e.getY(), e, i, mViewPortHandler), x, y - dp(5), mPaint);
                }
            }
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
