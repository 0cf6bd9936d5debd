/*
 * Holds what a paper's page renders as RxJava subjects: the controller pushes values through the
 * setters, and the screen subscribes through the observe methods. Behavior subjects replay their
 * latest value to a new subscriber, so a view that subscribes after the feed has loaded still gets
 * the title, selectors, buttons and ad. Selection requests and finish are publish subjects,
 * delivered only to those subscribed when they are sent and never replayed.
 */
package core.app.main.feature.viewdata.paperboy.subscription.select;

import core.app.main.feature.entity.paperboy.ActionState;
import core.epaper.kit.feature.viewdata.common.state.ScreenState;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * What a paper's page shows: its title, the paper, the state / main edition / sub edition
 * selectors, the read or subscribe button and whether it can be used, the ad at its foot, the
 * choices it asks for, and a request to close.
 */
public class SelectSubscriptionViewData extends ScreenState {
    private final BehaviorSubject<String> title = BehaviorSubject.create();
    private final BehaviorSubject<PaperDetail> paperDetail = BehaviorSubject.create();
    private final BehaviorSubject<EditionSelectorItem> state = BehaviorSubject.create();
    private final BehaviorSubject<EditionSelectorItem> mainEdition = BehaviorSubject.create();
    private final BehaviorSubject<EditionSelectorItem> subEdition = BehaviorSubject.create();
    private final BehaviorSubject<ActionButtonItem> subscribeButton = BehaviorSubject.create();
    private final BehaviorSubject<ActionButtonItem> readButton = BehaviorSubject.create();
    /**
     * Starts DISABLED, so a subscriber sees the actions off until the controller reports a chosen
     * edition.
     */
    private final BehaviorSubject<ActionState> actionState = BehaviorSubject.createDefault(ActionState.DISABLED);
    private final BehaviorSubject<String> adCode = BehaviorSubject.create();
    /**
     * A request sent while nobody observes is lost; it is not kept for a later subscriber.
     */
    private final PublishSubject<EditionSelectionRequest> editionSelection = PublishSubject.create();
    private final PublishSubject<Boolean> finish = PublishSubject.create();

    public Observable<String> observeTitle() {
        return title;
    }

    public Observable<PaperDetail> observePaperDetail() {
        return paperDetail;
    }

    public Observable<EditionSelectorItem> observeState() {
        return state;
    }

    public Observable<EditionSelectorItem> observeMainEdition() {
        return mainEdition;
    }

    public Observable<EditionSelectorItem> observeSubEdition() {
        return subEdition;
    }

    public Observable<ActionButtonItem> observeSubscribeButton() {
        return subscribeButton;
    }

    public Observable<ActionButtonItem> observeReadButton() {
        return readButton;
    }

    public Observable<ActionState> observeActionState() {
        return actionState;
    }

    public Observable<String> observeAdCode() {
        return adCode;
    }

    public Observable<EditionSelectionRequest> observeEditionSelection() {
        return editionSelection;
    }

    public Observable<Boolean> observeFinish() {
        return finish;
    }

    /**
     * Returns the latest selector item straight from the subject; it is null until setSelectors
     * has run once.
     */
    public EditionSelectorItem getStateItem() {
        return state.getValue();
    }

    public EditionSelectorItem getMainEditionItem() {
        return mainEdition.getValue();
    }

    public EditionSelectorItem getSubEditionItem() {
        return subEdition.getValue();
    }

    public void setTitle(String text) {
        title.onNext(text);
    }

    public void setPaperDetail(PaperDetail detail) {
        paperDetail.onNext(detail);
    }

    /**
     * The three items are emitted one after another, state first, so an observer can see one
     * selector updated briefly before the others.
     */
    public void setSelectors(EditionSelectorItem stateItem, EditionSelectorItem mainItem, EditionSelectorItem subItem) {
        state.onNext(stateItem);
        mainEdition.onNext(mainItem);
        subEdition.onNext(subItem);
    }

    public void showSubscribeButton(ActionButtonItem item) {
        subscribeButton.onNext(item);
    }

    public void showReadButton(ActionButtonItem item) {
        readButton.onNext(item);
    }

    public void setActionState(ActionState state) {
        actionState.onNext(state);
    }

    public void showAd(String code) {
        adCode.onNext(code);
    }

    public void requestSelection(EditionSelectionRequest request) {
        editionSelection.onNext(request);
    }

    /**
     * The value is always true; only the event itself matters.
     */
    public void finish() {
        finish.onNext(true);
    }
}
