/*
 * Checks the hot-word screen, reached by logging in, switching the home screen to the user-center
 * tab and tapping the hot-key entry. It checks four ranked platform lists of five rows each. A
 * row's click opens the hot page in a browser. The "more" entry opens the full list of six words,
 * whose rows open their pages the same way.
 */
package com.eldavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.activity.search.SearchActivityTest;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

public class TextHotkeyActivityTest extends AppTestBase {

    /**
     * Waits until the adapter reports exactly count items, then measures at an exact 480 px width
     * with an unspecified height and lays the list out. RecyclerView has no child views until
     * layout runs, so getChildAt would return null without these steps.
     */
    private static RecyclerView list(android.app.Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        idleUntil(count + " hot words", () -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /**
     * Row text comes from the search test's helper; the assertions show its shape as
     * rank|word|heat|, e.g. "1|央行降准|热度:4912345|".
     */
    private static String row(RecyclerView list, int i) {
        return SearchActivityTest.text(list.getChildAt(i));
    }

    @Test
    public void hotKeys() throws Exception {
        login(ZingGrowServer.USER);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class)
                .putExtra(HomePagerActivity.EXTRA_SESSION_READY, true);
        HomePagerActivity h = Robolectric.buildActivity(HomePagerActivity.class, home).setup().get();
        h.findViewById(R.id.navigation_user_center).performClick();
        // Runs the work queued by the tab click before the next click is made.
        shadowOf(Looper.getMainLooper()).idle();
        h.findViewById(R.id.ll_text_hotkey).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each later call
        // sees only intents started after this one.
        TextHotkeyActivity t = Robolectric.buildActivity(TextHotkeyActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();

        // the top five of each platform, hottest first
        assertEquals("1|央行降准|热度:4912345|", row(list(t, R.id.rc_bd_list, 5), 0));
        assertEquals("5|银行股|热度:2100000|", row(list(t, R.id.rc_dy_list, 5), 4));
        assertEquals("2|降准落地|热度:3010000|", row(list(t, R.id.rc_tt_list, 5), 1));
        RecyclerView weibo = list(t, R.id.rc_wb_list, 5);
        assertEquals("1|#降准#|热度:9650000|", row(weibo, 0));
        // Clicking the first row must start an ACTION_VIEW intent. Its URL is URL-decoded before
        // comparison so the raw word, with its # marks, can be matched at the end of the query.
        weibo.getChildAt(0).performClick();
        Intent open = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(URLDecoder.decode(open.getDataString(), "UTF-8").endsWith("/hot.html?name=#降准#"));

        t.findViewById(R.id.ll_bd_more).performClick();
        // The first platform's "more" entry opens the full list, which holds six rows; the title
        // view names that list.
        HotkeysListActivity all = Robolectric.buildActivity(HotkeysListActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
        RecyclerView words = list(all, R.id.rc_hot_list, 6);
        assertEquals("百度热搜榜单", ((android.widget.TextView) all.findViewById(R.id.tv_titlehot)).getText().toString());
        assertEquals("6|大模型|热度:1210000|", row(words, 5));
        words.getChildAt(5).performClick();
        open = shadowOf(all).getNextStartedActivity();
        assertTrue(URLDecoder.decode(open.getDataString(), "UTF-8").endsWith("/hot.html?name=大模型"));
    }
}
