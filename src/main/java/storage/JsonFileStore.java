package storage;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.RemoteLogger;

/**
 * A record (identified by a key within the JSONObject) store which is backed by a file-based store.
 * Loading and writing are done on a single background thread; listeners are notified on the main
 * thread.
 *
 * This class is intended to provide a simple file-based storage class for JSONObject objects within
 * a JSONArray.
 */
public class JsonFileStore {
    /**
     * A single thread keeps load, inserts and commits in submission order. The constructor's load
     * therefore runs before any later task.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    private final Handler mainHandler;
    private final ArrayList<NotificationListenerCallback> listeners;
    private final HashSet<String> knownIds;
    private final String idKey;

    /**
     * Null until the load task finishes; that task always leaves it non-null.
     */
    private JSONArray records;
    private boolean loaded;
    private File file;


    /**
     * Construct a new JSONObject-based storage option.
     * @param context The calling context necessary to access the file.
     * @param fileName The file's name, without a path component.
     * @param idKey When adding JSONObject objects, this is the value that is used as a key.
     */
    public JsonFileStore(Context context, final String fileName, String idKey) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.idKey = idKey;
        this.knownIds = new HashSet<>();
        this.listeners = new ArrayList<>();

        // Submitted first, so every task queued later sees loaded records and knownIds.
        executor.submit(() -> loadFromFile(context, fileName));
    }

    /**
     * Callbacks which post back to the UI thread, indicating that changes have been made.
     */
    public interface NotificationListenerCallback {
        /**
         * Called when records have been loaded.
         * @param hostStore The host store for this JSONArray
         * @param records records that have been loaded.
         */
        void onLoaded(JsonFileStore hostStore, JSONArray records);

        /**
         * Called when an update has occurred.
         * @param hostStore The host store for this JSONArray
         * @param records The new array of JSONObjects.
         */
        void onUpdated(JsonFileStore hostStore, JSONArray records);
    }

    /**
     * Writes synchronously on the calling thread. The file is written either way; forceWrite only
     * decides whether listeners get onUpdated.
     */
    protected void setRecords(JSONArray records, boolean forceWrite) {
        this.records = records;
        saveToFile(forceWrite);
    }

    /**
     * Synchronized with clear so that knownIds and records change together. A new key is appended;
     * an existing key's record is replaced at its index by mergeRecord's result.
     */
    private synchronized void mergeRecords(List<JSONObject> objects) {
        // Merged into a copy, so an array that listeners were given is never changed under them.
        final JSONArray tmpRecords = new JSONArray();
        for (int i = 0; i < getRecords().length(); i++) {
            tmpRecords.put(getRecords().opt(i));
        }
        // Walk the entries and replace any that are already in place
        for (final JSONObject object : objects) {
            // With idKey "id", merging {id:1,v:2} into [{id:1,v:1}] replaces index 0, while {id:2}
            // is appended. A key repeated within objects is appended first, then merged.
            final String key = getKey(object);
            if (!knownIds.contains(key)) {
                // The record doesn't exist already so add it normally
                tmpRecords.put(object);
                knownIds.add(key);
                continue;
            }

            // Walk the known records and apply the update.
            for (int i = 0; i < tmpRecords.length(); i++) {
                JSONObject tmp = tmpRecords.optJSONObject(i);
                if (getKey(tmp).equals(key)) {
                    // Let subclasses decide how the existing and new record are combined.
                    try {
                        final JSONObject newObject = mergeRecord(tmp, object);
                        tmpRecords.put(i, newObject);
                    } catch (JSONException e) {
                        // A failed merge keeps the existing record and moves on to the next
                        // object.
                        RemoteLogger.printException(e);
                    }
                    // Only the first record with a matching key is replaced.
                    break;
                }
            }
        }

        // Rewrites the whole file and notifies listeners even when every merge failed.
        setRecords(tmpRecords, true);
    }

    private void insertRecord(JSONObject entry) {
        mergeRecords(Arrays.asList(entry));
    }

    /**
     * Must run before any merge so that loaded keys are replaced rather than appended again.
     */
    private void indexExistingIds() {
        final JSONArray tmpRecords = getRecords();
        for (int i = 0; i < tmpRecords.length(); i++) {
            JSONObject object = tmpRecords.optJSONObject(i);
            knownIds.add(getKey(object));
        }
    }

    private void loadFromFile(Context context, final String fileName) {
        JSONArray tmpRecords = null;
        try {
            // The file lives in the app-private "data" directory.
            File f = new File(context.getDir("data", Context.MODE_PRIVATE), fileName);
            this.file = f;
            if (f.exists()) {
                StringBuilder builder = new StringBuilder();
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader(f));

                    String line;
                    while ((line = br.readLine()) != null) {
                        builder.append(line);
                    }
                    br.close();
                    // An empty file counts as no data. Malformed JSON throws, is logged, and
                    // leaves an empty store.
                    if (!TextUtils.isEmpty(builder)) {
                        tmpRecords = new JSONArray(builder.toString());
                    }
                } finally {
                    try {
                        if (br != null) {
                            br.close();
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        } catch (Exception ex) {
            RemoteLogger.printException(ex);
        }

        // Set even after a failure, so listeners always receive onLoaded, with an empty array if
        // nothing was read.
        if (tmpRecords != null) {
            records = tmpRecords;
        } else {
            records = new JSONArray();
        }
        indexExistingIds();
        postLoaded();

        synchronized (this) {
            // Wakes any thread waiting on this store's monitor for the load to finish.
            loaded = true;
            notifyAll();
        }
    }

    private void notifyListener(NotificationListenerCallback listener) {
        // Serves a single late registrant; listeners present at load time are told by postLoaded.
        listener.onLoaded(this, records);
    }

    private void notifyListenersLoaded() {
        synchronized (listeners) {
            for (NotificationListenerCallback listener : listeners) {
                listener.onLoaded(this, records);
            }
        }
    }

    private void notifyListenersUpdated() {
        synchronized (listeners) {
            for (NotificationListenerCallback listener : listeners) {
                listener.onUpdated(this, records);
            }
        }
    }

    /**
     * This method should be considered asynchronous.
     * @param entry A record to insert.
     */
    public void insertRecordAsync(final JSONObject entry) {
        executor.submit(() -> insertRecord(entry));
    }

    /**
     * Add a listener for changes when certain objects change within the store.
     * @param listener The listener to be notified.
     */
    public void addListener(final NotificationListenerCallback listener) {
        if (!listeners.contains(listener)) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
        // If the records have been loaded, then let the registrar know.
        if (records != null) {
            // A listener added after loading still gets onLoaded on the main thread, with the
            // current records.
            mainHandler.post(() -> notifyListener(listener));
        }
    }

    /**
     * Creates an editor for batching record updates. Changes are only applied once
     * {@code commit} is called.
     */
    public Editor newEditor() {
        return new Editor();
    }

    /**
     * Collects entries and merges them in one pass, with a single file write and a single
     * onUpdated.
     */
    public class Editor {
        private List<JSONObject> pending = new LinkedList<>();

        /**
         * Add a new pending entry.
         * @param entry The entry to be added.
         */
        public void addPending(final JSONObject entry) {
            pending.add(entry);
        }

        /**
         * Apply the current list of pending updates.
         * @param newPending A local list of pending records.
         */
        private void applyPending(final List<JSONObject> newPending) {
            mergeRecords(newPending);
        }

        /**
         * Merges the pending records into the store on the background thread.
         */
        public void commit() {
            final List<JSONObject> tmpPending = pending;
            // The editor is single-use: after commit, pending is null, so it cannot be added to or
            // committed again.
            pending = null;
            executor.submit(() -> applyPending(tmpPending));
        }

        private Editor() {}
    }

    /**
     * Replaces the file's whole contents. Write errors are only logged, and updated still triggers
     * onUpdated.
     */
    public void saveToFile(boolean updated) {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(records.toString());
            writer.flush();
        } catch (Exception ex) {
            RemoteLogger.printException(ex);
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception e) {
                // ignored
            }
        }
        if (updated) {
            postUpdated();
        }
    }

    /**
     * Return a way to introspect keys into the records.
     * @param record The record to extract a key from.
     * @return The record's key.
     */
    protected String getKey(JSONObject record) {
        // optString gives an empty string when idKey is absent, so all such records share one key
        // and replace each other.
        return record.optString(idKey);
    }

    /**
     * Protected access to the internal records.
     * @return records in the store.
     */
    protected JSONArray getRecords() {
        return records;
    }

    /**
     * Convenience method to post a notification to listeners which says loading has completed.
     */
    protected void postLoaded() {
        mainHandler.post(this::notifyListenersLoaded);
    }

    /**
     * Convenience method to post a notification to listeners which says that the records
     * have changed.
     */
    protected void postUpdated() {
        mainHandler.post(this::notifyListenersUpdated);
    }

    /**
     * Clear all records from the store.
     *
     * This is invoked without queue handling.
     */
    synchronized public void clear() {
        // Runs on the caller's thread, so inserts already queued on the executor still apply after
        // it. It waits for the constructor's load, which would otherwise bring the records back.
        while (!loaded) {
            try {
                wait();
            } catch (InterruptedException e) {
                RemoteLogger.printException(e);
            }
        }
        knownIds.clear();
        setRecords(new JSONArray(), true);
    }

    /**
     * Remove registered listeners.
     * @param callback The callback to remove.
     */
    public void removeListener(NotificationListenerCallback callback) {
        listeners.remove(callback);
    }

    /**
     * Subclass hook for combining an existing record with a new one that has the same key.
     * <p>
     * The default does naive object replacement.
     * </p>
     */
    protected JSONObject mergeRecord(JSONObject original, JSONObject newObject)
            throws JSONException {
        // default behaviour is to simply replace the object
        return newObject;
    }
}
