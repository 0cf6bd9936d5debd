package com.ixvevel.np.shared.framework;

/**
 * Why playback is paused or resumed. TimesNewsMusicService keeps one pause flag per reason, at
 * index value - 1.
 */
public enum PlaybackReason {
    INVALID(-1),
    MEDIA_BUTTON_TAP(1),
    AUDIO_FOCUS_LOSS(2);

    private final int value;

    PlaybackReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PlaybackReason fromValue(int value) {
        for (PlaybackReason reason : values()) {
            if (reason.value == value)
                return reason;
        }
        return INVALID;
    }
}
