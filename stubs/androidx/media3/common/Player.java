/*
 * Declares the states, repeat modes and controls of a player, with a listener whose callbacks do
 * nothing unless overridden; it holds no behaviour of its own.
 */
package androidx.media3.common;

import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the player's controls and state, and the listener that it tells of changes. */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    interface Listener {
        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onMetadata(Metadata metadata) {
        }

        default void onCues(List<Cue> cues) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void prepare();

    void stop();

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** One of STATE_IDLE, STATE_BUFFERING, STATE_READY and STATE_ENDED. */
    int getPlaybackState();

    boolean isPlaying();

    boolean isLoading();

    boolean isPlayingAd();

    void seekTo(long positionMs);

    void seekTo(int mediaItemIndex, long positionMs);

    void seekToDefaultPosition();

    int getCurrentMediaItemIndex();

    int getCurrentWindowIndex();

    long getCurrentPosition();

    long getBufferedPosition();

    long getDuration();

    boolean isCurrentMediaItemLive();

    boolean isCurrentWindowLive();

    boolean isCurrentMediaItemDynamic();

    boolean isCurrentMediaItemSeekable();

    void setRepeatMode(int repeatMode);

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setVolume(float volume);

    float getVolume();

    void setVideoSurface(Surface surface);

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);

    void clearVideoSurface();

    Tracks getCurrentTracks();

    CueGroup getCurrentCues();

    TrackSelectionParameters getTrackSelectionParameters();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);
}
