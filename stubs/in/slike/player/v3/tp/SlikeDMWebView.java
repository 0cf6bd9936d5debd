package in.slike.player.v3.tp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * Stand-in for the Slike player SDK's Dailymotion web player (in.slike.player, not served here;
 * the Dailymotion page needs its service): a WebView that loads no page and plays nothing, but keeps
 * the player's state and tells its listener the page's events ("apiready", "video_start", "play",
 * "pause", "seeking", "seeked") as a page would.
 */
public class SlikeDMWebView extends WebView {

    /** Told each event of the page, with its properties. */
    public interface EventListener {
        void onEvent(String event, HashMap<String, Object> properties);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private String videoId;
    private boolean playWhenReady = true, playing;
    private long positionMs;

    public SlikeDMWebView(Context context) {
        super(context);
    }

    public SlikeDMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Takes a video by id or url; the page is ready at once, and starts when it should play when ready. */
    public void loadVideo(String videoId, HashMap<String, Object> properties, String extra) {
        this.videoId = videoId;
        positionMs = 0;
        playing = false;
        emit("apiready");
        if (playWhenReady) play();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void play() {
        if (videoId == null || playing) return;
        if (positionMs == 0) emit("video_start");
        playing = true;
        emit("play");
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        emit("pause");
    }

    /** Moves by a number of ms, never before the start. */
    public void seek(long deltaMs) {
        emit("seeking");
        positionMs = Math.max(0, positionMs + deltaMs);
        emit("seeked");
    }

    @Override
    public void reload() {
        if (videoId != null) loadVideo(videoId, new HashMap<>(), null);
    }

    /** The duration in seconds; a page that loads nothing knows none. */
    public double getDuration() {
        return 0;
    }

    public long getPosition() {
        return positionMs;
    }

    public boolean isLive() {
        return false;
    }

    /** Sound and the page's own buttons: nothing plays here, so these change nothing. */
    public void mute() {
    }

    public void unmute() {
    }

    public void setVolume(float volume) {
    }

    public void setFullscreenButton(boolean fullscreen) {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        videoId = null;
        playing = false;
        destroy();
    }

    private void emit(String event) {
        final EventListener target = listener;
        if (target != null) handler.post(() -> target.onEvent(event, new HashMap<>()));
    }
}
