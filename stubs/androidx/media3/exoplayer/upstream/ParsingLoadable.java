package androidx.media3.exoplayer.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a load whose bytes a parser turns into an object (the plain player here loads none). */
public final class ParsingLoadable<T> {

    private ParsingLoadable() {
    }

    /** Parses the bytes of a URI into an object. */
    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
