/*
 * Footer for SwipeToLoadLayout's load-more gesture that changes its text, progress bar and success
 * icon as the layout reports pull, loading and completion. The child views are bound in
 * onFinishInflate, so the footer must be inflated from a layout that holds those ids before any
 * callback runs.
 */
package com.eldavo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.eldavo.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {

    private TextView tvLoadMore;
    private ProgressBar progressBar;
    private ImageView ivSuccess;
    private int mFooterHeight;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pull distance in pixels at which the text switches to release-to-load, read once from
        // resources.
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = findViewById(R.id.tvLoadMore);
        ivSuccess = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
    }


    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Moves reported after completion leave the views as they are.
        if (!isComplete) {
            ivSuccess.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            // The pull arrives as negative y, so -y is its distance; with a 60 px footer, y = -72
            // gives 72 ≥ 60 and shows the release text.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText(getResources().getString(R.string.release_to_load_more));
            } else {
                tvLoadMore.setText(getResources().getString(R.string.swipe_to_load_more));
            }
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onLoadMore() {
        // Loading shows the progress bar; onComplete hides it again, and so does onMove on the
        // next pull.
        tvLoadMore.setText(getResources().getString(R.string.loading_more));
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        ivSuccess.setVisibility(GONE);
    }
}
