package analytics;

/**
 * Told when an opened deep link no longer needs the caller's loading view.
 */
public interface DeepLinkCallback {
    void hideLoading();
}
