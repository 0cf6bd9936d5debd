package app.player.track;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

import com.google.common.collect.ImmutableList;

import app.util.AppUtils;

/**
 * The rows of a track list: the tracks of one type in the player's current tracks, each with its
 * readable label.
 */
public class TrackModel {
    private TrackLabelFormatter formatter;

    /** Every track of the groups of the given type, in group order. */
    public ImmutableList<TrackItem> getTrackItems(Tracks tracks, int trackType) {
        if (formatter == null) {
            formatter = new TrackLabelFormatter(AppUtils.getAppContext().getResources());
        }
        ImmutableList.Builder<TrackItem> items = new ImmutableList.Builder<>();
        for (Tracks.Group group : tracks.getGroups()) {
            TrackGroup mediaGroup = group.getMediaTrackGroup();
            if (mediaGroup.type != trackType) {
                continue;
            }
            for (int i = 0; i < mediaGroup.length; i++) {
                Format format = mediaGroup.getFormat(i);
                items.add(new TrackItem(group, i, formatter.formatTrack(format)));
            }
        }
        return items.build();
    }

    public static final class TrackItem {
        public final Tracks.Group group;
        public final int trackIndex;
        public final String label;

        public TrackItem(Tracks.Group group, int trackIndex, String label) {
            this.group = group;
            this.trackIndex = trackIndex;
            this.label = label;
        }

        public boolean isSelected() {
            return group.isTrackSelected(trackIndex);
        }
    }
}
