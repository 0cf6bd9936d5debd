/*
 * Feeds deep-link strings to DeeplinkParser under Robolectric and checks the parsed fields. After
 * the open action, each parameter follows a -$|$- separator as a key=value pair. A non-numeric
 * value in redirection or currentPosition does not stop the parse, but a malformed escape makes
 * parse return null.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkParserTest {

    private final DeeplinkParser parser = new DeeplinkParser();

    @Test
    public void parsesActionAndParametersOfADeeplink() {
        DeeplinkData data = parser.parse("app",
                "app://open-$|$-type=news-$|$-id=12-$|$-pub=5:News-$|$-pubID=7-$|$-isLongPush=TRUE-$|$-u=a=b");
        assertEquals(5, data.getTypeCode());
        assertEquals("12", data.getItemId());
        assertEquals("5:News:7", data.getPub());
        assertTrue(data.isLongPush());
    }

    @Test
    public void subPublicationNeedsItsIdAndAcrossPublicationGetsDefault() {
        DeeplinkData data = parser.parse("app",
                "app://open-$|$-type=photo-$|$-subPub=3:Sports-$|$-pub=0:Across Publication-$|$-store=no");
        assertEquals(8, data.getTypeCode());
        assertNull(data.getSubPub());
        assertEquals("0:Across Publication:1", data.getPub());
    }

    @Test
    public void nonNumericRedirectionStillGivesTheLink() {
        DeeplinkData data = parser.parse("app", "app://open-$|$-type=news-$|$-id=12-$|$-redirection=top");
        assertEquals("12", data.getItemId());
    }

    @Test
    public void nonNumericPositionStillGivesTheLink() {
        DeeplinkData data = parser.parse("app", "app://open-$|$-type=news-$|$-id=12-$|$-currentPosition=top");
        assertEquals("12", data.getItemId());
    }

    @Test
    public void badEscapeGivesNoResult() {
        // A malformed escape in a value makes parse return null rather than throw.
        assertNull(parser.parse("app", "app://open-$|$-type=news-$|$-id=%25zz"));
    }
}
