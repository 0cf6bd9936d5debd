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

    public DownloadState(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
