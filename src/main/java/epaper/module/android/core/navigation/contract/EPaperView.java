package epaper.module.android.core.navigation.contract;

import lib.epaper.core.feature.entity.edition.EPaperEdition;

/**
 * Where the e-paper screens' controllers send the reader: a paper's page, the list of all e-papers,
 * or an edition's pages.
 */
public interface EPaperView {

    void openPaperItem(String paperName, String paperLogo, String paperDate, boolean subscribed);

    void openAllEpapers();

    void openEpaperDetails(EPaperEdition epaperEdition, String stateName, String mainEdition, String subEdition);
}
