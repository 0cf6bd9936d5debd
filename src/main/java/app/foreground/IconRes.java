package app.foreground;

import app.R;

/**
 * Drawable ids; each field equals the R value it names.
 */
public final class IconRes {

    public static final int exitFullscreen = R.drawable.exit_fullscreen;
    public static final int fullscreen = R.drawable.fullscreen;
    public static final int mute = R.drawable.mute;
    public static final int pause = R.drawable.pause;
    public static final int play = R.drawable.play;
    public static final int stop = R.drawable.stop;
    public static final int unmute = R.drawable.unmute;
}
