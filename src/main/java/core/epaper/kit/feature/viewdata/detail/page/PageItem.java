package core.epaper.kit.feature.viewdata.detail.page;

import com.ixvevel.np.shared.epaper.PageInfo;

import core.epaper.kit.feature.entity.download.EpaperPage;

/**
 * One page of the detail screen's pager: the page, where it is kept on the device, and whether the
 * screen opens on it.
 */
public class PageItem {
    private final PageInfo pageInfo;
    private final EpaperPage page;
    private final boolean selected;

    public PageItem(PageInfo pageInfo, EpaperPage page, boolean selected) {
        this.pageInfo = pageInfo;
        this.page = page;
        this.selected = selected;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public EpaperPage getPage() {
        return page;
    }

    public boolean isSelected() {
        return selected;
    }
}
