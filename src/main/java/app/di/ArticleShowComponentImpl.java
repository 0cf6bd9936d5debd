/*
 * Holds the long-lived parts of an article-show screen and hands out child graphs for detail
 * pages, video lists and photo galleries. The gateways, the TTS service and the two subjects are
 * created once, at construction, and the getters return those same objects; stores and bookmark
 * gateways are built fresh on each call. Child components receive this instance and read the
 * shared parts through its getters, so they all observe the same subjects and gateways. The promo
 * dialog's navigation gateway is built on first request and cached.
 */
package app.di;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

import androidx.fragment.app.FragmentManager;

import app.ads2.AdManager;
import app.articleshow.ArticleDetailStoreImpl;
import app.articleshow.NextItemInformationStore;
import app.articleshow.TTSServiceImpl;
import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.gateway.gateway.AdsRefreshGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;
import com.fentatro.dorlavia.gateway.gateway.TTSAutoPlayGateway;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.AddBookmarkInteractor_Factory;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway_Factory;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkStateInteractor_Factory;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.RemoveBookmarkInteractor_Factory;
import com.fentatro.dorlavia.interactor.articleshow.nextItemInformation.NextItemInformationInteractor;
import com.fentatro.dorlavia.presenter.mapp.MappViewModel;
import com.fentatro.dorlavia.presenter.mapp.MappViewPresenter;
import com.fentatro.dorlavia.presenter.mapp.PromoMappItemControllerFactory;
import com.fentatro.dorlavia.viewbinder.mapp.MappDialog;
import com.fentatro.dorlavia.viewbinder.mapp.MappDialog_MembersInjector;
import com.fentatro.dorlavia.viewbinder.mapp.MappSegmentFactory;
import com.fentatro.dorlavia.viewbinder.mapp.MappViewScreenFactory;
import com.fentatro.dorlavia.viewbinder.mapp.di.MappDialogComponent;
import com.fentatro.dorlavia.viewcontroller.mapp.MappControllerFactory;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.VideoFragmentControlHelper;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenComponent;
import com.fentatro.dorlavia.viewholder.articleshow.di.ArticleDetailComponent;
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowComponent;

import app.promo.dialog.PromoMappDialogNavigationFactory;
import app.volley.VolleyRequestHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The article-show graph of one activity, written by hand from ArticleShowModule: the gateways,
 * subjects and services that its detail pages share are made once here.
 */
public final class ArticleShowComponentImpl implements ArticleShowComponent {
    private final ArticleShowModule module = new ArticleShowModule();
    private final Context context;
    private final TTSServiceImpl ttsService;
    private final TTSAutoPlayGateway ttsAutoPlayGateway = new TTSAutoPlayGateway();
    private final ArticleSwipeGateway articleSwipeGateway = new ArticleSwipeGateway();
    private final AdsRefreshGateway adsRefreshGateway = new AdsRefreshGateway();
    /**
     * The interactor field holds a NextItemInformationStore, the single instance every detail
     * component reaches through getNextItemInformationInteractor.
     */
    private final NextItemInformationInteractor nextItemInformationInteractor = new NextItemInformationStore();
    private final BehaviorSubject<Boolean> booleanSubject;
    private final BehaviorSubject<FontSizeChange> fontSizeChangeSubject;
    /**
     * Not final because getPromoMappDialogNavigationGateway fills it on first use. It stays null
     * until then.
     */
    private PromoMappDialogNavigationGateway promoMappDialogNavigationGateway;

    public ArticleShowComponentImpl(Context context) {
        this.context = context;
        // The TTS service and the subjects are built once, here, so every child graph that asks
        // for them gets the same object. A BehaviorSubject also replays its latest value to each
        // new subscriber.
        ttsService = new TTSServiceImpl(context);
        booleanSubject = module.provideBooleanSubject();
        fontSizeChangeSubject = module.provideFontSizeChangeSubject();
    }

    /** The promo dialog (MappDialog) gets its segment factory from this graph, with the graph's navigation gateway. */
    @Override
    public DispatchingAndroidInjector<Object> fragmentInjector() {
        // The dialog builder lambda ignores the instance it receives. It returns an injector that
        // casts its target to MappDialog and sets a freshly built MappSegmentFactory, whose
        // suppliers build controllers and screens only when asked.
        MappDialogComponent.Builder dialogComponent = instance -> (MappDialogComponent) target ->
                MappDialog_MembersInjector.injectMappSegmentFactory((MappDialog) target, new MappSegmentFactory(
                        () -> new MappControllerFactory(MappViewModel::new, module::provideConnectionManager,
                                () -> new MappViewPresenter(getPromoMappDialogNavigationGateway(),
                                        new PromoMappItemControllerFactory(this::getPromoMappDialogNavigationGateway))),
                        () -> new MappViewScreenFactory(module::provideDetailMainThreadScheduler)));
        // Only MappDialog has an entry, and the string-keyed map passed below is empty, so the
        // dispatching injector finds no factory for any other class. The map and the injector are
        // rebuilt on each fragmentInjector call.
        Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectors =
                Collections.singletonMap(MappDialog.class, () -> dialogComponent);
        return DispatchingAndroidInjector_Factory.newInstance(injectors, Collections.emptyMap());
    }

    @Override
    public AppSubcomponents.ComponentBuilder getBuilderFactory() {
        return new AppSubcomponents.ComponentBuilder() {
            // These builder fields start null and every setter is optional. The component builders
            // below read them when each child component is created, not when build() runs, so a
            // setter called after build() still reaches children created later.
            private FragmentManager fragmentManager;
            private AdManager router;
            private VideoFragmentControlHelper controlHelper;

            @Override
            public AppSubcomponents.ComponentBuilder setFragmentManager(FragmentManager mFragmentManager) {
                fragmentManager = mFragmentManager;
                return this;
            }

            @Override
            public AppSubcomponents.ComponentBuilder setRouter(AdManager mRouter) {
                router = mRouter;
                return this;
            }

            @Override
            public AppSubcomponents.ComponentBuilder setControlHelper(VideoFragmentControlHelper mControlHelper) {
                controlHelper = mControlHelper;
                return this;
            }

            @Override
            public AppSubcomponents build() {
                return new AppSubcomponents() {
                    @Override
                    public ArticleDetailComponent.Builder articleDetailComponentBuilder() {
                        // Passes this graph as the parent, so each detail component shares its
                        // swipe gateway, TTS service and subjects but builds its own publishers.
                        return () -> new ArticleDetailComponentImpl(ArticleShowComponentImpl.this, context, router);
                    }

                    @Override
                    public VideoPlayerListScreenComponent.Builder videoPlayerListComponentBuilder() {
                        // The video list component also gets the fragment manager and control
                        // helper along with the router; each of them is null if its setter was
                        // never called.
                        return () -> new VideoPlayerListScreenComponentImpl(context, ArticleShowComponentImpl.this, router,
                                fragmentManager, controlHelper);
                    }

                    @Override
                    public PhotoShowComponent.Builder photoShowComponentBuilder() {
                        return () -> new PhotoShowComponentImpl(context, ArticleShowComponentImpl.this, fragmentManager, router);
                    }
                };
            }
        };
    }

    /** A new gateway on each call, as BookmarkInteractorGateway_Factory makes it. */
    @Override
    public BookmarkInteractorGateway getBookmarkInteractorGateway() {
        // The helper and detailStore are built once per call and used only by the add interactor.
        // provideBookmarkStore is called separately for each of the three interactors.
        VolleyRequestHelper helper = module.provideDetailApiHelper(context);
        ArticleDetailStore detailStore = articleDetailStore();
        return BookmarkInteractorGateway_Factory.newInstance(
                AddBookmarkInteractor_Factory.newInstance(module.provideBookmarkStore(context),
                        module.provideBookmarkJsonGateway(helper), detailStore,
                        module.provideArticleAdSlotStore(context), module.providePublicationBundleStore(context)),
                RemoveBookmarkInteractor_Factory.newInstance(module.provideBookmarkStore(context)),
                BookmarkStateInteractor_Factory.newInstance(module.provideBookmarkStore(context)));
    }

    /**
     * Builds a new ArticleDetailStoreImpl on each call, with its own API helper and background
     * scheduler from the module. The detail component's loader and the bookmark add interactor
     * both get their stores this way.
     */
    ArticleDetailStore articleDetailStore() {
        return module.provideArticleDetailStore(new ArticleDetailStoreImpl(context, module.provideDetailApiHelper(context),
                module.provideDetailBackgroundThreadScheduler(context)));
    }

    @Override
    public TTSServiceImpl getTTSService() {
        return ttsService;
    }

    @Override
    public TTSAutoPlayGateway getTTSAutoPlayGateway() {
        return ttsAutoPlayGateway;
    }

    @Override
    public ArticleSwipeGateway getArticleSwipeGateway() {
        return articleSwipeGateway;
    }

    @Override
    public BehaviorSubject<Boolean> getBooleanSubject() {
        return booleanSubject;
    }

    @Override
    public BehaviorSubject<FontSizeChange> getFontSizeChangeSubject() {
        return fontSizeChangeSubject;
    }

    @Override
    public NextItemInformationInteractor getNextItemInformationInteractor() {
        return nextItemInformationInteractor;
    }

    /** One gateway for the graph, so the dialog's pushes reach the streams its presenter observes. */
    @Override
    public synchronized PromoMappDialogNavigationGateway getPromoMappDialogNavigationGateway() {
        // Because the method is synchronized, concurrent first calls still end with a single
        // instance. Its request queue comes from a detail API helper made just for it.
        if (promoMappDialogNavigationGateway == null) {
            promoMappDialogNavigationGateway = module.providePromoMappDialogNavigationGateway(
                    PromoMappDialogNavigationFactory.newInstance(
                            module.provideVolleyRequestQueue(module.provideDetailApiHelper(context)),
                            module.provideDetailBackgroundThreadScheduler(context)));
        }
        return promoMappDialogNavigationGateway;
    }

    @Override
    public AdsRefreshGateway getAdsRefreshGateway() {
        // Like the other gateways created at construction, the same AdsRefreshGateway is returned
        // for the lifetime of this graph.
        return adsRefreshGateway;
    }
}
