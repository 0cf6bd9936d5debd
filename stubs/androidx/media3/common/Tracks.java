package androidx.media3.common;

import com.google.common.collect.ImmutableList;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the track groups of the current media; the plain player here maps none. */
public final class Tracks {
    public static final Tracks EMPTY = new Tracks(ImmutableList.of());

    private final ImmutableList<Group> groups;

    public Tracks(ImmutableList<Group> groups) {
        this.groups = groups;
    }

    public ImmutableList<Group> getGroups() {
        return groups;
    }

    /** One group of tracks of the media, and which of them the player selected. */
    public static final class Group {
        private final TrackGroup mediaTrackGroup;
        private final boolean[] trackSelected;

        public Group(TrackGroup mediaTrackGroup) {
            this(mediaTrackGroup, new boolean[mediaTrackGroup.length]);
        }

        public Group(TrackGroup mediaTrackGroup, boolean[] trackSelected) {
            this.mediaTrackGroup = mediaTrackGroup;
            this.trackSelected = trackSelected.clone();
        }

        public boolean isTrackSelected(int trackIndex) {
            return trackSelected[trackIndex];
        }

        public TrackGroup getMediaTrackGroup() {
            return mediaTrackGroup;
        }
    }
}
