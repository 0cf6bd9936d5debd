package app.articleshow;

import android.content.Context;

/**
 * Each get() builds a new VideoListAnalyticsGatewayImpl from the context available at that call.
 * Nothing is cached.
 */
public final class VideoListAnalyticsGatewayFactory
        implements dc.d_2<VideoListAnalyticsGatewayImpl> {
    private final dc.h_2<Context> contextProvider;

    public VideoListAnalyticsGatewayFactory(dc.h_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static VideoListAnalyticsGatewayFactory create(dc.h_2<Context> contextProvider) {
        return new VideoListAnalyticsGatewayFactory(contextProvider);
    }

    public static VideoListAnalyticsGatewayImpl provide(Context context) {
        return new VideoListAnalyticsGatewayImpl(context);
    }

    @Override
    public VideoListAnalyticsGatewayImpl get() {
        return provide(contextProvider.get());
    }
}
