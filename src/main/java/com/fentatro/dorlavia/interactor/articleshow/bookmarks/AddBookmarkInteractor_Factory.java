/*
 * Dagger factory for AddBookmarkInteractor that holds one provider per constructor dependency.
 * get() asks every provider for a value on each call and passes the values to newInstance, so each
 * call builds a new interactor. The two create overloads differ only in whether the providers are
 * javax.inject types that need adapting. newInstance takes ready dependencies and skips providers
 * entirely.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import com.fentatro.dorlavia.gateway.gateway.BookmarkJsonGateway;
import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import com.fentatro.dorlavia.gateway.store.BookmarkStore;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AddBookmarkInteractor_Factory implements Factory<AddBookmarkInteractor> {
  private final Provider<BookmarkStore> bookmarkStoreProvider;

  private final Provider<BookmarkJsonGateway> bookmarkJsonGatewayProvider;

  private final Provider<ArticleDetailStore> articleDetailStoreProvider;

  private final Provider<ArticleAdSlotStore> articleAdSlotStoreProvider;

  private final Provider<PublicationBundleStore> publicationBundleStoreProvider;

  /**
   * Stores the five providers as given; none is asked for a value until get() runs.
   */
  public AddBookmarkInteractor_Factory(Provider<BookmarkStore> bookmarkStoreProvider,
      Provider<BookmarkJsonGateway> bookmarkJsonGatewayProvider,
      Provider<ArticleDetailStore> articleDetailStoreProvider,
      Provider<ArticleAdSlotStore> articleAdSlotStoreProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    this.bookmarkStoreProvider = bookmarkStoreProvider;
    this.bookmarkJsonGatewayProvider = bookmarkJsonGatewayProvider;
    this.articleDetailStoreProvider = articleDetailStoreProvider;
    this.articleAdSlotStoreProvider = articleAdSlotStoreProvider;
    this.publicationBundleStoreProvider = publicationBundleStoreProvider;
  }

  @Override
  public AddBookmarkInteractor get() {
    // Each provider is queried on every call, so whether the five dependencies are shared between
    // interactors depends only on how each provider scopes its values. The arguments follow the
    // constructor's order: bookmark store, JSON gateway, detail store, ad slot store, publication
    // bundle store.
    return newInstance(bookmarkStoreProvider.get(), bookmarkJsonGatewayProvider.get(), articleDetailStoreProvider.get(), articleAdSlotStoreProvider.get(), publicationBundleStoreProvider.get());
  }

  /**
   * This overload takes javax.inject.Provider values and adapts each one with Providers.asDaggerProvider
   * before storing it.
   */
  public static AddBookmarkInteractor_Factory create(javax.inject.Provider<BookmarkStore> bookmarkStoreProvider,
      javax.inject.Provider<BookmarkJsonGateway> bookmarkJsonGatewayProvider,
      javax.inject.Provider<ArticleDetailStore> articleDetailStoreProvider,
      javax.inject.Provider<ArticleAdSlotStore> articleAdSlotStoreProvider,
      javax.inject.Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    return new AddBookmarkInteractor_Factory(Providers.asDaggerProvider(bookmarkStoreProvider), Providers.asDaggerProvider(bookmarkJsonGatewayProvider), Providers.asDaggerProvider(articleDetailStoreProvider), Providers.asDaggerProvider(articleAdSlotStoreProvider), Providers.asDaggerProvider(publicationBundleStoreProvider));
  }

  /**
   * Keeps the Dagger providers unchanged, unlike the overload above, which wraps each one first.
   */
  public static AddBookmarkInteractor_Factory create(Provider<BookmarkStore> bookmarkStoreProvider,
      Provider<BookmarkJsonGateway> bookmarkJsonGatewayProvider,
      Provider<ArticleDetailStore> articleDetailStoreProvider,
      Provider<ArticleAdSlotStore> articleAdSlotStoreProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    return new AddBookmarkInteractor_Factory(bookmarkStoreProvider, bookmarkJsonGatewayProvider, articleDetailStoreProvider, articleAdSlotStoreProvider, publicationBundleStoreProvider);
  }

  /**
   * Calls the constructor directly with the five dependencies in constructor order, without using
   * any provider.
   */
  public static AddBookmarkInteractor newInstance(BookmarkStore bookmarkStore,
      BookmarkJsonGateway bookmarkJsonGateway, ArticleDetailStore articleDetailStore,
      ArticleAdSlotStore articleAdSlotStore, PublicationBundleStore publicationBundleStore) {
    return new AddBookmarkInteractor(bookmarkStore, bookmarkJsonGateway, articleDetailStore, articleAdSlotStore, publicationBundleStore);
  }
}
