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

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds an ArticleShowControllerFactory from seventeen h_2 holders. Each get() returns a new
 * factory. The holders are handed on without calling get() on them, so no dependency is resolved
 * at this point.
 */
public final class ArticleShowControllerFactory_Factory implements d_2<ArticleShowControllerFactory> {
  private final h_2<ArticleShowPresenter> articleShowPresenterProvider;

  private final h_2<ArticleShowViewModel> articleShowViewModelProvider;

  private final h_2<ArticleDetailLoader> articleDetailLoaderProvider;

  private final h_2<YouMayLikeLoader> youMayLikeLoaderProvider;

  private final h_2<AroundTheWebLoader> aroundTheWebLoaderProvider;

  private final h_2<NextItemInformationInteractor> nextItemInformationInteractorProvider;

  private final h_2<TTSEventState> ttsEventStateProvider;

  private final h_2<ConnectionManager> connectionManagerProvider;

  private final h_2<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider;

  private final h_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider;

  private final h_2<RetryBlockClickPublisher> retryBlockClickPublisherProvider;

  private final h_2<ArticleShowNavigation> articleShowNavigationProvider;

  private final h_2<AdsGateway> adsGatewayProvider;

  private final h_2<ArticleSwipeGateway> articleSwipeGatewayProvider;

  private final h_2<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider;

  private final h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final h_2<MicroAppLoader> microAppLoaderProvider;

  /**
   * Nothing is null-checked here. A null holder is stored and fails only when get() passes it to
   * the ArticleShowControllerFactory constructor, which throws with that holder's 1-based
   * position, from 1 to 17.
   */
  public ArticleShowControllerFactory_Factory(h_2<ArticleShowPresenter> articleShowPresenterProvider,
      h_2<ArticleShowViewModel> articleShowViewModelProvider,
      h_2<ArticleDetailLoader> articleDetailLoaderProvider,
      h_2<YouMayLikeLoader> youMayLikeLoaderProvider,
      h_2<AroundTheWebLoader> aroundTheWebLoaderProvider,
      h_2<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      h_2<TTSEventState> ttsEventStateProvider,
      h_2<ConnectionManager> connectionManagerProvider,
      h_2<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      h_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      h_2<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<AdsGateway> adsGatewayProvider,
      h_2<ArticleSwipeGateway> articleSwipeGatewayProvider,
      h_2<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      h_2<MicroAppLoader> microAppLoaderProvider) {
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

  @Override
  public ArticleShowControllerFactory get() {
    // The h_2 fields go straight into newInstance, whose parameters are cd.a_2, so h_2 has to stay
    // assignable to cd.a_2. Changing either type breaks this call.
    return newInstance(articleShowPresenterProvider, articleShowViewModelProvider, articleDetailLoaderProvider, youMayLikeLoaderProvider, aroundTheWebLoaderProvider, nextItemInformationInteractorProvider, ttsEventStateProvider, connectionManagerProvider, titleBlockVisibilityPublisherProvider, shareBlockVisibilityPublisherProvider, retryBlockClickPublisherProvider, articleShowNavigationProvider, adsGatewayProvider, articleSwipeGatewayProvider, ttsAutoPlayGatewayProvider, articleShowEventsDetailProvider, microAppLoaderProvider);
  }

  /**
   * Overload for callers that already hold h_2 values; they are stored exactly as given.
   */
  public static ArticleShowControllerFactory_Factory create(
      h_2<ArticleShowPresenter> articleShowPresenterProvider,
      h_2<ArticleShowViewModel> articleShowViewModelProvider,
      h_2<ArticleDetailLoader> articleDetailLoaderProvider,
      h_2<YouMayLikeLoader> youMayLikeLoaderProvider,
      h_2<AroundTheWebLoader> aroundTheWebLoaderProvider,
      h_2<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      h_2<TTSEventState> ttsEventStateProvider,
      h_2<ConnectionManager> connectionManagerProvider,
      h_2<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      h_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      h_2<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      h_2<ArticleShowNavigation> articleShowNavigationProvider,
      h_2<AdsGateway> adsGatewayProvider,
      h_2<ArticleSwipeGateway> articleSwipeGatewayProvider,
      h_2<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      h_2<MicroAppLoader> microAppLoaderProvider) {
    return new ArticleShowControllerFactory_Factory(articleShowPresenterProvider, articleShowViewModelProvider, articleDetailLoaderProvider, youMayLikeLoaderProvider, aroundTheWebLoaderProvider, nextItemInformationInteractorProvider, ttsEventStateProvider, connectionManagerProvider, titleBlockVisibilityPublisherProvider, shareBlockVisibilityPublisherProvider, retryBlockClickPublisherProvider, articleShowNavigationProvider, adsGatewayProvider, articleSwipeGatewayProvider, ttsAutoPlayGatewayProvider, articleShowEventsDetailProvider, microAppLoaderProvider);
  }

  public static ArticleShowControllerFactory_Factory create(
      cd.a_2<ArticleShowPresenter> articleShowPresenterProvider,
      cd.a_2<ArticleShowViewModel> articleShowViewModelProvider,
      cd.a_2<ArticleDetailLoader> articleDetailLoaderProvider,
      cd.a_2<YouMayLikeLoader> youMayLikeLoaderProvider,
      cd.a_2<AroundTheWebLoader> aroundTheWebLoaderProvider,
      cd.a_2<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      cd.a_2<TTSEventState> ttsEventStateProvider,
      cd.a_2<ConnectionManager> connectionManagerProvider,
      cd.a_2<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      cd.a_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      cd.a_2<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      cd.a_2<ArticleShowNavigation> articleShowNavigationProvider,
      cd.a_2<AdsGateway> adsGatewayProvider,
      cd.a_2<ArticleSwipeGateway> articleSwipeGatewayProvider,
      cd.a_2<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      cd.a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      cd.a_2<MicroAppLoader> microAppLoaderProvider) {
    // Each cd.a_2 goes through j_2.a so that it fits the h_2 fields. There are seventeen calls,
    // one per holder, in the same order as the parameters.
    return new ArticleShowControllerFactory_Factory(j_2.a(articleShowPresenterProvider), j_2.a(articleShowViewModelProvider), j_2.a(articleDetailLoaderProvider), j_2.a(youMayLikeLoaderProvider), j_2.a(aroundTheWebLoaderProvider), j_2.a(nextItemInformationInteractorProvider), j_2.a(ttsEventStateProvider), j_2.a(connectionManagerProvider), j_2.a(titleBlockVisibilityPublisherProvider), j_2.a(shareBlockVisibilityPublisherProvider), j_2.a(retryBlockClickPublisherProvider), j_2.a(articleShowNavigationProvider), j_2.a(adsGatewayProvider), j_2.a(articleSwipeGatewayProvider), j_2.a(ttsAutoPlayGatewayProvider), j_2.a(articleShowEventsDetailProvider), j_2.a(microAppLoaderProvider));
  }

  /**
   * Constructs the factory directly without an instance of this class. The factory's constructor
   * only stores and null-checks the holders, so get() on them is first called from
   * ArticleShowControllerFactory.create.
   */
  public static ArticleShowControllerFactory newInstance(
      cd.a_2<ArticleShowPresenter> articleShowPresenterProvider,
      cd.a_2<ArticleShowViewModel> articleShowViewModelProvider,
      cd.a_2<ArticleDetailLoader> articleDetailLoaderProvider,
      cd.a_2<YouMayLikeLoader> youMayLikeLoaderProvider,
      cd.a_2<AroundTheWebLoader> aroundTheWebLoaderProvider,
      cd.a_2<NextItemInformationInteractor> nextItemInformationInteractorProvider,
      cd.a_2<TTSEventState> ttsEventStateProvider,
      cd.a_2<ConnectionManager> connectionManagerProvider,
      cd.a_2<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
      cd.a_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
      cd.a_2<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      cd.a_2<ArticleShowNavigation> articleShowNavigationProvider,
      cd.a_2<AdsGateway> adsGatewayProvider,
      cd.a_2<ArticleSwipeGateway> articleSwipeGatewayProvider,
      cd.a_2<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
      cd.a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      cd.a_2<MicroAppLoader> microAppLoaderProvider) {
    // Positions must match ArticleShowControllerFactory's constructor, because its null checks
    // number the holders 1 to 17 in this order. The title publisher comes ninth and the share
    // publisher tenth.
    return new ArticleShowControllerFactory(articleShowPresenterProvider, articleShowViewModelProvider, articleDetailLoaderProvider, youMayLikeLoaderProvider, aroundTheWebLoaderProvider, nextItemInformationInteractorProvider, ttsEventStateProvider, connectionManagerProvider, titleBlockVisibilityPublisherProvider, shareBlockVisibilityPublisherProvider, retryBlockClickPublisherProvider, articleShowNavigationProvider, adsGatewayProvider, articleSwipeGatewayProvider, ttsAutoPlayGatewayProvider, articleShowEventsDetailProvider, microAppLoaderProvider);
  }
}
