package in.slike.player.v3core;

// Stand-in for a class of the in.slike video player SDK, which no registry serves.

/**
 * What the loader keeps about the media between loads: a chapter asked for before its stream is
 * known, whether media status reports are held back, and the policy mode that a re-init keeps.
 */
public final class MediaState {
    public String pendingChapterId;
    private boolean metadataSuppressed = false;
    private final PolicyEnforceConfig policyConfig;

    MediaState(PolicyEnforceConfig policyConfig) {
        this.policyConfig = policyConfig;
    }

    public boolean isMetadataSuppressed() {
        return metadataSuppressed;
    }

    public void clearPendingChapter() {
        pendingChapterId = null;
    }

    /** The strict policy mode of the running session, which StreamLoader.init takes back. */
    public boolean getSessionKey() {
        return policyConfig.isStrictMode();
    }
}
