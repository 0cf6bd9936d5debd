/*
 * Declares the HTTP source interface with its factories and error types. Unlike Media3, the
 * exceptions keep whatever error code they are given and never remap it.
 */
package androidx.media3.datasource;

import androidx.media3.common.PlaybackException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a data source that reads over HTTP, its factories' request properties, and its errors. */
public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
        @Override
        HttpDataSource createDataSource();
    }

    /** A factory whose sources all send its default request properties. */
    abstract class BaseFactory implements Factory {
        /**
         * Unlike Media3's BaseFactory, this one has no setDefaultRequestProperties, so these stay
         * empty unless createDataSourceInternal sets them.
         */
        private final RequestProperties defaultRequestProperties = new RequestProperties();

        @Override
        public final HttpDataSource createDataSource() {
            return createDataSourceInternal(defaultRequestProperties);
        }

        protected abstract HttpDataSource createDataSourceInternal(RequestProperties defaultRequestProperties);
    }

    /** Request headers that a source sends; a snapshot is taken as each request is made. */
    final class RequestProperties {
        /**
         * Only set and getSnapshot exist here; Media3 also offers a bulk set, clearAndSet, remove
         * and clear.
         */
        private final Map<String, String> properties = new HashMap<>();
        private Map<String, String> snapshot;

        public synchronized void set(String name, String value) {
            snapshot = null;
            properties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            if (snapshot == null) {
                snapshot = Collections.unmodifiableMap(new HashMap<>(properties));
            }
            return snapshot;
        }
    }

    /** An error of opening (type 1), reading (2) or closing (3) an HTTP source, with its error code. */
    class HttpDataSourceException extends DataSourceException {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_READ = 2;
        public static final int TYPE_CLOSE = 3;

        public final DataSpec dataSpec;
        public final int type;

        public HttpDataSourceException(DataSpec dataSpec, int errorCode, int type) {
            // Media3 leaves the message unset for this constructor; this stub builds one.
            super("HTTP " + type + " failed for " + dataSpec, null, errorCode);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
            this(cause, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, type);
        }

        public HttpDataSourceException(String message, DataSpec dataSpec, int errorCode, int type) {
            super(message, null, errorCode);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec, int errorCode, int type) {
            super(cause == null ? null : cause.getMessage(), cause, errorCode);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int type) {
            this(message, cause, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, type);
        }

        public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int errorCode, int type) {
            super(message, cause, errorCode);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        /**
         * The error for an IOException. A SocketTimeoutException gets ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
         * any other InterruptedIOException gets ERROR_CODE_IO_UNSPECIFIED, and any other cause gets
         * ERROR_CODE_IO_NETWORK_CONNECTION_FAILED when type is TYPE_OPEN, else ERROR_CODE_IO_UNSPECIFIED.
         */
        public static HttpDataSourceException createForIOException(IOException cause, DataSpec dataSpec, int type) {
            int errorCode;
            if (cause instanceof SocketTimeoutException) {
                errorCode = PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT;
            } else if (cause instanceof InterruptedIOException) {
                errorCode = PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
            } else {
                errorCode = type == TYPE_OPEN ? PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED : PlaybackException.ERROR_CODE_IO_UNSPECIFIED;
            }
            return new HttpDataSourceException(cause, dataSpec, errorCode, type);
        }
    }

    /** A response whose content type the source refuses. */
    final class InvalidContentTypeException extends HttpDataSourceException {
        public final String contentType;

        public InvalidContentTypeException(String contentType, DataSpec dataSpec) {
            super("Invalid content type: " + contentType, dataSpec, PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE, TYPE_OPEN);
            this.contentType = contentType;
        }
    }

    /** A response whose code is not 2xx. */
    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public final Map<String, List<String>> headerFields;
        public final byte[] responseBody;

        public InvalidResponseCodeException(int responseCode, String responseMessage, IOException cause,
                                            Map<String, List<String>> headerFields, DataSpec dataSpec, byte[] responseBody) {
            super("Response code: " + responseCode + (responseMessage == null ? "" : " " + responseMessage),
                    cause, dataSpec, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, TYPE_OPEN);
            this.responseCode = responseCode;
            this.headerFields = headerFields;
            this.responseBody = responseBody;
        }
    }
}
