/*
 * Maps the article-show feature's interfaces to concrete objects for dependency injection. The
 * methods fall into three kinds. Some construct a new implementation from a Context, plus a
 * VolleyRequestHelper for the network-backed ones. Some look up an existing object through a
 * static accessor such as AppComponentManager, AppComponent or ReadNewsCache. The rest return
 * their parameter unchanged, re-typing an implementation as its interface. The
 * ArticleShowModule-based factories in this package each call one of these methods and reject a
 * null result.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.gateway.NewsReadGateway;
import com.fentatro.dorlavia.gateway.ViewBusyGateway;
import com.fentatro.dorlavia.gateway.gateway.BookmarkJsonGateway;
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;
import com.fentatro.dorlavia.gateway.gateway.TTSService;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import com.fentatro.dorlavia.gateway.store.BookmarkStore;
import com.fentatro.dorlavia.gateway.store.ZenveLiaListDataStore;
import com.fentatro.dorlavia.gateway.store.ExistingVideoListDataStore;
import com.fentatro.dorlavia.gateway.store.FavouritePublicationStore;
import com.fentatro.dorlavia.gateway.store.GeoApiDataStore;
import com.fentatro.dorlavia.gateway.store.Location.LocationDataStore;
import com.fentatro.dorlavia.gateway.store.MicroAppItemStore;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;
import com.fentatro.dorlavia.gateway.store.ReverseGeoCodeDataStore;
import com.fentatro.dorlavia.gateway.store.TwitterDataStore;
import com.fentatro.dorlavia.gateway.store.VideoDetailDataStore;
import com.fentatro.dorlavia.gateway.store.VideoListPageDataStore;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore;
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ParsePhotoGalleryDetailDeeplinkGateway;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryDetailDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineAdDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineBannerDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListUrlDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowConfigurationDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowFavouritePublicationStripDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ValmeRoBannerDataStore;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowNavigation;
import com.fentatro.dorlavia.presenter.photoshow.ValmeRoNavigation;
import com.ixvevel.np.core.application.AppComponentManager;

import app.analytics3.ReadNewsCache;
import app.articleshow.ArticleAdSlotStoreImpl;
import app.articleshow.ArticleDetailStoreImpl;
import app.articleshow.ArticleShowNavigator;
import app.articleshow.BookmarkJsonFetcher;
import app.articleshow.BookmarkStoreImpl;
import app.articleshow.CachedVideoListStore;
import app.articleshow.ExternalNavigationGatewayImpl;
import app.articleshow.FavouritePublicationStoreImpl;
import app.articleshow.MicroAppItemStoreImpl;
import app.articleshow.PublicationBundleStoreImpl;
import app.articleshow.TTSGatewayImpl;
import app.articleshow.TTSServiceImpl;
import app.articleshow.VideoListAnalyticsGatewayImpl;
import app.articleshow.YouMayLikeNormalLoader;
import app.article.ui.ViewBusyGatewayImpl;
import app.zenvelia.ZenveLiaListRepository;
import app.events.ArticleShowEventsDetailImpl;
import app.gateway.photoshow.ParsePhotoGalleryDetailDeeplinkGatewayImpl;
import app.geocode.GeocoderReverseGeoCodeStore;
import app.injection.geo.VolleyGeoInfoStore;
import app.lifecycle.AppComponent;
import app.location.LocationDataStoreImpl;
import app.network5.NetworkStateNotifier;
import app.photogallery.PhotoGalleryListDataStoreImpl;
import app.photogallery.PhotoGalleryListUrlDataStoreImpl;
import app.photoshow.PhotoBookmarkStore;
import app.photoshow.PhotoShareNavigator;
import app.photoshow.ValmeRoNavigator;
import app.photoshow.data.FavouritePublicationStripStore;
import app.photoshow.data.PhotoShowConfigurationStore;
import app.photoshow.detail.PhotoGalleryDetailFetcher;
import app.photoshow2.PhotoShowAnalyticsGatewayImpl;
import app.valmero.ValmeRoFetcher;
import app.promo.dialog.PromoMappDialogNavigationImpl;
import app.publication.PublicationInformationParams;
import app.volley.VolleyRequestHelper;
import app.videodetail.VideoDetailRepository;
import app.calnonor.DefaultCalnoNorStore;
import videolist.VideoListRepository;
import photogallery.inline.PhotoGalleryInlineAdStore;
import photogallery.inline.PhotoGalleryInlineBannerStore;
import twitter.TwitterDataStoreImpl;

/**
 * The class has no fields, so each method's result depends only on its arguments and the static
 * lookups it makes. One instance can therefore serve every factory.
 */
public class ArticleShowModule {


    /**
     * Walks AppComponentManager to its settings, then to the network factory, and asks for a main
     * loader keyed "detail". Every call repeats that lookup, and whether the same helper comes
     * back depends on createMainLoader. The events, you-may-like, micro-app item, bookmark JSON
     * and TTS providers below all take a VolleyRequestHelper as input.
     */
    VolleyRequestHelper provideDetailApiHelper(Context context) {
        return AppComponentManager.getInstance(context).getSettings().getNetworkFactory().createMainLoader("detail");
    }

    /**
     * Derives the request queue from the helper's image cache rather than creating one, so the
     * queue follows whichever helper the graph supplies.
     */
    com.ixvevel.np.android.volley.RequestQueue provideVolleyRequestQueue(VolleyRequestHelper helper) {
        return helper.getImageCache().getQueue();
    }

    /**
     * Builds a new ArticleShowNavigator around the Context on every call; nothing is cached here.
     */
    ArticleShowNavigation provideArticleShowNavigation(Context context) {
        return new ArticleShowNavigator(context);
    }

    ArticleAdSlotStore provideArticleAdSlotStore(Context context) {
        return new ArticleAdSlotStoreImpl(context);
    }

    /**
     * The qualifier is the only thing that separates this scheduler from the background one below,
     * since both return io.reactivex.Scheduler. Dropping either annotation leaves two bindings of the same type.
     */
    @DetailMainThreadScheduler
    io.reactivex.Scheduler provideDetailMainThreadScheduler() {
        // AndroidSchedulers.mainThread() needs no Context, whereas the background scheduler below
        // is looked up through AppComponent.from(context).
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @DetailBackgroundThreadScheduler
    io.reactivex.Scheduler provideDetailBackgroundThreadScheduler(Context context) {
        // The two scheduler methods differ in input: only this one takes a Context, and it uses it
        // solely to reach AppComponent.
        return AppComponent.from(context).getComputationScheduler();
    }

    /**
     * Pass-through binding: the injected ArticleDetailStoreImpl is returned as ArticleDetailStore,
     * so its provider sets the lifetime. Every method below whose only parameter is an
     * implementation type follows the same pattern.
     */
    ArticleDetailStore provideArticleDetailStore(ArticleDetailStoreImpl articleDetailStore) {
        return articleDetailStore;
    }

    /**
     * Builds a new ArticleShowEventsDetailImpl per call from the Context and the network helper.
     */
    ArticleShowEventsDetail provideArticleShowEventsDetail(Context context, VolleyRequestHelper volleyRequestHelper) {
        return new ArticleShowEventsDetailImpl(context, volleyRequestHelper);
    }

    /**
     * Same construction pattern: a new YouMayLikeNormalLoader gets the Context and the network
     * helper on each call.
     */
    YouMayLikeNormalStore provideYouMayLikeNormalStore(Context context, VolleyRequestHelper volleyRequestHelper) {
        return new YouMayLikeNormalLoader(context, volleyRequestHelper);
    }

    /**
     * The Context-only stores (publication bundle, bookmark and favourite publication) are each
     * constructed fresh per call.
     */
    PublicationBundleStore providePublicationBundleStore(Context context) {
        return new PublicationBundleStoreImpl(context);
    }

    /**
     * BookmarkJsonFetcher needs only the network helper, not a Context.
     */
    BookmarkJsonGateway provideBookmarkJsonGateway(VolleyRequestHelper volleyRequestHelper) {
        return new BookmarkJsonFetcher(volleyRequestHelper);
    }

    BookmarkStore provideBookmarkStore(Context context) {
        return new BookmarkStoreImpl(context);
    }

    FavouritePublicationStore provideFavouritePublicationStore(Context context) {
        return new FavouritePublicationStoreImpl(context);
    }

    /**
     * MicroAppItemStoreImpl takes both the Context and the network helper, like the events and
     * you-may-like providers.
     */
    MicroAppItemStore provideMicroAppItemStore(Context context, VolleyRequestHelper volleyRequestHelper) {
        return new MicroAppItemStoreImpl(context, volleyRequestHelper);
    }

    ReverseGeoCodeDataStore provideReverseGeoCodeDataStore(GeocoderReverseGeoCodeStore geocoderReverseGeoCodeStore) {
        return geocoderReverseGeoCodeStore;
    }

    GeoApiDataStore provideGeoApiDataStore(VolleyGeoInfoStore helper) {
        return helper;
    }

    /**
     * Gets the gateway from the static ReadNewsCache.getInstance(context) instead of constructing
     * one. Its lifetime is therefore governed by ReadNewsCache rather than by this module.
     */
    NewsReadGateway provideNewsReadGateway(Context context) {
        return ReadNewsCache.getInstance(context);
    }

    /**
     * Each call invokes io.reactivex.subjects.BehaviorSubject.create() again. Whether callers share one Boolean subject depends on how
     * the graph scopes this binding, not on this method.
     */
    io.reactivex.subjects.BehaviorSubject<Boolean> provideBooleanSubject() {
        // The subject starts with no initial value, so a subscriber receives nothing until the
        // first onNext on that subject.
        return io.reactivex.subjects.BehaviorSubject.create();
    }


    /**
     * Like the Boolean subject, each call invokes BehaviorSubject.create() once more.
     */
    io.reactivex.subjects.BehaviorSubject<FontSizeChange> provideFontSizeChangeSubject() {
        // Starts empty like the Boolean subject. A subscriber that joins the same subject after a
        // FontSizeChange has been emitted still receives the latest one.
        return io.reactivex.subjects.BehaviorSubject.create();
    }

    ConnectionManager provideConnectionManager() {
        // NetworkStateNotifier is constructed with no arguments, so this binding needs neither a
        // Context nor a network helper.
        return new NetworkStateNotifier();
    }

    VideoListAnalyticsGateway provideVideoListAnalyticsGateway(VideoListAnalyticsGatewayImpl videoListAnalyticsGateway) {
        return videoListAnalyticsGateway;
    }

    /**
     * The video bindings (detail, list page, existing list and external navigation) re-type
     * repositories and helpers, as does the list-analytics binding above; none of them adds logic.
     */
    VideoDetailDataStore provideVideoDetailDataStore(VideoDetailRepository videoDetailRepository) {
        return videoDetailRepository;
    }

    VideoListPageDataStore provideVideoListPageDataStore(VideoListRepository videoListRepository) {
        return videoListRepository;
    }

    ZenveLiaListDataStore provideZenveLiaListDataStore(ZenveLiaListRepository zenveLiaListRepository) {
        return zenveLiaListRepository;
    }

    ExistingVideoListDataStore provideExistingVideoListDataStore(CachedVideoListStore cachedVideoListStore) {
        return cachedVideoListStore;
    }


    VideoExternalNavigationGateway provideVideoExternalNavigationGateway(ExternalNavigationGatewayImpl externalNavigationGatewayImpl) {
        return externalNavigationGatewayImpl;
    }

    LocationDataStore provideLocationDataStore(LocationDataStoreImpl locationDataStoreImpl) {
        return locationDataStoreImpl;
    }

    CalnoNorDataStore provideCalnoNorDataStore(DefaultCalnoNorStore defaultCalnoNorStore) {
        return defaultCalnoNorStore;
    }

    TwitterDataStore provideTwitterDataStore(TwitterDataStoreImpl twitterDataStoreImpl) {
        return twitterDataStoreImpl;
    }

    ViewBusyGateway provideViewBusyGateway(ViewBusyGatewayImpl viewBusyGateway) {
        return viewBusyGateway;
    }

    /**
     * TTSServiceImpl is bound to TTSService here and is also passed directly to provideTTSGateway
     * below. ArticleShowComponent.Builder.setTTSService also takes a TTSServiceImpl. Whether these
     * all refer to one object depends on how the graph supplies TTSServiceImpl.
     */
    TTSService provideTTSService(TTSServiceImpl ttsService) {
        return ttsService;
    }

    TTSGateway provideTTSGateway(Context context, VolleyRequestHelper volleyRequestHelper,TTSServiceImpl ttsService) {
        // The gateway receives the concrete TTSServiceImpl, not the TTSService interface, so
        // binding a different TTSService would not reach it.
        return new TTSGatewayImpl(context, volleyRequestHelper,ttsService);
    }

    /**
     * Photo-show navigation, photo-show analytics and ValmeRo navigation are the Context-built
     * objects in the photo section; each call constructs a new one.
     */
    PhotoShowNavigation providePhotoShowNavigation(Context context) {
        return new PhotoShareNavigator(context);
    }

    PhotoShowFavouritePublicationStripDataStore providePhotoShowFavouritePublicationStripDataStore(FavouritePublicationStripStore favouritePublicationStripStore) {
        return favouritePublicationStripStore;
    }

    PhotoShowConfigurationDataStore providePhotoShowConfigurationDataStore(PhotoShowConfigurationStore photoShowConfigurationStore) {
        return photoShowConfigurationStore;
    }

    PhotoShowBookMarkStore providePhotoShowBookMarkStore(PhotoBookmarkStore photoBookmarkStore) {
        return photoBookmarkStore;
    }

    /**
     * The photo gallery fetch stores, from here through the deeplink parser, are pass-through
     * bindings with no logic.
     */
    PhotoGalleryDetailDataStore providePhotoGalleryDetailDataStore(PhotoGalleryDetailFetcher photoGalleryDetailFetcher) {
        return photoGalleryDetailFetcher;
    }

    PhotoGalleryListDataStore providePhotoGalleryListDataStore(PhotoGalleryListDataStoreImpl photoGalleryListDataStore) {
        return photoGalleryListDataStore;
    }

    PhotoGalleryListUrlDataStore providePhotoGalleryListUrlDataStore(PhotoGalleryListUrlDataStoreImpl photoGalleryListUrlDataStore) {
        return photoGalleryListUrlDataStore;
    }

    PhotoGalleryInlineAdDataStore providePhotoGalleryInlineAdDataStore(PhotoGalleryInlineAdStore photoGalleryInlineAdStore) {
        return photoGalleryInlineAdStore;
    }

    PhotoGalleryInlineBannerDataStore providePhotoGalleryInlineBannerDataStore(PhotoGalleryInlineBannerStore photoGalleryInlineBannerStore) {
        return photoGalleryInlineBannerStore;
    }

    ParsePhotoGalleryDetailDeeplinkGateway provideParsePhotoGalleryDetailDeeplinkGateway(ParsePhotoGalleryDetailDeeplinkGatewayImpl parsePhotoGalleryDetailDeeplinkGateway) {
        return parsePhotoGalleryDetailDeeplinkGateway;
    }

    ValmeRoBannerDataStore provideValmeRoBannerDataStore(ValmeRoFetcher valmeRoFetcher) {
        return valmeRoFetcher;
    }

    PhotoShowAnalyticsGateway providePhotoShowAnalyticsGateway(Context context) {
        return new PhotoShowAnalyticsGatewayImpl(context);
    }

    ValmeRoNavigation provideValmeRoNavigation(Context context) {
        return new ValmeRoNavigator(context);
    }
    /**
     * Pass-through binding like the others: the injected PromoMappDialogNavigationImpl is returned
     * as is.
     */
    PromoMappDialogNavigationGateway providePromoMappDialogNavigationGateway(PromoMappDialogNavigationImpl promoMappDialogNavigation){
        return promoMappDialogNavigation;
    }

    /**
     * PublicationInformationParams is itself returned as the PublicationInformationDataStore, so
     * that class must implement the store interface for this to compile.
     */
    PublicationInformationDataStore providePublicationInformationDataStore(PublicationInformationParams publicationDetailParams){
        return publicationDetailParams;
    }

}
