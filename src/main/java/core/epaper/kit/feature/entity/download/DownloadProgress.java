package core.epaper.kit.feature.entity.download;

/**
 * Where the download of an edition's pages stands, and how many of them are on the device.
 */
public class DownloadProgress {
    private final DownloadState state;
    private final int downloadedCount;

    public DownloadProgress(DownloadState state, int downloadedCount) {
        this.state = state;
        this.downloadedCount = downloadedCount;
    }

    public DownloadState getState() {
        return state;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }
}
