/*
 * Presenter logic for an article's title block. It tracks a text-to-speech state for this article,
 * turns icon taps into play or stop requests, sends tap analytics, reports attach and detach to a
 * shared visibility publisher, and hands points-icon work to a gateway. attached() first builds a
 * fresh disposable container, then subscribes to the language's enablement answer and to the
 * global speech event stream. Both feed ttsStateBehaviorSubject, which every later decision reads.
 * detached() disposes those subscriptions, destroyed() disposes the speech interactor, and the
 * view reads the state through observeTTSStateBehaviorSubject().
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowUtils;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleVisibility;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEvents;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.scopes.TitleVisibility;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class TitleBlockItemController extends ArticleDetailItemController  {

    /**
     * Last known speech state for this article. It stays empty until the enablement answer
     * arrives, and every reader treats an empty value as "ignore" or "off".
     */
    private final BehaviorSubject<TTSState> ttsStateBehaviorSubject;
    private final TimesPointGateway timesPointGateway;
    private final TitleItemVisibilityPublisher titleBlockVisibilityListener;
    private final TTSEventState ttsEventState;
    /**
     * Replaced on each attach and disposed on each detach, so the two observe methods must only
     * run after attached() has assigned it.
     */
    private CompositeDisposable compositeDisposable;


    public TitleBlockItemController(ArticleElementItem articleElementItem,
                                    @TitleVisibility TitleItemVisibilityPublisher titleBlockVisibilityListener,
                                    TTSEventState ttsEventState,
                                    ArticleShowNavigation articleShowNavigation,
                                    ArticleShowEventsDetail articleShowEventsDetail,
                                    TimesPointGateway timesPointGateway) {
        super(articleElementItem, articleShowNavigation, articleShowEventsDetail);
        this.ttsStateBehaviorSubject = BehaviorSubject.create();
        this.titleBlockVisibilityListener = titleBlockVisibilityListener;
        this.ttsEventState = ttsEventState;
        this.timesPointGateway=timesPointGateway;
    }


    /**
     * An event for this article passes its state through; ids are compared ignoring case. An event
     * for any other article means this one is not speaking, so it becomes STOP. Example: an event
     * "ab12" PLAYING on item "AB12" gives PLAYING, while an event "cd34" gives STOP.
     */
    private void filterBasedOnId(TTSEvents ttsEvents, ArticleTitleItem articleTitleItem) {
        String currentArticleID = ttsEvents.getID();

        if (currentArticleID.equalsIgnoreCase(articleTitleItem.getLoadDetailParameters().getArticleID())) {
            ttsStateBehaviorSubject.onNext(ttsEvents.getTtsState());
        } else {
            ttsStateBehaviorSubject.onNext(TTSState.STOP);
        }

    }


    /**
     * Assumes the wrapped element is an ArticleTitleItem; any other element type fails with a
     * ClassCastException.
     */
    private ArticleTitleItem getArticleTitleItem() {
        return (ArticleTitleItem) ((ArticleElementItem) getItem()).getArticleElement();
    }

    private ArticleGAEventItem getGaTapTTS(String gaEventAction) {
        String label = getTTSLabel();
        ArticleTitleItem articleTitleItem = getArticleTitleItem();
        LoadDetailParameters loadDetailParameters = articleTitleItem.getLoadDetailParameters();

        // The label joins the state prefix, section name, a hyphen and the title. With PLAYING,
        // section "Sports" and title "Final" it reads "TTS-ON-Sports-Final".
        String gaLabel = label + loadDetailParameters.getSectionName() + "-" + articleTitleItem.getTitle();
        String gaEventName = "TTS-ArticleShow";

        return ArticleGAEventItem.builder().setEventAction(gaEventAction)
                .setEventName(gaEventName)
                .setEventLabel(gaLabel)
                .setPublicationInformation(loadDetailParameters.getPublicationInformation())
                .build();
    }

    /**
     * Only PLAYING yields "TTS-ON-". No value yet, STOP, ENABLED and DISABLED all keep "TTS-OFF-".
     */
    private String getTTSLabel() {
        String ttsState = "TTS-OFF-";
        TTSState value = ttsStateBehaviorSubject.getValue();
        if (value == null) {
            return ttsState;
        }
        switch (value) {
            case PLAYING:
                ttsState = "TTS-ON-";
                break;
            case STOP:
            case ENABLED:
                break;
        }
        return ttsState;
    }


    /**
     * Toggles speech. STOP or ENABLED starts playback with the title item's own load parameters,
     * PLAYING stops it, and DISABLED ignores the tap. The state is not set here; it changes only
     * when the speech event stream reports back.
     */
    private void handleTTSIconClicks(TTSState ttsState, LoadDetailParameters loadDetailParameters) {

        ArticleTitleItem articleElementItem = (ArticleTitleItem) ((ArticleElementItem) getItem()).getArticleElement();
        switch (ttsState) {
            case STOP:
            case ENABLED:
                playTTS(articleElementItem.getLoadDetailParameters());
                break;
            case PLAYING:
                stopTTS();
                break;
            case DISABLED:
                break;
        }
    }

    private void observeTTSEnabled() {
        // Runs only while no state is known, so a reattach after a state has arrived does not ask
        // again.
        if (ttsStateBehaviorSubject.getValue() == null) {
            final int langCode = ArticleShowUtils.getLangCode(getArticleTitleItem().getLoadDetailParameters().getPublicationInformation());
            DisposableOnNextObserver<TTSEnableStateResponse> disposableOnNextObserver = new DisposableOnNextObserver<TTSEnableStateResponse>() {
                @Override
                public void onNext(TTSEnableStateResponse ttsEnableStateResponse) {
                    // Answers for other language codes are ignored; the matching answer sets
                    // ENABLED or DISABLED.
                    if (langCode == ttsEnableStateResponse.getLanguageCode()) {
                        ttsStateBehaviorSubject.onNext(ttsEnableStateResponse.getIsTTSEnabled() ? TTSState.ENABLED : TTSState.DISABLED);
                    }
                }
            };
            ttsEventState.isTTSEnabled(langCode).subscribe(disposableOnNextObserver);
            compositeDisposable.add(disposableOnNextObserver);
        }
    }

    private void observeTTSState() {

        DisposableOnNextObserver<TTSEvents> disposableOnNextObserver = new DisposableOnNextObserver<TTSEvents>() {
            @Override
            public void onNext(TTSEvents ttsEvents) {
                processTTSEvent(ttsEvents);
            }
        };
        // distinctUntilChanged drops an event equal to the one just before it, so repeated
        // identical broadcasts cause no extra emissions.
        ttsEventState.ttsEventObserver().distinctUntilChanged().subscribe(disposableOnNextObserver);
        compositeDisposable.add(disposableOnNextObserver);

    }


    private void playTTS(LoadDetailParameters loadDetailParameters) {
        ttsEventState.playTTS(loadDetailParameters);

    }

    private void processTTSEvent(TTSEvents ttsEvents) {
        TTSState eventState = ttsStateBehaviorSubject.getValue();
        // Events are ignored until enablement is known and while speech is disabled, so this path
        // never moves a DISABLED article to another state.
        if (eventState != null && eventState != TTSState.DISABLED) {
            ArticleTitleItem articleTitleItem = getArticleTitleItem();

            // An event with an id is routed per article. An event with an empty id concerns every
            // item, but only a STOP from it is applied.
            if (!ttsEvents.getID().equals("")) {
                filterBasedOnId(ttsEvents, articleTitleItem);
            } else {
                // an event without an article id is only taken when it stops playback
                if (ttsEvents.getTtsState() == TTSState.STOP) {
                    ttsStateBehaviorSubject.onNext(TTSState.STOP);
                }

            }
        }
    }

    private void stopTTS() {
        ttsEventState.stopTTS();
    }


    @Override
    public void attached() {
        // The visible flag set here is replaced by the publisher's own check of whether any
        // controller is attached.
        ArticleTitleVisibility articleTitleVisibility = ArticleTitleVisibility.builder()
                .setVisible(true).setArticleTitleItem(getArticleTitleItem())
                .build();
        titleBlockVisibilityListener.onAttach(articleTitleVisibility, this);
        // Must be created before the two observe calls, because both add their subscriptions to
        // it.
        compositeDisposable = new CompositeDisposable();
        observeTTSEnabled();
        observeTTSState();
    }

    @Override
    public void detached() {
        ArticleTitleVisibility articleTitleVisibility = ArticleTitleVisibility.builder()
                .setVisible(false).setArticleTitleItem(getArticleTitleItem()).build();
        titleBlockVisibilityListener.onDettached(articleTitleVisibility, this);
        // dispose() ends both subscriptions and leaves the container unusable, which is why
        // attached() always builds a new one.
        compositeDisposable.dispose();
    }

    @Override
    public void destroyed() {
        // Disposes the speech interactor itself, not this item's subscriptions.
        ttsEventState.dispose();
    }

    public void handleEventsTTSTap(String gteEventName) {
        getArticleShowEventsDetail().gaTrackEvent(getGaTapTTS(gteEventName));
    }

    public void handleTTSClick(LoadDetailParameters loadDetailParameters) {
        TTSState value = ttsStateBehaviorSubject.getValue();
        // Taps that arrive before any state is known are dropped.
        if (value != null) {
            handleTTSIconClicks(value, loadDetailParameters);
        }

    }

    public BehaviorSubject<TTSState> observeTTSStateBehaviorSubject() {
        return ttsStateBehaviorSubject;
    }

    public String getTpIcon() {
        return timesPointGateway.getTpIcon();
    }

    public Observable<Integer> observeTimesPointEarned()
    {
        return timesPointGateway.observeTimesPointEarned();
    }

    //TP Icon click
    public void handleTPIconClick()
    {
        // A points-icon tap forwards only this article's publication information.
        LoadDetailParameters loadDetailParameters = getArticleTitleItem().getLoadDetailParameters();
        timesPointGateway.tpIconClickArticle(loadDetailParameters.getPublicationInformation());
    }

    public Observable<Boolean> observeTimesPointEnability()
    {
        return timesPointGateway.isTimesPointEnabled();
    }

    public void handleTPIconAnimation(Object tpAnimationIcon,int eventTPPoints)
    {
        timesPointGateway.animateTpIcon(tpAnimationIcon,eventTPPoints);
    }




}
