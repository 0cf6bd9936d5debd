package core.app.main.feature.viewdata.paperboy.subscription.select;

/**
 * The paper at the head of its page: its name and logo.
 */
public class PaperDetail {
    private final String paperName;
    private final String logoUrl;

    public PaperDetail(String paperName, String logoUrl) {
        this.paperName = paperName;
        this.logoUrl = logoUrl;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
