/*
 * Opens one HttpURLConnection per request, following redirects itself, and reads the body from it.
 * Unlike Media3, it sets no timeouts, and IOExceptions from connecting or reading pass through
 * without being wrapped.
 */
package androidx.media3.datasource;

import android.net.Uri;

import androidx.media3.common.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): reads a URI over HTTP(S) with HttpURLConnection, sending the user agent and request properties set. */
public final class DefaultHttpDataSource implements HttpDataSource {
    private final String userAgent;
    private final boolean allowCrossProtocolRedirects;
    private final Map<String, String> requestProperties;
    private final List<TransferListener> listeners = new ArrayList<>();
    private DataSpec dataSpec;
    private HttpURLConnection connection;
    private InputStream inputStream;

    private DefaultHttpDataSource(String userAgent, boolean allowCrossProtocolRedirects, Map<String, String> requestProperties) {
        this.userAgent = userAgent;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.requestProperties = requestProperties;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        listeners.add(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        for (TransferListener listener : listeners) {
            listener.onTransferInitializing(this, dataSpec, true);
        }
        URL url = new URL(dataSpec.uri.toString());
        int redirects = 0;
        while (true) {
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);
            for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String range = "bytes=" + dataSpec.position + "-"
                        + (dataSpec.length != C.LENGTH_UNSET ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "");
                connection.setRequestProperty("Range", range);
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null && ++redirects <= 20) {
                URL next = new URL(url, location);
                connection.disconnect();
                if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                    throw new IOException("Cross-protocol redirect from " + url + " to " + next);
                }
                url = next;
                continue;
            }
            // Media3 reads the error body into the exception and treats a 416 at the document's
            // end as an empty read; this stub throws for every non-2xx code with an empty body.
            if (code < 200 || code > 299) {
                Map<String, List<String>> headers = connection.getHeaderFields();
                String message = connection.getResponseMessage();
                connection.disconnect();
                connection = null;
                throw new InvalidResponseCodeException(code, message, null, headers, dataSpec, new byte[0]);
            }
            break;
        }
        inputStream = connection.getInputStream();
        for (TransferListener listener : listeners) {
            listener.onTransferStart(this, dataSpec, true);
        }
        long contentLength = connection.getContentLengthLong();
        // Returns the requested length as it is, or else the Content-Length. Media3 returns the
        // bytes left after skipping and stops each read at that length; this read never stops
        // there.
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : contentLength >= 0 ? contentLength : C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        int read = inputStream.read(buffer, offset, length);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        for (TransferListener listener : listeners) {
            listener.onBytesTransferred(this, dataSpec, true, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return connection == null ? null : Uri.parse(connection.getURL().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? Collections.emptyMap() : connection.getHeaderFields();
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
                for (TransferListener listener : listeners) {
                    listener.onTransferEnd(this, dataSpec, true);
                }
            }
            inputStream = null;
            connection = null;
        }
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final Map<String, String> defaultRequestProperties = new HashMap<>();
        private String userAgent;
        private boolean allowCrossProtocolRedirects;
        private TransferListener transferListener;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties.clear();
            this.defaultRequestProperties.putAll(defaultRequestProperties);
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        @Override
        public DefaultHttpDataSource createDataSource() {
            DefaultHttpDataSource dataSource = new DefaultHttpDataSource(userAgent, allowCrossProtocolRedirects,
                    new HashMap<>(defaultRequestProperties));
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return dataSource;
        }
    }
}
