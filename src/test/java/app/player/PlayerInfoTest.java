/*
 * Checks that PlayerInfo's two query string builders differ: the verbose one carries an apikey
 * parameter and no v parameter, and the plain one the reverse.
 */
package app.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerInfoTest {

    @Test
    public void eachBuilderGivesItsOwnFields() {
        String verbose = PlayerInfo.buildQueryStringVerbose();
        String plain = PlayerInfo.buildQueryString();

        assertTrue(verbose, verbose.contains("&apikey="));
        assertFalse(verbose, verbose.contains("&v="));
        assertTrue(plain, plain.contains("&v="));
        assertFalse(plain, plain.contains("&apikey="));
    }
}
