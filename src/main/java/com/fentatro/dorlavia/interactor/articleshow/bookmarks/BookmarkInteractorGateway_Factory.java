/*
 * Dagger factory for BookmarkInteractorGateway, with one provider each for the add, remove and
 * state interactors. get() pulls a value from each provider on every call and hands them to
 * newInstance, so a new gateway is built each time. The create overloads build the factory from
 * either javax.inject or Dagger providers, and newInstance skips providers entirely.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BookmarkInteractorGateway_Factory implements Factory<BookmarkInteractorGateway> {
  private final Provider<AddBookmarkInteractor> addBookmarkInteractorProvider;

  private final Provider<RemoveBookmarkInteractor> removeBookmarkInteractorProvider;

  private final Provider<BookmarkStateInteractor> bookmarkStateInteractorProvider;

  /**
   * Stores the three providers as given; none is asked for a value here.
   */
  public BookmarkInteractorGateway_Factory(
      Provider<AddBookmarkInteractor> addBookmarkInteractorProvider,
      Provider<RemoveBookmarkInteractor> removeBookmarkInteractorProvider,
      Provider<BookmarkStateInteractor> bookmarkStateInteractorProvider) {
    this.addBookmarkInteractorProvider = addBookmarkInteractorProvider;
    this.removeBookmarkInteractorProvider = removeBookmarkInteractorProvider;
    this.bookmarkStateInteractorProvider = bookmarkStateInteractorProvider;
  }

  @Override
  public BookmarkInteractorGateway get() {
    // Reads the providers in constructor order: add, remove, state. The three have different
    // types, so a wrong order would fail to compile rather than send calls to the wrong
    // interactor.
    return newInstance(addBookmarkInteractorProvider.get(), removeBookmarkInteractorProvider.get(), bookmarkStateInteractorProvider.get());
  }

  /**
   * This overload takes javax.inject.Provider values and adapts each one with
   * Providers.asDaggerProvider.
   */
  public static BookmarkInteractorGateway_Factory create(
      javax.inject.Provider<AddBookmarkInteractor> addBookmarkInteractorProvider,
      javax.inject.Provider<RemoveBookmarkInteractor> removeBookmarkInteractorProvider,
      javax.inject.Provider<BookmarkStateInteractor> bookmarkStateInteractorProvider) {
    return new BookmarkInteractorGateway_Factory(Providers.asDaggerProvider(addBookmarkInteractorProvider), Providers.asDaggerProvider(removeBookmarkInteractorProvider), Providers.asDaggerProvider(bookmarkStateInteractorProvider));
  }

  /**
   * Keeps the Dagger providers unchanged, unlike the overload above, which wraps each one first.
   */
  public static BookmarkInteractorGateway_Factory create(
      Provider<AddBookmarkInteractor> addBookmarkInteractorProvider,
      Provider<RemoveBookmarkInteractor> removeBookmarkInteractorProvider,
      Provider<BookmarkStateInteractor> bookmarkStateInteractorProvider) {
    return new BookmarkInteractorGateway_Factory(addBookmarkInteractorProvider, removeBookmarkInteractorProvider, bookmarkStateInteractorProvider);
  }

  /**
   * Builds the gateway directly from ready interactors.
   */
  public static BookmarkInteractorGateway newInstance(
      AddBookmarkInteractor addBookmarkInteractor, RemoveBookmarkInteractor removeBookmarkInteractor,
      BookmarkStateInteractor bookmarkStateInteractor) {
    return new BookmarkInteractorGateway(addBookmarkInteractor, removeBookmarkInteractor, bookmarkStateInteractor);
  }
}
