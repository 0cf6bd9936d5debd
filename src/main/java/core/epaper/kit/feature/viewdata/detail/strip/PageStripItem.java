package core.epaper.kit.feature.viewdata.detail.strip;

import modules.epaper.core.feature.presenter.detail.viewdata.PageStripData;

/**
 * One cell of the detail screen's page strip: what it shows, and who hears its taps.
 */
public class PageStripItem {

    public interface ClickHandler {
        void onItemClicked(PageStripData data);
    }

    private final PageStripData data;
    private final ClickHandler clickHandler;

    public PageStripItem(PageStripData data, ClickHandler clickHandler) {
        this.data = data;
        this.clickHandler = clickHandler;
    }

    public PageStripData getData() {
        return data;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }
}
