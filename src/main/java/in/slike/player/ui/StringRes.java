package in.slike.player.ui;

import app.R;

/**
 * String ids; each field equals the R value it names.
 */
public final class StringRes {

    public static final int captionTitle = R.string.captionTitle;
    public static final int liveOffLabel = R.string.liveOffLabel;
    public static final int liveOnLabel = R.string.liveOnLabel;
    public static final int primaryTrackTitle = R.string.primaryTrackTitle;
    public static final int speedTitle = R.string.speedTitle;
    public static final int videoTitle = R.string.videoTitle;
}
