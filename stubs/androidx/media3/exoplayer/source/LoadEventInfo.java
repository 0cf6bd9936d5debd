package androidx.media3.exoplayer.source;

import android.net.Uri;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the URI that a load read. */
public final class LoadEventInfo {
    public final Uri uri;

    public LoadEventInfo(Uri uri) {
        this.uri = uri;
    }
}
