// Stand-in for ViewPagerIndicator's TitlePageIndicator (com.viewpagerindicator): shows the bound ViewPager's page titles with the current one centred and marked, and forwards page changes.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * A pager without an adapter is accepted here and just draws nothing, unlike
     * ViewPagerIndicator, which throws IllegalStateException. The stub also adds itself as one of
     * the pager's listeners instead of setting the pager's single listener.
     */
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        current = view.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics font = paint.getFontMetrics();
        int height = (int) (font.descent - font.ascent + lineHeight() * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Titles stay fixed around the current page while a scroll is under way, and taps do nothing,
     * whereas ViewPagerIndicator slides titles with the scroll offset and changes pages on taps.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        float gap = paint.getTextSize() * 1.5f;
        float[] widths = new float[count];
        float beforeCurrent = 0;
        for (int i = 0; i < count; i++) {
            paint.setTypeface(i == current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            widths[i] = paint.measureText(title(adapter, i));
            if (i < current) {
                beforeCurrent += widths[i] + gap;
            }
        }
        float x = getWidth() / 2f - beforeCurrent - widths[Math.min(current, count - 1)] / 2f;
        float baseline = getPaddingTop() + lineHeight() - paint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(title(adapter, i), x, baseline, paint);
            if (selected) {
                float lineTop = getHeight() - getPaddingBottom() - lineHeight();
                canvas.drawRect(x, lineTop, x + widths[i], lineTop + lineHeight(), paint);
            }
            x += widths[i] + gap;
        }
    }

    private float lineHeight() {
        return 2 * getResources().getDisplayMetrics().density;
    }

    private static String title(PagerAdapter adapter, int position) {
        CharSequence title = adapter.getPageTitle(position);
        return title == null ? "" : title.toString();
    }
}
