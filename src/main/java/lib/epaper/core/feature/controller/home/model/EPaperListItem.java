/*
 * Screen arguments for the e-paper home, created only through of(), that carry which tab starts
 * selected; HomeViewEvents compares it with each of its two tabs.
 */
package lib.epaper.core.feature.controller.home.model;

import com.fentatro.dorlavia.epaperutils.EPaperTab;

import core.base.screen.state.FeaturedScreenState;

/**
 * What the e-paper home opens with: the tab to show first.
 */
public class EPaperListItem extends FeaturedScreenState {
    private final EPaperTab selectedTab;

    private EPaperListItem(EPaperTab selectedTab) {
        this.selectedTab = selectedTab;
    }

    public static EPaperListItem of(EPaperTab selectedTab) {
        return new EPaperListItem(selectedTab);
    }

    public EPaperTab getSelectedTab() {
        return selectedTab;
    }
}
