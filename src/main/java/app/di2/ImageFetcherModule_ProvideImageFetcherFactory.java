/*
 * Supplies an ImageFetcher through Dagger's Factory contract. Each get() asks implProvider for a
 * BitmapRequestLoader and hands it to GatewayModule.provideImageDownloader, whose result must not
 * be null.
 */
package app.di2;

import app.media.BitmapRequestLoader;
import app.remote.ImageFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageFetcherModule_ProvideImageFetcherFactory implements Factory<ImageFetcher> {

    private final GatewayModule module;
    private final Provider<BitmapRequestLoader> implProvider;

    public ImageFetcherModule_ProvideImageFetcherFactory(GatewayModule module, Provider<BitmapRequestLoader> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ImageFetcherModule_ProvideImageFetcherFactory create(GatewayModule module, Provider<BitmapRequestLoader> implProvider) {
        return new ImageFetcherModule_ProvideImageFetcherFactory(module, implProvider);
    }

    /**
     * Static, so a caller that already holds a loader can skip the Provider.
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static ImageFetcher provideImageFetcher(GatewayModule module, BitmapRequestLoader impl) {
        return Preconditions.checkNotNullFromProvides(module.provideImageDownloader(impl));
    }

    @Override
    public ImageFetcher get() {
        // Nothing is cached here, so the provider is asked again on every call.
        return provideImageFetcher(module, implProvider.get());
    }
}
