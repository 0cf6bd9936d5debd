package app.player.track;

/**
 * Told of each choice made in a track list: the row type (1 caption, 2 speed, 3 video, 4 primary),
 * the label shown and the chosen track, or null when no single track is chosen.
 */
public interface AnalyticsRequest {
    void onTrackUpdated(int id, String msg, TrackModel.TrackItem item);
}
