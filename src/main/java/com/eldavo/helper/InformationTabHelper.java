package com.eldavo.helper;

/**
 * Maps a channel's ifm_category to the content type NewsFragment works with: "guba" for 股吧
 * channels, "视频" for video channels and "other" for everything else. Never returns null.
 */
public final class InformationTabHelper {

    private InformationTabHelper() {
    }

    public static String resolveContentType(String ifmCategory) {
        if ("股吧".equals(ifmCategory)) {
            return "guba";
        }
        if ("视频".equals(ifmCategory)) {
            return "视频";
        }
        return "other";
    }
}
