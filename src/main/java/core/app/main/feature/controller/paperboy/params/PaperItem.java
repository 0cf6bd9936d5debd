package core.app.main.feature.controller.paperboy.params;

import com.fentatro.dorlavia.epaperutils.SubscriptionState;

import core.base.screen.state.FeaturedScreenState;

/**
 * What a paper's page opens with: the paper's name, logo and date, and whether the reader reads or
 * subscribes to it there.
 */
public class PaperItem extends FeaturedScreenState {
    private final String paperName;
    private final String logoUrl;
    private final String paperDate;
    private final SubscriptionState state;

    private PaperItem(String paperName, String logoUrl, String paperDate, SubscriptionState state) {
        this.paperName = paperName;
        this.logoUrl = logoUrl;
        this.paperDate = paperDate;
        this.state = state;
    }

    public static PaperItem of(String paperName, String logoUrl, String paperDate, SubscriptionState state) {
        return new PaperItem(paperName, logoUrl, paperDate, state);
    }

    public String getPaperName() {
        return paperName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public SubscriptionState getState() {
        return state;
    }
}
