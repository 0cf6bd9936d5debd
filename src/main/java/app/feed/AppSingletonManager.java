/*
 * Supplies one PrefetchManager, built from the application context on the first getInstance call,
 * and returns a new default PrefetchStatus from newStatus.
 */
package app.feed;

import android.content.Context;

public class AppSingletonManager extends PrefetchManager {

    private static AppSingletonManager instance;

    public AppSingletonManager(Context context) {
        super(context);
    }

    public static AppSingletonManager getInstance(Context context) {
        if (instance==null) {
            instance = new AppSingletonManager(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public PrefetchStatus newStatus() {
        return new PrefetchStatus();
    }
}
