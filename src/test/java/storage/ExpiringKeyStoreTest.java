/*
 * Checks ExpiringKeyStore against its backing file: keys written as time "#-#" key lines are
 * loaded, added keys are appended and read back by a new store, old lines are dropped, and
 * clearing and adding during a long load keep their effect. The store does its work on its own
 * thread, so each test polls through eventually or fileHolds rather than reading the state right
 * after a call.
 */
package storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExpiringKeyStoreTest {

    /**
     * One day in milliseconds, used to date lines ten days and one day back from now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls up to 500 times, 20 ms apart, about ten seconds, and then gives the key's final state.
     */
    private static boolean eventually(ExpiringKeyStore store, String key) throws InterruptedException {
        for (int i = 0; i < 500 && !store.contains(key); i++) {
            Thread.sleep(20);
        }
        return store.contains(key);
    }

    /**
     * Polls the file's text for the key, for the same ten seconds; a missing file counts as not
     * holding it yet.
     */
    private static boolean fileHolds(File file, String key) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(key)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void anAddedKeyIsThereAfterAReload() throws Exception {
        File file = new File(folder.getRoot(), "read.mgr");
        // The file's lines are a time in milliseconds, the "#-#" separator and the key.
        Files.write(file.toPath(), (System.currentTimeMillis() + "#-#loaded\n").getBytes(StandardCharsets.UTF_8));
        ExpiringKeyStore store = new ExpiringKeyStore(file, 7);
        assertTrue(eventually(store, "loaded"));
        store.add("article-1");
        assertTrue(fileHolds(file, "article-1"));

        // A fresh store on the same file must load the appended key, showing the add reached the
        // file and not only memory.
        assertTrue(eventually(new ExpiringKeyStore(file, 7), "article-1"));
    }

    @Test
    public void expiredKeysAreDroppedAndLiveOnesOutliveTheRewrite() throws Exception {
        File file = new File(folder.getRoot(), "read.mgr");
        long now = System.currentTimeMillis();
        // With the store made with 7, the line ten days old is dropped and the one a day old is
        // kept.
        Files.write(file.toPath(), ((now - 10 * DAY) + "#-#old\n" + (now - DAY) + "#-#fresh\n")
                .getBytes(StandardCharsets.UTF_8));

        ExpiringKeyStore first = new ExpiringKeyStore(file, 7);
        assertTrue(eventually(first, "fresh"));
        assertFalse(first.contains("old"));

        // A second store reads the file as the first left it, so fresh must have survived any
        // rewrite the first made while dropping old.
        ExpiringKeyStore second = new ExpiringKeyStore(file, 7);
        assertTrue(eventually(second, "fresh"));
        assertFalse(second.contains("old"));
    }

    @Test
    public void keysAddedOrClearedWhileTheFileLoadsStaySo() throws Exception {
        File file = new File(folder.getRoot(), "read.mgr");
        long now = System.currentTimeMillis();
        StringBuilder lines = new StringBuilder();
        // Ten thousand lines make the load take long enough for clearFile and add to be called
        // before it ends.
        for (int i = 0; i < 10000; i++) {
            lines.append(now).append("#-#article-").append(i).append('\n');
        }
        Files.write(file.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));

        ExpiringKeyStore store = new ExpiringKeyStore(file, 7);
        store.clearFile();
        store.add("article-new");
        // The load, the truncate and the append run in that order on the store's thread.
        assertTrue(fileHolds(file, "article-new"));

        assertTrue(store.contains("article-new"));
        // article-0 was in the file before the clear, so finding it would mean the load's keys
        // came in after the clear.
        assertFalse(store.contains("article-0"));
    }
}
