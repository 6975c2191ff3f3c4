/*
 * Helpers for the news tests, built on the base login and settle. home logs in, builds the home
 * screen with the session-ready extra and lets requests answer. find and row search only views
 * that are VISIBLE down the tree and fail the test with the texts on screen when nothing matches.
 * click and tapRow click and then settle, so the next screen or popup has appeared.
 */
package com.eldavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldavo.activity.HomePagerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The news tests' common steps: the home screen of a logged-in user, what is on screen, the next screen. */
public abstract class NewsTestBase extends AppTestBase {

    protected static HomePagerActivity home(String account) {
        login(account);
        HomePagerActivity home = Robolectric.buildActivity(HomePagerActivity.class,
                new Intent().putExtra(HomePagerActivity.EXTRA_SESSION_READY, true)).setup().get();
        settle();
        return home;
    }

    /** Picks a monitoring type in the home screen's type popup. */
    protected static void pickType(Activity home, String name) {
        click(home, R.id.fragment_monitor_ll_type_select);
        tapRow(popup(), name);
    }

    protected static View popup() {
        settle();
        // Takes the popup the application showed most recently, so pickType must tap the row right
        // after the click that opens the type popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** The shown TextView whose text contains the given text. */
    protected static TextView find(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                return (TextView) v;
            }
        }
        // fail throws, so the null below is never returned.
        fail("no \"" + text + "\" in " + texts(root));
        return null;
    }

    /** The row of a shown list that shows the given text. */
    protected static View row(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View v : views) {
            // Direct children of a RecyclerView are its rows. Joining a row's texts lets a match
            // span two TextViews: "要闻" and "10条" join to "要闻|10条".
            if (v.getParent() instanceof RecyclerView && String.join("|", texts(v)).contains(text)) {
                return v;
            }
        }
        fail("no row \"" + text + "\" in " + texts(root));
        return null;
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    protected static void tapRow(View root, String text) {
        row(root, text).performClick();
        settle();
    }

    private static void collect(View v, List<View> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, even when a child
        // is marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
