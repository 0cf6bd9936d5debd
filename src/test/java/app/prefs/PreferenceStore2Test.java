/*
 * Checks that a value written through the shared store from PreferenceStoreProvider can be read
 * and removed through a PreferenceStore2 from the same provider. It also checks that a saved push
 * token and the registered flag are seen by new PreferenceStore2 instances on the same context,
 * and that the summary sorts entries by key. Every test uses the Robolectric application context.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.store.PreferenceStoreProvider;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the app's own start would fill the store and start the monitor first.
@Config(application = android.app.Application.class)
public class PreferenceStore2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesWrittenThroughOneStoreAreReadThroughAnother() {
        PreferenceStoreProvider.getInstance(context).putString("city", "Pune");
        PreferenceStore2 other = PreferenceStoreProvider.getPreferenceStore(context);
        assertEquals("Pune", other.getString("city"));
        // Keys that were never written read as null for strings and as 0 for ints, with no
        // exception.
        assertNull(other.getString("unset"));
        assertEquals(0, other.getInt("unset"));
        other.remove("city");
        // Removing the key through the second store must also remove it from the first, so both
        // read and write the same data.
        assertFalse(PreferenceStoreProvider.getInstance(context).contains("city"));
    }

    @Test
    public void savedPushTokenIsTheLastValueAndRegistrationIsRemembered() {
        PreferenceStore2 store = new PreferenceStore2(context);
        assertNull(store.getLastValue());
        assertFalse(store.isTokenRegistered());
        store.saveToken("t1");
        store.markTokenRegistered();
        // Fresh instances on the same context see the token and the flag, so these values live in
        // storage and not in the object that wrote them.
        assertEquals("t1", new PreferenceStore2(context).getLastValue());
        assertTrue(new PreferenceStore2(context).isTokenRegistered());
    }

    @Test
    public void summaryListsEntriesInKeyOrder() {
        PreferenceStore2 store = new PreferenceStore2(context);
        store.putInt("b", 2);
        store.putBoolean("a", true);
        // The entries are put as "b" then "a", but the summary lists them by key, one "key =
        // value" per line joined by a newline, with no trailing newline.
        assertEquals("a = true\nb = 2", store.getSummary());
    }
}
