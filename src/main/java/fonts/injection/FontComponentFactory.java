/*
 * Builds a two-level dependency graph for custom-font views and their font providers. builder()
 * returns a builder that takes a Context and three gateways, rejects a missing one, and creates
 * the parent component with a new SchedulerModule. The parent wraps its inputs and two memoized
 * schedulers in providers; each child built from getComponentBuilder() gets a new NpDesignModule
 * and wires cache, asset, font-service, app-font, style-decoding and mapping-decoding providers up
 * to FontProvider and GlideUrlHelper. Callers must set all four inputs, call build(), then
 * getComponentBuilder().build(), and only then call inject or the getters.
 */
package fonts.injection;

import io.reactivex.Scheduler;

import android.content.Context;

import com.fentatro.dorlavia.imagelib.GlideUrlHelper;
import com.fentatro.dorlavia.npdesignEngine.FontStyleProvider;
import com.fentatro.dorlavia.npdesignEngine.FontStyleProvider_Factory;
import com.fentatro.dorlavia.npdesignEngine.FontTypefaceProvider;
import com.fentatro.dorlavia.npdesignEngine.FontTypefaceProvider_Factory;
import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider;
import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider_Factory;
import com.fentatro.dorlavia.npdesigngateway.AppFontGateway;
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromAsset;
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache;
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromFontService;
import com.fentatro.dorlavia.npdesigngateway.FontMappingDecodeGateway;
import com.fentatro.dorlavia.npdesigngateway.FontMappingFileGateway;
import com.fentatro.dorlavia.npdesigngateway.FontStyleDecoderInterface;
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway;
import com.fentatro.dorlavia.npdesigngatewayimpl.AssetsGatewayImpl;
import com.fentatro.dorlavia.npdesigngatewayimpl.AssetsGatewayImpl_Factory;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontCacheGatewayImpl_Factory;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontMappingDecodeGatewayImpl;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontMappingDecodeGatewayImpl_Factory;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontServiceGatewayImpl;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontServiceGatewayImpl_Factory;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleDecoderGatewayImpl_Factory;
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontDownloadManager;
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontDownloadManager_Factory;
import com.fentatro.dorlavia.npdesignkitinteractor.AppFontInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.AppFontInteractor_Factory;
import com.fentatro.dorlavia.npdesignkitinteractor.AssetsInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.AssetsInteractor_Factory;
import com.fentatro.dorlavia.npdesignkitinteractor.FontCacheInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontCacheInteractor_Factory;
import com.fentatro.dorlavia.npdesignkitinteractor.FontMappingDecodeInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontMappingDecodeInteractor_Factory;
import com.fentatro.dorlavia.npdesignkitinteractor.FontServiceInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontServiceInteractor_Factory;
import com.fentatro.dorlavia.npdesignkitinteractor.FontStyleDecoderInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontStyleDecoderInteractor_Factory;
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel;
import com.fentatro.dorlavia.npdesignlib.FontProvider;
import com.fentatro.dorlavia.npdesignlib.FontProvider_Factory;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignComponent;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignModule;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignModule_GlideUrlHelperFactory;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignModule_ProvideAssetsGatewayImplFactory;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignModule_ProvideFontCacheGatewayImplFactory;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignModule_ProvideFontDecoderInterfaceFactory;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignModule_ProvideFontMappingGatewayImplFactory;
import com.fentatro.dorlavia.npdesignlib.di.NpDesignModule_ProvideFontServiceGatewayImplFactory;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontButton;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontButton_MembersInjector;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontCheckBox;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontCheckBox_MembersInjector;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontCheckedTextView;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontCheckedTextView_MembersInjector;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontEditText;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontEditText_MembersInjector;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontRadioButton;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontRadioButton_MembersInjector;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputEditText;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputEditText_MembersInjector;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputLayout;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputLayout_MembersInjector;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextView;
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Creates the builder for {@link NpDesignComponentProvider}, whose subcomponents are {@link NpDesignComponent}s.
 */
public final class FontComponentFactory {
    /**
     * Each call returns a new, empty builder, so two callers never see each other's inputs.
     */
    public static NpDesignComponentProvider.ComponentBuilder builder() {
        return new FontComponentBuilder();
    }

    /**
     * Collects the four inputs of the parent component. build() passes all four fields to Preconditions.checkBuilderRequirement
     * before any object is created, so no component is constructed from a partly filled builder.
     */
    private static final class FontComponentBuilder implements NpDesignComponentProvider.ComponentBuilder {
        /**
         * All four fields stay null until their setter runs, and build() tests exactly these four.
         */
        private Context context;

        private NpDesignAppInfoGateway appInfoGateway;

        private FontMappingFileGateway fileGateway;

        private AppFontGateway fontGateway;

        @Override
        public NpDesignComponentProvider build() {
            // The checks run in field order and the first null one throws IllegalStateException
            // naming the class passed with it; with both context and fontGateway unset, the error
            // names Context and the later checks never run.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(appInfoGateway, NpDesignAppInfoGateway.class);
            Preconditions.checkBuilderRequirement(fileGateway, FontMappingFileGateway.class);
            Preconditions.checkBuilderRequirement(fontGateway, AppFontGateway.class);
            // The SchedulerModule is made here and not supplied by the caller, so each parent
            // component gets its own module and its own pair of memoized schedulers. Calling
            // build() twice on one builder yields two separate parents built from the same four
            // inputs.
            return new FontComponentImpl(new SchedulerModule(), context, appInfoGateway, fileGateway, fontGateway);
        }

        @Override
        public FontComponentBuilder setAppFontGateway(AppFontGateway appFontGateway) {
            // A null argument is rejected here by checkNotNull, so the build-time checks only
            // catch setters that were never called. Calling a setter again replaces the earlier
            // value, and returning this allows chained calls.
            this.fontGateway = Preconditions.checkNotNull(appFontGateway);
            return this;
        }

        @Override
        public FontComponentBuilder setAppInfoGateway(NpDesignAppInfoGateway appInfoGateway) {
            this.appInfoGateway = Preconditions.checkNotNull(appInfoGateway);
            return this;
        }

        @Override
        public FontComponentBuilder setContext(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public FontComponentBuilder setFontMappingFileGateway(FontMappingFileGateway fileGateway) {
            this.fileGateway = Preconditions.checkNotNull(fileGateway);
            return this;
        }
    }

    /**
     * Holds the caller's inputs and the shared schedulers; every child component reads them
     * through its parent field, so they outlive any single child.
     */
    private static final class FontComponentImpl implements NpDesignComponentProvider {
        /**
         * Kept as a plain field as well as a provider, because the child's createDownloadManager
         * reads it directly.
         */
        private final Context context;
        /**
         * Read directly by the child's textStyleProvider() and getNpDesignAppInfoGateway(), which
         * therefore return the very instance given to setAppInfoGateway.
         */
        private final NpDesignAppInfoGateway appInfoGateway;
        /**
         * A self-reference passed to each child builder so that children reach this parent's
         * fields.
         */
        private final FontComponentImpl component = this;
        private Provider<NpDesignAppInfoGateway> appInfoGatewayProvider;
        private Provider<Context> contextProvider;
        /**
         * One memoized provider for the whole parent: every child and every injected view of this
         * parent receives the same background Scheduler from it.
         */
        private Provider<Scheduler> backgroundSchedulerProvider;
        private Provider<Scheduler> mainSchedulerProvider;
        private Provider<AppFontGateway> fontGatewayProvider;
        private Provider<FontMappingFileGateway> fileGatewayProvider;

        private FontComponentImpl(SchedulerModule schedulerModule, Context contextParam, NpDesignAppInfoGateway appInfoGatewayParam, FontMappingFileGateway fileGatewayParam, AppFontGateway fontGatewayParam) {
            this.appInfoGateway = appInfoGatewayParam;
            this.context = contextParam;
            // initialize runs after the two plain fields are set; until it returns, every provider
            // field is null.
            initialize(schedulerModule, contextParam, appInfoGatewayParam, fileGatewayParam, fontGatewayParam);
        }

        @Override
        public NpDesignComponent.Builder getComponentBuilder() {
            // Each call returns a new builder tied to this parent. Children made from it share the
            // parent's schedulers and input providers but not their own memoized providers.
            return new FontComponentBuilderImpl(component);
        }

        private void initialize(final SchedulerModule schedulerModuleParam, final Context contextParam, final NpDesignAppInfoGateway appInfoGatewayParam, final FontMappingFileGateway fileGatewayParam, final AppFontGateway fontGatewayParam) {
            this.appInfoGatewayProvider = InstanceFactory.create(appInfoGatewayParam);
            this.contextProvider = InstanceFactory.create(contextParam);
            // BackgroundSchedulerFactory and MainSchedulerFactory query the SchedulerModule on
            // every get(). These fields wrap them with DoubleCheck.provider, and every consumer in this file
            // reads the fields, never the factories.
            this.backgroundSchedulerProvider = DoubleCheck.provider(BackgroundSchedulerFactory.create(schedulerModuleParam));
            // As with the background scheduler, the first get() queries the module and later calls
            // return that first result.
            this.mainSchedulerProvider = DoubleCheck.provider(MainSchedulerFactory.create(schedulerModuleParam));
            this.fontGatewayProvider = InstanceFactory.create(fontGatewayParam);
            this.fileGatewayProvider = InstanceFactory.create(fileGatewayParam);
        }

        /**
         * Has no setters, so each child is configured only by its parent and a new NpDesignModule.
         */
        private static final class FontComponentBuilderImpl implements NpDesignComponent.Builder {
            private final FontComponentImpl component;

            private FontComponentBuilderImpl(final FontComponentImpl componentParam) {
                this.component = componentParam;
            }

            @Override
            public NpDesignComponent build() {
                // Each call creates a separate child with its own module, so a FontProvider from
                // one child is never the same object as one from another.
                return new FontDesignComponentImpl(component, new NpDesignModule());
            }

        }

        /**
         * Owns the font graph for one NpDesignModule. Memoized providers here hold one instance
         * per child; unwrapped ones build a new object on each get().
         */
        private static final class FontDesignComponentImpl implements NpDesignComponent {
            private final FontComponentImpl parent;
            private final FontDesignComponentImpl component = this;
            private final NpDesignModule module;
            /**
             * fetchFromCacheProvider is memoized and is handed both to the cache interactor and to
             * every download manager, so they all share one cache gateway within this child.
             */
            private Provider<FetchFontFromCache> fetchFromCacheProvider;
            private Provider<FontCacheInteractor> cacheInteractorProvider;
            private Provider<AssetsGatewayImpl> assetsGatewayProvider;
            private Provider<FetchFontFromAsset> fetchFromAssetProvider;
            private Provider<AssetsInteractor> assetsInteractorProvider;

            private Provider<FontDownloadManager> downloadManagerProvider;
            private Provider<FontServiceGatewayImpl> serviceGatewayProvider;
            private Provider<FetchFontFromFontService> fetchFromServiceProvider;
            private Provider<FontServiceInteractor> serviceInteractorProvider;

            private Provider<AppFontInteractor> appFontInteractorProvider;

            private Provider<FontTypefaceProvider> fontTypefaceProvider;

            private Provider<FontStyleDecoderInterface> styleDecoderProvider;
            private Provider<FontStyleDecoderInteractor> styleDecoderInteractorProvider;

            /**
             * Left unwrapped, but it is reached only through the memoized
             * mappingDecodeGatewayProvider, so its get() runs when that wrapper first builds its
             * value.
             */
            private Provider<FontMappingDecodeGatewayImpl> mappingDecodeGatewayImpl;
            private Provider<FontMappingDecodeGateway> mappingDecodeGatewayProvider;
            private Provider<FontMappingDecodeInteractor> mappingDecodeInteractorProvider;

            private Provider<FontStyleProvider> fontStyleProvider;
            private Provider<TextStyleProvider> textStyleProvider;
            private Provider<FontProvider> fontProvider;

            private Provider<GlideUrlHelper> glideUrlHelperProvider;

            private FontDesignComponentImpl(final FontComponentImpl componentParam, final NpDesignModule moduleParam) {
                this.parent = componentParam;
                this.module = moduleParam;
                // Must run in the constructor: the inject methods and the getters dereference
                // provider fields that stay null until it returns.
                initialize(moduleParam);
            }

            @Override
            public void inject(CustomFontTextView textView) {
                // Each inject overload forwards to a private helper that returns the view; the
                // returned value is dropped.
                injectTextView(textView);
            }

            @Override
            public void inject(CustomFontTextInputLayout textInputLayout) {
                injectTextInputLayout(textInputLayout);
            }

            @Override
            public void inject(CustomFontTextInputEditText textInputEditText) {
                injectTextInputEditText(textInputEditText);
            }

            @Override
            public void inject(CustomFontRadioButton radioButton) {
                injectRadioButton(radioButton);
            }

            @Override
            public void inject(CustomFontEditText editText) {
                injectEditText(editText);
            }

            @Override
            public void inject(CustomFontCheckedTextView checkedTextView) {
                injectCheckedTextView(checkedTextView);
            }

            @Override
            public void inject(CustomFontCheckBox checkBox) {
                injectCheckBox(checkBox);
            }

            @Override
            public void inject(CustomFontButton button) {
                injectButton(button);
            }

            @Override
            public FontProvider getFontProvider() {
                // Memoized: the first call builds the FontProvider from textStyleProvider, and
                // later calls in this child return that same object.
                return ((this.fontProvider).get());
            }


            @Override
            public TextStyleProvider textStyleProvider() {

                // Builds a new TextStyleProvider on every call instead of using the
                // textStyleProvider field. Each result has its own FontTypefaceProvider and
                // FontStyleProvider, while the memoized interactors inside them are shared. It is
                // passed the parent's plain appInfoGateway field.
                return (new TextStyleProvider(parent.appInfoGateway, createFontTypefaceProvider(), createFontStyleProvider()));

            }

            @Override
            public NpDesignAppInfoGateway getNpDesignAppInfoGateway() {
                return (parent.appInfoGateway);
            }

            @Override
            public GlideUrlHelper glideUrlHelper() {
                // Memoized per child; built from the module and the parent's app-info gateway
                // provider.
                return ((this.glideUrlHelperProvider).get());
            }

            private FetchFontFromFontService createFontServiceGateway() {
                // Mirrors fetchFromServiceProvider by hand. Each call passes a new
                // FontServiceGatewayImpl through the module, so the chain
                // createFontServiceInteractor, then createFontServiceGateway,
                // createFontServiceGatewayImpl and createDownloadManager makes fresh objects at
                // every step.
                return NpDesignModule_ProvideFontServiceGatewayImplFactory.provideFontServiceGatewayImpl(module, createFontServiceGatewayImpl());
            }

            /**
             * Passes the memoized cache gateway, so every download manager built here shares the
             * cache that cacheInteractorProvider reads.
             */
            private FontDownloadManager createDownloadManager() {
                // Reads the context field directly, while the provider graph reaches the same
                // Context through contextProvider. Both schedulers are Scheduler, so swapping the
                // background and main arguments would still compile.
                return new FontDownloadManager(parent.context, (parent.backgroundSchedulerProvider.get()), (parent.mainSchedulerProvider.get()), ((this.fetchFromCacheProvider).get()));

            }

            private FontServiceGatewayImpl createFontServiceGatewayImpl() {
                // Receives only the background scheduler, together with a download manager built
                // just for it.
                return new FontServiceGatewayImpl(createDownloadManager(), (parent.backgroundSchedulerProvider.get()));

            }

            private FontServiceInteractor createFontServiceInteractor() {

                // Not cached: every TextStyleProvider built by textStyleProvider() gets its own
                // service interactor and download manager.
                return new FontServiceInteractor(createFontServiceGateway());

            }

            private FontStyleProvider createFontStyleProvider() {

                // Both arguments are memoized, so every FontStyleProvider in this child shares one
                // style-decoder interactor and one mapping-decode interactor.
                return new FontStyleProvider(((this.styleDecoderInteractorProvider).get()), ((this.mappingDecodeInteractorProvider).get()));

            }

            private FontTypefaceProvider createFontTypefaceProvider() {

                // Arguments follow the constructor order: cache, assets, service, app font,
                // background scheduler, main scheduler. Three interactors are shared per child;
                // the service interactor is new on each call.
                return new FontTypefaceProvider(((this.cacheInteractorProvider).get()), ((this.assetsInteractorProvider).get()), createFontServiceInteractor(), ((this.appFontInteractorProvider).get()), (parent.backgroundSchedulerProvider.get()), (parent.mainSchedulerProvider.get()));

            }

            /**
             * Statement order matters: each provider is built from fields assigned above it.
             * Moving, say, the cacheInteractorProvider line above the fetchFromCacheProvider line
             * would hand a null provider to its factory.
             */
            private void initialize(final NpDesignModule moduleParam) {
                // The cache gateway implementation has no inputs; it is exposed as
                // FetchFontFromCache through the module and memoized.
                this.fetchFromCacheProvider = DoubleCheck.provider(NpDesignModule_ProvideFontCacheGatewayImplFactory.create(moduleParam, FontCacheGatewayImpl_Factory.create()));
                this.cacheInteractorProvider = DoubleCheck.provider(FontCacheInteractor_Factory.create(fetchFromCacheProvider));
                // Left unwrapped, but reached only through the memoized fetchFromAssetProvider
                // below, so it is asked for an instance when that wrapper first builds its value.
                this.assetsGatewayProvider = AssetsGatewayImpl_Factory.create(parent.contextProvider);
                this.fetchFromAssetProvider = DoubleCheck.provider(NpDesignModule_ProvideAssetsGatewayImplFactory.create(moduleParam, assetsGatewayProvider));
                this.assetsInteractorProvider = DoubleCheck.provider(AssetsInteractor_Factory.create(fetchFromAssetProvider));
                // Unlike the cache gateway it receives, this provider is not wrapped with DoubleCheck.provider.
                // The same holds for the service gateway, its interactor, fontTypefaceProvider,
                // fontStyleProvider and textStyleProvider.
                this.downloadManagerProvider = FontDownloadManager_Factory.create(parent.contextProvider, parent.backgroundSchedulerProvider, parent.mainSchedulerProvider, fetchFromCacheProvider);

                this.serviceGatewayProvider = FontServiceGatewayImpl_Factory.create(downloadManagerProvider, parent.backgroundSchedulerProvider);

                this.fetchFromServiceProvider = NpDesignModule_ProvideFontServiceGatewayImplFactory.create(moduleParam, serviceGatewayProvider);

                this.serviceInteractorProvider = FontServiceInteractor_Factory.create(fetchFromServiceProvider);

                // Memoized per child and built on the parent's instance provider, which always
                // returns the AppFontGateway given to the builder.
                this.appFontInteractorProvider = DoubleCheck.provider(AppFontInteractor_Factory.create(parent.fontGatewayProvider));

                // Unwrapped, so each get() creates a new FontTypefaceProvider, and with it a fresh
                // service interactor from serviceInteractorProvider.
                this.fontTypefaceProvider = FontTypefaceProvider_Factory.create(cacheInteractorProvider, assetsInteractorProvider, serviceInteractorProvider, appFontInteractorProvider, parent.backgroundSchedulerProvider, parent.mainSchedulerProvider);

                // The decoder implementation has no inputs; it is exposed through the module as
                // FontStyleDecoderInterface and memoized.
                this.styleDecoderProvider = DoubleCheck.provider(NpDesignModule_ProvideFontDecoderInterfaceFactory.create(moduleParam, FontStyleDecoderGatewayImpl_Factory.create()));

                this.styleDecoderInteractorProvider = DoubleCheck.provider(FontStyleDecoderInteractor_Factory.create(styleDecoderProvider));

                this.mappingDecodeGatewayImpl = FontMappingDecodeGatewayImpl_Factory.create(parent.contextProvider, parent.fileGatewayProvider);

                // Memoized, so the mapping gateway reads the parent's context and file gateway
                // once per child.
                this.mappingDecodeGatewayProvider = DoubleCheck.provider(NpDesignModule_ProvideFontMappingGatewayImplFactory.create(moduleParam, mappingDecodeGatewayImpl));

                this.mappingDecodeInteractorProvider = DoubleCheck.provider(FontMappingDecodeInteractor_Factory.create(mappingDecodeGatewayProvider));

                this.fontStyleProvider = FontStyleProvider_Factory.create(styleDecoderInteractorProvider, mappingDecodeInteractorProvider);

                // Unwrapped, but its only consumer in this graph is the memoized fontProvider
                // below, so the TextStyleProvider handed to that FontProvider stays with it.
                this.textStyleProvider = TextStyleProvider_Factory.create(parent.appInfoGatewayProvider, fontTypefaceProvider, fontStyleProvider);

                // fontProvider is memoized, while the public textStyleProvider() method builds a
                // separate TextStyleProvider on each call.
                this.fontProvider = DoubleCheck.provider(FontProvider_Factory.create(textStyleProvider));

                this.glideUrlHelperProvider = DoubleCheck.provider(NpDesignModule_GlideUrlHelperFactory.create(moduleParam, parent.appInfoGatewayProvider));

            }

            private CustomFontTextView injectTextView(CustomFontTextView instance) {
                // Text views receive only the two schedulers, and they are the same instances as
                // every other view of this parent.
                CustomFontTextView_MembersInjector.injectBackgroundThreadScheduler(instance, parent.backgroundSchedulerProvider.get());
                CustomFontTextView_MembersInjector.injectMainThreadScheduler(instance, parent.mainSchedulerProvider.get());
                return instance;
            }

            private CustomFontTextInputLayout injectTextInputLayout(CustomFontTextInputLayout instance) {
                // Each injected view gets its own new TextStyleViewModel; none is shared between
                // views.
                CustomFontTextInputLayout_MembersInjector.injectMViewModel(instance, new TextStyleViewModel());
                CustomFontTextInputLayout_MembersInjector.injectBackgroundThreadScheduler(instance, parent.backgroundSchedulerProvider.get());
                CustomFontTextInputLayout_MembersInjector.injectMainThreadScheduler(instance, parent.mainSchedulerProvider.get());
                return instance;
            }

            private CustomFontTextInputEditText injectTextInputEditText(CustomFontTextInputEditText instance) {
                CustomFontTextInputEditText_MembersInjector.injectBackgroundThreadScheduler(instance, parent.backgroundSchedulerProvider.get());
                CustomFontTextInputEditText_MembersInjector.injectMainThreadScheduler(instance, parent.mainSchedulerProvider.get());
                // The view model is made new here as well, so two edit texts never share one.
                CustomFontTextInputEditText_MembersInjector.injectMViewModel(instance, new TextStyleViewModel());
                return instance;
            }

            private CustomFontRadioButton injectRadioButton(CustomFontRadioButton instance) {
                CustomFontRadioButton_MembersInjector.injectMViewModel(instance, new TextStyleViewModel());
                // Receives a TextStyleProvider rather than schedulers, built by
                // textStyleProvider(), so each radio button carries its own typeface provider and
                // download-manager chain.
                CustomFontRadioButton_MembersInjector.injectMTextStyleProvider(instance, textStyleProvider());
                return instance;
            }

            private CustomFontEditText injectEditText(CustomFontEditText instance) {
                CustomFontEditText_MembersInjector.injectMViewModel(instance, new TextStyleViewModel());
                CustomFontEditText_MembersInjector.injectBackgroundThreadScheduler(instance, parent.backgroundSchedulerProvider.get());
                CustomFontEditText_MembersInjector.injectMainThreadScheduler(instance, parent.mainSchedulerProvider.get());
                return instance;
            }

            private CustomFontCheckedTextView injectCheckedTextView(CustomFontCheckedTextView instance) {
                CustomFontCheckedTextView_MembersInjector.injectMViewModel(instance, new TextStyleViewModel());
                // Like the radio button, each checked text view gets a newly built
                // TextStyleProvider and view model.
                CustomFontCheckedTextView_MembersInjector.injectMTextStyleProvider(instance, textStyleProvider());
                return instance;
            }

            private CustomFontCheckBox injectCheckBox(CustomFontCheckBox instance) {
                CustomFontCheckBox_MembersInjector.injectMViewModel(instance, new TextStyleViewModel());
                // Each checkbox also gets a fresh TextStyleProvider, not the one held inside the
                // memoized FontProvider.
                CustomFontCheckBox_MembersInjector.injectMTextStyleProvider(instance, textStyleProvider());
                return instance;
            }

            private CustomFontButton injectButton(CustomFontButton instance) {
                // Buttons, like text views, get only the two parent-wide schedulers and no view
                // model.
                CustomFontButton_MembersInjector.injectBackgroundThreadScheduler(instance, parent.backgroundSchedulerProvider.get());
                CustomFontButton_MembersInjector.injectMainThreadScheduler(instance, parent.mainSchedulerProvider.get());
                return instance;
            }
        }
    }
}
