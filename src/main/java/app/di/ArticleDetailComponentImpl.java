/*
 * Wires one article detail page from the parent article-show graph and two module instances of its
 * own. The constructor builds the page's publishers and media communicator.
 * articleShowSegmentFactory then returns a segment factory whose nested suppliers assemble the
 * controller factory, presenter, loaders and screen factory only when they are asked for. The
 * presenter receives itemFactories(), an EnumMap from element type to item controller factory. The
 * small helper methods at the bottom feed both paths with navigation, events, ads, TTS state and
 * the API helper. Page-wide state (swipe gateway, TTS service, subjects, next-item interactor) is
 * read through the parent's getters.
 */
package app.di;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Provider;

import app.ads2.AdManager;
import app.article.ui.ViewBusyGatewayImpl_Factory;
import app.articleshow.AdsGatewayImpl;
import app.articleshow.ColombiaItemBinder;
import app.articleshow.TimesPointGatewayImpl;
import app.articleshow.VideoListAnalyticsGatewayImpl;
import app.segment.BaseActivity;
import app.volley.VolleyRequestHelper;
import twitter.TwitterDataStoreImpl;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader.MicroAppInteractor_Factory;
import com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader.MicroAppLoader_Factory;
import com.fentatro.dorlavia.interactor.articleshow.aroundtheweb.AroundTheWebLoader_Factory;
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay_Factory;
import com.fentatro.dorlavia.interactor.articleshow.load.ArticleDetailLoader_Factory;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState_Factory;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSInteractor_Factory;
import com.fentatro.dorlavia.interactor.articleshow.twitter.TwitterDataInteractor;
import com.fentatro.dorlavia.interactor.articleshow.youMayLike.YouMayLikeInteractor_Factory;
import com.fentatro.dorlavia.interactor.articleshow.youMayLike.YouMayLikeLoader_Factory;
import com.fentatro.dorlavia.interactor.articleshow.youMayLike.YouMayLikeNormalInteractor_Factory;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowPresenter_Factory;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowViewModel_Factory;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.BackToHomeItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.FavPubItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ItemVisibilityPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.MicroItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.PubBookmarkItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockClickPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ShareAppItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TextItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleBlockItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleItemVisibilityPublisher;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TwitterItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemControllerFactory_Factory;
import com.fentatro.dorlavia.presenter.articleShow.itemController.YouMayLikeItemControllerFactory_Factory;
import com.fentatro.dorlavia.viewcontroller.articleshow.ArticleShowControllerFactory_Factory;
import com.fentatro.dorlavia.viewholder.articleshow.ArticleShowItemViewHolderProvider_Factory;
import com.fentatro.dorlavia.viewholder.articleshow.ArticleShowScreenFactory_Factory;
import com.fentatro.dorlavia.viewholder.articleshow.ArticleShowSegmentFactory;
import com.fentatro.dorlavia.viewholder.articleshow.ArticleShowSegmentFactory_Factory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailComponent;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_BackToHomeFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_CtnATFBigFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_CtnATFSmallFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_CtnBigAdsFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_CtnSmallAdsFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_DefaultItemFactoryFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_DfpAdsFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_ErrorBlockFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_FavPubStripFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_HeaderVideoItemFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_MicroItemControllerFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_PubBookmarkBlockFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_RetryBlockFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_RetryClickPublisherFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_ScreenMediaControllerCommunicatorFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_ShareAppFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_ShareBlockVisibilityListenerFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_TextFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_TitleBlockErrorFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_TitleBlockFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_TitleBlockShimmerFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_TitleBlockVisibilityListenerFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_TwitterItemControllerFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_VideoFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_VideoListPlayerControllerFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_YouMayLikeFactory;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailModule_YouTubeFactory;

/**
 * The detail page's graph, written by hand from ArticleDetailModule and ArticleShowModule: the
 * ArticleDetailScope bindings (the publishers and the media communicator) are made once per
 * component, the rest anew on each provider call. Each element type that ArticleDetailModule binds
 * gets its factory; the others fall to the DEFAULT_ITEM_CONTROLLER one, as the presenter does for an unknown type.
 */
final class ArticleDetailComponentImpl implements ArticleDetailComponent {
    /**
     * Each detail component owns its own two module instances, and every provider below goes
     * through them.
     */
    private final ArticleDetailModule detailModule = new ArticleDetailModule();
    private final ArticleShowModule module = new ArticleShowModule();
    /**
     * The parent's getters supply the state shared across detail pages: swipe gateway, TTS
     * service, both subjects and the next-item interactor. Its articleDetailStore builds a new
     * store on each call.
     */
    private final ArticleShowComponentImpl parent;
    private final Context context;
    /**
     * Read by adsGateway and the Colombia binder. It is whatever the parent's component builder
     * held, so it is null if setRouter was never called there.
     */
    private final AdManager router;
    private final TitleItemVisibilityPublisher titlePublisher;
    private final ItemVisibilityPublisher sharePublisher;
    private final RetryBlockClickPublisher retryPublisher;
    private final ScreenMediaControllerCommunicator communicator;

    /**
     * The parent's component builder calls this once per detail page, so each page gets its own
     * publishers and communicator while sharing the parent's state.
     */
    ArticleDetailComponentImpl(ArticleShowComponentImpl parent, Context context, AdManager router) {
        this.parent = parent;
        this.context = context;
        this.router = router;
        // The suppliers below hand out these same fields, so every title, share, retry and video
        // controller on this page talks over one publisher or communicator.
        titlePublisher = ArticleDetailModule_TitleBlockVisibilityListenerFactory.titleBlockVisibilityListener(detailModule);
        sharePublisher = ArticleDetailModule_ShareBlockVisibilityListenerFactory.shareBlockVisibilityListener(detailModule);
        retryPublisher = ArticleDetailModule_RetryClickPublisherFactory.retryClickPublisher(detailModule);
        communicator = ArticleDetailModule_ScreenMediaControllerCommunicatorFactory.screenMediaControllerCommunicator(detailModule);
    }

    @Override
    public ArticleShowSegmentFactory articleShowSegmentFactory() {
        // Only the factories' newInstance runs here. Every argument is a supplier, so the
        // presenter, loaders and screen parts are built only when get() is called, and built again
        // on each such call. The presenter supplier casts the context to BaseActivity to reach its
        // segment controller, so this graph must be built with a BaseActivity context or that
        // supplier throws ClassCastException.
        return ArticleShowSegmentFactory_Factory.newInstance(
                () -> ArticleShowControllerFactory_Factory.newInstance(
                        () -> ArticleShowPresenter_Factory.newInstance(navigation(), itemFactories(),
                                module.provideViewBusyGateway(ViewBusyGatewayImpl_Factory.newInstance(
                                        ((BaseActivity) context).getSegmentController())),
                                module.provideNewsReadGateway(context), eventsDetail()),
                        ArticleShowViewModel_Factory::newInstance,
                        () -> ArticleDetailLoader_Factory.newInstance(parent.articleDetailStore(),
                                module.provideArticleAdSlotStore(context), module.providePublicationBundleStore(context)),
                        () -> YouMayLikeLoader_Factory.newInstance(YouMayLikeInteractor_Factory.newInstance(
                                YouMayLikeNormalInteractor_Factory.newInstance(
                                        module.provideYouMayLikeNormalStore(context, helper())))),
                        () -> AroundTheWebLoader_Factory.newInstance(adsGateway()),
                        parent::getNextItemInformationInteractor,
                        this::ttsEventState,
                        module::provideConnectionManager,
                        () -> titlePublisher,
                        () -> sharePublisher,
                        () -> retryPublisher,
                        this::navigation,
                        this::adsGateway,
                        parent::getArticleSwipeGateway,
                        parent::getTTSAutoPlayGateway,
                        this::eventsDetail,
                        () -> MicroAppLoader_Factory.newInstance(MicroAppInteractor_Factory.newInstance(
                                module.provideMicroAppItemStore(context, helper())))),
                () -> ArticleShowScreenFactory_Factory.newInstance(
                        module::provideDetailMainThreadScheduler,
                        () -> ArticleShowItemViewHolderProvider_Factory.newInstance(
                                new GatewayBindings().bindColombiaItemHelper(new ColombiaItemBinder(helper(), router)),
                                null, module.provideDetailMainThreadScheduler()),
                        () -> new TimesPointGatewayImpl(context),
                        parent::getBooleanSubject));
    }

    @Override
    public ScreenMediaControllerCommunicator screenMediaControllerCommunicator() {
        // Returns the constructor's instance, which is also the one the video item controllers
        // receive, so the screen and the video players share one communicator.
        return communicator;
    }

    private Map<ArticleElementType, IArticleDetailItemControllerFactory> itemFactories() {
        // An EnumMap keeps its entries in the enum's declaration order and rejects a null key.
        // Each call builds a new map with new factories.
        Map<ArticleElementType, IArticleDetailItemControllerFactory> map = new EnumMap<>(ArticleElementType.class);
        // These three suppliers are method references, so each get() builds a fresh TTS state,
        // navigation or events object rather than reusing one.
        Provider<TTSEventState> tts = this::ttsEventState;
        Provider<ArticleShowNavigation> navigation = this::navigation;
        Provider<ArticleShowEventsDetail> events = this::eventsDetail;
        // Title block controllers share titlePublisher with the error and shimmer title blocks
        // (via emptyTitleBlock), so visibility changes from any of them go through one publisher.
        map.put(ArticleElementType.TITLE_BLOCK, ArticleDetailModule_TitleBlockFactory.titleBlock(detailModule,
                TitleBlockItemControllerFactory_Factory.newInstance(() -> titlePublisher, tts, navigation, events,
                        () -> new TimesPointGatewayImpl(context))));
        // Text controllers read font size changes from the parent's subject, so one size change
        // reaches the text blocks of every detail page built from the same parent.
        map.put(ArticleElementType.TEXT, ArticleDetailModule_TextFactory.text(detailModule,
                TextItemControllerFactory_Factory.newInstance(tts, navigation, events, parent::getFontSizeChangeSubject)));
        // The error and shimmer title blocks get separate factory instances from emptyTitleBlock,
        // built from the same suppliers.
        map.put(ArticleElementType.TITLE_BLOCK_ERROR, ArticleDetailModule_TitleBlockErrorFactory.titleBlockError(detailModule,
                emptyTitleBlock(tts, navigation, events)));
        map.put(ArticleElementType.SHIMMER_TITLE_BLOCK, ArticleDetailModule_TitleBlockShimmerFactory.titleBlockShimmer(detailModule,
                emptyTitleBlock(tts, navigation, events)));
        // The retry and error blocks get separate factories built the same way. Both publish
        // clicks through retryPublisher and read the parent's swipe gateway.
        map.put(ArticleElementType.RETRY_BLOCK, ArticleDetailModule_RetryBlockFactory.retryBlock(detailModule,
                RetryBlockControllerFactory_Factory.newInstance(parent::getArticleSwipeGateway, () -> retryPublisher,
                        navigation, events)));
        map.put(ArticleElementType.ERROR, ArticleDetailModule_ErrorBlockFactory.errorBlock(detailModule,
                RetryBlockControllerFactory_Factory.newInstance(parent::getArticleSwipeGateway, () -> retryPublisher,
                        navigation, events)));
        // You-may-like items take only TTS, navigation and events. The you-may-like store is wired
        // into the loader supplier in articleShowSegmentFactory, not here.
        map.put(ArticleElementType.YOU_MAY_LIKE_ITEM, ArticleDetailModule_YouMayLikeFactory.youMayLike(detailModule,
                YouMayLikeItemControllerFactory_Factory.newInstance(tts, navigation, events)));
        // The favourite-publication interactor is built inside a supplier, so each get() asks the
        // module for the store again.
        map.put(ArticleElementType.FAV_PUBLICATION_STRIP, ArticleDetailModule_FavPubStripFactory.favPubStrip(detailModule,
                FavPubItemControllerFactory_Factory.newInstance(() -> FavouritePublicationInteractorGateWay_Factory.newInstance(
                        module.provideFavouritePublicationStore(context)), navigation, events)));
        map.put(ArticleElementType.MICRO_APP, ArticleDetailModule_MicroItemControllerFactory.microItemController(detailModule,
                MicroItemControllerFactory_Factory.newInstance(navigation, events)));
        // One video factory serves header video, video and YouTube items. Its player-controller
        // supplier builds a new controller with a fresh main-thread scheduler on each get(), while
        // the communicator supplier always returns the shared one.
        VideoItemControllerFactory video = VideoItemControllerFactory_Factory.newInstance(navigation, events,
                () -> ArticleDetailModule_VideoListPlayerControllerFactory.videoListPlayerController(detailModule,
                        module.provideDetailMainThreadScheduler()),
                () -> communicator,
                () -> module.provideVideoListAnalyticsGateway(new VideoListAnalyticsGatewayImpl(context)));
        map.put(ArticleElementType.HEADER_VIDEO, ArticleDetailModule_HeaderVideoItemFactory.headerVideoItem(detailModule, video));
        map.put(ArticleElementType.VIDEO, ArticleDetailModule_VideoFactory.video(detailModule, video));
        map.put(ArticleElementType.YOUTUBE, ArticleDetailModule_YouTubeFactory.youTube(detailModule, video));
        // Each get() of this supplier builds a new TwitterDataStoreImpl, with a request queue from
        // a newly requested API helper and a background scheduler.
        map.put(ArticleElementType.TWITTER, ArticleDetailModule_TwitterItemControllerFactory.twitterItemController(detailModule,
                TwitterItemControllerFactory_Factory.newInstance(navigation, events,
                        () -> new TwitterDataInteractor(module.provideTwitterDataStore(new TwitterDataStoreImpl(
                                module.provideVolleyRequestQueue(helper()), module.provideDetailBackgroundThreadScheduler(context)))))));
        // Share-the-app controllers publish through sharePublisher, the same publisher the
        // controller factory receives, so both sides see the same visibility events.
        map.put(ArticleElementType.SHARE_THE_APP, ArticleDetailModule_ShareAppFactory.shareApp(detailModule,
                ShareAppItemControllerFactory_Factory.newInstance(() -> sharePublisher, navigation, events)));
        // Bookmark controllers get the parent's gateway supplier, which builds a new
        // BookmarkInteractorGateway on each get().
        map.put(ArticleElementType.PUB_BOOKMARK, ArticleDetailModule_PubBookmarkBlockFactory.pubBookmarkBlock(detailModule,
                PubBookmarkItemControllerFactory_Factory.newInstance(parent::getArticleSwipeGateway, navigation, events,
                        parent::getBookmarkInteractorGateway)));
        // One ads factory serves the big and small slots, both above-the-fold sizes and DFP. Its
        // gateway supplier makes a new AdsGatewayImpl on each get().
        AdsItemControllerFactory ads = AdsItemControllerFactory_Factory.newInstance(navigation, events, this::adsGateway);
        map.put(ArticleElementType.CTN_BIG, ArticleDetailModule_CtnBigAdsFactory.ctnBigAds(detailModule, ads));
        map.put(ArticleElementType.CTN_SMALL, ArticleDetailModule_CtnSmallAdsFactory.ctnSmallAds(detailModule, ads));
        map.put(ArticleElementType.CTN_ATF_50_CONTENT, ArticleDetailModule_CtnATFSmallFactory.ctnATFSmall(detailModule, ads));
        map.put(ArticleElementType.CTN_ATF_100_CONTENT, ArticleDetailModule_CtnATFBigFactory.ctnATFBig(detailModule, ads));
        map.put(ArticleElementType.DFP, ArticleDetailModule_DfpAdsFactory.dfpAds(detailModule, ads));
        map.put(ArticleElementType.BACK_HOME, ArticleDetailModule_BackToHomeFactory.backToHome(detailModule,
                BackToHomeItemControllerFactory_Factory.newInstance(navigation, events)));
        // This factory takes only navigation and events, so items that land here get no TTS,
        // publisher or gateway wiring.
        map.put(ArticleElementType.DEFAULT_ITEM_CONTROLLER, ArticleDetailModule_DefaultItemFactoryFactory.defaultItemFactory(
                detailModule, ArticleDetailItemControllerFactory_Factory.newInstance(navigation, events)));
        // The presenter gets a plain EnumMap that it alone holds, since each call builds a new
        // one.
        return map;
    }

    /**
     * Used by the error and shimmer title blocks. Besides the caller's suppliers, it adds the
     * parent's swipe gateway and boolean subject and this page's title publisher.
     */
    private EmptyTitleBlockItemControllerFactory emptyTitleBlock(Provider<TTSEventState> tts,
            Provider<ArticleShowNavigation> navigation, Provider<ArticleShowEventsDetail> events) {
        return EmptyTitleBlockItemControllerFactory_Factory.newInstance(parent::getArticleSwipeGateway,
                () -> titlePublisher, tts, navigation, events, parent::getBooleanSubject);
    }

    private VolleyRequestHelper helper() {
        // eventsDetail, ttsEventState and several stores call this, so each of them asks the
        // module for a helper separately. Whether that yields one shared object depends on the
        // module.
        return module.provideDetailApiHelper(context);
    }

    private ArticleShowNavigation navigation() {
        return module.provideArticleShowNavigation(context);
    }

    private ArticleShowEventsDetail eventsDetail() {
        return module.provideArticleShowEventsDetail(context, helper());
    }

    private AdsGateway adsGateway() {
        // Returns a new gateway over the router and context on each call. It is used by the
        // around-the-web loader, the controller factory and every ad item.
        return new AdsGatewayImpl(router, context);
    }

    private TTSEventState ttsEventState() {
        // Each call builds a new TTS state and interactor, but both are given the parent's single
        // TTSServiceImpl, so every page drives the same service.
        return TTSEventState_Factory.newInstance(module.provideTTSService(parent.getTTSService()),
                TTSInteractor_Factory.newInstance(module.provideTTSGateway(context, helper(), parent.getTTSService())));
    }
}
