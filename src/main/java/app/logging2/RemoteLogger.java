/*
 * Static logging front end. Each level method acts only for a non-empty message and only when the
 * app is a debug build or logging is enabled. It then writes to Logcat, queues a record for a
 * content provider on one background thread, and calls sendRemote, which does nothing. init must
 * run first to set the application context and the debug flag; before that both flags are false
 * and nothing is logged. The enabled flag loads from shared preferences in the background, but a
 * value from setLoggingEnabled always wins over the saved one.
 */
package app.logging2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RemoteLogger {
    /**
     * Only used to reach init and the enabled-flag methods; all logging state is static.
     */
    private static RemoteLogger instance;
    private static Context appContext;
    private static boolean debugBuild;
    /**
     * Volatile because logging calls on any thread read it, while the preference thread and
     * setLoggingEnabled write it.
     */
    private static volatile boolean loggingEnabled = false;
    /**
     * Once true, the value loaded from preferences no longer replaces the caller's choice.
     */
    private static boolean loggingSetByCaller = false;

    /**
     * A single thread inserts records one at a time, in the order they were queued.
     */
    private static final ExecutorService logExecutor = Executors.newSingleThreadExecutor();

    private RemoteLogger() {
    }

    public static void debug(String tag, String message) {
        if (TextUtils.isEmpty(message)) return;

        if (debugBuild || loggingEnabled) {
            Log.d(tag, message);
            // Type codes used for stored records: debug 0, verbose 1, info 2, warn 4, error 5.
            postLog(0, tag, message);
            sendRemote("http://collector.example", tag + " : " + message);
        }
    }

    public static void error(String tag, String message) {
        if (TextUtils.isEmpty(message)) return;

        if (debugBuild || loggingEnabled) {
            Log.e(tag, message);
            postLog(5, tag, message);
            sendRemote("http://collector.example", tag + " : " + message);
        }
    }

    /**
     * Creates the instance on first call; the second check runs under the lock, so concurrent
     * first calls create only one.
     */
    public static RemoteLogger getInstance() {
        if (instance == null) {
            synchronized (RemoteLogger.class) {
                if (instance == null) {
                    instance = new RemoteLogger();
                }
            }
        }
        return instance;
    }

    public static void info(String tag, String message) {
        if (TextUtils.isEmpty(message)) return;

        if (debugBuild || loggingEnabled) {
            Log.i(tag, message);
            postLog(2, tag, message);
            sendRemote("http://collector.example", tag + " : " + message);
        }
    }

    /**
     * Returns false for a null context or empty name. A missing package makes getPackageInfo
     * throw, which is caught and yields false. A found package also needs its info string to
     * contain the name.
     */
    public static boolean isPackageInstalled(Context ctx, String pkg) {
        boolean isInstalled = false;

        if (ctx == null || TextUtils.isEmpty(pkg)) return false;

        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            isInstalled = info != null && info.toString().contains(pkg);
        } catch (Exception ignored) {
        }

        return isInstalled;
    }

    public static boolean getDebugBuild() {
        return debugBuild;
    }

    /**
     * The check and the write share the lock with setLoggingEnabled, so a caller's choice made
     * during the read is not overwritten.
     */
    private static void loadLoggingPref(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "nplogger_prefs",
                Context.MODE_PRIVATE
        );

        boolean saved = prefs.getBoolean("logging_enabled", false);
        synchronized (RemoteLogger.class) {
            if (!loggingSetByCaller) loggingEnabled = saved;
        }
    }

    private static void runLog(int type, String tag, String message, long time) {
        insertLog(type, tag, message, time);
    }

    /**
     * The time is taken on the calling thread, so a record keeps its call time even if the
     * executor runs it later.
     */
    private static void postLog(int type, String tag, String message) {
        final long time = System.currentTimeMillis();
        logExecutor.execute(() -> runLog(type, tag, message, time));
    }

    /**
     * Uses the same gate as the level methods; null is ignored.
     */
    public static void printException(Exception exception) {
        if (exception == null) return;

        if (debugBuild || loggingEnabled) {
            exception.printStackTrace();
        }
    }

    public static void printThrowable(Throwable throwable) {
        if (throwable == null) return;

        if (debugBuild || loggingEnabled) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns at once when appContext is null or the target package is absent. Insert failures are
     * printed and swallowed, so the executor thread keeps running.
     */
    private static void insertLog(int type, String tag, String message, long time) {
        if (!isPackageInstalled(appContext, "livelog.tk.livelog")) return;

        try {
            ContentValues values = new ContentValues();
            values.put("appid", "com.example.app");
            values.put("time", time);
            values.put("type", type);
            values.put("tag", tag);
            values.put("message", message);

            appContext.getContentResolver().insert(
                    Uri.parse("content://sys.log"),
                    values
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendRemote(String endpoint, String message) {
        // Remote logging disabled
    }

    public static void verbose(String tag, String message) {
        if (TextUtils.isEmpty(message)) return;

        if (debugBuild || loggingEnabled) {
            Log.v(tag, message);
            postLog(1, tag, message);
            sendRemote("http://collector.example", tag + " : " + message);
        }
    }

    public static void warn(String tag, String message) {
        if (TextUtils.isEmpty(message)) return;

        if (debugBuild || loggingEnabled) {
            Log.w(tag, message);
            postLog(4, tag, message);
            sendRemote("http://collector.example", tag + " : " + message);
        }
    }

    /**
     * A null context is ignored. The debug flag is read right away, while the preference read runs
     * on a new thread, so loggingEnabled may stay false briefly.
     */
    public void init(Context context) {
        if (context == null) return;

        appContext = context.getApplicationContext();
        debugBuild = context.getResources().getBoolean(LoggerResIds.resourceId);

        new Thread(() -> loadLoggingPref(context)).start();
    }

    /**
     * May report false until the background preference load has finished.
     */
    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * The flag changes under the class lock. It is saved only when init has already set
     * appContext; otherwise the choice lasts for this process only.
     */
    public void setLoggingEnabled(boolean enabled) {
        synchronized (RemoteLogger.class) {
            loggingSetByCaller = true;
            loggingEnabled = enabled;
        }

        if (appContext != null) {
            appContext.getSharedPreferences(
                            "nplogger_prefs",
                            Context.MODE_PRIVATE
                    )
                    .edit()
                    .putBoolean("logging_enabled", enabled)
                    .apply();
        }
    }
}
