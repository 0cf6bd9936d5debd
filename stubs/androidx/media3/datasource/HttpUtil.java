package androidx.media3.datasource;

import androidx.media3.common.C;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the Range header of a request, and the lengths that a response's headers give. */
public final class HttpUtil {
    private static final Pattern CONTENT_RANGE_WITH_START_AND_END = Pattern.compile("bytes (\\d+)-(\\d+)/(?:\\d+|\\*)");
    private static final Pattern CONTENT_RANGE_WITH_SIZE = Pattern.compile("bytes (?:(?:\\d+-\\d+)|\\*)/(\\d+)");

    private HttpUtil() {
    }

    /** The Range header for the bytes from position, length of them (C.LENGTH_UNSET to the end); null for all bytes. */
    public static String buildRangeRequestHeader(long position, long length) {
        if (position == 0 && length == C.LENGTH_UNSET) {
            return null;
        }
        String header = "bytes=" + position + "-";
        if (length != C.LENGTH_UNSET) {
            header += position + length - 1;
        }
        return header;
    }

    /** The size of the whole document from a Content-Range header, or C.LENGTH_UNSET. */
    public static long getDocumentSize(String contentRangeHeader) {
        if (contentRangeHeader == null || contentRangeHeader.isEmpty()) {
            return C.LENGTH_UNSET;
        }
        Matcher matcher = CONTENT_RANGE_WITH_SIZE.matcher(contentRangeHeader);
        return matcher.matches() ? Long.parseLong(matcher.group(1)) : C.LENGTH_UNSET;
    }

    /** The length of the response body from its Content-Length or Content-Range header, or C.LENGTH_UNSET. */
    public static long getContentLength(String contentLengthHeader, String contentRangeHeader) {
        long contentLength = C.LENGTH_UNSET;
        if (contentLengthHeader != null && !contentLengthHeader.isEmpty()) {
            try {
                contentLength = Long.parseLong(contentLengthHeader);
            } catch (NumberFormatException e) {
                contentLength = C.LENGTH_UNSET;
            }
        }
        if (contentRangeHeader != null && !contentRangeHeader.isEmpty()) {
            Matcher matcher = CONTENT_RANGE_WITH_START_AND_END.matcher(contentRangeHeader);
            if (matcher.matches()) {
                long rangeLength = Long.parseLong(matcher.group(2)) - Long.parseLong(matcher.group(1)) + 1;
                contentLength = contentLength < 0 ? rangeLength : Math.max(contentLength, rangeLength);
            }
        }
        return contentLength;
    }
}
