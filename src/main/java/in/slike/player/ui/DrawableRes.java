/*
 * Exposes the player UI's icon drawables (caption, speed, video, primary, on/off and volume
 * on/off) as int fields under in.slike.player.ui, so player code names them through this class
 * rather than through app.R.
 */
package in.slike.player.ui;

import app.R;

/**
 * Drawable ids; each field equals the R value it names.
 */
public final class DrawableRes {

    public static final int captionIcon = R.drawable.caption_icon;
    public static final int offIcon = R.drawable.off_icon;
    public static final int onIcon = R.drawable.on_icon;
    public static final int primaryIcon = R.drawable.primary_icon;
    public static final int speedIcon = R.drawable.speed_icon;
    public static final int videoIcon = R.drawable.video_icon;
    public static final int volumeOffIcon = R.drawable.volume_off_icon;
    public static final int volumeOnIcon = R.drawable.volume_on_icon;
}
