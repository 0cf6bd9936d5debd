/*
 * Parses date text strictly against a pattern, turning every parse failure into null instead of an
 * exception.
 */
package utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatHelper {

    private DateFormatHelper() {
    }

    /**
     * Parses the whole text in the given pattern; null, empty or unparseable text gives null.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // An invalid pattern throws IllegalArgumentException here, which is not caught.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over.
        format.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // parse stops at the first character it cannot match, so trailing text leaves the
            // index short of the length and is rejected.
            if (date == null || position.getIndex() != text.length()) {
                throw new ParseException(text, position.getIndex());
            }
            return date;
        } catch (ParseException e) {
            return null;
        }
    }
}
