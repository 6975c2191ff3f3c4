/*
 * Covers the news detail screen for articles, 股吧 posts and pushed items. An article's HTML is
 * loaded into the WebView, and the activity itself serves as the page's JavaScript bridge, so the
 * tests call its methods directly to act as the page buttons. Like, collect and share state goes
 * through the test server and shows in toasts and icon resources. The font size chosen here is
 * stored in preferences when the screen is destroyed and read by the home list and by the next
 * article.
 */
package com.eldavo.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldavo.NewsTestBase;
import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.HomePagerActivity;
import com.eldavo.activity.login.LoginActivity;
import com.eldavo.db.gen.HistoryNewsDao;
import com.eldavo.db.manager.HistoryNewsDaoManager;
import com.eldavo.server.ZingGrowServer;
import com.eldavo.tts.OriginalTTSManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class NewsDetailActivityTest extends NewsTestBase {

    /**
     * Kept in a field because readNewsItem returns to this home screen's list after the detail
     * screen is destroyed.
     */
    private HomePagerActivity home;

    /**
     * Logs in, taps the row with the given title and returns the controller rather than the
     * activity, so a test can drive the pause, stop and destroy calls itself.
     */
    private ActivityController<NewsDetailActivity> open(String title) {
        home = home(ZingGrowServer.USER);
        tapRow(home.getWindow().getDecorView(), title);
        return next(home, NewsDetailActivity.class);
    }

    /**
     * Opens the toolbar's overflow action, clicks the given item in the popup that appears, and
     * settles so any request it starts gets answered.
     */
    private static void more(NewsDetailActivity detail, int item) {
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_more, 0);
        popup().findViewById(item).performClick();
        settle();
    }

    /**
     * Returns the drawable's source resource id, which can be compared to R.drawable constants to
     * tell selected icons from plain ones.
     */
    private static int icon(NewsDetailActivity detail, int button) {
        return shadowOf(((ImageButton) detail.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    /** The speech engine the app keeps for the process. */
    private static TextToSpeech engine(NewsDetailActivity detail) {
        try {
            // The engine is held in a private field of the manager singleton, so it is read by
            // reflection. A lookup failure becomes an AssertionError, which fails the test without
            // a checked exception.
            Field field = OriginalTTSManager.class.getDeclaredField("textToSpeech");
            field.setAccessible(true);
            return (TextToSpeech) field.get(OriginalTTSManager.getInstance(detail));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void readNewsItem() {
        ActivityController<NewsDetailActivity> screen = open("央行宣布下调存款准备金率");
        NewsDetailActivity detail = screen.get();
        // Opening an article stores it in the local history table under its article id.
        assertNotNull(HistoryNewsDaoManager.getInstance().getSession().getHistoryNewsDao().queryBuilder()
                .where(HistoryNewsDao.Properties.ArticleId.eq("1001")).unique());
        WebView page = detail.findViewById(R.id.webView);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The page HTML carries the title, the source followed by a slash, and the keyword wrapped
        // in a red font tag.
        assertTrue(html, html.contains("央行宣布下调存款准备金率0.25个百分点") && html.contains("新华网/"));
        assertTrue(html, html.contains("此次<font color=\"red\">降准</font>旨在"));

        // "查看原文" in the page opens the source in the browser
        NewsDetailActivity bridge = (NewsDetailActivity) shadowOf(page).getJavascriptInterface("openbrowser");
        bridge.startFunction();
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/news/1001.html"));

        // the keyword panel lists the marked words and finds them in the page
        detail.findViewById(R.id.rl_guanjianzi).performClick();
        // Tapping a keyword row in the panel runs the in-page find for that word.
        tapRow(popup(), "降准");

        more(detail, R.id.ll_fontset);
        popup().findViewById(R.id.font_size_large).performClick();
        // The large size maps to a text zoom of 125 percent.
        assertEquals(125, page.getSettings().getTextZoom());

        // read aloud: play once the engine is up, pause, go on, and the button resets when it is done
        bridge.startbofang();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("正在播报中"));
        TextToSpeech tts = engine(detail);
        // The shadow engine never initialises by itself; firing its listener with SUCCESS is what
        // starts the reading of the article body.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("中国人民银行今日宣布"));
        // The calls toggle play, pause and resume; the settle after resuming lets the speech
        // finish, which puts the button back to its idle label.
        bridge.startbofang();
        settle();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("暂停播报"));
        bridge.startbofang();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("正在播报中"));
        settle();
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("点击播放语音"));

        // the chosen size is kept: the list follows it, and so does the next article
        screen.pause().stop().destroy();
        assertEquals(3, ZingGrowApp.getInstances().getPreferencesHelper().getValueInt("newsdetail", 0));
        settle();
        View row = row(home.getWindow().getDecorView(), "央行宣布下调存款准备金率");
        assertEquals(21f, ((TextView) row.findViewById(R.id.item_news_no_img_tv_title)).getTextSize(), 0f);
        tapRow(home.getWindow().getDecorView(), "财经观察");
        TextView weibo = next(home, NewsDetailActivity.class).get().findViewById(R.id.item_news_weibo_tv_content);
        assertEquals(20f, weibo.getTextSize(), 0f);
    }

    @Test
    public void likeAndCollect() {
        NewsDetailActivity detail = open("央行宣布下调存款准备金率").get();
        // This article starts collected and not liked on the test server.
        assertEquals(R.drawable.favorite_selected_icon, icon(detail, R.id.img_collect));
        assertEquals(R.drawable.like_icon, icon(detail, R.id.img_like));
        click(detail, R.id.rl_collect);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_icon, icon(detail, R.id.img_collect));
        click(detail, R.id.rl_like);
        assertEquals("已添加到喜欢", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.like_selected_icon, icon(detail, R.id.img_like));

        // the server keeps both: the item opened again shows them, and they turn back
        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, detail.getIntent()).setup().get();
        settle();
        assertEquals(R.drawable.favorite_icon, icon(again, R.id.img_collect));
        assertEquals(R.drawable.like_selected_icon, icon(again, R.id.img_like));
        // Collecting again through the overflow menu, not the bottom button, shows that both paths
        // reach the same server call.
        more(again, R.id.ll_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(again, R.id.rl_like);
        assertEquals("取消喜欢", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsOnGubaPosts() {
        home = home(ZingGrowServer.USER);
        // Switches the home list to the 股吧 type; the post row's comment area opens the detail
        // screen.
        pickType(home, "股吧");
        row(home.getWindow().getDecorView(), "今天大盘能否站稳3000点").findViewById(R.id.rl_plk).performClick();
        NewsDetailActivity detail = next(home, NewsDetailActivity.class).get();
        find(detail.getWindow().getDecorView(), "作者:股民老王");
        // the page is drawn, then the comments come
        WebView page = detail.findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        // The clock is moved 600 ms on before settling, so work posted with a delay after
        // onPageFinished can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        RecyclerView comments = detail.findViewById(R.id.rec_pinglun);
        // The first comment page has ten rows; loading more adds one and shows the end-of-comments
        // text.
        assertEquals(10, comments.getAdapter().getItemCount());
        find(comments, "站稳没问题，量能在放大。");
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) detail.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        settle();
        assertEquals(11, comments.getAdapter().getItemCount());
        find(detail.getWindow().getDecorView(), "已无更多评论");

        // a guba post is collected on its own endpoint
        assertEquals(R.drawable.favorite_selected_icon, icon(detail, R.id.img_collect));
        click(detail, R.id.rl_collect);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** A push opens its article: logged out it leads to the login and closes; a 股吧 post in the news layout reads as an article. */
    @Test
    public void pushedArticle() {
        Application app = RuntimeEnvironment.getApplication();
        // Nobody is logged in here, so the screen sends the user to LoginActivity and finishes.
        NewsDetailActivity.start(app, "1001", "1", "4", "0");
        ActivityController<NewsDetailActivity> loggedOut = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.get().isFinishing());
        // Destroyed so this screen does not stay alive next to the one opened after login.
        loggedOut.pause().stop().destroy();

        login(ZingGrowServer.USER);
        NewsDetailActivity.start(app, "5001", "5", "4", "0");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        WebView page = detail.findViewById(R.id.webView);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The pushed 股吧 post is drawn as an article page, with its title in the HTML.
        assertTrue(html, html.contains("今天大盘能否站稳3000点"));
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        settle();
    }

    @Test
    public void share() {
        NewsDetailActivity detail = open("央行宣布下调存款准备金率").get();
        detail.findViewById(R.id.rl_share).performClick();
        // The WeChat share succeeds at once; QQ is refused until both storage permissions are
        // granted on the application.
        popup().findViewById(R.id.popup_share_wechat).performClick();
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        // QQ needs the storage first
        popup().findViewById(R.id.popup_share_qq).performClick();
        assertEquals("请先开启存储权限后再分享", ShadowToast.getTextOfLatestToast());
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup().findViewById(R.id.popup_share_qq).performClick();
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void similarNews() {
        home = home(ZingGrowServer.USER);
        // The number area of a news row opens the similar-news list, and its rows open detail
        // screens in turn.
        row(home.getWindow().getDecorView(), "央行宣布下调存款准备金率").findViewById(R.id.item_news_no_img_rl_numb).performClick();
        NewsMoreActivity similar = next(home, NewsMoreActivity.class).get();
        find(similar.getWindow().getDecorView(), "相似");
        find(similar.getWindow().getDecorView(), "多家机构解读降准");
        tapRow(similar.getWindow().getDecorView(), "降准落地银行股集体走强");
        NewsDetailActivity detail = next(similar, NewsDetailActivity.class).get();
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("银行板块集体走强"));
    }
}
