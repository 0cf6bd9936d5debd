/*
 * Drives the article detail screen: a two-column RecyclerView fed by five ordered list sections, a
 * top strip with text-to-speech and share controls, a bottom strip that announces the next item,
 * and a points icon. During onBind the screen builds fresh list sources and an adapter, then
 * subscribes to the view model's and gateway's streams; each handler updates one section, one
 * strip or one icon. Every subscription opened in onBind is handed to addDisposable. onUnBind
 * detaches the scroll listener, the decoration, the points subscription and the adapter. Click
 * handlers read the latest ArticleTitleVisibility from the view model and forward to the
 * controller only while the title is visible.
 */
package com.fentatro.dorlavia.viewholder.articleshow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.transition.TransitionManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

import com.clumob.listitem.controller.source.ArraySource;
import com.clumob.listitem.controller.source.MultiplexSource;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.NextItem;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleVisibility;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowViewModel;
import com.fentatro.dorlavia.presenter.articleShow.ScreenState;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.ui.AnimationUtils;
import com.fentatro.dorlavia.ui.ArticleShowItemDecoration;
import com.fentatro.dorlavia.viewbinder.BaseScreen;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewcontroller.articleshow.ArticleShowController;
import com.fentatro.dorlavia.widget.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class ArticleShowScreen extends BaseScreen<ArticleShowViewModel, ArticleShowController> {

    // ----------------- Top strip View Responsibility Start --------------- //
    ViewGroup topStrip;
    /**
     * Scene root for the slide transitions of both strips, and the anchor view passed to
     * showSnackBar when points are logged.
     */
    ViewGroup rootLayout;
    RecyclerView recyclerView;
    /**
     * Created and attached in updateList; onUnBind detaches it and clears the field.
     */
    private ArticleShowViewHolderScrollListener articleShowViewHolderScrollListener;
    /**
     * Built around the current adapter in updateList; onUnBind removes it and clears the field.
     */
    private ArticleShowItemDecoration articleShowItemDecoration;
    /**
     * Shown and animated only in the PLAYING TTS state; every other state sets it GONE.
     */
    ImageView playIcon;
    ImageView whatsappIcon;
    ImageView shareIcon;
    ImageView facebookIcon;
    /**
     * Its drawable switches between the stop icon (PLAYING) and the headphone icon (ENABLED/STOP).
     */
    ImageView listenIcon;
    TextView playAudioText;
    /**
     * Visible only while TTS is PROCESSING.
     */
    ProgressBar progressBar;
    // ----------------- Top top strip View Responsibility End ----------------- //

    private final ArticleShowItemViewHolderProvider viewHolderProvider;
    /**
     * Combines the five ArraySource sections in the order createMultiplex adds them; a new
     * instance is made on every bind.
     */
    private MultiplexSource multiplexSource;
    private ArraySource<ArticleDetailItemController> articleDetailItemControllerArraySource;
    private ArraySource<ArticleDetailItemController> microAppArraySource;
    private ArraySource<ArticleDetailItemController> youMayLikeArraySource;
    /**
     * A plain ArraySource despite its name; the span lookup gives its items one column each.
     */
    private ArraySource<ArticleDetailItemController> aroundTheWebMultiplexSource;
    /**
     * Holds at most one controller, replaced as a whole on each end-of-page emission.
     */
    private ArraySource<ArticleDetailItemController> endOfArticleAdController;

    /**
     * Injected subject: gets true only when scrolling settles with position 0 fully visible, and
     * false in every other scroll state.
     */
    private final BehaviorSubject<Boolean> showDummyCardBehaviour;

    // ----------------- Bottom strip VIE Starts --------------- //
    ViewGroup bottomStrip;
    /**
     * Filled from NextItemInformation just before the bottom strip slides in.
     */
    TextView title, nextArticleHint;
    /**
     * Given an image and made visible only when the next item has a non-empty image URL; otherwise
     * it is not touched.
     */
    NetworkImageView bottomStripImage;
    // ----------------- Bottom Strip VIEW Ends --------------- //

    // ----------------- Times point View Starts --------------- //
    NetworkImageView tpIcon;
    /**
     * Target view handed to the gateway's coin animation when points are earned.
     */
    View tpIconAnimation;
    private final TimesPointGateway timesPointGateway;
    // ----------------- Times point View Ends --------------- //

    public ArticleShowScreen(Context context, LayoutInflater inflater,
                             ViewGroup parent,
                             @DetailMainThreadScheduler Scheduler uiThreadScheduler,
                             ArticleShowItemViewHolderProvider viewHolderProvider,
                             TimesPointGateway timesPointGateway,
                             BehaviorSubject<Boolean> showDummyCardBehaviour) {
        // The main-thread scheduler is passed to the base screen; the observers below use it as
        // uiThreadScheduler with observeOn.
        super(context, inflater, parent, uiThreadScheduler);
        this.viewHolderProvider = viewHolderProvider;
        this.showDummyCardBehaviour = showDummyCardBehaviour;
        this.timesPointGateway = timesPointGateway;
    }

    /**
     * Bound to crossIcon in initListeners; it makes the same controller call as the bottom strip's
     * auto-hide timer.
     */
    public void crossIconClick(View view) {
        getController().hideNextArticleInfo();
    }

    // on whatsapp icon click
    public void whatsAppIconClick(View view) {
        // Taps do nothing until the title state has been emitted and is visible, because the share
        // parameters come from the title item.
        final ArticleTitleVisibility titleVisibility = getArticleTitleVisibilityObject();
        if (titleVisibility != null && titleVisibility.isVisible()) {
            ArticleTitleItem titleItem = titleVisibility.getArticleTitleItem();
            getController().getArticleShowNavigation().whatsAppShare(titleItem.getArticleShareParamItem());
            // All three share buttons report through sendGAEventsShareWapp and differ only in the
            // label: "Wapp", "ShareIcon" or "FB".
            getController().sendGAEventsShareWapp("Wapp");
        }
    }

    private ArticleTitleVisibility getArticleTitleVisibilityObject() {
        // Reads the BehaviorSubject's current value without subscribing; it is null until the
        // subject has emitted.
        return getController().getViewModel().getArticleTitleVisibilityBehaviorSubject().getValue();
    }

    // on os share click
    public void shareIconClick(View view) {
        final ArticleTitleVisibility titleVisibility = getArticleTitleVisibilityObject();
        if (titleVisibility != null && titleVisibility.isVisible()) {
            ArticleTitleItem titleItem = titleVisibility.getArticleTitleItem();
            getController().getArticleShowNavigation().osShare(titleItem.getArticleShareParamItem());
            getController().sendGAEventsShareWapp("ShareIcon");
        }
    }

    // on facebook share icon click.
    public void facebookIconClick(View view) {
        final ArticleTitleVisibility titleVisibility = getArticleTitleVisibilityObject();
        if (titleVisibility != null && titleVisibility.isVisible()) {
            ArticleTitleItem titleItem = titleVisibility.getArticleTitleItem();
            getController().getArticleShowNavigation().facebookShare(titleItem.getArticleShareParamItem());
            getController().sendGAEventsShareWapp("FB");
        }
    }

    // handles tts play/pause icon is pressed.
    public void ttsPlayPauseIconClick(View view) {
        // The flag is set first so that sendGaTTSTap reports one "Tap" event on the next ENABLED,
        // STOP or PLAYING state.
        getViewModel().setTtsStartedByTap(true);
        final ArticleTitleVisibility titleVisibility = getArticleTitleVisibilityObject();
        if (titleVisibility != null && titleVisibility.isVisible()) {
            final ArticleTitleItem titleItem = titleVisibility.getArticleTitleItem();
            // The controller decides what to do; the strip's look changes only when the TTS state
            // subject emits.
            getController().handleTTSClick(titleItem.getLoadDetailParameters());
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with no parent; initView must run before initListeners because the listeners
        // are attached to the fields that initView sets.
        View screenView = inflater.inflate(R.layout.screen_article_show, null);
        initView(screenView);
        initListeners(screenView);
        return screenView;
    }

    public void tpIconClick(View view) {
        // Passes the view model's publication information to the gateway when the points icon is
        // tapped.
        this.timesPointGateway.tpIconClickArticle(getViewModel().getPublicationInformation());
    }

    private  void animateCoins(Integer tpEarned){
        // The amount from observeTimesPointsEarned is forwarded with tpIconAnimation as the view
        // to animate.
        this.timesPointGateway.animateTpIcon(this.tpIconAnimation,tpEarned);
    }

    private void initListeners(View view) {
        // crossIcon and tp_icon are looked up here instead of through fields; tp_icon is the same
        // view that initView stores in tpIcon.
        view.findViewById(R.id.crossIcon).setOnClickListener(this::crossIconClick);
        whatsappIcon.setOnClickListener(this::whatsAppIconClick);
        shareIcon.setOnClickListener(this::shareIconClick);
        facebookIcon.setOnClickListener(this::facebookIconClick);
        view.findViewById(R.id.tp_icon).setOnClickListener(this::tpIconClick);
        // The icon and its label share one handler, so a tap on either one toggles TTS.
        listenIcon.setOnClickListener(this::ttsPlayPauseIconClick);
        playAudioText.setOnClickListener(this::ttsPlayPauseIconClick);
        bottomStrip.setOnClickListener(this::bottomStripCLick);
    }


    private void initView(View viewObject) {
        rootLayout = viewObject.findViewById(R.id.root_layout);
        recyclerView = viewObject.findViewById(R.id.recyclerView);
        topStrip = viewObject.findViewById(R.id.top_strip);
        bottomStrip = viewObject.findViewById(R.id.bottom_strip);
        playIcon = viewObject.findViewById(R.id.playIconAnim);
        listenIcon = viewObject.findViewById(R.id.listenIcon);
        playAudioText = viewObject.findViewById(R.id.play_audio_text);
        whatsappIcon = viewObject.findViewById(R.id.whatsapp_icon);
        shareIcon = viewObject.findViewById(R.id.share_icon);
        facebookIcon = viewObject.findViewById(R.id.facebook_icon);
        progressBar = viewObject.findViewById(R.id.progressBar);
        title = viewObject.findViewById(R.id.title);
        nextArticleHint = viewObject.findViewById(R.id.playNext);
        bottomStripImage = viewObject.findViewById(R.id.image);
        tpIcon = viewObject.findViewById(R.id.tp_icon);
        tpIconAnimation = viewObject.findViewById(R.id.tp_icon_animation);
    }

    @Override
    protected void onBind() {
        // createMultiplex must run before the observers, because their onNext handlers write into
        // the ArraySource fields it creates.
        super.onBind();
        // Start time is recorded at the start of every bind, before any data arrives.
        getViewModel().setStartTime();
        createMultiplex();
        observeData();
        observeYouMayLikeData();
        observeMicroApp();
        observeAroundTheWebData();
        observeEndOfPage();
        observeTTSState();
        observerTopPlayBarBehaviour();
        observerNextItemPromptBehaviour();
        observeAutoPlayTTSCommand();
        // This observer's Disposable comes from the return value of subscribeWith, not from an
        // observer created first and then added.
        addDisposable(observeScreenVisibility());
        observeTPIconEnable();
        observeTimesPointsEarned();
    }

    @Override
    protected void onUnBind() {
        // Teardown mirrors updateList, so the next onBind, which builds a new adapter and
        // decoration, does not stack listeners or decorations on the same RecyclerView.
        if (articleShowViewHolderScrollListener != null) {
            articleShowViewHolderScrollListener.detachFromRecyclerView();
            articleShowViewHolderScrollListener = null;
        }
        recyclerView.removeOnScrollListener(onScrollListener);
        if (articleShowItemDecoration != null) {
            recyclerView.removeItemDecoration(articleShowItemDecoration);
            articleShowItemDecoration = null;
        }
        // The points observer is never passed to addDisposable, so it is disposed here; clearing
        // the field lets observeTPPoints subscribe again after a rebind.
        if (timesPointObservable != null) {
            timesPointObservable.dispose();
            timesPointObservable = null;
        }
        // The provider's RecyclerView reference and the adapter are cleared before the base class
        // finishes unbinding.
        viewHolderProvider.setRecyclerView(null);
        recyclerView.setAdapter(null);
        super.onUnBind();
    }

    @Override
    public boolean handleBackPressed() {
        // The controller reacts to back only when the view model requests it; the return value
        // always comes from the base implementation.
        if (this.getController().getViewModel().isNeedToHandleBackPressed()) {
            this.getController().onBackPressed();
        }
        return super.handleBackPressed();
    }

    private void createMultiplex() {
        initMultiplex();
        // The order of addSource fixes the list order: article body, micro app, you-may-like,
        // around-the-web, then the end-of-article ad.
        multiplexSource.addSource(articleDetailItemControllerArraySource);
        multiplexSource.addSource(microAppArraySource);
        multiplexSource.addSource(youMayLikeArraySource);
        multiplexSource.addSource(aroundTheWebMultiplexSource);
        multiplexSource.addSource(endOfArticleAdController);
        updateList();
    }

    private void updateList() {
        // The adapter takes its items from multiplexSource and receives screenVisibilityPublisher,
        // which observeScreenVisibility feeds with each focus value.
        com.clumob.recyclerview.adapter.SourceRecyclerAdapter rvAdapter = new com.clumob.recyclerview.adapter.SourceRecyclerAdapter(this.viewHolderProvider, multiplexSource,screenVisibilityPublisher);
        // Stable ids depend on the adapter returning a unique getItemId for each item.
        rvAdapter.setHasStableIds(true);
        GridLayoutManager layoutManager = getGridLayoutManager(rvAdapter);
        // The provider gets the RecyclerView before the adapter is attached; onUnBind sets it back
        // to null.
        this.viewHolderProvider.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rvAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
        articleShowItemDecoration = new ArticleShowItemDecoration(rvAdapter);
        recyclerView.addItemDecoration(articleShowItemDecoration);
        // Change animations are switched off, so an item updated in place is rebound without
        // SimpleItemAnimator's cross-fade.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        articleShowViewHolderScrollListener = new ArticleShowViewHolderScrollListener();
        articleShowViewHolderScrollListener.attachToRecyclerView(recyclerView);
    }

    // The dummy card is shown only while the list rests at its first position.
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Example: when scrolling settles with item 0 fully on screen, true is emitted. When
            // item 0 is partly cut off, the first fully visible index is 1, or -1 if no item is
            // fully visible, so false is emitted. Dragging or settling emits false right away.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The cast holds because updateList always installs a GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int adapterPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (adapterPosition == 0) {
                    showDummyCardBehaviour.onNext(true);
                } else {
                    showDummyCardBehaviour.onNext(false);
                }
            } else {
                showDummyCardBehaviour.onNext(false);
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private GridLayoutManager getGridLayoutManager(com.clumob.recyclerview.adapter.SourceRecyclerAdapter rvAdapter) {
        // Two spans: around-the-web items take one column, so two of them sit side by side, and
        // every other type fills the whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The view type carries a major element type, which majorFromMask extracts.
                // Example: three around-the-web items in a row fill left and right, then the third
                // starts a new row on its own.
                int type = rvAdapter.getItemViewType(position);
                if (ArticleDetailItemController.majorFromMask(type) == ArticleElementType.AROUND_THE_WEB_ITEM) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return gridLayoutManager;
    }

    private void initMultiplex() {
        // Every bind gets new, empty sources; observers created afterwards fill them.
        multiplexSource = new MultiplexSource();
        articleDetailItemControllerArraySource = new ArraySource<>();
        youMayLikeArraySource = new ArraySource<>();
        microAppArraySource = new ArraySource<>();
        aroundTheWebMultiplexSource = new ArraySource<>();
        endOfArticleAdController = new ArraySource<>();
    }

    private void observeYouMayLikeData() {
        DisposableOnNextObserver<List<ArticleDetailItemController>> onNextObserver = new DisposableOnNextObserver<List<ArticleDetailItemController>>() {
            @Override
            public void onNext(List<ArticleDetailItemController> articleDetailItemControllerList) {
                // Each emission replaces the whole section; nothing is appended.
                youMayLikeArraySource.setItems(articleDetailItemControllerList);
            }
        };
        addDisposable(onNextObserver);
        getViewModel()
                .observeYouMayLikeData()
                .observeOn(uiThreadScheduler)
                .subscribe(onNextObserver);
    }

    private void observeMicroApp() {
        DisposableOnNextObserver<List<ArticleDetailItemController>> onNextObserver = new DisposableOnNextObserver<List<ArticleDetailItemController>>() {
            @Override
            public void onNext(List<ArticleDetailItemController> articleDetailItemControllerList) {
                // Same replace-all update for the micro app section.
                microAppArraySource.setItems(articleDetailItemControllerList);
            }
        };
        addDisposable(onNextObserver);
        getViewModel()
                .observeMicroApp()
                .observeOn(uiThreadScheduler)
                .subscribe(onNextObserver);
    }

    private void observeAroundTheWebData() {
        DisposableOnNextObserver<List<ArticleDetailItemController>> onNextObserver = new DisposableOnNextObserver<List<ArticleDetailItemController>>() {
            @Override
            public void onNext(List<ArticleDetailItemController> articleDetailItemControllers) {
                // Replacing this section re-runs the span lookup, so these items land in the
                // one-column layout.
                aroundTheWebMultiplexSource.setItems(articleDetailItemControllers);
            }
        };
        addDisposable(onNextObserver);
        getViewModel()
                .observeAroundTheWebData()
                .observeOn(uiThreadScheduler)
                .subscribe(onNextObserver);
    }

    private void observeEndOfPage() {
        DisposableOnNextObserver<ArticleDetailItemController> onNextObserver = new DisposableOnNextObserver<ArticleDetailItemController>() {
            @Override
            public void onNext(ArticleDetailItemController articleDetailItemController) {
                // The single controller is wrapped in a new list, so after the first emission the
                // section always holds exactly one item.
                List<ArticleDetailItemController> list = new ArrayList<>();
                list.add(articleDetailItemController);
                endOfArticleAdController.setItems(list);
            }
        };
        addDisposable(onNextObserver);
        getViewModel()
                .observeEndOfPageData()
                .observeOn(uiThreadScheduler)
                .subscribe(onNextObserver);
    }




    private void observeTimesPointsEarned(){
        DisposableOnNextObserver<Integer> observer =new DisposableOnNextObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Each earned amount triggers one coin animation.
                animateCoins(integer);
            }
        };
        addDisposable(observer);
        this.timesPointGateway.observeTimesPointEarned()
                        .subscribe(observer);
    }

    private void observeData() {
        DisposableOnNextObserver<List<ArticleDetailItemController>> onNextObserver = new DisposableOnNextObserver<List<ArticleDetailItemController>>() {

            // Stamps one load time, taken from the view model after setListLoadTime, onto every
            // controller in the batch, so all items of one emission share the same value.
            private void setLoadTimeInViewModelAndSetLoadTimeInItemController(List<ArticleDetailItemController> articleDetailItemControllers){
                ArticleShowViewModel articleShowViewModel = getViewModel();
                articleShowViewModel.setListLoadTime();
                long listLoadTime = articleShowViewModel.getListLoadTime();
                for(ArticleDetailItemController articleDetailItemController : articleDetailItemControllers){
                    articleDetailItemController.setLoadTime(listLoadTime);
                }
            }

            @Override
            public void onNext(List<ArticleDetailItemController> controllers) {
                // Load time is set on the controllers before they are handed to the source.
                setLoadTimeInViewModelAndSetLoadTimeInItemController(controllers);
                articleDetailItemControllerArraySource.setItems(controllers);
                // Analytics, the start of reading and points logging run only once the screen
                // state is LOADED; earlier emissions only fill the list.
                if (ScreenState.LOADED.equals(getViewModel().getScreenState())) {
                    getController().sendAnalytics();
                    getController().startReading();
                    checkForTimesPoints();
                }
            }
        };

        addDisposable(onNextObserver);
        getViewModel()
                .observeData()
                .observeOn(uiThreadScheduler)
                .subscribe(onNextObserver);
    }

    /**
     * Called on each data emission and on each focus change. When the screen is loaded and in
     * focus it subscribes; otherwise it disposes any running points subscription. So losing focus
     * cancels the logging and regaining focus starts it again.
     */
    private void checkForTimesPoints(){
        if(this.isDataLoadedAndOnResumeState()){
            observeTPPoints();
        }else{
            if(this.timesPointObservable != null){
                this.timesPointObservable.dispose();
                this.timesPointObservable = null;
            }
        }
    }

    /**
     * Points subscription for the current focus period; null when none is running.
     */
    private DisposableOnNextObserver<Object> timesPointObservable;

    private void observeTPPoints(){
        // The null check keeps at most one subscription alive, so repeated LOADED emissions while
        // in focus do not log the read twice.
        if(this.isDataLoadedAndOnResumeState() && this.timesPointObservable == null) {
            this.timesPointObservable =  new DisposableOnNextObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    // The condition is checked again when the result arrives, so a result that
                    // comes in after the screen left the loaded, focused state shows no snackbar.
                    if(isDataLoadedAndOnResumeState()){
                        timesPointGateway.showSnackBar(rootLayout, o);
                    }
                }
            };
            this.timesPointGateway.logTimesPointReadActivity(getViewModel().getArticleId())
                    .subscribe(this.timesPointObservable);
        }
    }

    private boolean isDataLoadedAndOnResumeState(){
        // Both conditions are required: the view model's state must be LOADED and isInFocus must
        // be true.
        return ScreenState.LOADED.equals(getViewModel().getScreenState()) && getViewModel().isInFocus();
    }



    /**
     * Shared with the adapter built in updateList; as a BehaviorSubject it replays the latest
     * focus value to each new subscriber.
     */
    private final BehaviorSubject<Boolean> screenVisibilityPublisher = BehaviorSubject.create();

    private Disposable observeScreenVisibility() {
        return getViewModel().observeScreenFocus()
                .subscribeWith(new DisposableOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean read) {
                        // The focus value is forwarded first, so adapter items see the change
                        // before points and analytics react.
                        screenVisibilityPublisher.onNext(read);
                        checkForTimesPoints();
                        // Analytics are also sent on each gain of focus, in addition to the LOADED
                        // path in observeData.
                        if (read) {
                            getController().sendAnalytics();
                        }
                    }
                });
    }

    private void observeAutoPlayTTSCommand() {
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                // A true command starts TTS and then tells the controller not to auto-play the
                // next item; false does nothing.
                if (b) {
                    getController().playTTS();
                    getController().doNotAutoPlayNext();
                }
            }
        };
        addDisposable(observer);
        getViewModel().observerTTSAutoPlay()
                .observeOn(uiThreadScheduler)
                .subscribe(observer);
    }

    private void observeTTSState() {
        DisposableOnNextObserver<TTSState> observer = new DisposableOnNextObserver<TTSState>() {
            @Override
            public void onNext(TTSState ttsState) {
                handleTTSState(ttsState);
            }
        };
        // A BehaviorSubject replays its current value on subscribe, so the strip picks up the
        // existing TTS state right after binding.
        getTtsStateBehaviorSubject()
                .observeOn(uiThreadScheduler)
                .subscribe(observer);
        addDisposable(observer);
    }

    private BehaviorSubject<TTSState> getTtsStateBehaviorSubject() {
        return getViewModel().observeTtsStateBehaviorSubject();
    }

    private void handleTTSState(TTSState ttsState) {
        ArticleTitleVisibility articleTitleVisibility = getArticleTitleVisibilityObject();
        // Returns early while the title or the state is missing, because the strip's texts come
        // from the title item; observerTopPlayBarBehaviour calls this again when the strip
        // appears.
        if (articleTitleVisibility == null || ttsState == null) {
            return;
        }
        ArticleTitleItem articleTitleItem = articleTitleVisibility.getArticleTitleItem();
        // ENABLED and STOP share the stopped look. Only PLAYING sets the controller's playing flag
        // to true, and only PROCESSING and DISABLED skip the tap report.
        switch (ttsState) {
            case ENABLED:
            case STOP:
                sendGaTTSTap();
                ttsStoppedState(articleTitleItem);
                getController().setTTSPlaying(false);
                break;
            case PROCESSING:
                ttsProcessingState(articleTitleItem);
                getController().setTTSPlaying(false);
                break;
            case PLAYING:
                sendGaTTSTap();
                ttsPlayingState(articleTitleItem);
                getController().setTTSPlaying(true);
                break;
            case DISABLED:
                ttsDisabledState();
                getController().setTTSPlaying(false);
                break;
            default:
                break;
        }
    }

    private void sendGaTTSTap() {
        // Reports at most one "Tap" per user tap. Example: a tap sets the flag, PROCESSING keeps
        // it, PLAYING sends the event and clears it, and a later STOP sends nothing.
        if (getViewModel().isTtsStartedByTap()) {
            getController().handleEventsTTSTap("Tap");
            getViewModel().setTtsStartedByTap(false);
        }
    }

    /**
     * The stop drawable and stop text replace the play ones, and the play icon animation starts.
     */
    private void ttsPlayingState(ArticleTitleItem articleTitleItem) {
        listenIcon.setVisibility(View.VISIBLE);
        playAudioText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
        listenIcon.setImageResource(R.drawable.ic_detail_stop_white);
        playAudioText.setText(articleTitleItem.getStopTTSText());
        AnimationUtils.startPlayIconAnimation(playIcon, false);
    }

    /**
     * Returns to the idle look: headphone icon, play text, no animation icon.
     */
    private void ttsStoppedState(ArticleTitleItem articleTitleItem) {
        listenIcon.setVisibility(View.VISIBLE);
        playAudioText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        playAudioText.setText(articleTitleItem.getPlayTTSText());
        listenIcon.setImageResource(R.drawable.headphone_white);
    }

    /**
     * The spinner takes the listen icon's place; the icon is INVISIBLE so it keeps its space.
     * playAudioText only gets the loading text, and its visibility is left as it was.
     */
    private void ttsProcessingState(ArticleTitleItem articleTitleItem) {
        progressBar.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
        listenIcon.setVisibility(View.INVISIBLE);
        playAudioText.setText(articleTitleItem.getLoadingTTSText());
    }

    /**
     * Every TTS control is hidden; the icon and label use INVISIBLE, so they keep their space in
     * the strip.
     */
    private void ttsDisabledState() {
        playAudioText.setVisibility(View.INVISIBLE);
        listenIcon.setVisibility(View.INVISIBLE);
        playIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }


    private void observerNextItemPromptBehaviour() {
        DisposableOnNextObserver<NextItem> visibilityObserver = new DisposableOnNextObserver<NextItem>() {
            @Override
            public void onNext(NextItem nextItem) {
                processNextArticleInformation(nextItem);
            }
        };
        addDisposable(visibilityObserver);
        getViewModel().observeNextItemInformationSubject()
                .observeOn(uiThreadScheduler)
                .subscribe(visibilityObserver);
    }

    private void processNextArticleInformation(NextItem nextItem) {
        // A visible item fills the strip and slides it in; otherwise the strip slides out toward
        // the bottom with the same transition.
        if (nextItem.isVisible()) {
            NextItemInformation nextItemInformation = nextItem.getNextItemInformation();
            bindNextArticleInformation(nextItemInformation);
            showBottomStrip(nextItemInformation);
        } else {
            TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getSlideTransition(Gravity.BOTTOM));
            bottomStrip.setVisibility(View.GONE);
        }
    }

    private void bindNextArticleInformation(NextItemInformation nextItemInformation){
        title.setText(nextItemInformation.getTitle());
        nextArticleHint.setText(nextItemInformation.getHintName());
        // TextUtils.isEmpty is true for both null and "", so either one leaves the image view
        // unchanged.
        if (!TextUtils.isEmpty(nextItemInformation.getImageUrl())){
            bottomStripImage.setImageUrl(nextItemInformation.getImageUrl());
            bottomStripImage.setImageVisibility(View.VISIBLE);

        }
    }

    private void observerTopPlayBarBehaviour() {
        DisposableOnNextObserver<Boolean> visibilityObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean shown) {
                // The transition starts before the visibility change, so the strip slides in or
                // out from the top.
                TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getSlideTransition(Gravity.TOP));
                if (shown) {
                    // TTS views are refreshed from the subject's current value before the strip is
                    // shown, since handleTTSState may have returned early while the title was
                    // missing.
                    handleTTSState(getTtsStateBehaviorSubject().getValue());
                    topStrip.setVisibility(View.VISIBLE);
                } else {
                    topStrip.setVisibility(View.GONE);
                }
            }
        };
        getViewModel().observeTopPlayBarBehaviour()
                .subscribe(visibilityObserver);
        addDisposable(visibilityObserver);
    }

    private void observeTPIconEnable(){
        DisposableOnNextObserver<Boolean> disposableOnNextObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean status) {
                // Only true changes the icon: it gets a placeholder first, then the gateway's icon
                // URL.
                if(status){
                    tpIcon.setDefaultImage(R.drawable.ic_tp_circle_placeholder);
                    tpIcon.setImageUrl(timesPointGateway.getTpIcon());
                    tpIcon.setImageVisibility(View.VISIBLE);
                }
            }
        };
            addDisposable(disposableOnNextObserver);
        this.timesPointGateway.isTimesPointEnabled()
                .observeOn(uiThreadScheduler)
                .subscribe(disposableOnNextObserver);
    }

    public void bottomStripCLick(View view) {
        // A tap anywhere on the bottom strip opens the next item through the controller.
        this.getController().nextItemInformationClick();
    }

    private void showBottomStrip(NextItemInformation nextItemInformation) {
        // Auto-hide: the hide runs after getDisplayTime() seconds. For example, a display time of
        // 5 posts it at 5 * 1000L = 5000 ms, and the long literal keeps the product in long. The
        // null check covers a timer that fires once the screen no longer has a controller.
        TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getSlideTransition(Gravity.BOTTOM));
        bottomStrip.setVisibility(View.VISIBLE);
        bottomStrip.postDelayed(() -> {
            ArticleShowController controller = getController();
            if (controller != null) {
                controller.hideNextArticleInfo();
            }
        }, (nextItemInformation.getDisplayTime() * 1000L));
    }


}
