package com.eldavo.helper;

import com.eldavo.R;
import com.eldavo.bean.ifmBean;

/**
 * Picks the icon of a channel tab from the words in its name or category; plain news is the
 * default.
 */
public final class TabIconResolver {

    private TabIconResolver() {
    }

    public static int resolve(ifmBean bean) {
        String text = bean == null ? "" : bean.getIfm_name() + "|" + bean.getIfm_category();
        if (text.contains("微信")) {
            return R.drawable.source_wechat_tag;
        }
        if (text.contains("股吧") || text.contains("论坛")) {
            return R.drawable.source_forum_tag;
        }
        if (text.contains("视频")) {
            return R.drawable.source_video_tag;
        }
        if (text.contains("新媒体")) {
            return R.drawable.source_media;
        }
        return R.drawable.source_news_tag;
    }
}
