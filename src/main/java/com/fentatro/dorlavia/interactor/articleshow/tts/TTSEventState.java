/*
 * Keeps text-to-speech state for one article detail scope and republishes it through a single
 * BehaviorSubject of TTSEvents. The constructor subscribes at once to the service's event stream
 * and forwards each event into the subject; playTTS adds events built from play results, tagged
 * with the requested article ID. Since both sources feed the same subject, a late subscriber sees
 * whichever event arrived last. Both kinds of subscription go into one CompositeDisposable that
 * dispose ends.
 */
package com.fentatro.dorlavia.interactor.articleshow.tts;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEvents;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.gateway.gateway.TTSService;
import com.fentatro.dorlavia.gateway.scopes.ArticleDetailScope;

@ArticleDetailScope
public class TTSEventState {
    private final TTSService ttsService;
    private CompositeDisposable compositeDisposable;
    private BehaviorSubject<TTSEvents> ttsResponseBehaviorSubject;
    private final TTSInteractor ttsInteractor;

    public TTSEventState(TTSService ttsService, TTSInteractor ttsInteractor) {
        // The subject is created before observeTTSEvents runs, so an event the service emits
        // synchronously on subscribe already has somewhere to go.
        ttsResponseBehaviorSubject = BehaviorSubject.create();
        this.ttsService = ttsService;
        this.ttsInteractor = ttsInteractor;
        compositeDisposable = new CompositeDisposable();
        observeTTSEvents();
    }

    private void observeTTSEvents() {
        DisposableOnNextObserver<TTSEvents> onNextObserver = new DisposableOnNextObserver<TTSEvents>() {
            @Override
            public void onNext(TTSEvents ttsResponse) {
                ttsResponseBehaviorSubject.onNext(ttsResponse);
            }
        };
        ttsService.observeTTSEvents().subscribe(onNextObserver);
        compositeDisposable.add(onNextObserver);
    }

    public Observable<TTSEnableStateResponse> isTTSEnabled(int languageId) {
        return ttsInteractor.isTTSEnabledForThisLanguage(languageId);
    }

    public void playTTS(final LoadDetailParameters loadDetailParameters) {
        DisposableOnNextObserver<TTSResponse> disposableOnNextObserver = new DisposableOnNextObserver<TTSResponse>() {
            @Override
            public void onNext(TTSResponse ttsResponse) {
                if(ttsResponse.isSuccess()){
                    ttsResponseBehaviorSubject.onNext(TTSEvents.builder().setID(loadDetailParameters.getArticleID()).setTtsState(ttsResponse.getTtsState()).build());
                }else {
                    // A failed play result is reported as STOP for the same article, so observers
                    // see playback end instead of staying in an earlier state.
                    ttsResponseBehaviorSubject.onNext(TTSEvents.builder().setID(loadDetailParameters.getArticleID()).setTtsState(TTSState.STOP).build());
                }
            }
        };
        ttsInteractor.playTTS(loadDetailParameters).subscribe(disposableOnNextObserver);
        // Registering the observer lets dispose cut off any play result still pending.
        compositeDisposable.add(disposableOnNextObserver);
    }

    public void stopTTS() {
        ttsInteractor.stopTTS();
    }

    /**
     * Exposes the subject itself; a new subscriber immediately receives the last event, if there
     * is one.
     */
    public BehaviorSubject<TTSEvents> ttsEventObserver() {
        return ttsResponseBehaviorSubject;
    }

    /**
     * Ends the subscriptions to the service stream and to play results; called by the owner when it
     * is destroyed.
     */
    public void dispose() {
        compositeDisposable.dispose();
    }
}
