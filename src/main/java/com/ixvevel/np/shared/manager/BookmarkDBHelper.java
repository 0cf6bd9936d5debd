/*
 * Stores bookmarks in a SQLite table and tells registered listeners about changes. Writes go
 * through the base helper's asynchronous transactions. Each write that signals a change posts a
 * listener notice to the main thread at once, without waiting for its transaction to finish. The
 * helper is a process-wide singleton, and one main-thread handler carries all notices.
 */
package com.ixvevel.np.shared.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import app.database.DatabaseHelper;

import java.util.HashSet;

/**
 * Helper class for Bookmark DATABASE
 */
public class BookmarkDBHelper extends DatabaseHelper {

    /**
     * Double-checked locking; volatile makes the constructed instance visible to other threads.
     */
    public static volatile BookmarkDBHelper instance;
    private static Handler mainHandler2;
    /**
     * Created lazily by the first addListener; the main thread iterates it under its own lock.
     */
    private HashSet<BookmarkListener> listeners;

    private BookmarkDBHelper(Context context) {
        // Database "dorlavia_v2" at schema version 2. onUpgrade relies on this number.
        super(context, "dorlavia_v2", null, 2);
        mainHandler2 = new Handler(Looper.getMainLooper());
    }

    public static BookmarkDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkDBHelper.class) {
                if (instance == null) {
                    instance = new BookmarkDBHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs the listeners on the main thread. ADD and DELETE carry the uid, and any other action
     * reaches onBookmarksChanged. Null entries in the set are skipped.
     */
    private void notifyListeners(final DBAction action, final String uid) {
        mainHandler2.post(new Runnable() {
            @Override
            public void run() {
                if (listeners == null)
                    return;
                synchronized (listeners) {
                    if (listeners == null)
                        return;
                    for (BookmarkListener l : listeners) {
                        if (l == null)
                            continue;
                        if (DBAction.ADD == action) {
                            l.onBookmarkAdded(uid);
                        } else if (DBAction.DELETE == action) {
                            l.onBookmarkDeleted(uid);
                        } else {
                            l.onBookmarksChanged();
                        }
                    }
                }
            }

        });
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The unique constraint with ON CONFLICT REPLACE means that saving the same uid for the
        // same app name and language replaces the earlier row instead of failing.
        String sqlQuery = "CREATE TABLE IF NOT EXISTS bookmark_table (bookmark_id INTEGER PRIMARY KEY AUTOINCREMENT, bookmark_item TEXT , bookmark_type INTEGER , bookmark_uid_2 TEXT , bookmark_time_stamp DATETIME DEFAULT CURRENT_TIMESTAMP , language_code INTEGER ,isweb INTEGER DEFAULT 0,isRead INTEGER DEFAULT 0,app_name TEXT , detailUrl TEXT , thumbnailId TEXT ,CONSTRAINT unique_constraint UNIQUE (bookmark_uid_2,app_name,language_code) ON CONFLICT REPLACE)";

        execSql(db, sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 databases get the new column and index; any other old version just runs
        // onCreate, which leaves an existing table untouched because of IF NOT EXISTS.
        if (oldVersion == 1) {
            migrateToV2(db);
        } else {
            onCreate(db);
        }
    }

    private void migrateToV2(SQLiteDatabase db) {
        //new bookmark uid column
        execSql(db, "ALTER TABLE bookmark_table ADD COLUMN bookmark_uid_2 TEXT");

        //copy all old data to new column
        execSql(db, "UPDATE bookmark_table SET bookmark_uid_2=bookmark_uid");

        // Unique index on the same three columns that onCreate's constraint covers for fresh
        // installs.
        execSql(db, "CREATE UNIQUE INDEX unique_constraint ON bookmark_table(bookmark_uid_2,app_name,language_code)");
    }

    /**
     * Operation code 1 with no where clause. Setting isRead to 0 sends a general change notice,
     * and values holding bookmark_uid_2 send an add notice for that uid; one call can send both.
     */
    public void updateBookmark(ContentValues values, DbTransaction.TransactionListener callback) {
        transactAsync(new DbTransaction(1, "bookmark_table", values, null, callback));

        if (values.containsKey("isRead") && values.getAsInteger("isRead").intValue() == 0) {
            notifyListeners(DBAction.UPDATE, "");
        }

        if (values.containsKey("bookmark_uid_2")) {
            notifyListeners(DBAction.ADD, values.getAsString("bookmark_uid_2"));
        }
    }

    public void addListener(BookmarkListener l) {
        if (listeners == null)
            listeners = new HashSet<BookmarkListener>();
        listeners.add(l);
    }

    /**
     * Matches the uid exactly, the app name as a case-insensitive substring match on the
     * publication's short name, and the language id; the last two come from appName through
     * PubLang.fromKey. The delete notice is posted without waiting for the transaction.
     */
    public void deleteBookmark(String bookmarkUid, String appName, DbTransaction.TransactionListener callback) {
        PublicationsManager.PubLang pubLang=PublicationsManager.PubLang.fromKey(appName);
        String message = "bookmark_uid_2=" + DatabaseUtils.sqlEscapeString(String.valueOf(bookmarkUid)) + " AND app_name LIKE '%" + pubLang.shortName + "%' COLLATE NOCASE AND language_code=" + pubLang.languageId;
        transactAsync(new DbTransaction(3, "bookmark_table", null, message, callback));
        notifyListeners(DBAction.DELETE, bookmarkUid);
    }

    public void removeListener(BookmarkListener l) {
        if (listeners != null)
            listeners.remove(l);
    }

    /**
     * Operation code 2 updates only unread rows, and no listener notice is sent.
     */
    public void markAllAsRead(DbTransaction.TransactionListener callback) {
        ContentValues values = new ContentValues();
        values.put("isRead", Integer.valueOf(1));
        transactAsync(new DbTransaction(2, "bookmark_table", values, "isRead = 0", callback));
    }

    public interface BookmarkListener {
        void onBookmarksChanged();

        void onBookmarkAdded(String uid);

        void onBookmarkDeleted(String uid);
    }

    private enum DBAction {
        UPDATE,
        ADD,
        DELETE
    }
}
