package androidx.media3.datasource;

import java.io.IOException;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a data source's error, with its reason (an error code such as 2008, position out of range). */
public class DataSourceException extends IOException {
    public final int reason;

    public DataSourceException(int reason) {
        this.reason = reason;
    }

    public DataSourceException(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
