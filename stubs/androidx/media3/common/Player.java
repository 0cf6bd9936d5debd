package androidx.media3.common;

import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the player's controls and state, and the listener that it tells of changes. */
public interface Player {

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

    /** 1 idle, 2 buffering, 3 ready, 4 ended. */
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
