package modules.epaper.core.feature.controller.detail.state;

import core.base.screen.state.FeaturedScreenState;

/**
 * What a page of the e-paper detail opens with: which page of which day of an edition, and the folder
 * it unpacks to.
 */
public class EpaperScreenState extends FeaturedScreenState {
    private final String epaperId;
    private final String edition;
    private final String date;
    private final String pageName;
    private final String fileName;

    public EpaperScreenState(String epaperId, String edition, String date, String pageName, String fileName) {
        this.epaperId = epaperId;
        this.edition = edition;
        this.date = date;
        this.pageName = pageName;
        this.fileName = fileName;
    }

    public String getEpaperId() {
        return epaperId;
    }

    public String getEdition() {
        return edition;
    }

    public String getDate() {
        return date;
    }

    public String getPageName() {
        return pageName;
    }

    public String getFileName() {
        return fileName;
    }
}
