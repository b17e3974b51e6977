package com.prilania.note.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a note's content: text with each picture as an img tag, such as a<img src="/x.jpg"/>b.
 */
public class StringUtils {
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>");
    private static final Pattern IMG_SRC = Pattern.compile("src=\"([^\"]*)\"");

    /**
     * The text and img tag pieces in order; a<img src="/x.jpg"/>b gives a, the tag, b.
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> pieces = new ArrayList<>();
        Matcher m = IMG_TAG.matcher(html);
        int start = 0;
        while (m.find()) {
            if (m.start() > start) {
                pieces.add(html.substring(start, m.start()));
            }
            pieces.add(m.group());
            start = m.end();
        }
        if (start < html.length()) {
            pieces.add(html.substring(start));
        }
        return pieces;
    }

    /**
     * The src of the first img tag, or null.
     */
    public static String getImgSrc(String html) {
        Matcher m = IMG_SRC.matcher(html);
        return m.find() ? m.group(1) : null;
    }

    /**
     * With isGetImage the src of every img tag, else the text pieces between them; in order.
     */
    public static List<String> getTextFromHtml(String html, boolean isGetImage) {
        List<String> result = new ArrayList<>();
        for (String piece : cutStringByImgTag(html)) {
            boolean isImg = IMG_TAG.matcher(piece).matches();
            if (isImg == isGetImage) {
                result.add(isImg ? getImgSrc(piece) : piece);
            }
        }
        return result;
    }
}
