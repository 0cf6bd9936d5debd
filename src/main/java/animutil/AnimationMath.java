package animutil;

/**
 * Linear interpolation between two values for animation progress.
 */
public final class AnimationMath {
    private AnimationMath() {
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /** For example start 300, end 150 and fraction 0.5 give 225. */
    public static int lerpDuration(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
