package com.eldavo.widget;

import android.view.View;
import android.widget.TextView;

import com.eldavo.R;
import com.eldavo.ZingGrowApp;
import com.eldavo.activity.news.NewsDetailActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * Font size choice for the article screen: 小, 标准, 大 and 特大 are levels -2, 0, 3 and 6, shown in
 * the page at text zoom 75, 100, 125 and 150. A choice is applied at once and recorded through the
 * activity, which saves it for the article screens when it closes.
 */
public class FontSizePopwindow extends BasePopupWindow implements View.OnClickListener {

    private static final int[] LEVELS = {-2, 0, 3, 6};
    private static final int[] TEXT_ZOOMS = {75, 100, 125, 150};
    private static final int[] ITEM_IDS = {R.id.font_size_small, R.id.font_size_normal, R.id.font_size_large, R.id.font_size_extra_large};

    private final NewsDetailActivity newsDetailActivity;
    private int selectedLevel;

    public FontSizePopwindow(NewsDetailActivity newsDetailActivity) {
        super(newsDetailActivity);
        this.newsDetailActivity = newsDetailActivity;
        setPopupFadeEnable(true);
        selectedLevel = ZingGrowApp.getInstances().getPreferencesHelper().getValueInt("newsdetail", 0);
        for (int id : ITEM_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showSelection();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_font_size);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            if (view.getId() == ITEM_IDS[i]) {
                selectedLevel = LEVELS[i];
                newsDetailActivity.applySelectedFontSize(TEXT_ZOOMS[i], LEVELS[i]);
                newsDetailActivity.recordPendingFontSize(LEVELS[i]);
            }
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            int color = LEVELS[i] == selectedLevel ? R.color.dialog_text_select : R.color.dialog_text_unselect;
            ((TextView) findViewById(ITEM_IDS[i])).setTextColor(newsDetailActivity.getResources().getColor(color));
        }
    }
}
