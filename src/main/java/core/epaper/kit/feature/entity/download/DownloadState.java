package core.epaper.kit.feature.entity.download;

/**
 * Where the download of an edition's pages stands.
 */
public class DownloadState {

    public enum Status {
        UNAVAILABLE,
        NETWORK_ERROR,
        DOWNLOADING,
        DOWNLOADED,
        STOPPED,
        INTERRUPTED
    }

    private final Status status;
    private final EpaperPageSet pageSet;

    public DownloadState(Status status) {
        this(status, null);
    }

    public DownloadState(Status status, EpaperPageSet pageSet) {
        this.status = status;
        this.pageSet = pageSet;
    }

    /** The pages being downloaded, null when the state is not of one edition's pages. */
    public EpaperPageSet getPageSet() {
        return pageSet;
    }

    public Status getStatus() {
        return status;
    }
}
