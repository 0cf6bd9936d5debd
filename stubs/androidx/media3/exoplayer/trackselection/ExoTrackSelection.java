package androidx.media3.exoplayer.trackselection;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): a selection of tracks, and the factory that a track selector makes them with. */
public interface ExoTrackSelection {

    interface Factory {
    }
}
