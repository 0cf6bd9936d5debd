/*
 * Controls one text element of an article detail screen, tracking its text-to-speech state and
 * turning a double tap into play or stop. While attached it listens to TTS events, asks whether
 * TTS is enabled for the article's language, and funnels both into one BehaviorSubject whose
 * values drive analytics. A tap sets a flag so that the next PLAYING, ENABLED or STOP state sends
 * one analytics event. attached must run before detached, since the CompositeDisposable is created
 * there; the subject outlives detaching, so a re-attached controller keeps its last state instead
 * of asking again.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowUtils;
import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTTSTextviewItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEvents;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class TextItemController extends ArticleDetailItemController {

    private final TTSEventState ttsEventState;
    /**
     * Empty until the enable check answers; isTTSDisabled treats a null value as disabled, and the
     * latest value decides what a double tap does.
     */
    private BehaviorSubject<TTSState> ttsStateBehaviorSubject = BehaviorSubject.create();
    private final BehaviorSubject<FontSizeChange> fontChangeBehaviorSubject;
    /**
     * Zero means no pending first tap; since currentTimeMillis is far above 1000, the very first
     * tap never counts as a double tap.
     */
    private long lastClickTime = 0;
    /**
     * Set by a double tap and cleared after the single analytics event it triggers.
     */
    private boolean isTtsStartedByTap;
    /**
     * Recreated on each attach and disposed on detach, so these subscriptions last only while the
     * controller is attached.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    public TextItemController(ArticleElementItem item, TTSEventState ttsEventState, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail, BehaviorSubject<FontSizeChange> fontChangeBehaviorSubject) {
        super(item, articleShowNavigation, articleShowEventsDetail);
        this.ttsEventState = ttsEventState;
        this.fontChangeBehaviorSubject = fontChangeBehaviorSubject;

    }


    private void observeTTSState() {
        DisposableOnNextObserver<TTSEvents> ttsEventsObserver = new DisposableOnNextObserver<TTSEvents>() {
            @Override
            public void onNext(TTSEvents ttsEvents) {
                processTTSEvent(ttsEvents);
            }
        };
        // distinctUntilChanged drops an event equal, by equals, to the one just before it, so a
        // repeated event does not push the same state again.
        ttsEventState.ttsEventObserver().distinctUntilChanged().subscribe(ttsEventsObserver);
        compositeDisposable.add(ttsEventsObserver);
    }

    private void observeTTSEnabled() {
        ArticleTTSTextviewItem articleTitleItem = getArticleTitleItem();
        final LoadDetailParameters loadDetailParameters = articleTitleItem.getLoadDetailParameters();
        int langCode = ArticleShowUtils.getLangCode(loadDetailParameters.getPublicationInformation());
        // The enable state is requested only while getValue() yields null. Responses for any other
        // language code are dropped, so they cannot change this article's state.
        if (ttsStateBehaviorSubject.getValue() == null) {
            final int finalLangCode = langCode;
            DisposableOnNextObserver<TTSEnableStateResponse> ttsEnableStateObserver = new DisposableOnNextObserver<TTSEnableStateResponse>() {
                @Override
                public void onNext(TTSEnableStateResponse ttsEnableStateResponse) {
                    if (finalLangCode == ttsEnableStateResponse.getLanguageCode()) {
                        ttsStateBehaviorSubject.onNext(ttsEnableStateResponse.getIsTTSEnabled() ? TTSState.ENABLED : TTSState.DISABLED);
                    }
                }
            };
            ttsEventState.isTTSEnabled(langCode).subscribe(ttsEnableStateObserver);
            compositeDisposable.add(ttsEnableStateObserver);
        }
    }

    private void observeTTSBehaviourSubject() {
        DisposableOnNextObserver<TTSState> ttsStateDisposableOnNextObserver = new DisposableOnNextObserver<TTSState>() {
            @Override
            public void onNext(TTSState ttsState) {

                handleTTSState(ttsState);

            }
        };
        // Subscribing to a BehaviorSubject replays its current value first, so after re-attachment
        // handleTTSState runs once with the last known state.
        ttsStateBehaviorSubject.subscribe(ttsStateDisposableOnNextObserver);
        compositeDisposable.add(ttsStateDisposableOnNextObserver);
    }

    private void processTTSEvent(TTSEvents ttsEvents) {
        // Events are ignored until TTS is known to be enabled, which keeps them from overwriting a
        // DISABLED or absent state.
        if (isTTSDisabled()) return;
        ArticleTTSTextviewItem articleTitleItem = getArticleTitleItem();
        // An event with an ID names the article being read; an event with an empty ID counts only
        // when it reports STOP, and other empty-ID states are dropped.
        if (!"".equals(ttsEvents.getID())) {
            filterBasedOnId(ttsEvents, articleTitleItem);
        } else if (ttsEvents.getTtsState() == TTSState.STOP) {
            ttsStateBehaviorSubject.onNext(TTSState.STOP);
        }
    }

    private void handleTTSState(TTSState ttsState) {
        // DISABLED sends nothing; PLAYING, ENABLED and STOP each attempt the analytics call, which
        // fires only if a tap is pending.
        switch (ttsState) {
            case PLAYING:
                sendTTSDoubleTapAnalytics("DoubleTap");
                break;
            case DISABLED:
                break;
            case ENABLED:
                sendTTSDoubleTapAnalytics("DoubleTap");
                break;
            case STOP:

                sendTTSDoubleTapAnalytics("DoubleTap");
                break;
        }
    }

    private void sendTTSDoubleTapAnalytics(String category) {
        if (isTtsStartedByTap) {
            handleEventsTTSTap(category);
            isTtsStartedByTap = false;
        }
    }

    private void filterBasedOnId(TTSEvents ttsEvents, ArticleTTSTextviewItem articleTitleItem) {
        // When another article is being read, this one is shown as stopped; the IDs are compared
        // ignoring case.
        if (ttsEvents.getID().equalsIgnoreCase(articleTitleItem.getLoadDetailParameters().getArticleID())) {
            ttsStateBehaviorSubject.onNext(ttsEvents.getTtsState());
        } else {
            ttsStateBehaviorSubject.onNext(TTSState.STOP);
        }
    }

    private boolean isTTSDisabled() {
        TTSState ttsState = ttsStateBehaviorSubject.getValue();
        return ttsState == null || ttsState == TTSState.DISABLED;
    }

    // Two taps within one second toggle text-to-speech for the article.
    public void onStoryItemClicked() {
        long clickTime = System.currentTimeMillis();
        // Example: taps at 5000 and 5400 ms differ by 400, so TTS toggles; clickTime then becomes
        // 0, so a third tap at 5700 ms starts a new pair instead of toggling again. A double tap
        // while disabled still resets the pair.
        if (clickTime - lastClickTime < 1000) {
            if (!isTTSDisabled()) {
                ArticleTTSTextviewItem articleTitleItem = getArticleTitleItem();
                isTtsStartedByTap = true;
                handleTTSClick(articleTitleItem.getLoadDetailParameters());
            }
            clickTime = 0;
        }
        lastClickTime = clickTime;

    }

    private ArticleGAEventItem getGaTapTTS(String category) {
        String ttsLabel = getTTSLabel();
        ArticleTTSTextviewItem articleTitleItem = getArticleTitleItem();
        LoadDetailParameters loadDetailParameters = articleTitleItem.getLoadDetailParameters();
        return ArticleGAEventItem.builder()
                .setEventAction(category)
                .setEventName("TTS-ArticleShow")
                .setEventLabel(ttsLabel + loadDetailParameters.getSectionName() + "-" + articleTitleItem.getTitle())
                .setPublicationInformation(loadDetailParameters.getPublicationInformation())
                .build();
    }

    private String getTTSLabel() {
        String ttsLabel = "TTS-OFF-";
        // Only PLAYING yields the ON label; since the subject stores its value before notifying, a
        // call reached from handleTTSState reads the state just emitted.
        switch (ttsStateBehaviorSubject.getValue()) {
            case PLAYING:
                ttsLabel = "TTS-ON-";
                break;
        }
        return ttsLabel;
    }

    private void handleEventsTTSTap(String category) {
        getArticleShowEventsDetail().gaTrackEvent(getGaTapTTS(category));
    }

    private void handleTTSClick(LoadDetailParameters loadDetailParameters) {
        handleTTSIconClicks(ttsStateBehaviorSubject.getValue(), loadDetailParameters);
    }

    public BehaviorSubject<FontSizeChange> getFontChangeBehaviorSubject() {
        return fontChangeBehaviorSubject;
    }

    @Override
    public void attached() {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        observeTTSState();
        observeTTSEnabled();
        observeTTSBehaviourSubject();
    }

    @Override
    public void detached() {
        compositeDisposable.dispose();
    }

    @Override
    public void destroyed() {
        // This disposes the TTSEventState passed in, not this controller's subscriptions, which
        // detached already ends.
        ttsEventState.dispose();
    }

    private void handleTTSIconClicks(TTSState ttsState, final LoadDetailParameters loadDetailParameters) {
        // ENABLED and STOP start playback of this article, PLAYING stops it, and DISABLED does
        // nothing.
        switch (ttsState) {
            case ENABLED:
            case STOP:
                playTTS(loadDetailParameters);
                break;
            case PLAYING:
                stopTTS();
                break;
            default:
                break;
        }
    }


    private void stopTTS() {
        ttsEventState.stopTTS();
    }

    private void playTTS(final LoadDetailParameters loadDetailParameters) {
        ttsEventState.playTTS(loadDetailParameters);
    }


    private ArticleTTSTextviewItem getArticleTitleItem() {
        // Throws ClassCastException unless the item is an ArticleElementItem whose element is an
        // ArticleTTSTextviewItem.
        return (ArticleTTSTextviewItem) ((ArticleElementItem) getItem()).getArticleElement();
    }


}
