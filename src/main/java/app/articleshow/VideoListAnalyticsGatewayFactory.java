/*
 * Dagger factory for VideoListAnalyticsGatewayImpl. get() resolves the Context from the wrapped
 * provider on each call and passes it to the static provide, which constructs a new gateway each
 * time, so no instance is shared between calls.
 */
package app.articleshow;

import android.content.Context;

public final class VideoListAnalyticsGatewayFactory
        implements dagger.internal.Factory<VideoListAnalyticsGatewayImpl> {
    private final dagger.internal.Provider<Context> contextProvider;

    public VideoListAnalyticsGatewayFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static VideoListAnalyticsGatewayFactory create(dagger.internal.Provider<Context> contextProvider) {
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
