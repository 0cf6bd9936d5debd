package compat;

import android.media.AudioFocusRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Starts audio focus requests, which exist from API 26 on.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class AudioFocusFactory {
    private AudioFocusFactory() {
    }

    /** A builder for a request of the given focus gain, such as AudioManager.AUDIOFOCUS_GAIN. */
    public static AudioFocusRequest.Builder newBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
