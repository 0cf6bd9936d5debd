package androidx.media3.datasource;

import android.net.Uri;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): which bytes of which URI a data source is to read. */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri) {
        this(uri, 0, androidx.media3.common.C.LENGTH_UNSET);
    }

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + "]";
    }
}
