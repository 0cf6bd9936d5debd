package androidx.media3.exoplayer.trackselection;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the track selection that adapts the video track to the bandwidth. */
public final class AdaptiveTrackSelection implements ExoTrackSelection {

    public static final class Factory implements ExoTrackSelection.Factory {
    }
}
