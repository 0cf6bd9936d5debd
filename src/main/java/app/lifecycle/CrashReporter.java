package app.lifecycle;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvevel.np.core.application.AppComponentManager;

public class CrashReporter extends BaseComponent {

    public CrashReporter(Context context) {
        super(context);
    }

    /**
     * Logs a message to the crash reporting service.
     *
     * @param context The application or activity context.
     * @param message The message to log.
     */
    public static void logMessage(Context context, String message) {
        // A null context is ignored, and nothing is logged when no analytics factory exists.
        if(context == null) { return; }
        BaseComponent analyticsFactory = AppComponentManager.getInstance(context).getAnalyticsFactory();
        if(analyticsFactory != null) {
            // If the factory is not ready, the message is held until it is, then logged on the
            // main thread.
            if(analyticsFactory.ready) {
                FirebaseCrashlytics.getInstance().log(message);
            } else {
                analyticsFactory.runWhenReady(new Task() {
                    @Override
                    public void execute() {
                        FirebaseCrashlytics.getInstance().log(message);
                    }
                });
            }
        }
    }

    /**
     * Logs an exception to the crash reporting service.
     *
     * @param context The application or activity context.
     * @param e The exception to log.
     */
    public static void logException(Context context, Throwable e) {
        if(context == null) { return; }
        BaseComponent analyticsFactory = AppComponentManager.getInstance(context).getAnalyticsFactory();
        if(analyticsFactory != null) {
            // If the factory is not ready, the exception is held until it is, then logged on the
            // main thread.
            if(analyticsFactory.ready) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } else {
                analyticsFactory.runWhenReady(new Task() {
                    @Override
                    public void execute() {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                });
            }
        }
    }

}
