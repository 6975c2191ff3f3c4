package com.eldavo.activity.usercenter;

import static com.eldavo.UserScreens.next;
import static com.eldavo.UserScreens.open;
import static com.eldavo.UserScreens.row;
import static com.eldavo.UserScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.eldavo.AppTestBase;
import com.eldavo.R;
import com.eldavo.UserScreens;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.news.NewsDetailActivity;
import com.eldavo.activity.news.PushMesDetailActivity;
import com.eldavo.activity.report.ReportDetailActivity;
import com.eldavo.activity.uesrset.UserSettingsActivity;
import com.eldavo.fragment.mFragmentPagerAdapter;
import com.eldavo.server.ZingGrowServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserCenterActivityTest extends AppTestBase {

    @After
    public void close() {
        UserScreens.closeAll();
    }

    @Before
    public void logIn() {
        login(ZingGrowServer.USER);
    }

    /** The list on a tab of the collections or history screen, once it holds that many rows. */
    private static RecyclerView tab(Activity screen, int pager, int index, int rows) {
        ViewPager p = screen.findViewById(pager);
        p.setCurrentItem(index);
        RecyclerView list = ((mFragmentPagerAdapter) p.getAdapter()).getItem(index).getView()
                .findViewById(pager == R.id.collection_viewpager ? R.id.swipe_target : R.id.history_recyclerview);
        idleUntil(rows + " rows on tab " + index, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void userCenterActivity() {
        Activity from = open(Activity.class);
        UserCenterActivity.start(from);
        UserCenterActivity centre = next(from, UserCenterActivity.class);
        Object[][] rows = {{R.id.user_center_ll_collection, UserCollectionActivity.class},
                {R.id.user_center_ll_history, UserHistoryActivity.class}, {R.id.user_center_ll_setting, UserSettingsActivity.class}};
        for (Object[] r : rows) {
            tap(centre.findViewById((Integer) r[0]));
            assertEquals(((Class<?>) r[1]).getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void collections() {
        UserCollectionActivity screen = open(UserCollectionActivity.class);
        assertEquals("股吧", ((ViewPager) screen.findViewById(R.id.collection_viewpager)).getAdapter().getPageTitle(1));
        tab(screen, R.id.collection_viewpager, 1, 3);
        tab(screen, R.id.collection_viewpager, 2, 3);
        RecyclerView news = tab(screen, R.id.collection_viewpager, 0, 4);
        // uncollected on the detail page, the list follows the NewsCollectionChangedEvent it posts on leaving
        tap(row(news, 0));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ActivityController<NewsDetailActivity> detail = open(NewsDetailActivity.class, intent);
        idleUntil("detail", () -> detail.get().findViewById(R.id.rl_collect).isEnabled());
        tap(detail.get().findViewById(R.id.rl_collect));
        idleUntil("uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.pause().stop().destroy();
        idleUntil("list refreshed", () -> news.getAdapter().getItemCount() == 3);
    }

    @Test
    public void history() {
        UserCollectionActivity collections = open(UserCollectionActivity.class);
        tap(row(tab(collections, R.id.collection_viewpager, 0, 4), 0));
        tap(row(tab(collections, R.id.collection_viewpager, 1, 3), 0));
        tap(row(tab(collections, R.id.collection_viewpager, 3, 4), 0));

        UserHistoryActivity screen = open(UserHistoryActivity.class);
        tab(screen, R.id.history_viewpager, 1, 1);
        RecyclerView report = tab(screen, R.id.history_viewpager, 3, 1);
        RecyclerView news = tab(screen, R.id.history_viewpager, 0, 1);
        ViewPager pager = screen.findViewById(R.id.history_viewpager);
        pager.setCurrentItem(2);
        assertEquals(View.GONE, ((mFragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.history_recyclerview).getVisibility());
        tap(row(news, 0));
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", again.getStringExtra("moduleId"));
        assertEquals(NewsDetailActivity.class.getName(), again.getComponent().getClassName());
        tap(row(report, 0));
        next(screen, ReportDetailActivity.class);

        // cleared with the caches in the settings
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        tap(settings.findViewById(R.id.settings_ll_clean_cache));
        screen = open(UserHistoryActivity.class);
        assertEquals(View.GONE, ((mFragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.history_viewpager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.history_recyclerview).getVisibility());
    }

    @Test
    public void pushMessages() {
        PushmessageHistoryActivity screen = open(PushmessageHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        idleUntil("messages", () -> list.getAdapter().getItemCount() == 4);
        int[] dots = {View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE};
        for (int i = 0; i < 4; i++) {
            assertEquals(dots[i], row(list, i).findViewById(R.id.img_red_point).getVisibility());
        }
        tap(row(list, 0));
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.img_red_point).getVisibility());

        PushMesDetailActivity detail = next(screen, PushMesDetailActivity.class);
        assertEquals(ZingGrowApp.getBaseUrl() + "pushInformInfo/app/detail?id=1",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        ImageButton like = detail.findViewById(R.id.img_like);
        idleUntil("like state", () -> like.getDrawable() != null);
        tap(detail.findViewById(R.id.rl_like));
        idleUntil("liked", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.like_selected_icon);
        tap(detail.findViewById(R.id.rl_share));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_share_wechat));
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
