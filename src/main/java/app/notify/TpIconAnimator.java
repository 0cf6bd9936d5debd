package app.notify;

import android.view.View;
import android.widget.TextView;

/**
 * Plays the points-earned cue on the points icon: a text icon shows "+points", and the icon
 * swells and settles back.
 */
public final class TpIconAnimator {
    private static final long HALF_DURATION_MS = 200;
    private static final float PEAK_SCALE = 1.3f;

    private TpIconAnimator() {
    }

    public static void animate(final View icon, int earnedPoints) {
        if (icon instanceof TextView) {
            ((TextView) icon).setText("+" + earnedPoints);
        }
        icon.animate().cancel();
        icon.setScaleX(1f);
        icon.setScaleY(1f);
        icon.animate().scaleX(PEAK_SCALE).scaleY(PEAK_SCALE).setDuration(HALF_DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        icon.animate().scaleX(1f).scaleY(1f).setDuration(HALF_DURATION_MS).start();
                    }
                }).start();
    }
}
