/*
 * Dagger factory that builds a BookmarkStateInteractor from a BookmarkStore provider. get() asks
 * the provider on every call, so each call makes a new interactor that may or may not share a
 * store, depending on the provider.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import com.fentatro.dorlavia.gateway.store.BookmarkStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BookmarkStateInteractor_Factory implements Factory<BookmarkStateInteractor> {
  private final Provider<BookmarkStore> bookmarkStoreProvider;

  public BookmarkStateInteractor_Factory(Provider<BookmarkStore> bookmarkStoreProvider) {
    this.bookmarkStoreProvider = bookmarkStoreProvider;
  }

  @Override
  public BookmarkStateInteractor get() {
    return newInstance(bookmarkStoreProvider.get());
  }

  /**
   * This overload takes an javax.inject.Provider and adapts it with Providers.asDaggerProvider. The
   * other create stores the provider as given.
   */
  public static BookmarkStateInteractor_Factory create(
      javax.inject.Provider<BookmarkStore> bookmarkStoreProvider) {
    return new BookmarkStateInteractor_Factory(Providers.asDaggerProvider(bookmarkStoreProvider));
  }

  /**
   * Stores the Dagger provider as given, with no adaptation.
   */
  public static BookmarkStateInteractor_Factory create(
      Provider<BookmarkStore> bookmarkStoreProvider) {
    return new BookmarkStateInteractor_Factory(bookmarkStoreProvider);
  }

  /**
   * Calls the constructor with a ready store, bypassing providers.
   */
  public static BookmarkStateInteractor newInstance(BookmarkStore bookmarkStore) {
    return new BookmarkStateInteractor(bookmarkStore);
  }
}
