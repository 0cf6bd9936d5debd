/*
 * Wraps a YouTube player behind the MediaPlayer2 interface and turns its callbacks into analytics
 * events and updates to the shared StreamLoader player config. In inline mode, onReady stores the
 * YouTubePlayer and calls loadStream, which cues the video named by the config that load() stored.
 * The first VIDEO_CUED state then either starts playback or waits, and builds the custom controls;
 * later PLAYING, BUFFERING, PAUSED and ENDED states start or stop a one-second progress ticker.
 * load() and onReady may arrive in either order, because load() calls loadStream itself only once
 * a player exists. stop() ends with release(), after which the object holds no views, player or
 * listeners.
 */
package app.player.ui;

import app.player.PlayerEventListener;

import ui.fragment.FragmentSlot;

import app.util.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import app.foreground.LayoutIds;
import app.foreground.MediaPlayer2;
import app.foreground.ViewIds;
import app.foreground.VolumeChangeReceiver;

import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import app.player.controls.AdTagBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import request.HttpRequest;

import tracking.EventTracker;

import response.HttpResponse;
import response.ResponseListener;

import imageloader.ImageLoader;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import app.foreground.AdEventListener;

/**
 * Plays YouTube media in one of two modes chosen by isExternalPlayback(). Inline mode drives a
 * YouTubePlayerView through YouTubePlayer callbacks. External mode shows a thumbnail, a title and an
 * open button that hand the video to the YouTube app or a browser. The inflated root view is added
 * to the container at construction and removed in release().
 */
public class YouTubeVideoPlayer implements MediaPlayer2, YouTubePlayerListener {
    private final String logTag = YouTubeVideoPlayer.class.getName();
    private View rootView;
    private FrameLayout container;
    private YouTubePlayerView youTubeView;
    private YouTubePlayer player;
    private String videoId;
    /**
     * Position and duration are milliseconds converted from the library's float seconds;
     * loadStartMillis marks when setupAnalytics ran, and loadTimeMillis keeps the measured startup
     * delay so it is measured only once.
     */
    private long positionMs = 0, loadStartMillis = 0, loadTimeMillis = 0, durationMs = 0;
    /**
     * Last numeric state code, set next to the matching reportEvent call and returned by getState.
     */
    private int state;
    /**
     * Set by the first VIDEO_CUED callback so the cue handling runs once; reset() clears it.
     */
    private boolean cued = false;
    private MediaConfig config = null;
    private AudioManager audioManager = null;
    /**
     * checkingPosition is true while the preview watcher from loadStream is scheduled, which stops
     * a second watcher from starting; autoPlay decides whether VIDEO_CUED starts playback.
     */
    private boolean checkingPosition = false, autoPlay = true;

    private EventManager analytics = null;
    /**
     * Single-thread executor that fires onTick each second; handler carries those ticks to the
     * main looper.
     */
    private ScheduledExecutorService ticker = null;
    private Handler handler;
    private AdTagBuilder playerUi;
    /**
     * stopped keeps a PAUSED that follows stop() from clearing autoPlay; resumeRequested marks a
     * repeated onReady; pendingReport marks a cue that did not autoplay, so PLAYING sends a second
     * status code.
     */
    private boolean stopped = false;
    private boolean resumeRequested = false;
    private boolean pendingReport = false;
    private boolean live = false;

    private ImageView thumbnail = null;
    private ImageView openButton = null;
    private TextView titleView = null;
    private RelativeLayout clickLayer = null;
    private VolumeChangeReceiver volumeReceiver;
    boolean enabled = false;

    private final FrameLayout overlayFrame;


    /**
     * In external mode the player view is never initialized, so onReady never supplies a
     * player and every player-guarded method does nothing.
     */
    public YouTubeVideoPlayer(Context context, FrameLayout container, Lifecycle lifecycle) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so addView below is what attaches it, and layout params
        // declared on the layout's root element are not applied.
        rootView = inflater.inflate(LayoutIds.youtube_player, null);
        this.container = container;
        youTubeView = rootView.findViewById(ViewIds.youtube_player_view);
        thumbnail = rootView.findViewById(ViewIds.thumbnail);
        openButton = rootView.findViewById(ViewIds.open_button);
        overlayFrame = rootView.findViewById(ViewIds.overlay_frame);
        titleView = rootView.findViewById(ViewIds.title);
        clickLayer = rootView.findViewById(ViewIds.click_layer);
        container.addView(rootView);

        if (!StreamLoader.getInstance().getPlayerConfig().isExternalPlayback()) {
            // controls(0) hides the IFrame's own controls; setupPlayerUi installs the custom
            // controls after the first cue.
            youTubeView.initialize(this, new IFramePlayerOptions.Builder()
                    .controls(0)
                    .build());
            // The listener removes itself on its first run, so the measured width and height are
            // written to the shared config once; the null check covers release() happening before
            // the first layout pass.
            youTubeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (youTubeView == null)
                        return;

                    youTubeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    StreamLoader.getInstance().getPlayerConfig().setPlayerWidth(youTubeView.getMeasuredWidth());
                    int playerHeight_ = youTubeView.getMeasuredHeight();
                    StreamLoader.getInstance().getPlayerConfig().setPlayerHeight(playerHeight_);
                }
            });
            // Only inline mode starts the load timer here; in external mode analytics stays null
            // unless something later creates it.
            setupAnalytics();

        } else {


            if (thumbnail != null)
                thumbnail.setVisibility(View.VISIBLE);
            if (openButton != null)
                openButton.setVisibility(View.VISIBLE);
            if (titleView != null)
                titleView.setVisibility(View.VISIBLE);
            // The title is replaced only when the shared config holds a non-empty title; otherwise
            // the layout's own text stays.
            if (!StreamLoader.getInstance().getPlayerConfig().getTitle().isEmpty())
                titleView.setText(StreamLoader.getInstance().getPlayerConfig().getTitle());

            // External mode never autoplays, since the video is opened outside this view.
            autoPlay = false;
        }
    }

    /**
     * Listeners are removed before the view is released so no further callback reaches this
     * object. removeAllViews clears everything in the container, not only rootView. Every method
     * that checks player or youTubeView does nothing afterward.
     */
    private void release() {

        if (player != null) {
            player.removeListener(this);
            player = null;
        }

        if (youTubeView != null) {
            youTubeView.removeYouTubePlayerListener(this);
            youTubeView.release();
            youTubeView = null;
        }
        if (volumeReceiver != null) {
            AppUtils.getAppContext().unregisterReceiver(volumeReceiver);
        }
        if (analytics != null)
            analytics.release();


        rootView = null;
        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        analytics = null;
        player = null;
    }


    /**
     * Issues a GET to the YouTube Data API videos endpoint and reads
     * items[0].snippet.liveBroadcastContent. The value "live" sets live and the UI's live state to
     * true; any other value, such as "upcoming", sets both to false. A body without items or
     * snippet leaves live unchanged, and parse exceptions are only printed.
     */
    private void checkLiveStatus(String videoId) {
        String url = "https://www.googleapis.com/youtube/v3/videos?part=liveStreamingDetails,snippet&id=" + videoId + "&key=" + "YOUR_API_KEY";
        HttpRequest request = new HttpRequest(url, HttpMethod.GET);
        EventTracker.Companion.getInstance().track(request.getRequestId(), 1);
        request.execute(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                if (response != null && response.getBody() != null) {
                    try {
                        JSONObject jsonResponse = new JSONObject(response.getBody());
                        // Extract the video details
                        JSONArray itemsArray = jsonResponse.optJSONArray("items");
                        if (itemsArray != null && itemsArray.length() > 0) {
                            JSONObject item = itemsArray.optJSONObject(0);
                            if (item != null) {
                                JSONObject snippet = item.optJSONObject("snippet");
                                if (snippet != null) {
                                    String liveBroadcastContent = snippet.optString("liveBroadcastContent");
                                    if (liveBroadcastContent != null && liveBroadcastContent.equals("live")) {
                                        live = true;
                                        playerUi.setLiveState(true);
                                    } else {
                                        live = false;
                                        playerUi.setLiveState(false);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(HttpException exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * Runs once, guarded by audioManager. It is called from onReady, so setVolume and
     * setMuted find a player. audioManager is assigned first, so a failure later in the block is
     * not retried on a later call.
     */
    private void registerVolumeReceiver() {

        if (audioManager == null) {
            try {
                audioManager = (AudioManager) Objects.requireNonNull(AppUtils.getAppContext()).getSystemService(Context.AUDIO_SERVICE);
                // A muted system music stream forces the player muted regardless of the config;
                // otherwise the config's mute flag decides, and when unmuted both the system
                // stream and the player get the same percent from PlaybackGate.
                boolean muted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);

                if (!muted) {
                    if (!StreamLoader.getInstance().getPlayerConfig().isMuted()) {
                        AppUtils.setVolumePercent(audioManager, PlaybackGate.getInstance().getBufferSize());
                        setVolume(PlaybackGate.getInstance().getBufferSize());

                    } else {
                        setMuted(true);
                    }
                } else
                    setMuted(true);

                volumeReceiver = new VolumeChangeReceiver();
                IntentFilter filter = new IntentFilter();
                // This action string is the broadcast Android sends when a stream volume changes.
                filter.addAction("android.media.VOLUME_CHANGED_ACTION");
                AppUtils.getAppContext().getApplicationContext().registerReceiver(this.volumeReceiver, filter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupAnalytics() {
        // load() creates the EventManager the same way when it finds none, so whichever runs first
        // owns the single instance.
        if (analytics == null) {
            analytics = new EventManager(this);
            analytics.setTimerEnabled(false);
        }
        // Start of the load-time measurement that onReady completes.
        loadStartMillis = System.currentTimeMillis();
    }

    private void reportError(SAException exception) {
        if (analytics != null) {
            analytics.dispatchErrorEvent(config, exception);
        }
    }

    /**
     * Events are dropped silently until load() has stored a config with a non-empty cache key. For
     * example, reportEvent(1) in onReady is lost when the player is created before load().
     */
    private void reportEvent(int eventType) {
        if (analytics != null && config != null && !TextUtils.isEmpty(config.getCacheKey())) {
            analytics.applyStateFromLive(eventType);
        }
    }

    private void reportResumed() {
        if (analytics != null) {
            analytics.onReplay();
        }
    }

    private void reportProgress() {
        reportEvent(5);
    }


    /**
     * Refreshes autoPlay from PlaybackGate, starts the preview watcher and cues the video.
     * cueVideo only loads it; playback starts from onStateChange on VIDEO_CUED. A config tpId is
     * cued directly; otherwise the URL of the cached stream's unit is used as the video id and
     * also stored in videoId.
     */
    private void loadStream() {
        // Created on the calling thread, so the watcher runs on that thread's looper.
        Handler delayHandler = new Handler();
        if (checkingPosition)
            return;

        autoPlay = PlaybackGate.getInstance().isEnabled();

        checkingPosition = true;
        // stops playback once the position passes the configured preview duration
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkingPosition = false;
                // The player is gone after stop() or release(), so the watcher ends.
                if (player == null)
                    return;
                // With a 30 s preview the limit is 30000 ms: the watcher rechecks every second
                // while the position is at most 30000 and stops playback at, say, 30500. With a
                // zero preview it keeps polling while the position is 0, then ends without
                // stopping anything once the position is positive.
                if (getPosition() <= (StreamLoader.getInstance().getPlayerConfig().getPreviewDuration() * 1000L)) {
                    delayHandler.postDelayed(this, 1000);
                } else if (StreamLoader.getInstance().getPlayerConfig().getPreviewDuration() > 0) {
                    delayHandler.removeCallbacks(this);
                    stop();
                    seekTo(0);
                }
            }
        }, 500);


        if (config != null) {
            if (!TextUtils.isEmpty(config.getTpId())) {
                if (player != null)
                    player.cueVideo(config.getTpId(), StreamLoader.getInstance().getPlayerConfig().getStartPosition());
            } else {

                try {

                    Stream stream = StreamLoader.getInstance().getCachedStream(config.getCacheKey());
                    // A missing stream or unit returns silently with no error report; only a
                    // thrown exception reports the media-not-found error.
                    if (stream == null) {
                        return;
                    }


                    StreamUnit data = stream.getUnit(config);

                    if (data == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        videoId=data.getUrl();
                        if (player != null)
                            player.cueVideo(data.getUrl(), StreamLoader.getInstance().getPlayerConfig().getStartPosition());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    reportError(new SAException("Error while playing YT video. Media not found", 406));
                }
            }
        } else
            reportError(new SAException("Config not found", 406));


    }


    private void setPlayback(boolean play) {
        // Does nothing until onReady has supplied the player.
        if (player == null)
            return;

        if (play) {
            player.play();
        } else {
            player.pause();
        }
    }

    private void setupPlayerUi(YouTubePlayer player) {

        // The controls wrap the view and the ready player; the progress bar starts hidden, the
        // title shows videoId when known, and seeking follows the config's seek-disabled flag.
        playerUi = new AdTagBuilder(youTubeView, player);
        playerUi.setControlsVisible(true);
        playerUi.setProgressVisible(false);
        if (videoId != null) {
            playerUi.setTitle(true, videoId);
        }
        playerUi.setSeekEnabled(!StreamLoader.getInstance().getPlayerConfig().isSeekDisabled());
        playerUi.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared StreamLoader flag decides the direction: when it is false the click
                // enters fullscreen, otherwise it exits.
                if (!StreamLoader.getInstance().enabled) {
                    playerUi.setFullscreenState(false);
                    onFullscreenClicked();

                } else {
                    playerUi.setFullscreenState(true);
                    onExitFullscreenClicked();

                }

            }
        });

        youTubeView.setCustomPlayerUi(playerUi.getCustomUi());


        if (playerUi != null) {

            // The play control stays hidden until a PLAYING state shows it.
            playerUi.setPlayVisible(false);

        }

    }

    /**
     * The handler is created before the executor because onTick dereferences it; the first tick
     * fires immediately and then every 1000 ms.
     */
    private void startTicker() {
        if (ticker == null) {
            if (this.handler == null)
                this.handler = new Handler(Looper.getMainLooper());

            ticker = Executors.newScheduledThreadPool(1);
            ticker.scheduleAtFixedRate(this::onTick, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Pending progress posts are removed before shutdownNow, and the field is cleared so the next
     * startTicker builds a new executor.
     */
    private void stopTicker() {
        if (ticker != null) {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            ticker.shutdownNow();
            ticker = null;
        }
    }

    /**
     * Runs on the executor thread and hands reportProgress to the main looper, so analytics calls
     * happen on the main thread.
     */
    private void onTick() {
        handler.post(this::reportProgress);
    }

    @Override
    public void onCurrentSecond(YouTubePlayer playerApi, float v) {
        // For example 12.345 s becomes 12345 ms; getPosition and the preview watcher read this
        // value.
        positionMs = (long) (v * 1000);
    }


    @Override
    public void onMenuClicked() {
        if (player == null)
            return;

        if (positionMs > 0) {
            // Rewinds by the configured seconds: at 20000 ms with a 10 s rewind it seeks to 10.0
            // s. The result is passed as computed.
            player.seekTo((positionMs / 1000.0F) - StreamLoader.getInstance().getPlayerConfig().getRewindSeconds());
        }
    }

    @Override
    public void onPlayClicked() {
        if (player == null)
            return;

        if (positionMs < durationMs) {
            // Skips forward only while the position is below the duration: at 20000 ms with a 10 s
            // step it seeks to 30.0 s.
            player.seekTo((positionMs / 1000.0F) + StreamLoader.getInstance().getPlayerConfig().getForwardSeconds());
        }
    }

    @Override
    public void onShareClicked() {
        reportEvent(21);
    }

    public void setVolume(int volume) {
        // The system stream volume is set even when the player is absent; the player's own volume
        // follows only once it exists.
        AppUtils.setVolumePercent(audioManager, volume);

        if (player != null)
            player.setVolume(volume);
    }

    @Override
    public void setMuted(boolean mute) {
        // Without a player the shared config is not updated either, so the mute request is dropped
        // entirely.
        if (player == null) {
            return;
        }
        StreamLoader.getInstance().getPlayerConfig().setMuted(mute);

        if (mute) {
            player.mute();
        } else {
            player.unMute();
        }

        if(playerUi!=null){
            playerUi.setMuteState(mute);
        }

        if(analytics!=null){
            analytics.notifyMute(mute);
        }

    }

    @Override
    public void close() {

    }

    @Override
    public void onApiChange(YouTubePlayer playerApi) {

    }

    @Override
    public void onFullscreenClicked() {
        if (youTubeView == null)
            return;


        // The fullscreen flag lives on the StreamLoader singleton, so it is shared with any other
        // user of that instance.
        Log.d(logTag, "Fullscreen clicked ");
        // Event 18 is reported only on the transition, so repeated calls do not report it twice.
        // onExitFullscreenClicked applies the same rule to event 19.
        if (!StreamLoader.getInstance().enabled) {
            reportEvent(18);
        }

        StreamLoader.getInstance().enabled = true;

        if (playerUi != null) {
            // The UI gets false when entering fullscreen and true when exiting, matching the
            // values used by the click listener in setupPlayerUi.
            playerUi.setFullscreenState(false);

        }
    }

    @Override
    public void onExitFullscreenClicked() {

        if (youTubeView == null)
            return;

        if (StreamLoader.getInstance().enabled) {
            reportEvent(19);
        }

        StreamLoader.getInstance().enabled = false;

        if (playerUi != null) {
            playerUi.setFullscreenState(true);

        }

    }

    @Override
    public void resume() {
        // Event 6 is reported even when no player exists and setPlayback does nothing.
        setPlayback(true);
        reportEvent(6);
    }

    @Override
    public void onReady(YouTubePlayer playerApi) {
        // A first onReady measures load time and reports event 1; a repeated one only sets
        // resumeRequested, which makes the next PLAYING call reportResumed and pass through state
        // 13 before 6. Both paths call loadStream, which reports a config error if load() has not
        // yet stored one.
        boolean firstInit = this.player == null;
        this.player = playerApi;
        registerVolumeReceiver();
        if (firstInit) { // first creation: report the load time
            if (loadTimeMillis == 0) {
                // For example, loadStartMillis of 1000 and a current time of 1850 give 850, passed
                // to setMediaPosition; loadTimeMillis then stays nonzero, so a later first-init
                // cannot measure again.
                long loadTime = (int) (System.currentTimeMillis() - loadStartMillis);
                loadTimeMillis = loadTime;
                loadStartMillis = 0;
                if (analytics != null)
                    analytics.setMediaPosition((int) loadTime);
            }
            reportEvent(1);
        } else {
            resumeRequested = true;
        }
        loadStream();
    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer playerApi, float v) {

    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public Object getPlayer() {
        return player;
    }

    @Override
    public int getPlayerType() {
        // The returned code depends only on whether the stored config carries a tpId; with no
        // config it is 7.
        if (config != null && !TextUtils.isEmpty(config.getTpId())) {
            return 20;
        }
        return 7;
    }

    @Override
    public long getPosition() {
        return positionMs;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void onVideoDuration(YouTubePlayer playerApi, float v) {
        durationMs = (long) (v * 1000);
    }

    @Override
    public void onVideoId(YouTubePlayer playerApi, String s) {

    }

    @Override
    public void onStateChange(YouTubePlayer playerApi, PlayerConstants.PlayerState playerState) {
        Log.d("YT onStateChange ", "Video queued playerState :: " + playerState);
        // Cue handling runs once per cued flag: it reports events 2 and 42, plays when autoPlay is
        // set or else marks pendingReport and sends a status code, sets state 4 and builds the
        // custom controls.
        if (playerState == PlayerConstants.PlayerState.VIDEO_CUED) {
            if (!cued) {
                reportEvent(2);
                reportEvent(42);
                cued = true;
                if (player != null && autoPlay) {
                    player.play();
                } else if (!autoPlay) {
                    pendingReport = true;
                    KMMCommunication.sendMediaStatusCode(1301);
                }
                state = 4;
                reportEvent(4);

                if (player != null) {
                    setupPlayerUi(player);
                }
            }

        } else if (playerState == PlayerConstants.PlayerState.PLAYING) {
            KMMCommunication.setAdt("1");
            if (playerUi != null) {
                playerUi.setPlayVisible(true);
            }
            // The live check runs on every PLAYING once the controls exist and videoId is known,
            // so each resume issues a new request.
            if (playerUi != null && !TextUtils.isEmpty(videoId)) {
                checkLiveStatus(videoId);
            }
            // pendingReport is not cleared in this branch, so each later PLAYING sends the code
            // again.
            if (pendingReport) {
                KMMCommunication.sendMediaStatusCode(1302);
            }
            config.setEncodedTag("");
            if (resumeRequested) {
                reportResumed();
                state = 13;
                resumeRequested = false;
            }
            reportEvent(6);
            state = 6;
            // autoPlay is restored after playback starts, so a later cue plays unless a user pause
            // clears it again.
            autoPlay = true;
            startTicker();

        } else if (playerState == PlayerConstants.PlayerState.BUFFERING) {
            stopTicker();
            reportEvent(8);
            state = 8;
        } else if (playerState == PlayerConstants.PlayerState.PAUSED) {

            // A pause that stop() causes keeps autoPlay; any other pause clears it.
            if (!stopped)
                autoPlay = false;
            stopTicker();
            reportEvent(7);
            state = 7;
        } else if (playerState == PlayerConstants.PlayerState.ENDED) {
            stopTicker();
            state = 12;

            //fired when media ends
            reportEvent(14);
            // The end of media is reported as three events in this order, with state already set
            // to 12.
            reportEvent(12);
            reportEvent(15);
        }
    }


    @Override
    public void onPlaybackQualityChange(YouTubePlayer playerApi, PlayerConstants.PlaybackQuality playbackQuality) {

    }

    @Override
    public void seekTo(long millis) {
        if (player != null) {
            // Milliseconds become library seconds: 45000 becomes 45.0. Event 11 and state 11 are
            // recorded only when a player exists.
            player.seekTo(millis / 1000.0F);
            reportEvent(11);
            state = 11;
        }
    }

    @Override
    public void onError(YouTubePlayer playerApi, PlayerConstants.PlayerError playerError) {
        if (player == null)
            return;

        String message = String.format("YouTube id provided is not supported unless embedded in Acme CMS (%1$s)", playerError.toString());

        // The reported exception carries a fixed message and code 406 for every player error.
        reportError(new SAException("There was an error in the YouTubePlayer", 406));
    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer playerApi, PlayerConstants.PlaybackRate playbackRate) {

    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public void pause() {
        // As in resume(), the event is reported whether or not a player exists.
        setPlayback(false);
        reportEvent(7);
    }

    @Override
    public void load(MediaConfig config_, FragmentSlot container, Pair<Integer, Long> view, AdEventListener adEventListener, PlayerEventListener listener) {

        if (StreamLoader.getInstance().getPlayerConfig().isExternalPlayback()) {

            // In external mode a tpId only sets videoId; the thumbnail and click listeners are
            // wired only on the cached-stream path, and config stays null, so getConfig returns
            // null.
            if (!TextUtils.isEmpty(config_.getTpId())) {
                videoId = config_.getTpId();

            } else {

                try {
                    Stream stream = StreamLoader.getInstance().getCachedStream(config_.getCacheKey());
                    if (stream == null) {
                        return;
                    }


                    if (stream.getImage() != null && !stream.getImage().isEmpty()) {
                        // An image value not starting with "https" gets "https:" prefixed, so one
                        // beginning with "//" becomes an https URL; only that path applies
                        // FIT_CENTER.
                        if (!stream.getImage().startsWith("https")) {
                            ImageLoader.INSTANCE.init(AppUtils.getAppContext()).load("https:" + stream.getImage()).setScaleType(ImageView.ScaleType.FIT_CENTER).into(thumbnail);
                        } else
                            ImageLoader.INSTANCE.init(AppUtils.getAppContext()).load(stream.getImage()).into(thumbnail);

                    }
                    StreamUnit data = stream.getUnit(config_);

                    if (data == null) {
                        return;
                    }

                    if (!TextUtils.isEmpty(data.getUrl())) {
                        videoId = data.getUrl();
                    } else
                        videoId = "";

                    final HashMap<String, String> extras = new HashMap<>();
                    extras.put("yt", "1");

                    // Both click targets behave the same: they publish the extras, try the
                    // vnd.youtube app URI and fall back to the watch page when no activity handles
                    // it. videoId is read at click time, not captured when the listener is set.
                    openButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KMMCommunication.setHashmapData(extras);
                            Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
                            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                            try {
                                AppUtils.getCurrentActivity().startActivity(appIntent);
                            } catch (ActivityNotFoundException e) {
                                // YouTube is not installed.Will be opened in a browser
                                e.printStackTrace();
                                AppUtils.getCurrentActivity().startActivity(webIntent);
                            }
                        }
                    });

                    clickLayer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KMMCommunication.setHashmapData(extras);
                            Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
                            Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                            try {
                                AppUtils.getCurrentActivity().startActivity(appIntent);
                            } catch (ActivityNotFoundException e) {
                                // YouTube is not installed.Will be opened in a browser
                                e.printStackTrace();
                                AppUtils.getCurrentActivity().startActivity(webIntent);
                            }
                        }
                    });

                } catch (Exception e) {
                    reportError(new SAException("Error while playing YT video. Media not found", 406));
                }
            }


        } else {

            // The stored config is what loadStream, reportEvent and getPlayerType read. videoId
            // takes the tpId, which may be empty when the cached-stream path later supplies the
            // id.
            this.config = config_;
            videoId = config_.getTpId();
            if (analytics == null) {
                analytics = new EventManager(this);
                analytics.setTimerEnabled(false);
            }

            // The listener is added on every load() call, so repeated loads register it again.
            analytics.addListener(listener);


            // Before the player exists this returns, and onReady calls loadStream later
            // with this config.
            if (player == null) {
                return;
            }

            loadStream();

        }

    }

    @Override
    public void reset() {
        if (player != null) {
            // Clearing cued makes the next VIDEO_CUED repeat the cue handling, including building
            // new controls.
            cued = false;
            player.seekTo(0);
            player.play();
        }
    }

    @Override
    public void replay() {
        // Re-cues the current config; if a preview watcher is already scheduled, no second one
        // starts.
        loadStream();
    }

    @Override
    public void stop() {
        // state is set before each report, so getState returns the code of the event being
        // reported.
        state = 16;
        reportEvent(16);
        state = 17;
        reportEvent(17);
        // Set before the pause so the resulting PAUSED callback leaves autoPlay alone.
        stopped = true;
        stopTicker();

        //fired when media stop
        reportEvent(7);
        setPlayback(false);
        // Both shared playback values are zeroed before release() drops the player and views.
        StreamLoader.getInstance().getPlayerConfig().setPlaybackPosition(0);
        StreamLoader.getInstance().getPlayerConfig().setPlaybackOffset(0);
        release();
    }

    @Override
    public MediaConfig getConfig() {
        return config;
    }

    @Override
    public boolean isLive() {
        // False until a live check has read a "live" broadcast state.
        return live;
    }
}
