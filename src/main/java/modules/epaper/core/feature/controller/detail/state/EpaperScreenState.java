package modules.epaper.core.feature.controller.detail.state;

import com.ixvevel.np.shared.epaper.PageInfo;

import core.base.screen.state.FeaturedScreenState;

/**
 * What a page of the e-paper detail opens with: which page of which day of an edition, and the folder
 * it unpacks to.
 */
public class EpaperScreenState extends FeaturedScreenState {
    private final PageInfo pageInfo;
    private final String fileName;

    public EpaperScreenState(PageInfo pageInfo, String fileName) {
        this.pageInfo = pageInfo;
        this.fileName = fileName;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public String getFileName() {
        return fileName;
    }
}
