/*
 * Keeps a set of string keys and persists each added key to a file as a line holding the add time,
 * the separator and the key. On load it drops any line whose time is at or before a cutoff fixed
 * at construction. A single worker thread loads the file first, rewriting it if anything expired,
 * then runs appends and truncations in the order they were queued. The in-memory set changes at
 * once on the caller's thread.
 */
package storage;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.logging2.RemoteLogger;

public class ExpiringKeyStore {
    /**
     * Joins time and key when appending and is also the regex given to split; it has no regex
     * metacharacters, so it matches literally. A key containing it splits into more than two parts
     * and is skipped on load.
     */
    private final String separator = "#-#";
    private final long maxAgeMillis;
    /**
     * Synchronized set that is also the lock guarding loaded and clearedBeforeLoad.
     */
    private Set<String> keys;
    /**
     * Used as the data file itself: read on load, appended to by add and truncated by clearFile.
     */
    private File file;
    private boolean loaded;
    private boolean clearedBeforeLoad;
    private Set<Runnable> pendingCallbacks;
    private Handler handler;
    private ExecutorService executor;

    /**
     * 24L keeps the cutoff arithmetic in long; 30 days is 2,592,000,000 ms, above the int maximum.
     */
    public ExpiringKeyStore(File cacheDir, int ageInDays) {
        keys = Collections.synchronizedSet(new HashSet<String>());
        executor = Executors.newSingleThreadExecutor();
        // Entries written before this timestamp are treated as expired.
        this.maxAgeMillis = System.currentTimeMillis() - ageInDays * 24L * 3600 * 1000;
        this.file = cacheDir;
        handler = new Handler(Looper.getMainLooper());
        pendingCallbacks = new HashSet<>();
        // Queued last because the background load reads file, maxAgeMillis, keys and handler,
        // which must already be set.
        scheduleLoad();
    }

    /**
     * Adds keys newer than the cutoff to liveKeys, and their lines to liveLines, and returns true
     * if any expired line was seen. Lines without exactly two parts are skipped. A parse error stops
     * reading but keeps the keys already read.
     */
    private boolean readLiveKeys(Set<String> liveKeys, Set<String> liveLines) throws IOException {
        BufferedReader reader = null;
        boolean rewritePending = false;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while((line = reader.readLine()) != null) {
                String[] parts = line.split(separator);
                // Example with cutoff 5000: "6000#-#k" keeps k, "4000#-#k" marks a rewrite, and a
                // blank line is ignored without causing one.
                if (parts.length == 2) {
                    // A non-numeric time throws here, and the rewrite flag keeps the value it had
                    // reached.
                    long time = Long.parseLong(parts[0]);
                    if (time > maxAgeMillis) {
                        liveKeys.add(parts[1]);
                        liveLines.add(line);
                    } else if (!rewritePending) {
                        rewritePending = true;
                    }
                }
            }
        } catch (Exception ex) {
            RemoteLogger.printException(ex);
        } finally {
            if (reader != null) {
                // An IOException from close escapes to load, which then deletes the file.
                reader.close();
            }
        }
        return rewritePending;
    }

    /**
     * Loads the records from the file system and omits ones which have expired.  If any keys have
     * been elided, write the file again to update it.
     */
    private void load() {
        Set<String> liveKeys = new HashSet<>();
        // A HashSet, so a rewrite loses the original line order and collapses identical lines.
        Set<String> liveLines = new HashSet<>();
        try {
            boolean rewritePending = false;
            if (file.exists()) {
                rewritePending = readLiveKeys(liveKeys, liveLines);
            }
            // The file is rewritten only when something expired, so a normal load just reads it.
            // The live lines keep their timestamps.
            if (rewritePending) {
                writeKeys(liveLines);
            }
        } catch (Exception ex) {
            RemoteLogger.printException(ex);
            // something has gone wrong so delete the file and start from scratch.
            file.delete();
        }
        // Runs even when the file is missing or reading failed, so loaded becomes true and later
        // clears are not flagged as early.
        onLoaded(liveKeys);
    }

    private void scheduleLoad() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    /**
     * Merges what was read from the file into the key set, unless the store was cleared before
     * the load finished.
     */
    private void onLoaded(Set<String> liveKeys) {
        // Same lock as clearFile: a clear either comes first and sets the flag so the merge is
        // skipped, or comes after and empties the merged set.
        synchronized (keys) {
            if (!clearedBeforeLoad) {
                keys.addAll(liveKeys);
            }
            loaded = true;
        }
        // Callbacks run and are cleared on the main thread, not the worker.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable runnable : pendingCallbacks) {
                    runnable.run();
                }
                pendingCallbacks.clear();
            }
        });
    }

    private void writeKeys(Set<String> liveLines) throws IOException {
        Iterator<String> iterator = liveLines.iterator();
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        while(iterator.hasNext()) {
            writer.write(iterator.next());
            writer.newLine();
        }
        writer.flush();
        writer.close();
    }

    private void appendEntry(final String key) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                BufferedOutputStream writer = null;
                try {
                    writer = new BufferedOutputStream(new FileOutputStream(file, true));
                    StringBuilder builder = new StringBuilder();
                    // Example: at time 9000, key "k" is written as "9000#-#k" plus a newline, in
                    // the default charset that FileReader also uses on load.
                    builder.append(System.currentTimeMillis());
                    builder.append(separator);
                    builder.append(key);
                    builder.append("\n");
                    writer.write(builder.toString().getBytes(Charset.defaultCharset()));
                } catch (FileNotFoundException ex) {
                    RemoteLogger.printException(ex);
                } catch (IOException e) {
                    RemoteLogger.printException(e);
                } finally {
                    try {
                        if (writer != null) {
                            writer.flush();
                            writer.close();
                        }
                    } catch (Exception ex) {
                        RemoteLogger.printException(ex);
                    }
                }
            }
        });
    }

    public void add(final String key) {
        // A repeated key is neither re-added nor re-appended, so its expiry still counts from the
        // first stored time.
        if (!keys.contains(key)) {
            // The set changes at once on the caller's thread; the disk write happens later on the
            // worker.
            keys.add(key);
            appendEntry(key);
        }
    }

    public void clearFile() {
        synchronized (keys) {
            keys.clear();
            // Before the load completes, this flag stops onLoaded from restoring keys read from
            // the file.
            if (!loaded) {
                clearedBeforeLoad = true;
            }
        }
        // Truncation is queued behind the load and any earlier appends, so it removes their lines
        // too.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                BufferedOutputStream writer = null;
                try {
                    writer = new BufferedOutputStream(new FileOutputStream(file, false));
                    writer.write(new StringBuilder()
                            .append("")
                            .toString()
                            .getBytes(Charset.defaultCharset()));
                } catch (FileNotFoundException ex) {
                    RemoteLogger.printException(ex);
                } catch (IOException e) {
                    RemoteLogger.printException(e);
                } finally {
                    try {
                        if (writer != null) {
                            writer.flush();
                            writer.close();
                        }
                    } catch (Exception ex) {
                        RemoteLogger.printException(ex);
                    }
                }
            }
        });
    }

    /**
     * Returns the live synchronized set, so callers see later changes and must lock on it while
     * iterating.
     */
    public Set<String> getKeys() {
        return keys;
    }

    /**
     * Until the load finishes, only keys added in this session are found.
     */
    public boolean contains(String key) {
        return keys != null && keys.contains(key);
    }
}
