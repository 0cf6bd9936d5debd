package shared.epaper.core.feature.view.paperboy.state.model;

/**
 * What a paper's header card shows: the paper's name, its publisher and its logo.
 */
public class ListHeaderData {
    private final String title;
    private final String subtitle;
    private final String logoUrl;

    public ListHeaderData(String title, String subtitle, String logoUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
