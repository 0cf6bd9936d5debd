package androidx.media3.datasource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a data source that reads over HTTP, and the error of a response code other than 2xx. */
public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }

    /** A response whose code is not 2xx. */
    final class InvalidResponseCodeException extends IOException {
        public final int responseCode;
        public final Map<String, List<String>> headerFields;

        public InvalidResponseCodeException(int responseCode, String message, Map<String, List<String>> headerFields, DataSpec dataSpec) {
            super("Response code: " + responseCode + (message == null ? "" : " " + message) + " for " + dataSpec);
            this.responseCode = responseCode;
            this.headerFields = headerFields;
        }
    }
}
