/*
 * Turns an encoded deep-link string into DeeplinkData. decodeUrlParts URL-decodes the string,
 * splits off a trailing "|" suffix, and splits the rest on "//". buildLink then reads a one-letter
 * type code, an optional msid and a parameter from the last part, and a content name from the part
 * before it. mapCodeToType turns the letter into a numeric content type.
 */
package app.analytics3;

import app.resources2.StringIds;

import app.deeplink.DeeplinkData;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLDecoder;

public class DeepLinkParser {

    /**
     * Maps a one-letter code to a numeric content type; any code not listed, including "failed",
     * yields 0.
     */
    private int mapCodeToType(String code) {
        int type;
        if (code.equals("a")) {
            type = 2;
        } else if (code.equals("p")) {
            type = 8;
        } else if (code.equals("f")) {
            type = 6;
        } else if (code.equals("v")) {
            type = 4;
        } else if (code.equals("l")) {
            type = 11;
        } else if (code.equals("m")) {
            type = 7;
        } else if (code.equals("w")) {
            type = 3;
        } else if (code.equals("x")) {
            type = 102;
        } else if (code.equals("y")) {
            type = 107;
        } else if (code.equals("z")) {
            type = 108;
        } else if (code.equals("s")) {
            type = 103;
        } else if (code.equals("b")) {
            type = 104;
        } else if (code.equals("u")) {
            type = 105;
        } else if (code.equals("c")) {
            type = 106;
        } else {
            code.equals("fail");
            type = 0;
        }
        return type;
    }

    /**
     * Returns null for empty input, and otherwise the "//"-separated segments with the last
     * segment rebuilt. Example: "a//b:c//x123?q=1|home" gives "a", "b:c" and "x123|home".
     */
    private String[] decodeUrlParts(String value) {
        String[] parts = null;
        try {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            String data = URLDecoder.decode(value, "UTF-8");
            String clickedFrom = null;
            // Text after the first "|" is held aside and reattached to the last segment after that
            // segment's query is trimmed.
            int index = data.indexOf("|");
            if (index != -1) {
                clickedFrom = data.substring(index + 1);
                data = data.substring(0, index);
            }
            // Collapses triple slashes before splitting, so "a///b" yields "a" and "b" rather than
            // "a" and "/b".
            if (data.contains("///")) {
                data = data.replace("///", "//");
            }

            parts = data.split("//");
            String lastParam = parts.length >= 2 ? parts[parts.length - 1] : "";
            // Trims a query string from the last segment unless the segment is empty, has no "?",
            // or is itself an http URL, which keeps its query.
            if (!(TextUtils.isEmpty(lastParam) || lastParam.startsWith("http") || !lastParam.contains("?"))) {
                lastParam = lastParam.substring(0, lastParam.indexOf("?"));
            }
            if (!TextUtils.isEmpty(clickedFrom)) {
                lastParam = lastParam + "|" + clickedFrom;
            }
            // With a single segment the rebuilt value is discarded, so a one-segment link keeps
            // its query but loses the text after "|".
            if (parts.length > 1) {
                parts[parts.length - 1] = lastParam;
            }

        } catch (Exception e) {
            // Any decoding failure, such as malformed percent escapes, yields null, just as empty
            // input does.
            return null;
        }
        return parts;
    }

    /**
     * Tracing "x123|home" as the last segment: the type is "x", the msid is "123", the parameter
     * is "home", and the content type is 102. An http segment instead becomes type "w" with the
     * whole URL as its parameter.
     */
    public DeeplinkData buildLink(Context context, String siteId, String linkData) {
        String type;
        String deepLinkParam = null;
        String msid = null;
        String contentName = null;
        String[] parts = decodeUrlParts(linkData);
        if (parts == null || parts.length < 1) {
            return null;
        }
        String deepLink = parts[parts.length - 1];
        if (TextUtils.isEmpty(deepLink)) {
            // An empty last segment becomes "failed", which mapCodeToType turns into 0.
            type = "failed";
            deepLinkParam = "failed";
        } else if (deepLink.startsWith("http")) {
            type = "w";
            deepLinkParam = deepLink;
        } else {
            if (!deepLink.contains("|")) {
                type = deepLink.substring(0, 1);
                deepLinkParam = deepLink.substring(1);
            } else {
                type = deepLink.substring(0, 1);
                // The text between the type letter and "|" becomes the msid only when it is
                // non-empty; "x|home" leaves the msid null.
                String misc = deepLink.substring(0, deepLink.indexOf("|"));
                if (!(TextUtils.isEmpty(misc) || misc.length() <= 1)) {
                    msid = misc.substring(1);
                }
                deepLinkParam = deepLink.substring(deepLink.indexOf("|") + 1);
            }
        }
        int contentType = mapCodeToType(type);
        if (parts.length >= 2) {
            String content = parts[parts.length - 2];
            // The second-to-last segment, for example "b:c", is used only if it splits into
            // exactly two pieces on ":"; otherwise the localized default name applies.
            if (content.contains(":") && content.split(":").length == 2) {
                contentName = content;
            }
        }
        if (TextUtils.isEmpty(contentName)) {
            contentName = context.getResources().getString(StringIds.defaultContentName);
        }
        return new DeeplinkData(contentType, msid, deepLinkParam, contentName, null, siteId, linkData);
    }
}
