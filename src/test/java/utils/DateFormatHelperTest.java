/*
 * Checks that parseDate gives a date only when the pattern covers the whole text, so a matching
 * date followed by a time gives null.
 */
package utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateFormatHelperTest {

    @Test
    public void onlyTheWholeTextInThePatternGivesADate() {
        assertNotNull(DateFormatHelper.parseDate("1990-07-15", "yyyy-MM-dd"));
        assertNull(DateFormatHelper.parseDate("1990-07-15 10:30", "yyyy-MM-dd"));
    }
}
