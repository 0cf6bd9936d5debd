/*
 * Holds one featured edition row as the feed supplies it, plus a subscription state that the app
 * sets afterwards. The row's text, thumbnail, provider and separator flag come straight from
 * getters. getEdition builds a new EPaperEdition from the id, state name, main edition and sub
 * edition. The five CtaInfo fields hold button texts for the unavailable, downloading, downloaded,
 * stopped and interrupted states, and the caller decides which state applies.
 */
package app.epaper.core.features.screens.featured.model;

import com.fentatro.dorlavia.epaperutils.PaperType;
import com.fentatro.dorlavia.epaperutils.SubscriptionState;

import lib.epaper.core.feature.entity.edition.EPaperEdition;

/**
 * One featured edition as the feed gives it: what its row shows, and its action texts for each
 * download state.
 */
public class EditionItem {
    private String id;
    private String stateName;
    private String mainEdition;
    private String subEdition;
    private String editionName;
    private String editionLabel;
    private String editionDate;
    private String thumbUrl;
    private PaperType provider;
    private String subscribeText;
    private String unsubscribeText;
    private CtaInfo unavailableCta;
    private CtaInfo downloadingCta;
    private CtaInfo downloadedCta;
    private CtaInfo stoppedCta;
    private CtaInfo interruptedCta;
    private boolean separatorVisible;
    /**
     * Marked transient, so Java serialization leaves it out. It starts as UNSUBSCRIBED until
     * setSubscriptionState changes it.
     */
    private transient SubscriptionState subscriptionState = SubscriptionState.UNSUBSCRIBED;

    /**
     * Each call returns a new object, so two calls never give the same instance.
     */
    public EPaperEdition getEdition() {
        return new EPaperEdition(id, stateName, mainEdition, subEdition);
    }

    public String getId() {
        return id;
    }

    public String getEditionName() {
        return editionName;
    }

    public String getEditionLabel() {
        return editionLabel;
    }

    public String getEditionDate() {
        return editionDate;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public PaperType getProvider() {
        return provider;
    }

    public String getSubscribeText() {
        return subscribeText;
    }

    public String getUnsubscribeText() {
        return unsubscribeText;
    }

    public CtaInfo getUnavailableCta() {
        return unavailableCta;
    }

    public CtaInfo getDownloadingCta() {
        return downloadingCta;
    }

    public CtaInfo getDownloadedCta() {
        return downloadedCta;
    }

    public CtaInfo getStoppedCta() {
        return stoppedCta;
    }

    public CtaInfo getInterruptedCta() {
        return interruptedCta;
    }

    public boolean isSeparatorVisible() {
        return separatorVisible;
    }

    public SubscriptionState getSubscriptionState() {
        return subscriptionState;
    }

    public void setSubscriptionState(SubscriptionState subscriptionState) {
        this.subscriptionState = subscriptionState;
    }
}
