/*
 * Turns HTML into plain text with regular expressions. Script and style blocks are removed with
 * their contents first, then every remaining tag, and finally a few entities are decoded and the
 * result trimmed.
 */
package com.selmenix.app.utils;

import java.util.regex.Pattern;

/**
 * 去掉HTML标签，得到纯文本
 */
public class FliterHtmlTag {

    private static final Pattern SCRIPT_PATTERN =
            Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE_PATTERN =
            Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML_PATTERN = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);

    private FliterHtmlTag() {
    }

    /**
     * 删除script、style和所有HTML标签，并还原常见的转义字符
     *
     * @return 纯文本，htmlStr为null时返回""
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // These blocks must go before the generic tag pattern, which would strip only their tags
        // and leave the script or style text behind.
        String text = SCRIPT_PATTERN.matcher(htmlStr).replaceAll("");
        text = STYLE_PATTERN.matcher(text).replaceAll("");
        text = HTML_PATTERN.matcher(text).replaceAll("");
        // &amp; is decoded last, so &amp;lt; becomes the text &lt; rather than <.
        text = text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
        return text.trim();
    }
}
