package com.ixvevel.np.shared.epaper;

/**
 * One page waiting to be downloaded: its zip's url and the folder it unpacks to.
 */
public class DownloadPage {

    private final PageInfo pageInfo;
    private final int index;
    private final String fileName;
    private final String url;
    private final boolean needsServerCheck;

    public DownloadPage(PageInfo pageInfo, int index, String fileName, String url, boolean needsServerCheck) {
        this.pageInfo = pageInfo;
        this.index = index;
        this.fileName = fileName;
        this.url = url;
        this.needsServerCheck = needsServerCheck;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public int getIndex() {
        return index;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    /** False for a page whose folder is already on the device. */
    public boolean needsServerCheck() {
        return needsServerCheck;
    }
}
