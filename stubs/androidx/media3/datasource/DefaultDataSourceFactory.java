package androidx.media3.datasource;

import android.content.Context;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): makes data sources that read over HTTP(S) with the user agent given, told to the listener given. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DefaultHttpDataSource.Factory httpFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        httpFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener);
    }

    @Override
    public DataSource createDataSource() {
        return httpFactory.createDataSource();
    }
}
