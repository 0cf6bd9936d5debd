package app.resources2;

/**
 * Animation ids; each field equals the R value it names.
 */
public final class AnimationResources {

    public static final int hideAnimation = R.anim.hide_animation;
    public static final int overlayIn = R.anim.overlay_in;
    public static final int overlayOut = R.anim.overlay_out;
    public static final int showAnimation = R.anim.show_animation;
}
