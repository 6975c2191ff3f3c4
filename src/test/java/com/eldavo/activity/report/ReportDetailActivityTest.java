/*
 * Opens report cards from the home screen's report shelf and checks how each report module is
 * drawn. Modules can become a chart, a table, a news list or only text. The tests also cover
 * collect, like and share toasts, the read mark, a table row that opens its article, a pushed
 * report shown as a web page, and a missing report. Helpers from NewRepoterFragmentTest open the
 * shelf and follow clicks, and every wait for the server goes through idleUntil.
 */
package com.eldavo.activity.report;

import static com.eldavo.fragment.NewRepoterFragmentTest.follow;
import static com.eldavo.fragment.NewRepoterFragmentTest.openCard;
import static com.eldavo.fragment.NewRepoterFragmentTest.openShelf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.bean.ReportInfoBean;
import com.eldavo.server.ZingGrowServer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivityTest extends AppTestBase {

    /**
     * Shelf row positions of the daily and weekly cards.
     */
    private static final int DAILY = 1, WEEKLY = 3;

    /**
     * Waits until the progress view is gone, which marks every module as drawn.
     */
    private static ReportDetailActivity open(int row) {
        ReportDetailActivity detail = openCard(openShelf(ZingGrowServer.USER), row, R.id.card_view0);
        idleUntil("the modules", () -> detail.findViewById(R.id.repoart_rl_progress).getVisibility() == View.GONE);
        return detail;
    }

    /** What each drawn module shows below its title: its chart, table, news list or nothing. */
    private static List<String> modules(ReportDetailActivity detail) {
        LinearLayout content = detail.findViewById(R.id.report_detail_ll_content);
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each module view holds its title at child 0 and its body at child 2. A visible
            // RecyclerView body counts as "news", a hidden one as "text" and a LinearLayout as
            // "table"; any other body is named by its class, e.g. "信息走势 LineChart".
            View body = ((ViewGroup) content.getChildAt(i)).getChildAt(2);
            String kind = body instanceof RecyclerView ? (body.getVisibility() == View.VISIBLE ? "news" : "text")
                    : body instanceof LinearLayout ? "table" : body.getClass().getSimpleName();
            kinds.add(((TextView) ((ViewGroup) content.getChildAt(i)).getChildAt(0)).getText() + " " + kind);
        }
        return kinds;
    }

    private static TableLayout table(ReportDetailActivity detail, int module) {
        LinearLayout content = detail.findViewById(R.id.report_detail_ll_content);
        // Finds the table inside the module at the given position in the content list.
        return content.getChildAt(module).findViewById(R.id.report_view_table_tl);
    }

    private static String cell(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private static String toastAfterClick(View view) {
        // The toast record is cleared first so a toast left over from an earlier click cannot
        // satisfy the wait.
        ShadowToast.reset();
        view.performClick();
        idleUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static int icon(ReportDetailActivity detail, int id) {
        return shadowOf(((ImageButton) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readReport() {
        ReportDetailActivity detail = open(DAILY);
        assertTrue(((TextView) detail.findViewById(R.id.repoart_tv_bar_title)).getText().toString().startsWith("示例集团舆情日报"));
        // The daily report draws five modules in this order.
        assertEquals("[监测概述 text, 信息走势 LineChart, 媒体类型分布 PieChart, 重点文章 table, 相关新闻 news]", modules(detail).toString());
        LinearLayout content = detail.findViewById(R.id.report_detail_ll_content);
        RecyclerView news = content.getChildAt(4).findViewById(R.id.report_view_text_recyclerview);
        assertEquals("module 16 lists its news", 4, news.getAdapter().getItemCount());

        // The collection state arrives after the modules, so the icon is waited on before it is
        // clicked.
        idleUntil("the collection state", () -> icon(detail, R.id.img_collect) == R.drawable.favorite_selected_icon);
        assertEquals("取消收藏成功", toastAfterClick(detail.findViewById(R.id.img_collect)));
        assertEquals(R.drawable.favorite_icon, icon(detail, R.id.img_collect));
        assertEquals("已添加到喜欢", toastAfterClick(detail.findViewById(R.id.img_like)));
        assertEquals(R.drawable.like_selected_icon, icon(detail, R.id.img_like));

        detail.findViewById(R.id.iv_shaer).performClick();
        // The share panel is the application's latest popup window.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("WEIXIN 分享成功啦", toastAfterClick(share.findViewById(R.id.popup_share_wechat)));

        // read on the server: a new home screen no longer marks it new; the like and the uncollecting stay
        RecyclerView shelf = openShelf(ZingGrowServer.USER);
        // On the reloaded shelf the card's new mark is not visible once the report has been read.
        assertTrue(shelf.getChildAt(DAILY).findViewById(R.id.lv_ship).getVisibility() != View.VISIBLE);
        ReportDetailActivity again = open(DAILY);
        idleUntil("the like state", () -> icon(again, R.id.img_like) == R.drawable.like_selected_icon);
        assertEquals(R.drawable.favorite_icon, icon(again, R.id.img_collect));
        assertEquals("收藏成功", toastAfterClick(again.findViewById(R.id.img_collect)));
        assertEquals("取消喜欢", toastAfterClick(again.findViewById(R.id.img_like)));
    }

    @Test
    public void modulesDrawnByKind() {
        ReportDetailActivity detail = open(WEEKLY);
        assertEquals("[监测概述 text, 每日信息量 BarChart, 主要来源 BarChart, 走势数据 table, 首发媒体 table, 媒体转载 table, 公众号文章 table]",
                modules(detail).toString());
        LinearLayout content = detail.findViewById(R.id.report_detail_ll_content);
        BarChart byDay = content.getChildAt(1).findViewById(R.id.report_view_bar_barchat);
        BarChart bySource = content.getChildAt(2).findViewById(R.id.report_view_bar_barchat);
        // Daily bars are labelled with days and source bars with media names.
        assertTrue(byDay.getXAxis().getFormattedLabel(0).endsWith("日"));
        assertEquals("新华网", bySource.getXAxis().getFormattedLabel(0));
        // Cells are read as row and column; row 0 is the header, so data starts at row 1.
        assertEquals("10: a column per series", "论坛", cell(table(detail, 3), 0, 3));
        assertEquals("7: first media", "新华网", cell(table(detail, 4), 1, 0));
        assertEquals("15: reprints", "3", cell(table(detail, 5), 1, 2));
        assertEquals("17: official accounts", "一图读懂：降准对普通人有什么影响", cell(table(detail, 6), 1, 1));
    }

    @Test
    public void modulesWithoutDataShowTitleAndText() {
        // none of the daily report's articles is in the quiet user's channel: its table and news list have no rows
        ReportDetailActivity detail = openCard(openShelf(ZingGrowServer.QUIET, 4), DAILY, R.id.card_view0);
        idleUntil("the modules", () -> detail.findViewById(R.id.repoart_rl_progress).getVisibility() == View.GONE);
        assertEquals("[监测概述 text, 信息走势 LineChart, 媒体类型分布 PieChart, 重点文章 table, 相关新闻 text]", modules(detail).toString());
        assertEquals(0, table(detail, 3).getChildCount());
    }

    @Test
    public void tableRowOpensArticle() {
        TableLayout accounts = table(open(WEEKLY), 6);
        // Clicking the second cell of the first data row opens the matching article.
        NewsDetailActivity article = follow(((TableRow) accounts.getChildAt(1)).getChildAt(1), NewsDetailActivity.class);
        WebView page = article.findViewById(R.id.webView);
        idleUntil("the article", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("一图读懂"));
    }

    @Test
    public void pushedReportShowsItsPage() {
        login(ZingGrowServer.USER);
        ReportInfoBean pushed = new ReportInfoBean();
        pushed.setId(301);
        pushed.setCycleId(3);
        pushed.setName("月报");
        pushed.setUrl(server.host() + "/HandleAdmin/rpt/page.html?id=301");
        // Started from the application context, the intent needs FLAG_ACTIVITY_NEW_TASK.
        ReportDetailActivity.start(RuntimeEnvironment.getApplication(), pushed, 4);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        WebView page = detail.findViewById(R.id.new_rpt_wb);
        // A report with a URL is shown as that page in its WebView, and the module scroll view is
        // hidden.
        assertEquals(pushed.getUrl(), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, detail.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void missingReportShowsNoData() {
        login(ZingGrowServer.USER);
        ReportInfoBean gone = new ReportInfoBean();
        gone.setId(999);
        gone.setName("已删除");
        // Id 999 is unknown to the server, so no module is drawn, the no-data image shows and
        // collecting toasts that the report does not exist.
        gone.setOldFlag(1);
        gone.setModuleSort("1,14");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class).putExtra("data", gone);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        idleUntil("the modules", () -> detail.findViewById(R.id.nodata_img).getVisibility() == View.VISIBLE);
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.report_detail_ll_content)).getChildCount());
        assertEquals("报告不存在", toastAfterClick(detail.findViewById(R.id.img_collect)));
    }
}
