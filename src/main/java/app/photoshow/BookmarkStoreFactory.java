/*
 * Dagger factory for PhotoBookmarkStore. Each get call reads a Context from the provider and
 * builds a new store around its application context. The static provideStore allows the same
 * construction without a factory.
 */
package app.photoshow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BookmarkStoreFactory implements Factory<PhotoBookmarkStore> {
    private final Provider<Context> contextProvider;

    public BookmarkStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PhotoBookmarkStore get() {
        return provideStore(contextProvider.get());
    }

    public static BookmarkStoreFactory create(Provider<Context> contextProvider) {
        return new BookmarkStoreFactory(contextProvider);
    }

    public static PhotoBookmarkStore provideStore(Context context) {
        return new PhotoBookmarkStore(context);
    }
}
