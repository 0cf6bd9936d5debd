/*
 * Checks that SeenPreferenceStore keeps the saved and pending item sets apart, that a second
 * getInstance call reads the same saved set, and that clear empties both sets.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.analytics.SelectionStore;

@RunWith(RobolectricTestRunner.class)
public class SeenPreferenceStoreTest {

    @Test
    public void savedAndPendingSetsAreKeptApartUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        SelectionStore store = SeenPreferenceStore.getInstance(context);
        Set<String> pending = new HashSet<>(Collections.singleton("1:en:10"));
        store.setPendingItems(pending);
        store.setSavedItems(Collections.singleton("2:hi:20"));
        // Changing the caller's set after setPendingItems must not change what the store returns,
        // as the next assertion checks.
        pending.add("changed after the call");

        assertEquals(Collections.singleton("1:en:10"), store.getPendingItems());
        // Reading through a fresh getInstance call shows the saved set is not held only by the
        // first instance.
        assertEquals(Collections.singleton("2:hi:20"), SeenPreferenceStore.getInstance(context).getSavedItems());

        store.clear();
        assertTrue(store.getSavedItems().isEmpty());
        assertTrue(store.getPendingItems().isEmpty());
    }
}
