/*
 * Runs SQL reads and single-row writes on a background thread and reports the results through
 * callbacks. queryAsync and transactAsync each queue a task on one single-thread executor, so
 * tasks run one at a time in the order they were submitted. Transaction outcomes are posted to the
 * main thread, while query cursors are handed over on the executor thread. Subclasses must still
 * supply onCreate and onUpgrade, because SQLiteOpenHelper leaves them abstract.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * One worker thread, so a queued query and a queued write never run at the same time and keep
     * their submission order.
     */
    private ExecutorService executorService;
    /**
     * Bound to the main looper; notifySuccess and notifyError post through it so that transaction
     * listeners run on the UI thread.
     */
    private Handler mHandler;

    public interface CursorCallback {
        /**
         * The token is passed back unchanged, so a caller with several queries in flight can tell
         * which one a cursor answers.
         */
        void onCursorLoaded(int token, Cursor cursor);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        // The application context is passed up, so the helper holds no reference to an activity.
        super(context.getApplicationContext(), name, cursorFactory, version);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Runs at once: onCreate and onUpgrade call it, and the statement that opened the database
     * (on the executor thread) uses the schema right after.
     */
    public void execSql(final SQLiteDatabase db, final String sql) {
        db.execSQL(sql);
    }

    public void queryAsync(final int token, final String sql, final CursorCallback cursorCallback) {
        this.executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The cursor is handed over open, and this class never closes it, so the callback
                // owns it.
                // If the query fails, the callback receives a null cursor.
                Cursor cursor;
                try {
                    cursor = DatabaseHelper.this.getReadableDatabase().rawQuery(sql, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    cursor = null;
                }
                DatabaseHelper.this.deliverCursor(token, cursor, cursorCallback);
            }
        });
    }

    // Invoked on the executor thread, not on the main thread.
    private void deliverCursor(int token, Cursor cursor, CursorCallback cursorCallback) {
        cursorCallback.onCursorLoaded(token, cursor);
    }

    public void transactAsync(final DbTransaction dbTransaction) {
        this.executorService.submit(new Runnable() {
            @Override
            public void run() {
                // getWritableDatabase is called here, off the main thread, so opening, creating or
                // upgrading the database also happens on the executor.
                DatabaseHelper.this.executeTransaction(DatabaseHelper.this.getWritableDatabase(), dbTransaction);
            }
        });
    }

    private void executeTransaction(SQLiteDatabase db, DbTransaction dbTransaction) {
        try {
            int result;
            // Type 1 inserts, 2 updates and 3 deletes; any other code reports an error and never
            // reaches notifySuccess.
            switch (dbTransaction.type) {
                case 1:
                    result = executeInsert(db, dbTransaction);
                    break;
                case 2:
                    result = executeUpdate(db, dbTransaction);
                    break;
                case 3:
                    result = executeDelete(db, dbTransaction);
                    break;
                default:
                    notifyError(dbTransaction, new Exception("Transaction type not found: " + dbTransaction.type));
                    return;
            }
            // For an insert, result is the row id cast to int, or -1 on failure. For an update or
            // delete, it is the number of rows affected.
            notifySuccess(dbTransaction, result);
        } catch (Exception e) {
            // An exception from any of the database calls ends up here, so the listener receives
            // onError instead of onSuccess.
            e.printStackTrace();
            notifyError(dbTransaction, e);
        }
    }

    private void notifyError(final DbTransaction dbTransaction, final Exception exc) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without a listener the outcome is dropped and nothing is reported.
                if (dbTransaction != null && dbTransaction.listener != null) {
                    dbTransaction.listener.onError(dbTransaction, exc);
                }
            }
        });
    }

    private void notifySuccess(final DbTransaction dbTransaction, final int result) {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dbTransaction != null && dbTransaction.listener != null) {
                    dbTransaction.listener.onSuccess(dbTransaction, result);
                }
            }
        });
    }

    private static int executeInsert(SQLiteDatabase db, DbTransaction dbTransaction) throws Exception {
        // Conflict strategy 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on a
        // unique key is removed and the new row is inserted. The long row id is narrowed to int,
        // so an id above Integer.MAX_VALUE wraps around.
        return (int) db.insertWithOnConflict(dbTransaction.table, null, dbTransaction.values, 5);
    }

    private static int executeDelete(SQLiteDatabase db, DbTransaction dbTransaction) throws Exception {
        // The where clause is used as given, with no bound arguments, and a null clause deletes
        // every row of the table.
        return db.delete(dbTransaction.table, dbTransaction.whereClause, null);
    }

    private static int executeUpdate(SQLiteDatabase db, DbTransaction dbTransaction) throws Exception {
        // As with delete, a null where clause applies the values to every row.
        return db.update(dbTransaction.table, dbTransaction.values, dbTransaction.whereClause, null);
    }

    /**
     * Only the constructor sets these fields, and only the enclosing helper reads them.
     */
    public static class DbTransaction {
        private int type;
        private final TransactionListener listener;
        private String table;
        private ContentValues values;
        private String whereClause;

        public interface TransactionListener {
            void onSuccess(DbTransaction dbTransaction, int result);

            void onError(DbTransaction dbTransaction, Exception exc);
        }

        public DbTransaction(int type, String table, ContentValues contentValues, String whereClause, TransactionListener transactionListener) {
            this.type = type;
            this.table = table;
            this.values = contentValues;
            this.whereClause = whereClause;
            this.listener = transactionListener;
        }
    }
}
