package utils;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class HapticFeedback {

    private HapticFeedback() {
    }

    /** A short key-press vibration from the touched view, if the user's settings allow it. */
    public static void perform(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
