package app.player;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the player's quality and subtitle lists: the labels of the subtitles that
 * PlayerFactory gave the stream it built last. The player keeps a chosen subtitle as its quality
 * label (CorePlayer.setSubtitle), so both lists offer the same labels.
 */
public final class TrackOptions {
    private static String[] subtitleLabels = new String[0];

    private TrackOptions() {
    }

    /** A null list, or sources without a label, leave no choices. */
    public static void setSubtitles(List<MediaSource> subtitles) {
        List<String> labels = new ArrayList<>();
        if (subtitles != null) {
            for (MediaSource subtitle : subtitles) {
                if (subtitle != null && !TextUtils.isEmpty(subtitle.getLabel())) {
                    labels.add(subtitle.getLabel());
                }
            }
        }
        subtitleLabels = labels.toArray(new String[0]);
    }

    public static String[] getSubtitleOptions() {
        return subtitleLabels.clone();
    }

    public static String[] getQualityOptions() {
        return subtitleLabels.clone();
    }
}
