/*
 * Tracks whether a publication is a favourite for one article element and lets callers add it,
 * remove it or watch its status through a favourite-publication gateway. Each of the three actions
 * subscribes an observer to the gateway's stream and pushes every value into one shared
 * BehaviorSubject. observerFavStateBehaviour exposes that subject, so views see the latest state
 * as soon as they subscribe. Each action returns its observer as the Disposable the caller
 * disposes to stop listening.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.disposables.Disposable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class FavPubItemController extends ArticleDetailItemController {
    /**
     * Created with no initial value, so subscribers receive nothing until one of the actions
     * emits; after that they get the most recent value first.
     */
    private BehaviorSubject<Boolean> booleanBehaviorSubject = BehaviorSubject.create();

    private FavouritePublicationInteractorGateWay interactorGateWay;

    public FavPubItemController(ArticleElementItem articleElementItem, FavouritePublicationInteractorGateWay interactorGateWay, ArticleShowNavigation articleShowNavigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(articleElementItem, articleShowNavigation, articleShowEventsDetail);
        this.interactorGateWay = interactorGateWay;
    }

    /**
     * Empty override: nothing is subscribed on attach, and subscriptions start only when a caller
     * invokes one of the actions.
     */
    @Override
    public void attached() {

    }

    public Disposable addFav(PublicationInformation publicationInformation) {
        DisposableOnNextObserver<Boolean> disposableOnNextObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                booleanBehaviorSubject.onNext(aBoolean);
            }
        };
        // Unlike removeFav, this forwards the gateway value unchanged; all three actions feed the
        // same subject, so the latest emission from any of them wins.
        interactorGateWay.addFavouritePublication(publicationInformation).subscribe(disposableOnNextObserver);
        return disposableOnNextObserver;
    }

    public BehaviorSubject<Boolean> observerFavStateBehaviour() {
        return booleanBehaviorSubject;
    }

    public Disposable removeFav(PublicationInformation publicationInformation) {
        DisposableOnNextObserver<Boolean> disposableOnNextObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // a successful removal means the publication is no longer a favourite
                booleanBehaviorSubject.onNext(!aBoolean);
            }
        };
        interactorGateWay.removeFavouritePublication(publicationInformation).subscribe(disposableOnNextObserver);
        return disposableOnNextObserver;
    }


    /**
     * Emits each status value unchanged; if this runs alongside add or remove, their values reach
     * the subject in the order they arrive.
     */
    public Disposable observerFavState(PublicationInformation publicationInformation) {
        DisposableOnNextObserver<Boolean> disposableOnNextObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                booleanBehaviorSubject.onNext(aBoolean);
            }
        };
        interactorGateWay.observeFavouriteStatus(publicationInformation).subscribe(disposableOnNextObserver);
        return disposableOnNextObserver;
    }

}
