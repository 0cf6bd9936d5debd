/*
 * Builds RemoveBookmarkInteractor instances for Dagger. The BookmarkStore is taken from the held
 * provider on each get call rather than when the factory is made, so every call yields a new
 * interactor and the store's lifetime is left to that provider.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import com.fentatro.dorlavia.gateway.store.BookmarkStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoveBookmarkInteractor_Factory implements Factory<RemoveBookmarkInteractor> {
  private final Provider<BookmarkStore> bookmarkStoreProvider;

  public RemoveBookmarkInteractor_Factory(Provider<BookmarkStore> bookmarkStoreProvider) {
    this.bookmarkStoreProvider = bookmarkStoreProvider;
  }

  /**
   * Wraps the javax.inject form of the provider with Providers.asDaggerProvider, so both create
   * overloads end up storing the same provider type.
   */
  public static RemoveBookmarkInteractor_Factory create(
      javax.inject.Provider<BookmarkStore> bookmarkStoreProvider) {
    return new RemoveBookmarkInteractor_Factory(Providers.asDaggerProvider(bookmarkStoreProvider));
  }

  public static RemoveBookmarkInteractor newInstance(BookmarkStore bookmarkStore) {
    return new RemoveBookmarkInteractor(bookmarkStore);
  }

  public static RemoveBookmarkInteractor_Factory create(
      Provider<BookmarkStore> bookmarkStoreProvider) {
    return new RemoveBookmarkInteractor_Factory(bookmarkStoreProvider);
  }

  @Override
  public RemoveBookmarkInteractor get() {
    return newInstance(bookmarkStoreProvider.get());
  }
}
