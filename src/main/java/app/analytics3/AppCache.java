/*
 * Subclasses the activity tracker and passes its context unchanged to the superclass constructor.
 */
package app.analytics3;

import android.content.Context;

import com.ixvevel.np.core.application.ActivityTracker;

public class AppCache extends ActivityTracker {

    public AppCache(Context context) {
        super(context);
    }

}
