/*
 * Sends log messages and exceptions to Firebase Crashlytics. It works both before and after
 * Crashlytics collection is switched on. Callers use the static logMessage and logException, or
 * logError on the instance. Each checks isReady: before the component is ready the call is queued
 * with runWhenReady, and after that it goes straight to Crashlytics. onPrepare enables collection
 * and then calls markAsReady, which is what switches later calls to the direct path. The instance
 * is found through the application's component manager.
 */
package app.attribution;

import app.lifecycle.AppComponent;
import app.resources2.BoolRes;

import android.content.Context;
import android.util.Log;

import app.logging2.RemoteLogger;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

public class CrashReporter extends AppComponent {
    private boolean debugLogging;

    public CrashReporter(Context context) {
        super(context);
        // Read once at construction; it decides whether logError also writes to logcat.
        this.debugLogging = context.getResources().getBoolean(BoolRes.debugMode);
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public static void logMessage(Context context, final String message) {
        if (context == null) return;
        // The application context is used so the component lookup does not depend on the caller's
        // Activity.
        context = context.getApplicationContext();

        if (!CrashReporter.getInstance(context).isReady()) {
            CrashReporter.getInstance(context).runWhenReady(() -> {
                CrashReporter.logToCrashlytics(message);
            });
        } else com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logException(Context context, final Throwable throwable) {
        if (context == null) return;
        context = context.getApplicationContext();

        if (!CrashReporter.getInstance(context).isReady()) {
            CrashReporter.getInstance(context).runWhenReady(() -> {
                CrashReporter.recordToCrashlytics(throwable);
            });
        } else com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static CrashReporter getInstance(Context context) {
        // The component manager is cast to SharedApplication, and its getAnalyticsFactory supplies
        // this reporter.
        return ((SharedApplication) AppComponentManager.getInstance(context)).getAnalyticsFactory();
    }

    private void recordError(Throwable th) {
        recordCrashlytics(th);
    }

    private static void logToCrashlytics(String message) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message);
    }

    private static void recordToCrashlytics(Throwable throwable) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    private void recordCrashlytics(Throwable throwable) {
        try {
            // Exceptions from Crashlytics itself are caught here and passed to RemoteLogger, so
            // logError never throws from the recording step.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    private void enableCrashlyticsCollection() {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public void onPrepare() {
        enableCrashlyticsCollection();
        // Collection is enabled before markAsReady, so queued messages and exceptions run only
        // once Crashlytics collects.
        markAsReady();
    }

    public void logError(String clazz, String message, Throwable th) {
        try {
            // The logcat write is wrapped in a try that ignores any exception, so a logging
            // failure never stops the Crashlytics record below.
            if (debugLogging) {
                Log.e(clazz, message);
            }
        } catch (Exception e) {
        }

        if (!isReady()) {
            runWhenReady(() -> {
                this.recordError(th);
            });
        } else {
            recordCrashlytics(th);
        }
    }
}
