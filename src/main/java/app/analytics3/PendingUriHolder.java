/*
 * Holds one process-wide pending Uri; takePendingUri hands it out once and clears it, so a second
 * call returns null until a new Uri is set.
 */
package app.analytics3;

import android.net.Uri;

public class PendingUriHolder {
    private static Uri pendingUri;

    public static Uri takePendingUri() {
        Uri uri = pendingUri;
        pendingUri = null;
        return uri;
    }

    public static void setPendingUri(Uri uri){
        pendingUri = uri;
    }
}
