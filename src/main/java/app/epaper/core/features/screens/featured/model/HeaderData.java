package app.epaper.core.features.screens.featured.model;

/**
 * The title over the featured editions.
 */
public class HeaderData {
    private String title;

    public HeaderData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
