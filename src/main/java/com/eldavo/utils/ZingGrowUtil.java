/*
 * Dims an activity window, turns weibo HTML into plain or colored text, marks search keys in red,
 * and converts dp to pixels. The output of RegexWeiboContent can be passed to
 * getSearchKeyHighLight, whose SpannableString copy keeps the spans already there.
 */
package com.eldavo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 界面相关工具
 */
public class ZingGrowUtil {

    /**
     * 微博里的 @用户 和 #话题#
     */
    private static final Pattern WEIBO_LINK = Pattern.compile("@[^\\s:：@]+|#[^#]+#");

    private ZingGrowUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置窗口背景透明度（弹窗时变暗）
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 微博正文：去掉HTML
     *
     * @param mode 1 显示用，@用户和#话题#着色；2 纯文本，之后再高亮搜索关键字
     */
    public static CharSequence RegexWeiboContent(String content, int mode) {
        if (content == null) {
            return "";
        }
        // HTML is converted before matching, so span offsets refer to the visible text.
        String text = Html.fromHtml(content).toString().trim();
        // Every mode other than 2 takes the coloring path.
        if (mode == 2) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        Matcher matcher = WEIBO_LINK.matcher(text);
        while (matcher.find()) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * 搜索关键字标红，保留text已有的样式
     */
    public static CharSequence getSearchKeyHighLight(CharSequence text, String key) {
        if (text == null || key == null || key.isEmpty()) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        String lower = text.toString().toLowerCase();
        String lowerKey = key.toLowerCase();
        // Matching is case-insensitive on a lower-cased copy, and each search resumes after the
        // previous hit, so overlapping hits are skipped: key "aa" in "aaa" marks only 0 to 2.
        for (int i = lower.indexOf(lowerKey); i >= 0; i = lower.indexOf(lowerKey, i + lowerKey.length())) {
            span.setSpan(new ForegroundColorSpan(Color.RED), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence getSearchKeyHighLightString(String text, String key) {
        return getSearchKeyHighLight(text, key);
    }

    public static int dp2px(int dp, Context context) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
