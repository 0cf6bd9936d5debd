/*
 * Builds ArticleShowController objects, one per call to create, each from a LoadDetailParameters
 * value plus seventeen collaborators. The constructor only stores seventeen javax.inject.Provider
 * holders and calls none of them. Each create call then calls get() on every holder in turn and
 * passes the results, with the parameters, to the ArticleShowController constructor. Every value
 * on both paths goes through checkNotNull. A null holder therefore fails when the factory is
 * built, and a null parameter or null get() result fails when a controller is created, each
 * reporting a numbered argument index.
 */
package com.fentatro.dorlavia.viewcontroller.articleshow;

import javax.inject.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TTSAutoPlayGateway;
import com.fentatro.dorlavia.gateway.scopes.ShareVisibility;
import com.fentatro.dorlavia.gateway.scopes.TitleVisibility;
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

/**
 * This class helps in providing dependencies to {@link ArticleShowController}
 */
public final class ArticleShowControllerFactory {

    /**
     * Holders kept for the life of the factory. get() is called on them only inside create, once
     * per holder per call, so what each controller receives depends on how each holder answers
     * get().
     */
    private final Provider<ArticleShowPresenter> articleShowPresenterProvider;
    private final Provider<ArticleShowViewModel> articleShowViewModelProvider;
    private final Provider<ArticleDetailLoader> articleDetailLoaderProvider;
    private final Provider<YouMayLikeLoader> youMayLikeLoaderProvider;
    private final Provider<AroundTheWebLoader> aroundTheWebLoaderProvider;
    private final Provider<NextItemInformationInteractor> nextItemInformationInteractorProvider;
    private final Provider<TTSEventState> ttsEventStateProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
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
     * Null holders are rejected here rather than on first use. Argument indexes 1 to 17 follow
     * parameter order, so a null articleShowPresenterProvider reports 1 and a null
     * microAppLoaderProvider reports 17.
     */
    public ArticleShowControllerFactory(
            final Provider<ArticleShowPresenter> articleShowPresenterProvider,
            final Provider<ArticleShowViewModel> articleShowViewModelProvider,
            final Provider<ArticleDetailLoader> articleDetailLoaderProvider,
            final Provider<YouMayLikeLoader> youMayLikeLoaderProvider,
            final Provider<AroundTheWebLoader> aroundTheWebLoaderProvider,
            final Provider<NextItemInformationInteractor> nextItemInformationInteractorProvider,
            final Provider<TTSEventState> ttsEventStateProvider,
            final Provider<ConnectionManager> connectionManagerProvider,
            @TitleVisibility final Provider<TitleItemVisibilityPublisher> titleBlockVisibilityPublisherProvider,
            @ShareVisibility final Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider,
            final Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
            final Provider<ArticleShowNavigation> articleShowNavigationProvider,
            final Provider<AdsGateway> adsGatewayProvider,
            final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
            final Provider<TTSAutoPlayGateway> ttsAutoPlayGatewayProvider,
            final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
            final Provider<MicroAppLoader> microAppLoaderProvider) {

        // The checks run one at a time in this order, so the first null stops construction and the
        // later holders are never examined. Keeping the assignments in parameter order is what
        // lets each reported index name its own parameter.
        this.articleShowPresenterProvider = checkNotNull(articleShowPresenterProvider, 1);
        this.articleShowViewModelProvider = checkNotNull(articleShowViewModelProvider, 2);
        this.articleDetailLoaderProvider = checkNotNull(articleDetailLoaderProvider, 3);
        this.youMayLikeLoaderProvider = checkNotNull(youMayLikeLoaderProvider, 4);
        this.aroundTheWebLoaderProvider = checkNotNull(aroundTheWebLoaderProvider, 5);
        this.nextItemInformationInteractorProvider = checkNotNull(nextItemInformationInteractorProvider, 6);
        this.ttsEventStateProvider = checkNotNull(ttsEventStateProvider, 7);
        this.connectionManagerProvider = checkNotNull(connectionManagerProvider, 8);
        this.titleBlockVisibilityPublisherProvider = checkNotNull(titleBlockVisibilityPublisherProvider, 9);
        this.shareBlockVisibilityPublisherProvider = checkNotNull(shareBlockVisibilityPublisherProvider, 10);
        this.retryBlockClickPublisherProvider = checkNotNull(retryBlockClickPublisherProvider, 11);
        this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 12);
        this.adsGatewayProvider = checkNotNull(adsGatewayProvider, 13);
        this.articleSwipeGatewayProvider = checkNotNull(articleSwipeGatewayProvider, 14);
        this.ttsAutoPlayGatewayProvider = checkNotNull(ttsAutoPlayGatewayProvider, 15);
        this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 16);
        this.microAppLoaderProvider = checkNotNull(microAppLoaderProvider, 17);
    }

    /**
     * Indexes here are shifted by one against the constructor because loadDetailParameters takes
     * index 1. A null from adsGatewayProvider.get() reports 14 here, while a null
     * adsGatewayProvider in the constructor reports 13. Java evaluates arguments left to right, so
     * the holders are asked in the listed order. The first null result throws before any later
     * get() runs and before the controller constructor is reached.
     */
    public ArticleShowController create(LoadDetailParameters loadDetailParameters) {
        return new ArticleShowController(
                checkNotNull(loadDetailParameters, 1),
                checkNotNull(articleShowPresenterProvider.get(), 2),
                checkNotNull(articleShowViewModelProvider.get(), 3),
                checkNotNull(articleDetailLoaderProvider.get(), 4),
                checkNotNull(youMayLikeLoaderProvider.get(), 5),
                checkNotNull(aroundTheWebLoaderProvider.get(), 6),
                checkNotNull(nextItemInformationInteractorProvider.get(), 7),
                checkNotNull(ttsEventStateProvider.get(), 8),
                checkNotNull(connectionManagerProvider.get(), 9),
                checkNotNull(titleBlockVisibilityPublisherProvider.get(), 10),
                checkNotNull(shareBlockVisibilityPublisherProvider.get(), 11),
                checkNotNull(retryBlockClickPublisherProvider.get(), 12),
                checkNotNull(articleShowNavigationProvider.get(), 13),
                checkNotNull(adsGatewayProvider.get(), 14),
                checkNotNull(articleSwipeGatewayProvider.get(), 15),
                checkNotNull(ttsAutoPlayGatewayProvider.get(), 16),
                checkNotNull(articleShowEventsDetailProvider.get(), 17),
                checkNotNull(microAppLoaderProvider.get(), 18));
    }

    /**
     * Returns reference unchanged when it is not null, which lets each check sit inline inside an
     * assignment or an argument list. argumentIndex only feeds the message; its value is never
     * checked against a range.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            // The exception is unchecked, so neither the constructor nor create has to declare it.
            // The caller finds the position at the end of the message, for example "Argument
            // index: 9" for a null connectionManagerProvider.get() result in create.
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
