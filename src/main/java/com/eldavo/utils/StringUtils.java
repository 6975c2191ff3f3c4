/*
 * Decodes common HTML entities, extracts the text inside <font> tags, and maps a null title to an
 * empty string.
 */
package com.eldavo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * 正文里服务端标出的关键字：<font ...>关键字</font>
     */
    private static final Pattern KEYWORD = Pattern.compile("<font[^>]*>([^<]+)</font>");

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 还原转义的HTML，如"&lt;div&gt;"还原为"<div>"
     */
    public static String htmlReplace(String str) {
        // "&amp;" is replaced last, so "&amp;lt;" becomes the literal "&lt;" and not "<".
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&apos;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /**
     * @return 按出现顺序的关键字（可重复）
     */
    public static List<String> parseKeywords(String html) {
        List<String> keywords = new ArrayList<>();
        // Example: "a<font color=red> AI </font>b<font>x</font>" gives ["AI", "x"]. A font tag
        // with markup inside does not match, because [^<]+ excludes '<'.
        Matcher matcher = KEYWORD.matcher(html);
        while (matcher.find()) {
            keywords.add(matcher.group(1).trim());
        }
        return keywords;
    }

    /**
     * 标题放进HTML，null为""
     */
    public static String convertMoString(String str) {
        return str == null ? "" : str;
    }
}
