/*
 * Provides ArticleDetailLoader instances to Dagger from three providers: the article detail store,
 * the article ad slot store and the publication bundle store. Nothing is resolved when the factory
 * is made; each get call pulls one instance from every provider and passes them to the loader's
 * constructor, yielding a new loader per call.
 */
package com.fentatro.dorlavia.interactor.articleshow.load;

import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailLoader_Factory implements Factory<ArticleDetailLoader> {
  private final Provider<ArticleDetailStore> articleDetailStoreProvider;

  private final Provider<ArticleAdSlotStore> articleAdSlotStoreProvider;

  private final Provider<PublicationBundleStore> publicationBundleStoreProvider;

  /**
   * Only keeps the three providers; none is called here, so building the factory triggers the
   * creation of no store.
   */
  public ArticleDetailLoader_Factory(Provider<ArticleDetailStore> articleDetailStoreProvider,
      Provider<ArticleAdSlotStore> articleAdSlotStoreProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    this.articleDetailStoreProvider = articleDetailStoreProvider;
    this.articleAdSlotStoreProvider = articleAdSlotStoreProvider;
    this.publicationBundleStoreProvider = publicationBundleStoreProvider;
  }

  /**
   * Converts each javax.inject provider separately with Providers.asDaggerProvider so both create
   * overloads end with the same field types.
   */
  public static ArticleDetailLoader_Factory create(
      javax.inject.Provider<ArticleDetailStore> articleDetailStoreProvider,
      javax.inject.Provider<ArticleAdSlotStore> articleAdSlotStoreProvider,
      javax.inject.Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    return new ArticleDetailLoader_Factory(Providers.asDaggerProvider(articleDetailStoreProvider),
        Providers.asDaggerProvider(articleAdSlotStoreProvider),
        Providers.asDaggerProvider(publicationBundleStoreProvider));
  }

  /**
   * Lets callers build a loader from stores they already hold; get also routes through it, keeping
   * construction in one place.
   */
  public static ArticleDetailLoader newInstance(ArticleDetailStore articleDetailStore,
      ArticleAdSlotStore articleAdSlotStore, PublicationBundleStore publicationBundleStore) {
    return new ArticleDetailLoader(articleDetailStore, articleAdSlotStore, publicationBundleStore);
  }

  public static ArticleDetailLoader_Factory create(
      Provider<ArticleDetailStore> articleDetailStoreProvider,
      Provider<ArticleAdSlotStore> articleAdSlotStoreProvider,
      Provider<PublicationBundleStore> publicationBundleStoreProvider) {
    return new ArticleDetailLoader_Factory(articleDetailStoreProvider, articleAdSlotStoreProvider,
        publicationBundleStoreProvider);
  }

  @Override
  public ArticleDetailLoader get() {
    // Java evaluates arguments left to right, so the detail store provider is called first, then
    // the ad slot provider, then the bundle provider.
    return newInstance(articleDetailStoreProvider.get(), articleAdSlotStoreProvider.get(),
        publicationBundleStoreProvider.get());
  }
}
