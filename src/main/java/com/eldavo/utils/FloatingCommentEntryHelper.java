/*
 * Makes a floating ImageView draggable inside the window, and opens CommentActivity with a
 * shared-element transition when the view is tapped rather than dragged. attach() must be called
 * once after construction: it reads the screen bounds and installs a touch listener and a click
 * listener. The touch listener moves and clamps the view on each MOVE and saves its position on
 * UP. It also sets shouldHandleClick, which the click listener reads before opening the comment
 * screen.
 */
package com.eldavo.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldavo.activity.CommentActivity;

/**
 * 文件描述：FloatingCommentEntryHelper 浮动评论入口辅助类
 */
public class FloatingCommentEntryHelper {

    /**
     * Pixels the finger may travel between press and release and still count as a tap.
     */
    private static final int CLICK_SLOP = 5;

    private final Activity activity;
    private final ImageView entryView;
    private final View rootContent;
    private int screenWidth;
    private int screenHeight;
    /**
     * Raw screen coordinates of the previous event, so that each MOVE applies only the step taken
     * since the last one.
     */
    private int lastX;
    private int lastY;
    /**
     * Raw coordinates of the press, compared with the release to tell a tap from a drag.
     */
    private int downX;
    private int downY;
    private boolean shouldHandleClick = true;

    public FloatingCommentEntryHelper(Activity activity, ImageView entryView) {
        this.activity = activity;
        this.entryView = entryView;
        this.rootContent = activity.getWindow().findViewById(android.R.id.content);
    }

    public void attach() {
        initScreenBounds();
        entryView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(v, event);
            }
        });
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldHandleClick) {
                    openCommentActivity();
                }
            }
        });
    }

    private void initScreenBounds() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if (rootContent != null) {
            rootContent.post(new Runnable() {
                @Override
                public void run() {
                    // This runs after layout, once the content root's height is known, and then
                    // replaces the display height, which can be larger than the area the view
                    // moves in.
                    if (rootContent.getHeight() > 0) {
                        screenHeight = rootContent.getHeight();
                    }
                }
            });
        }
    }

    private boolean handleTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downX = lastX;
                downY = lastY;
                shouldHandleClick = true;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) event.getRawX() - lastX;
                int deltaY = (int) event.getRawY() - lastY;

                int left = view.getLeft() + deltaX;
                int top = view.getTop() + deltaY;
                int right = view.getRight() + deltaX;
                int bottom = view.getBottom() + deltaY;

                // Clamping keeps the view's size intact. With screenWidth 1080 and a 150 px wide
                // view dragged to left 1000, right becomes 1080 and left becomes 930.
                if (left < 0) {
                    left = 0;
                    right = left + view.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - view.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + view.getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - view.getHeight();
                }

                view.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                // Storing the position as RelativeLayout margins keeps the dragged spot when the
                // parent next lays out, which assumes the parent is a RelativeLayout.
                view.setLayoutParams(buildLayoutParams(view.getLeft(), view.getTop()));
                shouldHandleClick = Math.abs((int) event.getRawX() - downX) <= CLICK_SLOP
                        && Math.abs((int) event.getRawY() - downY) <= CLICK_SLOP;
                break;

            case MotionEvent.ACTION_CANCEL:
                shouldHandleClick = false;
                break;

            default:
                break;
        }
        // Returning false lets the view's own touch handling run after this listener, so the click
        // listener fires on release and reads the shouldHandleClick value just set for UP.
        return false;
    }

    private RelativeLayout.LayoutParams buildLayoutParams(int left, int top) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        return layoutParams;
    }

    private void openCommentActivity() {
        Intent intent = new Intent(activity, CommentActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                Pair.create(entryView, "comment"));
        activity.startActivity(intent, options.toBundle());
    }
}
