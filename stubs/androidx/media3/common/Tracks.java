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

    /** One group of tracks of the media. */
    public static final class Group {
        private final TrackGroup mediaTrackGroup;

        public Group(TrackGroup mediaTrackGroup) {
            this.mediaTrackGroup = mediaTrackGroup;
        }

        public TrackGroup getMediaTrackGroup() {
            return mediaTrackGroup;
        }
    }
}
