/*
 * Assembles by hand the objects behind the photo gallery screen: the vertical list segment, the
 * horizontal dialog and their per-item segment factories. Three state objects (dismiss, scroll and
 * description display) and one publication favourite component are created with the component.
 * Every consumer that asks for one of them gets that same instance, so the vertical item
 * controllers, the horizontal dialog and both screen factories share it. Everything else is
 * rebuilt on demand. The public accessors return fresh factories whose providers call the private
 * builder methods below. Those methods chain interactors down to stores made from the context, a
 * request helper and a background scheduler taken from ArticleShowModule.
 */
package app.di;

import android.content.Context;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import androidx.fragment.app.FragmentManager;

import app.ads2.AdManager;
import app.articleshow.ColombiaItemBinder;
import app.gateway.photoshow.ParsePhotoGalleryDetailDeeplinkGatewayImpl;
import app.photogallery.PhotoGalleryListDataStoreImpl;
import app.photogallery.PhotoGalleryListUrlDataStoreImpl;
import app.photoshow.PhotoBookmarkStore;
import app.photoshow.data.FavouritePublicationStripStore;
import app.photoshow.data.PhotoShowConfigurationStore;
import app.photoshow.detail.PhotoGalleryDetailFetcher;
import app.valmero.ValmeRoFetcher;
import app.volley.VolleyRequestHelper;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType;
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.gateway.PhotoVerticalScreenGaDispatcher;
import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled;
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay_Factory;
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss;
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowDescriptionDisplayInformation;
import com.fentatro.dorlavia.interactor.photoshow.fetch.ParsePhotoGalleryDeeplinkInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryDetailFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryFetchBasedOnIndexInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryInlineAdFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryInlineBannerFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchAndThenLoadDetailInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoShowConfigurationFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoShowFavouritePublicationStripDataFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.processing.PhotoGalleryDetailZipResponseInteractor;
import com.fentatro.dorlavia.interactor.photoshow.processing.PreparePhotoGalleryDetailInteractor;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouritePresenter;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouriteViewModel;
import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowPaginatedSourceCallback;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowPresenter;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowTitleVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemControllerFactory;
import com.fentatro.dorlavia.viewcontroller.detail.PublicationFavouriteViewControllerFactory;
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowControllerFactory;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;
import com.fentatro.dorlavia.viewholder.detail.PublicationFavouriteViewFactory;
import com.fentatro.dorlavia.viewholder.detail.PublicationFavouriteViewSegmentFactory;
import com.fentatro.dorlavia.viewholder.detail.di.PublicationFavouriteComponent;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowHorizontalDialog;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowHorizontalItemViewHolderProvider_Factory;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowHorizontalNavigationImpl;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowHorizontalScreenFactory;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowHorizontalSegmentFactory;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowItemViewHolderProvider;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowScreenFactory;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowScrollListeners;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowSegmentFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowComponent;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowHorizontalComponent;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowHorizontalDialogComponent;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowItemComponent;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_CtnBig$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_CtnSmall$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_DfpAd$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_PhotoNav$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowModule_UnHandled$viewBinder_releaseFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem.PhotoShowCustomHorizontalItemSegmentControllerFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem.PhotoShowCustomHorizontalItemSegmentFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem.PhotoShowCustomHorizontalItemViewHolderFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem.ColombiaItemSegmentControllerFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem.ColombiaItemSegmentFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem.ColombiaItemViewHolderFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads.CTNItemBigSegmentControllerFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads.CTNItemBigSegmentFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads.CTNItemBigViewHolderFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem.EmptyHorizontalItemSegmentControllerFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem.EmptyHorizontalItemSegmentFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem.EmptyHorizontalItemViewHolderFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem.PhotoShowHorizontalItemSegmentControllerFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem.PhotoShowHorizontalItemSegmentFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem.PhotoShowHorizontalItemViewHolderFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem.PhotoShowHorizontalShimmerItemViewHolderFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem.PhotoShowShimmerItemSegmentControllerFactory;
import com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem.PhotoShowShimmerItemSegmentFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/**
 * The photo show graph, written by hand from PhotoShowModule and the article-show module: the
 * PhotoShowScope objects (dismiss, scroll and description state, the publication favourite
 * component) are made once per component.
 */
final class PhotoShowComponentImpl implements PhotoShowComponent {
    /**
     * Supplies the schedulers, connection manager, request helper and the store and navigation
     * wrappers for this graph.
     */
    private final ArticleShowModule module = new ArticleShowModule();
    /**
     * Receiver for the PhotoShowModule static methods that itemControllerFactories passes each map
     * entry through.
     */
    private final PhotoShowModule photoShowModule = new PhotoShowModule();
    /**
     * Receiver for the ads gateway and Colombia item helper factory methods.
     */
    private final GatewayBindings bindings = new GatewayBindings();
    private final Context context;
    private final ArticleShowComponent parent;
    /**
     * Handed to PhotoShowHorizontalNavigationImpl for the PHOTO item controllers and returned by
     * photoShowHorizontalComponent.
     */
    private final FragmentManager fragmentManager;
    /**
     * Passed into every AdsGatewayImpl and ColombiaItemBinder built in this class.
     */
    private final AdManager router;
    /**
     * Created once with the component. The same instance goes to the horizontal dialog, the PHOTO
     * item controller factory and the ads item controller factory, so all of them share one
     * dismiss state.
     */
    private final PhotoHorizontalShowDismiss photoHorizontalShowDismiss = new PhotoHorizontalShowDismiss();
    /**
     * Shared by the horizontal screen factory built in fragmentInjector and the vertical screen
     * factory built in photoShowSegmentFactory.
     */
    private final PhotoHorizontalShowScrolled photoHorizontalShowScrolled = new PhotoHorizontalShowScrolled();
    /**
     * Only the PHOTO item controller factory receives this, and every item controller map built
     * here hands it the same instance.
     */
    private final PhotoShowDescriptionDisplayInformation descriptionDisplayInformation = new PhotoShowDescriptionDisplayInformation();
    /**
     * Assigned in the constructor so that its lambda can capture the context argument;
     * photoShowSegmentFactory always hands out this one instance.
     */
    private final PublicationFavouriteComponent publicationFavouriteComponent;

    /**
     * Field initialisers run before this body, so module and the three shared state objects
     * already exist when the favourite component lambda below captures them.
     */
    PhotoShowComponentImpl(Context context, ArticleShowComponent parent, FragmentManager fragmentManager, AdManager router) {
        this.context = context;
        this.parent = parent;
        this.fragmentManager = fragmentManager;
        this.router = router;
        // The component is a lambda, so each call to its single method builds a new
        // PublicationFavouriteViewSegmentFactory. Its controller factory creates a view model,
        // presenter and favourite interactor through providers, and the interactor sits over the
        // favourite publication store that module returns for this context.
        publicationFavouriteComponent = () -> new PublicationFavouriteViewSegmentFactory(
                () -> new PublicationFavouriteViewControllerFactory(PublicationFavouriteViewModel::new, module::provideConnectionManager,
                        PublicationFavouritePresenter::new,
                        () -> FavouritePublicationInteractorGateWay_Factory.newInstance(module.provideFavouritePublicationStore(context))),
                PublicationFavouriteViewFactory::new);
    }

    /**
     * Builds a new injector on every call. Its first map holds only PhotoShowHorizontalDialog and
     * its second map is empty, so no other fragment type can be injected through it.
     */
    @Override
    public DispatchingAndroidInjector<Object> fragmentInjector() {
        // As PhotoShowHorizontalDialogFragmentInjectorModule binds it: the horizontal dialog gets its
        // dismiss state and segment factory from this graph.
        PhotoShowHorizontalDialogComponent.Builder dialogComponent = instance -> (PhotoShowHorizontalDialogComponent) target -> {
            // The cast holds because the dispatcher reaches this injector only for targets
            // registered under PhotoShowHorizontalDialog.class in the map below.
            PhotoShowHorizontalDialog dialog = (PhotoShowHorizontalDialog) target;
            dialog.photoHorizontalShowDismiss = photoHorizontalShowDismiss;
            // A new segment factory for every injected dialog. Its screen factory takes item view
            // holders from itemComponent, so horizontal items use the segment factories defined
            // there.
            dialog.photoShowHorizontalSegmentFactory = new PhotoShowHorizontalSegmentFactory(this::photoShowControllerFactory,
                    () -> new PhotoShowHorizontalScreenFactory(module::provideDetailMainThreadScheduler,
                            () -> PhotoShowHorizontalItemViewHolderProvider_Factory.newInstance(itemComponent()),
                            () -> photoHorizontalShowScrolled,
                            () -> new PhotoVerticalScreenGaDispatcher(analyticsGateway()),
                            this::colombiaItemHelper));
        };
        // The provider returns the same builder each time. That builder ignores the fragment
        // instance passed to it, because everything it injects comes from this component.
        Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors =
                Collections.singletonMap(PhotoShowHorizontalDialog.class, () -> dialogComponent);
        return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    /** PhotoShowItemModule binds nothing: each accessor makes its factory from the constructors and this graph. */
    @Override
    public PhotoShowItemComponent.Builder itemComponent() {
        // Every build returns a new anonymous component, and every accessor on it constructs a new
        // segment factory, so nothing is cached between calls.
        return () -> new PhotoShowItemComponent() {
            @Override
            public CTNItemBigSegmentFactory ctnBigItemSegmentFactory() {
                // Big CTN view holders need both the Colombia helper and the main-thread
                // scheduler. Both arrive as providers, so each request for a helper runs
                // colombiaItemHelper and builds a new ColombiaItemBinder.
                return new CTNItemBigSegmentFactory(CTNItemBigSegmentControllerFactory::new,
                        () -> new CTNItemBigViewHolderFactory(PhotoShowComponentImpl.this::colombiaItemHelper,
                                module::provideDetailMainThreadScheduler));
            }

            @Override
            public ColombiaItemSegmentFactory ctnSuccessSegmentFactory() {
                // Unlike the big CTN variant, this view holder factory takes only the Colombia
                // helper and no scheduler.
                return new ColombiaItemSegmentFactory(ColombiaItemSegmentControllerFactory::new,
                        () -> new ColombiaItemViewHolderFactory(PhotoShowComponentImpl.this::colombiaItemHelper));
            }

            @Override
            public PhotoShowCustomHorizontalItemSegmentFactory customHorizontalItemSegmentFactory() {
                // This segment factory, like the empty and shimmer ones below, needs nothing from
                // the graph, so constructor references are enough.
                return new PhotoShowCustomHorizontalItemSegmentFactory(PhotoShowCustomHorizontalItemSegmentControllerFactory::new,
                        PhotoShowCustomHorizontalItemViewHolderFactory::new);
            }

            @Override
            public EmptyHorizontalItemSegmentFactory emptyItemHorizontalSegmentFactory() {
                return new EmptyHorizontalItemSegmentFactory(EmptyHorizontalItemSegmentControllerFactory::new,
                        EmptyHorizontalItemViewHolderFactory::new);
            }

            @Override
            public PhotoShowShimmerItemSegmentFactory photoHorizontalShimmerSegmentFactory() {
                return new PhotoShowShimmerItemSegmentFactory(PhotoShowShimmerItemSegmentControllerFactory::new,
                        PhotoShowHorizontalShimmerItemViewHolderFactory::new);
            }

            @Override
            public PhotoShowHorizontalItemSegmentFactory photoItemSegmentFactory() {
                // Only the controller factory here takes a dependency, the analytics gateway. It
                // is resolved through a method reference, so each request gets it from module
                // again.
                return new PhotoShowHorizontalItemSegmentFactory(
                        () -> new PhotoShowHorizontalItemSegmentControllerFactory(PhotoShowComponentImpl.this::analyticsGateway),
                        PhotoShowHorizontalItemViewHolderFactory::new);
            }
        };
    }

    /**
     * Returns the component-wide instance rather than a new one, so outside callers share dismiss
     * state with the dialog and the item controllers.
     */
    @Override
    public PhotoHorizontalShowDismiss photoHorizontalShowDismiss() {
        return photoHorizontalShowDismiss;
    }

    @Override
    public PhotoShowHorizontalComponent.Builder photoShowHorizontalComponent() {
        // Nested lambdas: the builder's method returns a component whose only method returns the
        // fragment manager this component was created with.
        return () -> () -> fragmentManager;
    }

    /**
     * Each call returns a new segment factory, but all of them share the component's scroll state
     * and favourite component.
     */
    @Override
    public PhotoShowSegmentFactory photoShowSegmentFactory() {
        return new PhotoShowSegmentFactory(this::photoShowControllerFactory,
                () -> new PhotoShowScreenFactory(module::provideDetailMainThreadScheduler,
                        () -> new PhotoShowItemViewHolderProvider(colombiaItemHelper(), analyticsGateway(),
                                new PhotoVerticalScreenGaDispatcher(analyticsGateway()), module.provideDetailMainThreadScheduler()),
                        () -> new PhotoShowScrollListeners(parent.getAdsRefreshGateway()),
                        () -> photoHorizontalShowScrolled,
                        () -> () -> publicationFavouriteComponent));
    }

    /**
     * Used by both the vertical and the horizontal segment factories. Each call wires a new
     * controller factory whose providers create the presenter, the interactors and an ads gateway
     * only when asked.
     */
    private PhotoShowControllerFactory photoShowControllerFactory() {
        return new PhotoShowControllerFactory(PhotoShowViewModel::new, module::provideConnectionManager,
                () -> new PhotoShowPresenter(itemControllerFactories(), new PhotoShowPaginatedSourceCallback(),
                        module.provideDetailMainThreadScheduler()),
                () -> new PhotoShowFavouritePublicationStripDataFetchInteractor(
                        module.providePhotoShowFavouritePublicationStripDataStore(
                                new FavouritePublicationStripStore(context, detailApiHelper(), backgroundScheduler()))),
                this::preparePhotoGalleryDetailInteractor,
                this::photoGalleryListFetchInteractor,
                () -> new ParsePhotoGalleryDeeplinkInteractor(module.provideParsePhotoGalleryDetailDeeplinkGateway(
                        new ParsePhotoGalleryDetailDeeplinkGatewayImpl(context)), backgroundScheduler()),
                () -> new PhotoGalleryListFetchAndThenLoadDetailInteractor(photoGalleryListFetchInteractor(),
                        photoGalleryDetailFetchInteractor()),
                () -> AdsGatewayFactory.proxyProvideAdsGateway(bindings, new app.articleshow.AdsGatewayImpl(router, context)),
                () -> new PhotoGalleryFetchBasedOnIndexInteractor(photoGalleryListFetchInteractor(),
                        preparePhotoGalleryDetailInteractor()));
    }

    /**
     * Maps each gallery content type to the factory for its vertical item controller, and a new
     * map is built per presenter. An EnumMap iterates in enum declaration order whatever the put
     * order below. A content type that is never put has no entry, so get returns null for it.
     */
    private Map<PhotoGalleryContentType, IPhotoShowVerticalItemControllerFactory> itemControllerFactories() {
        Map<PhotoGalleryContentType, IPhotoShowVerticalItemControllerFactory> factories = new EnumMap<>(PhotoGalleryContentType.class);
        // Photo items get the most wiring: a bookmark store, vertical navigation, horizontal
        // navigation over fragmentManager, the shared description and dismiss state, and
        // analytics.
        factories.put(PhotoGalleryContentType.PHOTO, PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory.photoItemFactory$viewBinder_release(photoShowModule,
                new PhotoVerticalItemControllerFactory(
                        () -> module.providePhotoShowBookMarkStore(new PhotoBookmarkStore(context)),
                        () -> module.providePhotoShowNavigation(context),
                        () -> PhotoShowModule_PhotoNav$viewBinder_releaseFactory.photoNav$viewBinder_release(photoShowModule,
                                new PhotoShowHorizontalNavigationImpl(fragmentManager)),
                        () -> descriptionDisplayInformation,
                        () -> photoHorizontalShowDismiss,
                        this::analyticsGateway)));
        factories.put(PhotoGalleryContentType.TITLE, PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory.titleItemFactory$viewBinder_release(photoShowModule,
                new PhotoShowTitleVerticalItemControllerFactory()));
        // Shimmer and unhandled items use the same base controller factory class, but each entry
        // gets its own instance.
        factories.put(PhotoGalleryContentType.SHIMMER, PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory.shimmerItemFactory$viewBinder_release(photoShowModule,
                new PhotoShowBaseVerticalItemControllerFactory()));
        factories.put(PhotoGalleryContentType.UNHANDLED, PhotoShowModule_UnHandled$viewBinder_releaseFactory.unHandled$viewBinder_release(photoShowModule,
                new PhotoShowBaseVerticalItemControllerFactory()));
        // The BANNER entry goes through the custom photo item method. Its data store wraps a
        // ValmeRoFetcher that is built anew on each provider call.
        factories.put(PhotoGalleryContentType.BANNER, PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory.customPhotoItemFactory$viewBinder_release(photoShowModule,
                new PhotoShowBannerVerticalItemControllerFactory(
                        () -> module.provideValmeRoBannerDataStore(new ValmeRoFetcher(context, detailApiHelper(), backgroundScheduler())),
                        () -> module.provideValmeRoNavigation(context),
                        this::analyticsGateway,
                        this::backgroundScheduler)));
        // One ads controller factory serves CTN_BIG, DFP and CTN_SMALL, so controllers for all
        // three ad types come from the same instance and the same dismiss state.
        AdsItemControllerFactory adsFactory = new AdsItemControllerFactory(() -> photoHorizontalShowDismiss,
                () -> AdsGatewayFactory.proxyProvideAdsGateway(bindings, new app.articleshow.AdsGatewayImpl(router, context)));
        factories.put(PhotoGalleryContentType.CTN_BIG, PhotoShowModule_CtnBig$viewBinder_releaseFactory.ctnBig$viewBinder_release(photoShowModule, adsFactory));
        factories.put(PhotoGalleryContentType.DFP, PhotoShowModule_DfpAd$viewBinder_releaseFactory.dfpAd$viewBinder_release(photoShowModule, adsFactory));
        factories.put(PhotoGalleryContentType.CTN_SMALL, PhotoShowModule_CtnSmall$viewBinder_releaseFactory.ctnSmall$viewBinder_release(photoShowModule, adsFactory));
        return factories;
    }

    /**
     * Combines a detail fetch, inline ad and inline banner fetches over their own stores, and a
     * PhotoGalleryDetailZipResponseInteractor. Every call builds all of them anew.
     */
    private PreparePhotoGalleryDetailInteractor preparePhotoGalleryDetailInteractor() {
        return new PreparePhotoGalleryDetailInteractor(photoGalleryDetailFetchInteractor(),
                new PhotoGalleryInlineAdFetchInteractor(module.providePhotoGalleryInlineAdDataStore(
                        new photogallery.inline.PhotoGalleryInlineAdStore(context, detailApiHelper(), backgroundScheduler()))),
                new PhotoGalleryInlineBannerFetchInteractor(module.providePhotoGalleryInlineBannerDataStore(
                        new photogallery.inline.PhotoGalleryInlineBannerStore(context, detailApiHelper(), backgroundScheduler()))),
                new PhotoGalleryDetailZipResponseInteractor());
    }

    private PhotoGalleryDetailFetchInteractor photoGalleryDetailFetchInteractor() {
        // Detail fetching gets its own configuration fetch interactor here, separate from the one
        // that photoGalleryListFetchInteractor creates.
        return new PhotoGalleryDetailFetchInteractor(configurationFetchInteractor(), module.providePhotoGalleryDetailDataStore(
                new PhotoGalleryDetailFetcher(context, detailApiHelper(), backgroundScheduler())));
    }

    private PhotoGalleryListFetchInteractor photoGalleryListFetchInteractor() {
        // Lists need two stores, one for list content and one for list URLs, both built with the
        // same context, request helper and scheduler calls.
        return new PhotoGalleryListFetchInteractor(configurationFetchInteractor(),
                module.providePhotoGalleryListDataStore(new PhotoGalleryListDataStoreImpl(context, detailApiHelper(), backgroundScheduler())),
                module.providePhotoGalleryListUrlDataStore(new PhotoGalleryListUrlDataStoreImpl(context, detailApiHelper(), backgroundScheduler())));
    }

    private PhotoShowConfigurationFetchInteractor configurationFetchInteractor() {
        return new PhotoShowConfigurationFetchInteractor(module.providePhotoShowConfigurationDataStore(
                new PhotoShowConfigurationStore(context, detailApiHelper(), backgroundScheduler())));
    }

    private ColombiaItemHelper colombiaItemHelper() {
        // Builds a new ColombiaItemBinder on every call, from the request helper and the ad
        // manager, and passes it through GatewayBindings.
        return ColombiaItemHelperFactory.proxyProvideColombiaItemHelper(bindings, new ColombiaItemBinder(detailApiHelper(), router));
    }

    private PhotoShowAnalyticsGateway analyticsGateway() {
        return module.providePhotoShowAnalyticsGateway(context);
    }

    /**
     * Thin wrappers over module. Whether repeated calls return the same object depends on
     * ArticleShowModule, not on this class.
     */
    private VolleyRequestHelper detailApiHelper() {
        return module.provideDetailApiHelper(context);
    }

    private io.reactivex.Scheduler backgroundScheduler() {
        return module.provideDetailBackgroundThreadScheduler(context);
    }
}
