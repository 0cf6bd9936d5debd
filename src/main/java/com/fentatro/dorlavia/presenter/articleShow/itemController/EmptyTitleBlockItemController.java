/*
 * Item controller for an empty title block that exposes a swipe gateway and a boolean subject for
 * a dummy card through getters, and ties a disposable container and a TTS event state to its
 * lifecycle. attached creates a fresh CompositeDisposable, detached disposes it, and destroyed
 * disposes the TTS event state, so detached expects attached to have run first.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.scopes.TitleVisibility;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class EmptyTitleBlockItemController extends ArticleDetailItemController {

    private final ArticleSwipeGateway articleSwipeGateway;
    /**
     * Supplied from outside and returned as is, so any other holder of the same subject sees the
     * same values.
     */
    private final BehaviorSubject<Boolean> showDummyCardBehaviour;
    private final TTSEventState ttsEventState;
    private CompositeDisposable compositeDisposable;


    public EmptyTitleBlockItemController(ArticleElementItem articleElementItem, ArticleSwipeGateway articleSwipeGateway, @TitleVisibility TitleItemVisibilityPublisher titleBlockVisibilityListener,
            TTSEventState ttsEventState, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail,
            BehaviorSubject<Boolean> showDummyCardBehaviour) {
        super(articleElementItem, articleShowNavigation, articleShowEventsDetail);

        this.showDummyCardBehaviour = showDummyCardBehaviour;
        this.articleSwipeGateway = articleSwipeGateway;
        this.ttsEventState = ttsEventState;
    }

    @Override
    public void attached() {
        // A new container on each attach, because a disposed CompositeDisposable disposes anything
        // added to it later; this gives each reattach a usable one.
        compositeDisposable=new CompositeDisposable();
    }

    @Override
    public void detached() {
        compositeDisposable.dispose();
    }

    @Override
    public void destroyed() {
        // Disposed only on destroy, not on detach, so the TTS state survives detach and reattach
        // cycles.
        ttsEventState.dispose();
    }

    public ArticleSwipeGateway getArticleSwipeGateway() {
        return articleSwipeGateway;
    }

    public BehaviorSubject<Boolean> getShowDummyCardBehaviour() {
        return showDummyCardBehaviour;
    }
}
