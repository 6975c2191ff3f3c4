/*
 * Drives the search screen under Robolectric against ZingGrowServer, checking keyword search and
 * its result rows, the channel, date and reprint popups, the date-range limits, the guest block
 * and the keyword history. Each test logs in and opens a SearchActivity, then uses search() to
 * type a keyword and tap the search view. rows() waits for the answer and flattens each list row
 * into text() form, so assertions compare strings such as "央行|删除|". Popups come from popup(), and
 * the date wheels are moved by synthetic drags. Results, filters and history carry over between
 * calls on one activity and into the shared history store, so the order of steps matters.
 */
package com.eldavo.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.news.MangguoTvnewsActvity;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.cache.SearchInfoCache;
import com.eldavo.server.ZingGrowServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivityTest extends AppTestBase {

    /** One row of the year wheel (its text height plus the 90 px line spacing the popup sets). */
    private static final float YEAR_ROW = 110;

    /**
     * Builds the activity from an explicit intent and runs setup(), so it is created, started and
     * resumed before the test touches its views; each call gives a new screen that reads the
     * shared history store, as the second screen in searchHistory shows.
     */
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    /** A tap; ButterKnife takes the next one only once the main looper has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the keyword box and taps search_tv_cancle, which is the view that starts the search in
     * these tests; the text goes in exactly as given, so blanks and surrounding spaces reach the
     * activity, as emptyKeywordOrGuestAccountStartsNoSearch and searchHistory rely on.
     */
    private static void search(SearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.search_et_searchkey)).setText(keyword);
        click(a.findViewById(R.id.search_tv_cancle));
    }

    /** The texts of each row shown in the list, after the answer that brings the given number of rows. */
    private static List<String> rows(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        // The adapter count includes the closing "已经到底了" row once the end is reached: the 降准
        // search gives 9 rows, with that row at index 8.
        idleUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        // The width is fixed at 480 px and the height spec is 0, which is MeasureSpec.UNSPECIFIED,
        // so the list is not limited to a screen's height when it lays out the children the tests
        // index, such as child 8 in searchNews.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        // Layout has to follow measure before getChildCount and getChildAt reflect the rows just
        // bound.
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Walks the views depth-first and joins the text of each visible TextView, each followed by
     * "|"; a view that is not VISIBLE yields "" together with everything under it. For example, a
     * history row holding a keyword and its delete label gives "央行|删除|".
     */
    public static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Plain groups start empty and contribute only their children's text.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static View popup(View anchor) {
        // Robolectric keeps the last popup window shown, so this call has to come right after the
        // tap that opens the wanted popup.
        click(anchor);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Drags a wheel down (dy > 0: earlier items) or up, as a finger does. */
    private static void drag(View wheel, float dy) {
        // All three events share one timestamp; the finger goes down at y=100 and then moves and
        // lifts at 100 + dy, with x staying at 10. With dy = YEAR_ROW the move ends at y=210, one
        // row further.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, down, action, 10, action == MotionEvent.ACTION_DOWN ? 100 : 100 + dy, 0);
            wheel.dispatchTouchEvent(e);
            // Events from obtain() come from a pool, so each one is recycled after dispatch.
            e.recycle();
        }
    }

    /** Sets the date popup's start and end both to this day a year ago. */
    private static void pickSameDayLastYear(View dates) {
        View year = dates.findViewById(R.id.wv_year);
        // In this popup rl_channle selects the start field and rl_end the end field; the start is
        // moved one year row back, while the end is dragged up one row and then down one row
        // before the assertion compares the two shown dates.
        dates.findViewById(R.id.rl_channle).performClick();
        drag(year, YEAR_ROW);
        dates.findViewById(R.id.rl_end).performClick();
        drag(year, -YEAR_ROW);
        drag(year, YEAR_ROW);
        TextView start = dates.findViewById(R.id.tv_starttime);
        assertEquals(start.getText(), ((TextView) dates.findViewById(R.id.tv_endtime)).getText());
    }

    /**
     * Puts the swipe layout into its loading-more state, as a pull up does; the added page is seen
     * only after waiting with rows() or idling the looper.
     */
    private static void loadMore(SearchActivity a) {
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
    }

    /** Leaves only 微博 ticked in the channel popup. */
    private static void onlyWeibo(SearchActivity a) {
        View channels = popup(a.findViewById(R.id.rl_channle));
        // The channel order is 新闻, 微博, 视频, 微信, 论坛, 新媒体 (checked in searchNews), so unticking
        // indices 0 and 2 to 5 leaves only index 1; the popup's rows must already be laid out for
        // getChildAt to find them.
        for (int i : new int[]{0, 2, 3, 4, 5}) {
            ((RecyclerView) channels.findViewById(R.id.rv_channel_list)).getChildAt(i).performClick();
        }
        // btn_ok applies the choice: with a keyword in the box it runs a filtered search, and with
        // none it shows the "请输入要搜索的关键词" toast.
        channels.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void searchNews() {
        login(ZingGrowServer.USER);
        // The home screen is opened with EXTRA_SESSION_READY set to true; its monitor tab view
        // appears only after the looper runs, hence the wait before the click.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomePagerActivity.class)
                .putExtra(HomePagerActivity.EXTRA_SESSION_READY, true);
        HomePagerActivity h = Robolectric.buildActivity(HomePagerActivity.class, home).setup().get();
        idleUntil("monitor tab", () -> h.findViewById(R.id.fragment_monitor_iv_searvh) != null);
        h.findViewById(R.id.fragment_monitor_iv_searvh).performClick();
        // The search screen is built from the intent the home screen started, so this test also
        // covers the launch from the monitor tab.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();

        search(a, "降准");
        // Nine rows: eight results and the "已经到底了" end row at index 8.
        List<String> found = rows(a, R.id.swipe_target, 9);
        assertTrue(found.get(0), found.get(0).startsWith("央行宣布下调存款准备金率0.25个百分点|"));
        assertTrue(found.get(1), found.get(1).startsWith("财经观察|"));
        assertEquals("已经到底了|", found.get(8));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_content_chan).getVisibility());

        ((RecyclerView) a.findViewById(R.id.swipe_target)).getChildAt(4).performClick();   // the video
        // Row 4 is a video item and opens the video screen rather than the article detail.
        assertEquals(MangguoTvnewsActvity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((RecyclerView) a.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the keyword under "keywords", and the detail page loads its
        // article as HTML data, so the wait polls loadDataWithBaseURL rather than a loaded URL.
        assertEquals("降准", detail.getStringExtra("keywords"));
        NewsDetailActivity d = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        WebView page = d.findViewById(R.id.webView);
        idleUntil("article", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("释放长期资金约5000亿元"));

        // channels: only 微博 stays ticked
        View channels = popup(a.findViewById(R.id.rl_channle));
        RecyclerView names = channels.findViewById(R.id.rv_channel_list);
        assertEquals("新闻|微博|视频|微信|论坛|新媒体|", text(names));
        for (int i : new int[]{0, 2, 3, 4, 5}) {
            names.getChildAt(i).performClick();
        }
        channels.findViewById(R.id.btn_ok).performClick();
        // With only 微博 ticked, the same keyword gives two rows, and the first is a weibo post
        // carrying the "#降准#" tag.
        found = rows(a, R.id.swipe_target, 2);
        assertTrue(found.get(0), found.get(0).startsWith("财经观察|") && found.get(0).contains("#降准#"));

        // dates: a day a year ago, which holds no article (all data allows a year back)
        View dates = popup(a.findViewById(R.id.rl_date));
        // The chosen day a year back holds no article, so the answer is the empty-result text in
        // loading_layout rather than rows.
        pickSameDayLastYear(dates);
        dates.findViewById(R.id.btn_ok).performClick();
        idleUntil("empty result", () -> text(a.findViewById(R.id.loading_layout)).contains("没有查询到数据"));

        // The reprint-count popup offers a single option, "转载数".
        View reprint = popup(a.findViewById(R.id.tv_zjnumber));
        assertEquals("转载数|", text(reprint));
    }

    @Test
    public void freshSearchDropsOldFiltersAndTypedSearchTakesStoredOnes() {
        login(ZingGrowServer.USER);
        SearchActivity a = open();
        search(a, "降准");
        rows(a, R.id.swipe_target, 9);
        onlyWeibo(a);
        rows(a, R.id.swipe_target, 2);
        click(a.findViewById(R.id.imgb_back));
        // After a filtered search and back, a fresh typed search of the same keyword returns the
        // unfiltered 9 rows. Confirming the date popup with its current values then searches again
        // and still gives 9, so the dropped channel choice is not restored.
        search(a, "降准");
        rows(a, R.id.swipe_target, 9);
        popup(a.findViewById(R.id.rl_date)).findViewById(R.id.btn_ok).performClick();
        // The wait is on the swipe layout becoming visible again, because the count alone is 9
        // both before and after the new search.
        idleUntil("answer", () -> a.findViewById(R.id.swipeToLoadLayout).getVisibility() == View.VISIBLE);
        assertEquals(9, ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter().getItemCount());

        // a history row searches as a typed search: its fresh search drops the stored channels too
        onlyWeibo(a);
        rows(a, R.id.swipe_target, 2);
        click(a.findViewById(R.id.imgb_back));
        ((RecyclerView) a.findViewById(R.id.rv_search_history)).getChildAt(0).performClick();
        // The history row searches 降准 over all channels again (9 rows), and a typed 央行 search
        // after it gives its 4 rows.
        rows(a, R.id.swipe_target, 9);
        search(a, "央行");
        rows(a, R.id.swipe_target, 4);

        // channels chosen with no keyword go with the next typed search
        click(a.findViewById(R.id.search_iv_delete_edittext));
        // With the box cleared, the channel choice only brings the keyword toast, yet it is kept:
        // the next typed 降准 search returns the weibo-only 2 rows.
        onlyWeibo(a);
        assertEquals("请输入要搜索的关键词", ShadowToast.getTextOfLatestToast());
        search(a, "降准");
        rows(a, R.id.swipe_target, 2);
    }

    @Test
    public void historyTagSearchesAsTypedSearch() {
        login(ZingGrowServer.USER);
        // The first screen's search puts 降准 in the history and the second screen adds 央行 in front
        // of it, so the tag flow reads "央行|降准|", newest first.
        search(open(), "降准");
        SearchActivity a = open();
        search(a, "央行");
        onlyWeibo(a);
        rows(a, R.id.swipe_target, 2);
        click(a.findViewById(R.id.imgb_back));
        assertEquals("央行|降准|", text(a.findViewById(R.id.tagflow)));
        ((ViewGroup) a.findViewById(R.id.tagflow)).getChildAt(1).performClick();
        // Tag 1 is 降准, and it searches all channels again, giving 9 rows despite the weibo-only
        // choice made just before.
        rows(a, R.id.swipe_target, 9);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_content_chan).getVisibility());
        click(a.findViewById(R.id.imgb_back));
        ((RecyclerView) a.findViewById(R.id.rv_search_history)).getChildAt(0).findViewById(R.id.iv_dlete).performClick();
        // Deleting history row 0 (央行) removes its tag too.
        assertEquals("降准|", text(a.findViewById(R.id.tagflow)));

        // For "guestaccount", tapping a tag opens a dialog instead of searching, and the results
        // frame stays GONE.
        login("guestaccount");
        SearchActivity guest = open();
        ((ViewGroup) guest.findViewById(R.id.tagflow)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, guest.findViewById(R.id.search_fl).getVisibility());
    }

    @Test
    public void subscribedChannelsPageByTimeAndAllDataByPageIndex() {
        login(ZingGrowServer.GUEST);   // channels 1, 2, 5 and 6 of 7: "。" is in 17 of their articles, 23 of all
        SearchActivity mine = open();
        // Tapping tv_aboutme switches to the subscribed-channel scope; the first page gives 10
        // rows, and one load more brings the rest: 17 articles plus the end row make 18, with the
        // end row at index 17.
        click(mine.findViewById(R.id.tv_aboutme));
        search(mine, "。");
        rows(mine, R.id.swipe_target, 10);
        loadMore(mine);
        List<String> found = rows(mine, R.id.swipe_target, 18);
        assertEquals("已经到底了|", found.get(17));
        // A second load more after the end adds nothing, so the count stays 18 once the looper is
        // idle.
        loadMore(mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, ((RecyclerView) mine.findViewById(R.id.swipe_target)).getAdapter().getItemCount());

        // "全部" is the default scope; the history tag searches in it too
        SearchActivity all = open();
        // The new screen's only tag is the keyword from the subscribed search, and searching it in
        // the default scope gives 23 articles plus the end row, 24 rows.
        assertEquals("。|", text(all.findViewById(R.id.tagflow)));
        ((ViewGroup) all.findViewById(R.id.tagflow)).getChildAt(0).performClick();
        found = rows(all, R.id.swipe_target, 24);
        assertEquals("已经到底了|", found.get(23));
    }

    @Test
    public void dateRangeLimits() {
        login(ZingGrowServer.USER);
        SearchActivity all = open();
        search(all, "降准");
        rows(all, R.id.swipe_target, 9);
        View dates = popup(all.findViewById(R.id.rl_date));
        View year = dates.findViewById(R.id.wv_year);
        // Only the end field is moved a year back while the start is left as it was, so confirming
        // shows the "最早时间不能大于截止时间" toast.
        dates.findViewById(R.id.rl_end).performClick();
        drag(year, YEAR_ROW);
        dates.findViewById(R.id.btn_ok).performClick();
        assertEquals("最早时间不能大于截止时间", ShadowToast.getTextOfLatestToast());

        // After btn_clear the start is moved one row back; the range is refused with a dialog
        // whose tv_ok closes it.
        dates.findViewById(R.id.btn_clear).performClick();
        dates.findViewById(R.id.rl_channle).performClick();
        drag(year, YEAR_ROW);   // start two years back, end today
        dates.findViewById(R.id.btn_ok).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("最早日期与截止日期之间不得超过一年", ((TextView) tip.findViewById(R.id.tv_dell)).getText().toString());
        tip.findViewById(R.id.tv_ok).performClick();
        assertFalse(tip.isShowing());

        // subscribed channels: at most 30 days, none older than 90 days
        SearchActivity mine = open();
        click(mine.findViewById(R.id.tv_aboutme));
        search(mine, "降准");
        rows(mine, R.id.swipe_target, 9);
        dates = popup(mine.findViewById(R.id.rl_date));
        // Same day a year ago is a zero-length range, but it lies beyond 90 days back, so the
        // subscribed scope refuses it with the 30-day/90-day dialog and the list keeps its 9 rows.
        pickSameDayLastYear(dates);
        dates.findViewById(R.id.btn_ok).performClick();
        tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("最早日期与截止日期之间不得超过30天,查询总范围不得超过当日往前90天",
                ((TextView) tip.findViewById(R.id.tv_dell)).getText().toString());
        assertEquals(9, ((RecyclerView) mine.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordOrGuestAccountStartsNoSearch() {
        login(ZingGrowServer.USER);
        SearchActivity a = open();
        // A keyword of spaces starts no search, and the results frame stays GONE.
        search(a, "   ");
        assertEquals(View.GONE, a.findViewById(R.id.search_fl).getVisibility());
        search(a, "降准");
        rows(a, R.id.swipe_target, 9);
        click(a.findViewById(R.id.search_iv_delete_edittext));
        // Confirming the dates with the box cleared only shows the keyword toast, and the history
        // still holds just 降准: neither the blank keyword nor the empty confirm is stored.
        View dates = popup(a.findViewById(R.id.rl_date));
        dates.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入要搜索的关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("降准"), SearchInfoCache.getInstance().getSearchKeys());

        login("guestaccount");
        SearchActivity guest = open();
        // A guest search opens a dialog containing "需要注册后才可使用" and shows no results frame.
        search(guest, "降准");
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("需要注册后才可使用"));
        assertEquals(View.GONE, guest.findViewById(R.id.search_fl).getVisibility());
    }

    @Test
    public void searchHistory() {
        login(ZingGrowServer.USER);
        SearchActivity a = open();
        search(a, "降准");
        rows(a, R.id.swipe_target, 9);
        // The keyword is typed with spaces around it, yet the history below shows "央行", so it is
        // trimmed before it is stored.
        search(a, " 央行 ");
        rows(a, R.id.swipe_target, 4);

        SearchActivity b = open();
        // History rows read newest first, each as the keyword followed by its "删除" label.
        assertEquals(Arrays.asList("央行|删除|", "降准|删除|"), rows(b, R.id.rv_search_history, 2));
        assertEquals("央行|降准|", text(b.findViewById(R.id.tagflow)));
        ((RecyclerView) b.findViewById(R.id.rv_search_history)).getChildAt(1).performClick();
        // Tapping a history row puts its keyword in the box, searches it and hides the history
        // panel; back shows the panel again.
        assertEquals("降准", ((EditText) b.findViewById(R.id.search_et_searchkey)).getText().toString());
        rows(b, R.id.swipe_target, 9);
        assertEquals(View.GONE, b.findViewById(R.id.search_ll_search_history).getVisibility());

        click(b.findViewById(R.id.imgb_back));
        assertEquals(View.VISIBLE, b.findViewById(R.id.search_ll_search_history).getVisibility());
        ((RecyclerView) b.findViewById(R.id.rv_search_history)).getChildAt(0).findViewById(R.id.iv_dlete).performClick();
        assertEquals(Arrays.asList("降准|删除|"), rows(b, R.id.rv_search_history, 1));
        ((RecyclerView) b.findViewById(R.id.rv_search_history)).getChildAt(0).findViewById(R.id.iv_dlete).performClick();
        rows(b, R.id.rv_search_history, 0);
        // With both rows deleted, a new screen hides the history panel.
        assertEquals(View.GONE, open().findViewById(R.id.search_ll_search_history).getVisibility());
    }

    @Test
    public void historyKeepsNewestFirstWithoutRepeatsAndAtMostTen() {
        login(ZingGrowServer.USER);
        SearchActivity a = open();
        List<String> expected = new ArrayList<>();
        // Eleven searches go in, each one recorded at the front of expected, so expected becomes
        // 词11 down to 词1.
        for (int i = 1; i <= 11; i++) {
            search(a, "词" + i);
            expected.add(0, "词" + i);
        }
        search(a, "词5");
        // Repeating 词5 and then dropping expected's index 10 (词1) makes the expected store 词11
        // down to 词2: ten entries, no second 词5, and 词5 still in sixth place.
        expected.remove(10);
        assertEquals(expected, SearchInfoCache.getInstance().getSearchKeys());
        List<String> shown = new ArrayList<>();
        // The history list must show the same ten keywords; stripping "|删除|" turns each row back
        // into its bare keyword.
        for (String row : rows(open(), R.id.rv_search_history, 10)) {
            shown.add(row.replace("|删除|", ""));
        }
        assertEquals(expected, shown);
    }
}
