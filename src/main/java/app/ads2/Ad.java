/*
 * Contract for an ad that loads with a listener and can be destroyed.
 */
package app.ads2;

import android.content.Context;

public interface Ad {
    void load(Context context, AdStateListener listener);

    void destroy();
}
