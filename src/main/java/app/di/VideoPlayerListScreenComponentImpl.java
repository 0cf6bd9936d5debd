/*
 * Wires the video list screen and the video player list screen by hand. The constructor creates
 * one player communicator and one player controller. Every controller, presenter and screen
 * factory that asks for them receives these same two objects. All other objects, including the
 * stores, the gateways and the play interactor, are rebuilt through ArticleShowModule or
 * GatewayBindings each time a provider runs. The component also passes itself to the player list
 * screen factory and to each VideoPlayerViewComponentImpl builder.
 */
package app.di;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.ads2.AdManager;
import app.articleshow.AdsGatewayImpl;
import app.articleshow.CachedVideoListStore;
import app.articleshow.ColombiaItemBinder;
import app.articleshow.ExternalNavigationGatewayImpl;
import app.articleshow.TimesPointGatewayImpl;
import app.articleshow.VideoListAnalyticsGatewayImpl;
import app.cache.BinaryDataCache;
import app.calnonor.DefaultCalnoNorStore;
import app.geocode.GeocoderReverseGeoCodeStore;
import app.injection.geo.VolleyGeoInfoStore;
import app.location.LocationDataStoreImpl;
import app.publication.PublicationInformationParams;
import app.videodetail.VideoDetailRepository;
import app.volley.VolleyRequestHelper;
import app.zenvelia.ZenveLiaListRepository;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;
import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.ExistingVideoListFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListHeaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListPageFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListResponseMergeInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.fetchcountry.LocationBasedCountryFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.geoapi.GeoApiInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.location.LocationFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.interactor.detail.videoshow.reversegeocode.ReverseGeoCodeCountryFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.videodetail.FetchVideoDetailInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.videoplayheader.VideoPlayHeaderFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.zenvelia.ZenveLiaInteractor;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListPresenter;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListViewModel;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPagePresenterFactory;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPageViewModel;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.VideoFragmentControlHelper;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.VideoPlayerListScreenFactory;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.VideoPlayerListSegmentFactory;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenComponent;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenModule;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenModule_VideoListPlayerControllerFactory;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenModule_VideoPlayerControllerFactory;
import com.fentatro.dorlavia.viewbinder.videoshow.screen.VideoListScreenFactory;
import com.fentatro.dorlavia.viewbinder.videoshow.screen.VideoListSegmentFactory;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListControllerFactory;
import com.fentatro.dorlavia.viewcontroller.videolist.VideoPageListControllerFactory;

/**
 * The video player list graph, written by hand from VideoPlayerListScreenModule and the article-show
 * module: the player communicator and controller are made once per component (VideoPlayerScope).
 */
final class VideoPlayerListScreenComponentImpl implements VideoPlayerListScreenComponent {
    /**
     * Supplies the schedulers, connection manager and request helper, and is the receiver for
     * every data store factory method used here.
     */
    private final ArticleShowModule module = new ArticleShowModule();
    /**
     * Receiver for the TimesPoint gateway, ads gateway and Colombia item helper factory methods.
     */
    private final GatewayBindings bindings = new GatewayBindings();
    private final Context context;
    private final ArticleShowComponent parent;
    private final AdManager router;
    private final FragmentManager fragmentManager;
    /**
     * Only forwarded to each VideoPlayerViewComponentImpl builder; this class never calls it.
     */
    private final VideoFragmentControlHelper controlHelper;
    /**
     * Shared by the list page controller, the list presenter factory, the player list controller
     * and the player list screen factory.
     */
    private final PlayerCommunicator playerCommunicator;
    /**
     * Returned by playerController and given to the player list screen factory, so both hand out
     * the same instance.
     */
    private final PlayerController playerController;

    VideoPlayerListScreenComponentImpl(Context context, ArticleShowComponent parent, AdManager router,
            FragmentManager fragmentManager, VideoFragmentControlHelper controlHelper) {
        this.context = context;
        this.parent = parent;
        this.router = router;
        this.fragmentManager = fragmentManager;
        this.controlHelper = controlHelper;
        // The screen module is needed only to make these two objects, so it stays a local
        // variable.
        VideoPlayerListScreenModule screenModule = new VideoPlayerListScreenModule();
        playerCommunicator = VideoPlayerListScreenModule_VideoListPlayerControllerFactory.videoListPlayerController(
                screenModule, module.provideDetailMainThreadScheduler());
        // Unlike the communicator, the controller also receives the background scheduler.
        playerController = VideoPlayerListScreenModule_VideoPlayerControllerFactory.videoPlayerController(
                screenModule, module.provideDetailMainThreadScheduler(), module.provideDetailBackgroundThreadScheduler(context));
    }

    /**
     * Each call returns a new segment factory, but every one of them shares playerCommunicator.
     */
    @Override
    public VideoListSegmentFactory videoListSegmentFactory() {
        return new VideoListSegmentFactory(
                () -> new VideoPageListControllerFactory(
                        () -> new VideoListPageViewModel(parent.getBooleanSubject(), timesPointGateway()),
                        module::provideConnectionManager,
                        () -> new VideoListPageFetchInteractor(videoListPageDataStore(), publicationBundleStore()),
                        () -> new VideoListHeaderInteractor(videoListPageDataStore()),
                        () -> new VideoPlayHeaderFetchInteractor(calnoNorDataStore(), timesPointGateway()),
                        this::playInteractor,
                        () -> new ExistingVideoListFetchInteractor(ExistingVideoListDataStoreFactory.proxyProvideExistingVideoListDataStore(module,
                                new CachedVideoListStore(new BinaryDataCache(context), new PublicationInformationParams(context), context))),
                        VideoListResponseMergeInteractor::new,
                        () -> playerCommunicator),
                () -> new VideoListScreenFactory(module::provideDetailMainThreadScheduler,
                        () -> ColombiaItemHelperFactory.proxyProvideColombiaItemHelper(bindings, new ColombiaItemBinder(detailApiHelper(), router))),
                () -> new VideoListPagePresenterFactory(parent::getArticleSwipeGateway, parent::getBooleanSubject,
                        () -> playerCommunicator,
                        () -> VideoListAnalyticsGatewayFactory.provideVideoListAnalyticsGateway(module, new VideoListAnalyticsGatewayImpl(context)),
                        this::calnoNorDataStore, this::timesPointGateway, this::adsGateway));
    }

    /**
     * Returns the instance built in the constructor, the same one the player list screen factory
     * receives.
     */
    @Override
    public PlayerController playerController() {
        return playerController;
    }

    @Override
    public VideoPlayerListSegmentFactory videoPlayerListSegmentFactory() {
        return new VideoPlayerListSegmentFactory(
                () -> new VideoPlayerListControllerFactory(VideoPlayerListViewModel::new, module::provideConnectionManager,
                        VideoPlayerListPresenter::new, () -> playerCommunicator),
                () -> new VideoPlayerListScreenFactory(module::provideDetailMainThreadScheduler, () -> this,
                        this::videoPlayerViewComponentBuilder, () -> playerCommunicator, () -> playerController,
                        this::timesPointGateway,
                        () -> VideoExternalNavigationGatewayFactory.provideVideoExternalNavigationGateway(module,
                                new ExternalNavigationGatewayImpl(context))));
    }

    /**
     * Package-private, as is videoDetailDataStore. Each call makes a new builder carrying this
     * component, the parent, the fragment manager and the control helper.
     */
    VideoPlayerViewComponent.Builder videoPlayerViewComponentBuilder() {
        return new VideoPlayerViewComponentImpl.Builder(context, this, parent, fragmentManager, controlHelper);
    }

    /**
     * Builds a new play interactor on every call. It combines a video detail fetch, a geo API
     * lookup, and a location-based country fetch made of a location fetch and a reverse-geocode
     * country fetch. It also takes the ZenveLia list interactor and the publication bundle store.
     */
    private PlayInteractor playInteractor() {
        return new PlayInteractor(
                new FetchVideoDetailInteractor(videoDetailDataStore()),
                new GeoApiInteractor(GeoApiDataStoreFactory.proxyProvideGeoApiDataStore(module,
                        new VolleyGeoInfoStore(requestQueue(), backgroundScheduler()))),
                new LocationBasedCountryFetchInteractor(
                        new LocationFetchInteractor(module.provideLocationDataStore(new LocationDataStoreImpl(context))),
                        new ReverseGeoCodeCountryFetchInteractor(ReverseGeoCodeDataStoreFactory.provideReverseGeoCodeDataStore(module,
                                new GeocoderReverseGeoCodeStore(backgroundScheduler(), context)))),
                new ZenveLiaInteractor(ZenveLiaListDataStoreFactory.proxyProvideZenveLiaListDataStore(module,
                        new ZenveLiaListRepository(requestQueue(), backgroundScheduler()))),
                publicationBundleStore());
    }

    VideoDetailDataStore videoDetailDataStore() {
        // The detail repository is built from the request queue, the background scheduler and the
        // publication parameters for this context.
        return VideoDetailDataStoreFactory.provideVideoDetailDataStore(module,
                new VideoDetailRepository(requestQueue(), backgroundScheduler(), new PublicationInformationParams(context)));
    }

    private VideoListPageDataStore videoListPageDataStore() {
        // The repository needs a CalnoNor store, so each call also builds a new
        // DefaultCalnoNorStore over the publication bundle store.
        return VideoListPageDataStoreFactory.provideVideoListPageDataStore(module, new videolist.VideoListRepository(
                requestQueue(), backgroundScheduler(), calnoNorDataStore(), new PublicationInformationParams(context)));
    }

    private CalnoNorDataStore calnoNorDataStore() {
        return CalnoNorDataStoreFactory.provideCalnoNorDataStore(module, new DefaultCalnoNorStore(publicationBundleStore()));
    }

    private TimesPointGateway timesPointGateway() {
        return TimesPointGatewayFactory.proxyProvideTimesPointGateway(bindings, new TimesPointGatewayImpl(context));
    }

    private AdsGateway adsGateway() {
        return AdsGatewayFactory.proxyProvideAdsGateway(bindings, new AdsGatewayImpl(router, context));
    }

    private PublicationBundleStore publicationBundleStore() {
        return module.providePublicationBundleStore(context);
    }

    private VolleyRequestHelper detailApiHelper() {
        return module.provideDetailApiHelper(context);
    }

    private com.ixvevel.np.android.volley.RequestQueue requestQueue() {
        // The queue is derived from the request helper, so it is shared only as far as
        // ArticleShowModule shares that helper.
        return module.provideVolleyRequestQueue(detailApiHelper());
    }

    private io.reactivex.Scheduler backgroundScheduler() {
        return module.provideDetailBackgroundThreadScheduler(context);
    }
}
