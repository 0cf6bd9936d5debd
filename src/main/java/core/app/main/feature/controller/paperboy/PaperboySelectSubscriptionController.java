/*
 * Drives a paper's page: it fetches the all e-papers feed, keeps the editions of the paper whose
 * name equals the screen's paper name, and lets the reader narrow them by three dependent choices
 * held in state, mainEdition and subEdition. Each choice goes through onEditionSelected, which
 * clears the choices below it and then redraws the three selectors and the action state through
 * showSelectors. Read and subscribe act only once chosenEdition finds the edition that matches all
 * three choices, and each then closes the page through the view data's finish.
 */
package core.app.main.feature.controller.paperboy;

import android.content.Context;

import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.AdContainerView;
import com.fentatro.dorlavia.epaperutils.EditionSelectionType;
import com.fentatro.dorlavia.epaperutils.SubscriptionState;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import core.app.main.feature.controller.paperboy.params.PaperItem;
import core.app.main.feature.entity.paperboy.ActionState;
import core.app.main.feature.viewdata.paperboy.subscription.select.ActionButtonItem;
import core.app.main.feature.viewdata.paperboy.subscription.select.EditionSelectionRequest;
import core.app.main.feature.viewdata.paperboy.subscription.select.EditionSelectorItem;
import core.app.main.feature.viewdata.paperboy.subscription.select.PaperDetail;
import core.app.main.feature.viewdata.paperboy.subscription.select.SelectSubscriptionViewData;
import core.epaper.kit.feature.controller.base.FeedScreenController;
import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import epaper.module.android.core.navigation.contract.EPaperView;
import lib.epaper.core.feature.entity.edition.EPaperEdition;
import shared.epaper.core.feature.presenter.paperboy.PaperboyFeed;

/**
 * A paper's page: the reader chooses a state, then a main edition, then a sub edition among the
 * paper's editions in the all e-papers feed, and reads the chosen edition or subscribes to it.
 */
public class PaperboySelectSubscriptionController extends FeedScreenController<PaperItem, SelectSubscriptionViewData> {
    /**
     * Empty until the feed arrives, so values and chosenEdition find nothing before then.
     */
    private List<PaperboyFeed.Edition> editions = Collections.emptyList();
    private String state;
    private String mainEdition;
    private String subEdition;

    public PaperboySelectSubscriptionController(PaperItem args, SelectSubscriptionViewData viewData, Context context,
                                                EPaperView navigation, String feedUrl) {
        super(args, viewData, context, navigation, feedUrl);
    }

    @Override
    public void onCreate() {
        getViewModel().setTitle(getScreenArgs().getPaperName());
        getViewModel().setPaperDetail(new PaperDetail(getScreenArgs().getPaperName(), getScreenArgs().getLogoUrl()));
        super.onCreate();
    }

    @Override
    protected void load() {
        getViewModel().showLoading();
        fetch(PaperboyFeed.class, feedUrl, this::onFeed);
    }

    private void onFeed(Response<PaperboyFeed> response) {
        PaperboyFeed feed = response.getData();
        // A failed response, no data, or no paper list shows the retry prompt; the base class's
        // retry leads back to load.
        if (!response.isSuccess() || feed == null || feed.getPapers() == null) {
            getViewModel().showRetry(context.getString(R.string.new_error_something_went_wrong),
                    context.getString(R.string.try_again));
            return;
        }
        // There is no break: if several papers share the name, the last one with editions wins,
        // and if none match, editions keeps its earlier value.
        for (PaperboyFeed.Paper paper : feed.getPapers()) {
            if (paper.getName() != null && paper.getName().equals(getScreenArgs().getPaperName()) && paper.getEditions() != null) {
                editions = paper.getEditions();
            }
        }
        getViewModel().hideLoading();
        // The screen args pick the button: READ shows the read button, and any other state, null
        // included, shows the subscribe button.
        if (getScreenArgs().getState() == SubscriptionState.READ) {
            getViewModel().showReadButton(new ActionButtonItem(feed.getReadText(), SubscriptionState.READ));
        } else {
            getViewModel().showSubscribeButton(new ActionButtonItem(feed.getSubscribeText(), SubscriptionState.SUBSCRIBE));
        }
        if (feed.getAdCode() != null) {
            getViewModel().showAd(feed.getAdCode());
        }
        // The selectors are drawn once the feed is in, so the state selector and the disabled
        // action state appear before any choice is made.
        showSelectors();
    }

    private void showSelectors() {
        // Each selector is enabled by the one above it: the state selector always, the main
        // edition once a state is chosen, and the sub edition once a main edition is chosen.
        getViewModel().setSelectors(
                new EditionSelectorItem(context.getString(R.string.epaper_state), context.getString(R.string.epaper_select_state),
                        state, true, EditionSelectionType.STATE),
                new EditionSelectorItem(context.getString(R.string.epaper_main_edition), context.getString(R.string.epaper_select_main_edition),
                        mainEdition, state != null, EditionSelectionType.MAIN),
                new EditionSelectorItem(context.getString(R.string.epaper_sub_edition), context.getString(R.string.epaper_select_sub_edition),
                        subEdition, mainEdition != null, EditionSelectionType.SUB));
        // Enabled only when all three choices match one edition; with a state and a main edition
        // chosen but no sub edition, it stays DISABLED.
        getViewModel().setActionState(chosenEdition() == null ? ActionState.DISABLED : ActionState.ENABLED);
    }

    private PaperboyFeed.Edition chosenEdition() {
        for (PaperboyFeed.Edition edition : editions) {
            // A null choice never equals an edition's name, so nothing matches until all three
            // choices are set.
            if (edition.getStateName().equals(state) && edition.getMainEdition().equals(mainEdition)
                    && edition.getSubEdition().equals(subEdition)) {
                return edition;
            }
        }
        return null;
    }

    /** The values that a selector offers, among the editions that match the choices above it. */
    private List<String> values(EditionSelectionType type) {
        // With editions (A,X,1), (A,X,2) and (B,Y,1): STATE offers [A, B]; with state A, MAIN
        // offers [X]; with main X, SUB offers [1, 2].
        List<String> values = new ArrayList<>();
        for (PaperboyFeed.Edition edition : editions) {
            String value;
            if (type == EditionSelectionType.STATE) {
                value = edition.getStateName();
            } else if (!edition.getStateName().equals(state)) {
                continue;
            } else if (type == EditionSelectionType.MAIN) {
                value = edition.getMainEdition();
            } else if (!edition.getMainEdition().equals(mainEdition)) {
                continue;
            } else {
                value = edition.getSubEdition();
            }
            // The contains check drops repeats and keeps the order in which values first appear in
            // the feed.
            if (!values.contains(value)) {
                values.add(value);
            }
        }
        return values;
    }

    private void requestSelection(EditionSelectionType type, int titleRes) {
        getViewModel().requestSelection(new EditionSelectionRequest(type, context.getString(titleRes),
                context.getString(R.string.ok), context.getString(R.string.epaper_cancel), values(type)));
    }

    public void onStateSelectClicked() {
        requestSelection(EditionSelectionType.STATE, R.string.epaper_select_state);
    }

    public void onMainEditionSelectClicked() {
        // This guard mirrors the selector's enabled flag, so a tap while the selector is disabled
        // asks for nothing.
        if (state != null) {
            requestSelection(EditionSelectionType.MAIN, R.string.epaper_select_main_edition);
        }
    }

    public void onSubEditionSelectClicked() {
        if (mainEdition != null) {
            requestSelection(EditionSelectionType.SUB, R.string.epaper_select_sub_edition);
        }
    }

    /** A choice clears the choices below it, which depend on it. */
    public void onEditionSelected(SelectSubscriptionViewData viewData, String selection, EditionSelectionType type) {
        switch (type) {
            case STATE:
                // A new state clears both lower choices, so a sub edition picked under state A
                // can't remain after a switch to state B; showSelectors then disables the
                // selectors below.
                state = selection;
                mainEdition = null;
                subEdition = null;
                break;
            case MAIN:
                mainEdition = selection;
                subEdition = null;
                break;
            case SUB:
                subEdition = selection;
                break;
        }
        showSelectors();
    }

    public void onSubscribeClicked() {
        PaperboyFeed.Edition edition = chosenEdition();
        if (edition != null) {
            // The edition's id is subscribed, not the names that were chosen.
            subscriptions.subscribe(edition.getId());
            getViewModel().finish();
        }
    }

    public void onReadClicked() {
        PaperboyFeed.Edition edition = chosenEdition();
        if (edition != null) {
            // The id and the three chosen names go into the edition and are also passed as
            // separate arguments.
            navigation.openEpaperDetails(new EPaperEdition(edition.getId(), state, mainEdition, subEdition),
                    state, mainEdition, subEdition);
            getViewModel().finish();
        }
    }

    public void sendAnalyticsEvent(AnalyticsEvent event) {
        trackEvent(event);
    }

    /** Loads the ad of this code into the page's foot. */
    public void loadAd(AdContainerView container, String adCode) {
        AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(adCode);
        // Earlier views are removed first, so repeated calls leave a single banner in the
        // container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
