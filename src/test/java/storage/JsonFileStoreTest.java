/*
 * Checks JsonFileStore, which keeps a JSON array of records in a file under the app's "data"
 * folder, merges records by a key field and reports loads and changes to listeners. Writes happen
 * off the test thread, so each test polls the file or idles the main looper, where Robolectric
 * holds anything posted to it, until a listener is called. The tests cover merging and reloading,
 * a clear made before the first load finishes, and each update getting its own array.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonFileStoreTest {

    /**
     * Registers a listener that keeps the array given to onLoaded, then sleeps and idles the main
     * looper up to 500 times until it arrives; null means no load was reported within about ten
     * seconds.
     */
    private static JSONArray loaded(JsonFileStore store) throws InterruptedException {
        final JSONArray[] seen = new JSONArray[1];
        store.addListener(new JsonFileStore.NotificationListenerCallback() {
            @Override
            public void onLoaded(JsonFileStore hostStore, JSONArray records) {
                seen[0] = records;
            }

            @Override
            public void onUpdated(JsonFileStore hostStore, JSONArray records) {
            }
        });
        for (int i = 0; i < 500 && seen[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen[0];
    }

    @Test
    public void recordsAreMergedByTheirKeyAndLoadAgainFromTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonFileStore store = new JsonFileStore(context, "notes", "id");
        store.insertRecordAsync(new JSONObject().put("id", "1").put("text", "first"));
        store.insertRecordAsync(new JSONObject().put("id", "2").put("text", "second"));
        // Same id as the first record, so it replaces that record's text rather than adding a
        // third.
        store.insertRecordAsync(new JSONObject().put("id", "1").put("text", "first, edited"));
        File file = new File(context.getDir("data", Context.MODE_PRIVATE), "notes");
        // Waits until the file holds the last insert, so the second store below reads all three
        // inserts' result.
        for (int i = 0; i < 500 && !(file.exists()
                && new String(Files.readAllBytes(file.toPath())).contains("first, edited")); i++) {
            Thread.sleep(20);
        }

        JSONArray records = loaded(new JsonFileStore(context, "notes", "id"));

        assertEquals(2, records.length());
        // The edited record keeps the place of the one it replaced, first, ahead of the record
        // with id 2.
        assertEquals("first, edited", records.getJSONObject(0).getString("text"));
        assertEquals("second", records.getJSONObject(1).getString("text"));
    }

    @Test
    public void clearSoonAfterOpeningEmptiesTheStoreForGood() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getDir("data", Context.MODE_PRIVATE), "inbox");
        Files.write(file.toPath(), "[{\"id\":\"1\",\"text\":\"old\"}]".getBytes());
        // The load reads the file only once the caller has cleared, or is waiting to.
        Thread caller = Thread.currentThread();
        AtomicBoolean cleared = new AtomicBoolean();
        // Holds back getDir, through which the store is expected to find its file, until clear is
        // called or the test thread blocks; the WAITING case lets the load go on when clear itself
        // waits for it, which would otherwise hang both threads.
        Context held = new ContextWrapper(context) {
            @Override
            public File getDir(String name, int mode) {
                while (!cleared.get() && caller.getState() != Thread.State.WAITING) {
                    Thread.yield();
                }
                return super.getDir(name, mode);
            }
        };
        JsonFileStore store = new JsonFileStore(held, "inbox", "id");
        store.clear();
        cleared.set(true);

        assertEquals(0, loaded(store).length());
        // The file is rewritten as an empty array, so the old record is gone on disk as well as in
        // memory.
        assertEquals("[]", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void anArrayGivenToListenersStaysAsItWasWhenAnotherRecordIsInserted() throws Exception {
        JsonFileStore store = new JsonFileStore(RuntimeEnvironment.getApplication(), "updates", "id");
        final List<JSONArray> updates = new ArrayList<>();
        store.addListener(new JsonFileStore.NotificationListenerCallback() {
            @Override
            public void onLoaded(JsonFileStore hostStore, JSONArray records) {
            }

            @Override
            public void onUpdated(JsonFileStore hostStore, JSONArray records) {
                updates.add(records);
            }
        });
        // Each insert waits for its own onUpdated before the next, so the first array is the one
        // given after one record.
        store.insertRecordAsync(new JSONObject().put("id", "1"));
        for (int i = 0; i < 500 && updates.size() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        store.insertRecordAsync(new JSONObject().put("id", "2"));
        for (int i = 0; i < 500 && updates.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The first array still has one record after the second insert, so the store does not hand
        // out one array that it keeps changing.
        assertEquals(1, updates.get(0).length());
        assertEquals(2, updates.get(1).length());
    }
}
