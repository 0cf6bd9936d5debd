package androidx.media3.exoplayer.trackselection;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Stand-in for AndroidX Media3 (androidx.media3, not served here): a track selector that knows, per
 * renderer, the track groups that the current media offers. Nothing is mapped until a player maps the
 * tracks of a media, and the plain player here maps none.
 */
public abstract class MappingTrackSelector {
    /** The tracks of the current media, per renderer; null while none is mapped, as here. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    /** The track type and the track groups of each renderer. */
    public static final class MappedTrackInfo {
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;

        public MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray... rendererTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
        }

        public int getRendererCount() {
            return rendererTrackGroups.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }
    }
}
