/*
 * inferContentType(Uri) settles RTSP by the scheme alone and otherwise tests the lower-cased
 * suffix of the path, giving OTHER for a null path or no match.
 */
package androidx.media3.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the SDK level, the user agent, the content type of a URI, the display locale, a stream's bytes, and a non-null cast. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /** Content types: DASH, Smooth Streaming, HLS, RTSP, other. */
    private static final int CONTENT_TYPE_DASH = 0;
    private static final int CONTENT_TYPE_SS = 1;
    private static final int CONTENT_TYPE_HLS = 2;
    private static final int CONTENT_TYPE_RTSP = 3;
    private static final int CONTENT_TYPE_OTHER = 4;

    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // Ends with a fixed library name, while Media3 appends its library version to it.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") AndroidXMedia3";
    }

    public static int inferContentType(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return CONTENT_TYPE_RTSP;
        }
        return inferContentType(uri.getPath());
    }

    /** From a file name or path, by its extension. */
    public static int inferContentType(String fileName) {
        if (fileName == null) {
            return CONTENT_TYPE_OTHER;
        }
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return CONTENT_TYPE_DASH;
        } else if (name.endsWith(".m3u8")) {
            return CONTENT_TYPE_HLS;
        } else if (name.endsWith(".ism") || name.endsWith(".isml") || name.endsWith(".ism/manifest")
                || name.endsWith(".isml/manifest")) {
            return CONTENT_TYPE_SS;
        }
        return CONTENT_TYPE_OTHER;
    }

    public static Locale getDefaultDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    public static <T> T castNonNull(T value) {
        return value;
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        return outputStream.toByteArray();
    }
}
