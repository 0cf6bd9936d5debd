/*
 * Controls one entry of a you-may-like list and exposes whether text-to-speech is enabled for that
 * entry's language. The controller's element holds the whole response plus a position. The list
 * entry at that position supplies the publication, whose language code drives a TTSEventState
 * query. Matching responses become ENABLED or DISABLED on a BehaviorSubject that callers read
 * through observeTTSStateBehaviorSubject. attached must precede detached, because the
 * CompositeDisposable is created only in attached.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowUtils;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeListItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponseWithPosition;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import io.reactivex.disposables.CompositeDisposable;

public class YouMayLikeItemController extends ArticleDetailItemController {

    /**
     * Starts empty, so getValue() is null until the first matching response. After that, new
     * subscribers receive the latest state immediately.
     */
    private BehaviorSubject<TTSState> ttsStateBehaviorSubject = BehaviorSubject.create();
    private final TTSEventState ttsEventState;
    private long lastClickTime = 0;

    /**
     * Recreated on every attach, because a disposed CompositeDisposable immediately disposes
     * anything added to it afterwards.
     */
    private CompositeDisposable compositeDisposable;

    public YouMayLikeItemController(ArticleElementItem item,
                                    TTSEventState ttsEventState,
                                    ArticleShowNavigation articleShowNavigation,
                                    ArticleShowEventsDetail articleShowEventsDetail) {
        super(item, articleShowNavigation, articleShowEventsDetail);
        this.ttsEventState = ttsEventState;
    }

    /**
     * The index comes from the response's own position, and an out-of-range position throws
     * IndexOutOfBoundsException. The entry at that index must hold a YouMayLikeListItem.
     */
    private YouMayLikeListItem getYouMayLikeListItem() {
        YouMayLikeResponseWithPosition youMayLikeResponseWithPosition = getYouMayLikeResponseWithPosition();
        int position = youMayLikeResponseWithPosition.getPosition();
        ArticleElementItem articleElementItem = youMayLikeResponseWithPosition.getYouMayLikeResponse().getDataList().get(position);

        return (YouMayLikeListItem) articleElementItem.getArticleElement();

    }

    private YouMayLikeResponseWithPosition getYouMayLikeResponseWithPosition() {
        return (YouMayLikeResponseWithPosition) ((ArticleElementItem) getItem()).getArticleElement();
    }

    private void observeTTSEnabled() {
        // The code is computed before the check, so it is derived even when no subscription
        // follows.
        int langCode = ArticleShowUtils.getLangCode(getYouMayLikeListItem().getPublicationInformation());
        // Subscribe only while no TTS state has been emitted yet
        if (ttsStateBehaviorSubject.getValue() == null) {
            DisposableOnNextObserver<TTSEnableStateResponse> ttsEnableStateResponseDisposableOnNextObserver =
                    new DisposableOnNextObserver<TTSEnableStateResponse>() {
                        @Override
                        public void onNext(TTSEnableStateResponse ttsEnableStateResponse) {
                            // Responses for other languages are dropped; for example, with
                            // langCode 5 a response carrying code 7 emits nothing.
                            if (langCode == ttsEnableStateResponse.getLanguageCode()) {
                                ttsStateBehaviorSubject
                                        .onNext(ttsEnableStateResponse.getIsTTSEnabled() ?
                                                TTSState.ENABLED : TTSState.DISABLED);
                            }
                        }
                    };
            ttsEventState.isTTSEnabled(langCode).subscribe(ttsEnableStateResponseDisposableOnNextObserver);
            // Added to the composite so that detached disposes it. Once a state has been emitted,
            // later attaches skip the subscription and the subject keeps the cached state.
            compositeDisposable.add(ttsEnableStateResponseDisposableOnNextObserver);
        }
    }

    @Override
    public void attached() {
        // Must run before observeTTSEnabled, which adds its observer to this composite.
        compositeDisposable = new CompositeDisposable();
        observeTTSEnabled();
    }

    @Override
    public void detached() {
        // Throws NullPointerException if called before any attach, since the composite is created
        // only there.
        compositeDisposable.dispose();
    }

    @Override
    public void destroyed() {
        // Disposes the injected TTSEventState on destroy, separately from the per-attach
        // subscriptions.
        ttsEventState.dispose();
    }

    public BehaviorSubject<TTSState> observeTTSStateBehaviorSubject() {
        return ttsStateBehaviorSubject;
    }

}
