/*
 * Pins down EventNamesKt.sanitize by example: spaces and hyphens become underscores, surrounding
 * spaces and leading digits and underscores go, a long name comes back 40 characters long, and
 * digit-only or null input gives null.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EventNamesTest {

    @Test
    public void namesAreMadeFitForAnalytics() {
        assertEquals("Bottom_Nav", EventNamesKt.sanitize("Bottom Nav"));
        assertEquals("Pop_up", EventNamesKt.sanitize("Pop_up"));
        assertEquals("Tap_2", EventNamesKt.sanitize(" 1_Tap-2 "));
        assertEquals(40, EventNamesKt.sanitize("GoogleCampaignLanguageSelectionWithAVeryLongSuffix").length());
        assertNull(EventNamesKt.sanitize("123"));
        assertNull(EventNamesKt.sanitize(null));
    }
}
