/*
 * Applies regex replacements and turns HTML into plain text.
 */
package com.eldavo.utils;

/**
 * 正则相关
 */
public class RegexUtils {

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getReplaceAll(String input, String regex, String replacement) {
        return input.replaceAll(regex, replacement);
    }

    /**
     * 去掉HTML标签和实体，得到纯文本（分享描述用）
     */
    public static String getTextFromHtml(String html) {
        if (html == null) {
            return "";
        }
        // Tags are removed before entities are decoded, so an escaped "&lt;b&gt;" stays as the
        // literal text "<b>".
        return StringUtils.htmlReplace(html.replaceAll("<[^>]*>", "")).trim();
    }
}
