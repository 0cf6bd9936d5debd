package androidx.media3.exoplayer.source;

import androidx.media3.common.TrackGroup;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the track groups of one renderer. */
public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
