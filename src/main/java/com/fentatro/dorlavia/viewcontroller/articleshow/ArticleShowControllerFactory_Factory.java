/*
 * Supplies ArticleShowControllerFactory instances to Dagger through the Factory interface. Two
 * static create overloads accept seventeen holders and store them in the fields: one takes
 * dagger.internal.Provider values as they are, the other wraps javax.inject.Provider values one by
 * one through Providers.asDaggerProvider. Each get() hands those same stored holders to
 * newInstance, which passes them to the ArticleShowControllerFactory constructor, where nulls are
 * caught. newInstance can also be called directly with javax.inject.Provider values, bypassing
 * this class's fields altogether.
 */
package com.fentatro.dorlavia.viewcontroller.articleshow;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TTSAutoPlayGateway;
import com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader.MicroAppLoader;
import com.fentatro.dorlavia.interactor.articleshow.aroundtheweb.AroundTheWebLoader;
import com.fentatro.dorlavia.interactor.articleshow.load.ArticleDetailLoader;
import com.fentatro.dorlavia.interactor.articleshow.nextItemInformation.NextItemInformationInteractor;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.interactor.articleshow.youMayLike.YouMayLikeLoader;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowPresenter;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowViewModel;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ItemVisibilityPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockClickPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleItemVisibilityPublisher;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds an ArticleShowControllerFactory from seventeen Provider holders. Each get() returns a new
 * factory. The holders are handed on without calling get() on them, so no dependency is resolved
 * at this point.
 */
public final class ArticleShowControllerFactory_Factory implements Factory<ArticleShowControllerFactory> {
  /**
   * Fields are set once in the constructor and never reassigned, so every factory returned by
   * get() shares these same holder objects. None of them has get() called on it anywhere in this
   * class.
   */
  private final Provider<ArticleShowPresenter> articleShowPresenterProvider;

  private final Provider<ArticleShowViewModel> articleShowViewModelProvider;

  private final Provider<ArticleDetailLoader> articleDetailLoaderProvider;

  private final Provider<YouMayLikeLoader> youMayLikeLoaderProvider;

  private final Provider<AroundTheWebLoader> aroundTheWebLoaderProvider;

  private final Provider<NextItemInformationInteractor> nextItemInformationInteractorProvider;

  private final Provider<TTSEventState> ttsEventStateProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  /**
   * Neither these fields nor any parameter in this class carries a TitleVisibility or
   * ShareVisibility annotation. The holders in positions nine and ten reach the annotated
   * parameters of the ArticleShowControllerFactory constructor purely by position.
   */
  private final Provider<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider;

  private final Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider;

  private final Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<AdsGateway> adsGatewayProvider;

  private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;

  private final Provider<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<MicroAppLoader> microAppLoaderProvider;

  /**
   * No null checks happen here: a null holder is stored as is and only fails later, when get()
   * builds an ArticleShowControllerFactory and the check for that position throws. For example,
   * passing null as adsGatewayProvider succeeds here, and every later get() then throws a
   * NullPointerException ending in "Argument index: 13".
   */
  public ArticleShowControllerFactory_Factory(Provider<ArticleShowPresenter> articleShowPresenterProvider,
      Provider<ArticleShowViewModel> articleShowViewModelProvider,
      Provider<ArticleDetailLoader> articleDetailLoaderProvider,
      Provider<YouMayLikeLoader> youMayLikeLoaderProvider,
      Provider<AroundTheWebLoader> aroundTheWebLoaderProvider,
      Provider<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      Provider<TTSEventState> ttsEventStateProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<AdsGateway> adsGatewayProvider,
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<MicroAppLoader> microAppLoaderProvider) {
    // Each field is copied straight from its parameter with no wrapping, so the holder stored is
    // the exact object this constructor received.
    this.articleShowPresenterProvider = articleShowPresenterProvider;
    this.articleShowViewModelProvider = articleShowViewModelProvider;
    this.articleDetailLoaderProvider = articleDetailLoaderProvider;
    this.youMayLikeLoaderProvider = youMayLikeLoaderProvider;
    this.aroundTheWebLoaderProvider = aroundTheWebLoaderProvider;
    this.nextItemInformationInteractorProvider = nextItemInformationInteractorProvider;
    this.ttsEventStateProvider = ttsEventStateProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.titleBlockVisibilityPublisherProvider = titleBlockVisibilityPublisherProvider;
    this.shareBlockVisibilityPublisherProvider = shareBlockVisibilityPublisherProvider;
    this.retryBlockClickPublisherProvider = retryBlockClickPublisherProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.adsGatewayProvider = adsGatewayProvider;
    this.articleSwipeGatewayProvider = articleSwipeGatewayProvider;
    this.ttsAutoPlayGatewayProvider = ttsAutoPlayGatewayProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
    this.microAppLoaderProvider = microAppLoaderProvider;
  }

  /**
   * Each call allocates a fresh ArticleShowControllerFactory. Two calls give two distinct
   * factories that still share these seventeen holders, so anything a holder keeps between its own
   * get() calls is seen by both. The arguments keep the field order that newInstance and the
   * ArticleShowControllerFactory constructor both expect.
   */
  @Override
  public ArticleShowControllerFactory get() {
    // The Provider fields go straight into newInstance, whose parameters are javax.inject.Provider, so Provider has to stay
    // assignable to javax.inject.Provider. Changing either type breaks this call.
    return newInstance(articleShowPresenterProvider, articleShowViewModelProvider, articleDetailLoaderProvider, youMayLikeLoaderProvider, aroundTheWebLoaderProvider, nextItemInformationInteractorProvider, ttsEventStateProvider, connectionManagerProvider, titleBlockVisibilityPublisherProvider, shareBlockVisibilityPublisherProvider, retryBlockClickPublisherProvider, articleShowNavigationProvider, adsGatewayProvider, articleSwipeGatewayProvider, ttsAutoPlayGatewayProvider, articleShowEventsDetailProvider, microAppLoaderProvider);
  }

  /**
   * Overload for callers that already hold Provider values; they are stored exactly as given.
   */
  public static ArticleShowControllerFactory_Factory create(
      Provider<ArticleShowPresenter> articleShowPresenterProvider,
      Provider<ArticleShowViewModel> articleShowViewModelProvider,
      Provider<ArticleDetailLoader> articleDetailLoaderProvider,
      Provider<YouMayLikeLoader> youMayLikeLoaderProvider,
      Provider<AroundTheWebLoader> aroundTheWebLoaderProvider,
      Provider<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      Provider<TTSEventState> ttsEventStateProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<AdsGateway> adsGatewayProvider,
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<MicroAppLoader> microAppLoaderProvider) {
    // Passes straight to the constructor with no checks or wrapping. When every argument of a call
    // is a dagger.internal.Provider, Java picks this overload as the more specific signature. If
    // even one argument is typed only as javax.inject.Provider, the whole call goes to the other
    // overload, which wraps all seventeen.
    return new ArticleShowControllerFactory_Factory(articleShowPresenterProvider, articleShowViewModelProvider, articleDetailLoaderProvider, youMayLikeLoaderProvider, aroundTheWebLoaderProvider, nextItemInformationInteractorProvider, ttsEventStateProvider, connectionManagerProvider, titleBlockVisibilityPublisherProvider, shareBlockVisibilityPublisherProvider, retryBlockClickPublisherProvider, articleShowNavigationProvider, adsGatewayProvider, articleSwipeGatewayProvider, ttsAutoPlayGatewayProvider, articleShowEventsDetailProvider, microAppLoaderProvider);
  }

  /**
   * Entry point for callers holding javax.inject.Provider values. The holders stored, and later
   * forwarded by each get(), are whatever Providers.asDaggerProvider returns for each argument
   * rather than the arguments themselves.
   */
  public static ArticleShowControllerFactory_Factory create(
      javax.inject.Provider<ArticleShowPresenter> articleShowPresenterProvider,
      javax.inject.Provider<ArticleShowViewModel> articleShowViewModelProvider,
      javax.inject.Provider<ArticleDetailLoader> articleDetailLoaderProvider,
      javax.inject.Provider<YouMayLikeLoader> youMayLikeLoaderProvider,
      javax.inject.Provider<AroundTheWebLoader> aroundTheWebLoaderProvider,
      javax.inject.Provider<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      javax.inject.Provider<TTSEventState> ttsEventStateProvider,
      javax.inject.Provider<ConnectionManager> connectionManagerProvider,
      javax.inject.Provider<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      javax.inject.Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      javax.inject.Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<AdsGateway> adsGatewayProvider,
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<MicroAppLoader> microAppLoaderProvider) {
    // Each javax.inject.Provider goes through Providers.asDaggerProvider so that it fits the Provider fields. There are seventeen calls,
    // one per holder, in the same order as the parameters.
    return new ArticleShowControllerFactory_Factory(Providers.asDaggerProvider(articleShowPresenterProvider), Providers.asDaggerProvider(articleShowViewModelProvider), Providers.asDaggerProvider(articleDetailLoaderProvider), Providers.asDaggerProvider(youMayLikeLoaderProvider), Providers.asDaggerProvider(aroundTheWebLoaderProvider), Providers.asDaggerProvider(nextItemInformationInteractorProvider), Providers.asDaggerProvider(ttsEventStateProvider), Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(titleBlockVisibilityPublisherProvider), Providers.asDaggerProvider(shareBlockVisibilityPublisherProvider), Providers.asDaggerProvider(retryBlockClickPublisherProvider), Providers.asDaggerProvider(articleShowNavigationProvider), Providers.asDaggerProvider(adsGatewayProvider), Providers.asDaggerProvider(articleSwipeGatewayProvider), Providers.asDaggerProvider(ttsAutoPlayGatewayProvider), Providers.asDaggerProvider(articleShowEventsDetailProvider), Providers.asDaggerProvider(microAppLoaderProvider));
  }

  /**
   * Builds a factory from javax.inject.Provider holders without needing an
   * ArticleShowControllerFactory_Factory instance. It resolves nothing: the holders go straight to
   * the constructor, which only null-checks and stores them. get() on each holder therefore first
   * runs when create is called on the returned factory.
   */
  public static ArticleShowControllerFactory newInstance(
      javax.inject.Provider<ArticleShowPresenter> articleShowPresenterProvider,
      javax.inject.Provider<ArticleShowViewModel> articleShowViewModelProvider,
      javax.inject.Provider<ArticleDetailLoader> articleDetailLoaderProvider,
      javax.inject.Provider<YouMayLikeLoader> youMayLikeLoaderProvider,
      javax.inject.Provider<AroundTheWebLoader> aroundTheWebLoaderProvider,
      javax.inject.Provider<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      javax.inject.Provider<TTSEventState> ttsEventStateProvider,
      javax.inject.Provider<ConnectionManager> connectionManagerProvider,
      javax.inject.Provider<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      javax.inject.Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      javax.inject.Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<AdsGateway> adsGatewayProvider,
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<MicroAppLoader> microAppLoaderProvider) {
    // A null here surfaces as a NullPointerException from the constructor, with index 1 for
    // articleShowPresenterProvider up to 17 for microAppLoaderProvider. These numbers follow the
    // order below and differ from the 2-to-18 numbering that the returned factory's create uses
    // for the same dependencies.
    return new ArticleShowControllerFactory(articleShowPresenterProvider, articleShowViewModelProvider, articleDetailLoaderProvider, youMayLikeLoaderProvider, aroundTheWebLoaderProvider, nextItemInformationInteractorProvider, ttsEventStateProvider, connectionManagerProvider, titleBlockVisibilityPublisherProvider, shareBlockVisibilityPublisherProvider, retryBlockClickPublisherProvider, articleShowNavigationProvider, adsGatewayProvider, articleSwipeGatewayProvider, ttsAutoPlayGatewayProvider, articleShowEventsDetailProvider, microAppLoaderProvider);
  }
}
