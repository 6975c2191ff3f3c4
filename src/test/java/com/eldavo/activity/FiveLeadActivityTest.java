/*
 * Walks the five-page intro. Each next button must move the pager on by one page, and the last
 * page's button must open login and finish the intro.
 */
package com.eldavo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FiveLeadActivityTest extends AppTestBase {

    @Test
    public void guideReachesLogin() {
        FiveLeadActivity guide = Robolectric.setupActivity(FiveLeadActivity.class);
        ViewPager pager = guide.findViewById(R.id.in_viewpager);
        int[] next = {R.id.btn_next1, R.id.btn_next2, R.id.btn_next3, R.id.btn_next4};
        // Page and button indexes match, so page k's button must move the pager to page k + 1.
        for (int page = 0; page < next.length; page++) {
            assertEquals(page, pager.getCurrentItem());
            guide.findViewById(next[page]).performClick();
        }
        assertEquals(4, pager.getCurrentItem());
        // The fifth page has its own button, which leaves the intro instead of paging.
        guide.findViewById(R.id.btn_next5).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
