// Stand-in for VolleyPlus's com.android.volley.toolbox.HttpHeaderParser: the charset of an answer.
package com.android.volley.toolbox;

import java.util.Map;

public class HttpHeaderParser {

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                // Matches charset in any case and trims its value, unlike Volley.
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return defaultCharset;
    }
}
