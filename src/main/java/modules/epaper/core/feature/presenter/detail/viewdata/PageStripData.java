package modules.epaper.core.feature.presenter.detail.viewdata;

/**
 * The title of a page in the page strip, its index, and whether it was the selected page when the
 * strip was made.
 */
public class PageStripData {
    private final String title;
    private final int pageIndex;
    private final boolean selected;

    public PageStripData(String title, int pageIndex, boolean selected) {
        this.title = title;
        this.pageIndex = pageIndex;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public boolean isSelected() {
        return selected;
    }
}
