/*
 * Turns hardware and headset media-button broadcasts into playback commands. The key event is read
 * from the intent, only key-down events are acted on, and the key code picks a PlaybackEvents
 * call. Ordered broadcasts are then aborted so lower-priority receivers do not handle the same
 * button.
 */
package com.ixvevel.np.shared.framework;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Broadcasts without a key event carry nothing to act on.
        if (keyEvent == null) {
            return;
        }
        // Each press arrives as a down and an up event, so acting only on down keeps one press
        // from firing twice.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            return;
        // Key codes not listed fall through with no action, but an ordered broadcast is still
        // aborted below.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // held-down repeats are ignored
                if (keyEvent.getRepeatCount() == 0) {
                    PlaybackEvents.togglePlayPause(context, PlaybackReason.MEDIA_BUTTON_TAP);
                }
                break;

            // Fast-forward and rewind keys are treated as track skips, not as seeking.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                PlaybackEvents.skipNext(context);
                break;

            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                PlaybackEvents.skipPrevious(context);
                break;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                PlaybackEvents.pause(context, PlaybackReason.MEDIA_BUTTON_TAP);
                break;

            case KeyEvent.KEYCODE_MEDIA_STOP:
                PlaybackEvents.stop(context);
                break;
        }
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
