/*
 * Creates CustomHttpDataSource instances that carry the key, iv and salt used for segment names,
 * plus fixed timeouts and a redirect policy. The constructors chain from fewest to most arguments:
 * the four-argument one passes a null listener, and the five-argument one adds 8-second timeouts
 * and disables cross-protocol redirects. HttpDataSource.BaseFactory calls createDataSourceInternal
 * with its own default request properties each time a source is requested.
 */
package app.hls.datasource;

import app.util.AppUtils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import in.slike.player.v3.analytics.EventManager;

public final class CustomHttpDataSourceFactory extends HttpDataSource.BaseFactory {

    /**
     * 8 * 1000 gives 8000 ms for both connecting and reading; zero would mean no timeout.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    private static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;

    /**
     * May be null, in which case created sources get no extra listener.
     */
    private final TransferListener transferListener;
    private String key, iv, salt;
    private EventManager eventManager;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    /**
     * When false, CustomHttpDataSource leaves redirects to HttpURLConnection itself instead of
     * following them in its own loop.
     */
    private final boolean allowCrossProtocolRedirects;

    public CustomHttpDataSourceFactory(String key, String iv, String salt, EventManager eventManager) {
        this(key, iv, salt, /* transferListener= */ null, eventManager);
    }


    @Override
    protected CustomHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // The user agent string combines the app name with the app and Android versions, and is
        // rebuilt for every source.
        Context context = AppUtils.getAppContext();
        CustomHttpDataSource customHttpDataSource = new CustomHttpDataSource(
                key, iv,
                salt,
                Util.getUserAgent(context, AppUtils.getAppName(context)),
                connectTimeoutMillis,
                readTimeoutMillis,
                allowCrossProtocolRedirects,
                defaultRequestProperties,
                eventManager
        );

        // Attached before the source is returned, so the listener sees transfers from the first
        // open onward.
        if (transferListener != null) {
            customHttpDataSource.addTransferListener(transferListener);
        }

        return customHttpDataSource;
    }

    /**
     * Passes false for cross-protocol redirects, so an http to https redirect is not followed by
     * the created sources.
     */
    public CustomHttpDataSourceFactory(String key, String iv, String salt, @Nullable TransferListener listener, EventManager eventManager) {
        this(key, iv, salt, listener,
                DEFAULT_CONNECT_TIMEOUT_MILLIS, DEFAULT_READ_TIMEOUT_MILLIS,
                false, eventManager);
    }

    /**
     * @param transferListener           The listener that will be used.
     * @param connectTimeoutMillis       The connection timeout, in milliseconds. A timeout of zero is
     *                                   interpreted as an infinite timeout.
     * @param readTimeoutMillis          The read timeout, in milliseconds. A timeout of zero is interpreted
     *                                   as an infinite timeout.
     * @param allowCrossProtocolRedirects Whether cross-protocol redirects (i.e. redirects from HTTP
     *                                   to HTTPS and vice versa) are enabled.
     */
    public CustomHttpDataSourceFactory(
            String key, String iv, String salt,
            @Nullable TransferListener transferListener,
            int connectTimeoutMillis,
            int readTimeoutMillis,
            boolean allowCrossProtocolRedirects, EventManager eventManager) {
        this.key = key;
        this.iv=iv;
        this.salt = salt;
        this.transferListener = transferListener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.eventManager = eventManager;
    }
}
