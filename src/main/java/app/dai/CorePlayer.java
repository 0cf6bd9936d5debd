/*
 * Plays media lists on an ExoPlayer that PlayerFactory builds asynchronously, adding ad requests,
 * live and simulive status checks, error recovery, analytics and surface binding. A load runs load
 * or playFrom, startLoad, onStreamLoaded on the main handler, loadConfigs,
 * prepareConfigsInBackground as a TaskScheduler task, onConfigsPrepared, prepare with
 * PlayerReadyListener, and finally onPlayerPrepared calling startPlayback. addConfig keeps
 * configList and mediaSourceQueue in step, and the current config is found by matching the queue
 * item's media id against configList. Status codes reaching onStatus drive the tick timer, stall
 * tracking, timed ads and midroll cues, and many player calls are posted to mainHandler.
 */
package app.dai;

import app.player.ErrorCallback;
import app.player.PlayerEventListener;
import app.player.ResultCallback;
import app.player.ErrorMessages;

import app.foreground.AdEventListener;

import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import ui.fragment.FragmentSlot;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.session.MediaSession;

import com.google.common.collect.ImmutableList;

import app.foreground.MediaPlayer2;
import app.foreground.PlayerWrapper;
import app.foreground.VolumeChangeReceiver;

import in.slike.player.v3.ads.DaiWrapper;
import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3core.Chapters;
import in.slike.player.v3core.Config;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.commoncore.UAR;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.ui.AspectRatioFrameLayout;
import in.slike.player.v3core.ui.VideoAdSurfaceView;
import in.slike.player.v3core.ui.VideoAdTextureView;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.PlayerState2;
import in.slike.player.v3core.configs.PlaybackGate;

import video.recommend.RecommendVidData;

import app.player.media.NetworkMonitor;
import app.player.media.PlayerFactory;

import app.player.track.AutoTrackAdapter;
import app.player.track.QualityAdapter;
import app.player.track.SpeedAdapter;
import app.player.track.AnalyticsRequest;
import app.player.track.TrackOffAdapter;
import app.player.track.TrackModel;

import app.journey.JourneyManager;

import surface.EglSurfaceUtil;

import tasks.TaskScheduler;

import ads3.AdHostManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements MediaPlayer2 for its callers, PlayerEventListener, whose onStatus and onAdStatus hold
 * its reactions to player and ad status codes, and NetworkMonitor.ConnectionListener so the
 * monitor started in initialize can resume playback when the network returns.
 */
public final class CorePlayer implements MediaPlayer2, PlayerEventListener, NetworkMonitor.ConnectionListener {
    private final String tag = "core-player";
    /**
     * Set by loadConfigs to the cached Stream of the starting config and used by createAdCallback
     * to clear the alternate URL on a "fallback" result. onStatus and seekToChapter declare locals
     * of the same name, so they neither read nor change this field.
     */
    Stream currentStream;

    /**
     * Receives the built player with its track selector; PlayerReadyListener implements it and
     * initFromContext hands it to PlayerFactory.initializeAsync.
     */
    public interface SetupCallback {
        void onSetup(Pair<ExoPlayer, TrackSelectorHelper> pair);
    }

    /**
     * Called with 200 when a player exists and 404 otherwise, either right away from prepare or
     * later from initFromContext and PlayerReadyListener.
     */
    public interface ReadyCallback {
        void onReady(int statusCode);
    }

    /**
     * Installed through setPlayerCallback. onUserTextReceived gets text from timed metadata in
     * playerListener, and onSeek, when a callback is set, takes the place of the direct seek in
     * seekToIndex.
     */
    public interface PlayerCallback {
        void onUserTextReceived(String payload);

        void onSeek(int windowIndex, long positionMs);
    }

    /**
     * Mirrors both status callbacks to one outside observer set by setStatusListener; onStatus
     * forwards before its own switch, and onAdStatus forwards after posting onAdOverlayReady for
     * event 65.
     */
    interface StatusListener {
        void onAdStatus(AdInfo adInfo);

        void onStatus(int status, PlayerState2 playerState);
    }

    /**
     * Static, so every instance shares it; initialize installs it as the process-wide default
     * CookieHandler, and the static block limits stored cookies to those of the original server.
     */
    private static CookieManager cookieManager = new CookieManager();
    /**
     * Built once from the OS release string and used only by the data source factory in playUrl.
     */
    private static final String userAgent = "ImaSamplePlayer (Linux;Android " + Build.VERSION.RELEASE + ") ImaSample/1.0";

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Bound to the main looper in the constructor; pause, resume, seeks and the load steps are
     * posted here so they run on that thread.
     */
    private Handler mainHandler;

    /**
     * Copy-on-write; prepareConfigsInBackground writes it from a TaskScheduler task while other
     * code reads it. Each entry is added together with its source in mediaSourceQueue, in the same
     * order, so an index into one matches the other.
     */
    private CopyOnWriteArrayList<MediaConfig> configList = new CopyOnWriteArrayList<>();
    /**
     * The playlist handed to the player by startPlayback. clearConfigs replaces it with a new
     * empty instance, so after a reload it is no longer the object that an earlier setMediaSource
     * received.
     */
    private ConcatenatingMediaSource mediaSourceQueue = new ConcatenatingMediaSource();
    private ExoPlayer player = null;
    private PlayerEventListener eventListener;
    private HashMap<String, Integer> positionByStreamId = new HashMap<>();
    /**
     * Set by playFrom; while it is true, startPlayback wraps the whole queue in a
     * ClippingMediaSource and clearConfigs does not clear the old queue before replacing it. load
     * does not set it back to false.
     */
    private boolean clipEnabled = false;
    private int resumeIndex = 0;
    /**
     * The play-when-ready value restored by the resume helpers. startPausedPlayer and the simulive
     * statuses -1 and 0 set it false, resumeOrPlay sets it true, and each new load takes it from
     * the playback gate. startPlayback also holds content off while an ad is requested.
     */
    private boolean autoPlay = true;
    /**
     * Views for the current load: key is the render target given to setVideoSurface, primaryFrame
     * must exist for any ad request, and secondaryFrame is cast to AspectRatioFrameLayout for
     * aspect updates. releasePlayer sets it to null.
     */
    private FragmentSlot fragmentSlot = null;
    /**
     * Pair of config index and position from the latest load. prepareConfigs reads its first value
     * to index the new array, so it must be set before configs are prepared.
     */
    private Pair<Integer, Long> startPosition;
    private MediaSource lastMediaSource = null;

    private AnalyticsListener analyticsListener = null;

    private EventManager eventManager = null;

    /**
     * Set true on each progress status 5 and by onPlayerPrepared. recoverFromError acts only while
     * it is true and clears it on every restart, so a failing stream is restarted at most once
     * between progress updates.
     */
    private boolean recovering;
    /**
     * The array from the latest loadConfigs call; playUrl reloads with it.
     */
    private MediaConfig[] configs;
    /**
     * Set by replay so that the next getState call returns -10 once.
     */
    private boolean replaying = false;
    /**
     * Set by status 42 when autoPlay is off; resumeOrPlay reports 1302 once and clears it.
     */
    private boolean clickReceived = false;
    /**
     * URI of the latest load error seen by the analytics listener, sent with playback error
     * reports.
     */
    private String lastLoadUrl = "";
    /**
     * Set by ad event 36 and cleared by 27; while set, getState reports 36 for a paused or ended
     * player instead of 7 or 12.
     */
    private boolean adActive;
    /**
     * True from requestAd until the ad callback completes. While true, startPlayback leaves
     * content paused and resumeOrPlay resumes or retries the ad instead of content.
     */
    private boolean adRequested = false;
    /**
     * After playUrl has prepared a source once, later playUrl calls only resume.
     */
    private boolean sourcePrepared = false;

    private int streamType = 4;
    /**
     * Created on first use and shared by getVideoMetadata and getAdAnalytics.
     */
    private TrackModel trackCache;

    /**
     * Created anew for each stream in onStreamLoaded and null before the first load, so callers
     * check it.
     */
    private AdHostManager adHost;
    /**
     * Timestamp of the chosen timed ad, passed to shouldPlayTimedAd; set to 0 once that ad is
     * requested.
     */
    private long adPosition = 0L;
    /**
     * Singleton gate. isEnabled gives autoPlay for each load and for simulive status 1, and
     * isSeekToLiveEnabled allows the seek-to-live in onTimelineChanged.
     */
    private PlaybackGate playbackGate;
    private NetworkMonitor networkMonitor;
    private StatusListener statusListener;
    /**
     * True when the latest config array had more than one entry; only then does onPlayerError
     * check the error message through handleErrorMessage.
     */
    private boolean multipleConfigs = false;
    /**
     * The callback from the latest prepare call; PlayerReadyListener reads it through
     * getReadyCallback when setup finishes, so a second prepare made while setup is in flight
     * replaces the first callback.
     */
    private ReadyCallback readyCallback;

    /**
     * Passed to MediaSourceBuilder. The first parser error clears it and nothing here sets it
     * back, so parser errors are retried once per instance.
     */
    private boolean retryAllowed = true;
    /**
     * Config from the latest load or playFrom. getConfig falls back to it until the queue can
     * resolve one, and shouldReportTracking and playUrl read it, so those need a load first.
     */
    private MediaConfig pendingConfig;
    /**
     * Config of the ad request in flight. retryPendingAd asks again with it, and the completion
     * handlers set it to null.
     */
    private MediaConfig pendingAdConfig = null;

    /**
     * Clip bounds in seconds, set only by the clipping load overload; startPlayback scales both to
     * microseconds.
     */
    private long clipStartSec = 0L;
    private long clipEndSec = 0L;

    /**
     * Receiver of metadata text and seek requests; see PlayerCallback.
     */
    private PlayerCallback userTextListener;

    /**
     * Grows by one per tick of the one-second timer while not stalled, so it approximates seconds
     * of playback; status 5 passes 1000 times it as milliseconds to shouldPlayTimedAd, so 45 ticks
     * give 45000. cancelTickTimer does not reset it.
     */
    private long stallTicks = 0L;
    /**
     * Non-null while the timer runs; startTickTimer returns early when it is set, so repeated 42
     * or 4 statuses do not stack timers.
     */
    private ScheduledFuture<?> tickFuture;

    private Timeline.Window q2Builder = new Timeline.Window();
    /**
     * Set by PlayerReadyListener and cleared in releasePlayer; setSubtitle returns false while it
     * is null.
     */
    private TrackSelectorHelper trackSelector;

    /**
     * Created in initialize; PlayerReadyListener gives it the session once the player exists, and
     * releasePlayer releases it.
     */
    private MediaSessionHolder mediaSessionHolder = null;

    /**
     * A null context falls back to the app context. mainHandler is created before initialize so
     * callbacks from the monitor started there have a handler to post to.
     */
    public CorePlayer(Context context) {
        Context appContext = context == null ? AppUtils.getAppContext() : context;
        mainHandler = new Handler(Looper.getMainLooper());
        initialize(appContext);
    }

    /**
     * Posted after the preroll request completes; applies autoPlay only when the player is not
     * already playing.
     */
    private void resumeIfPaused() {
        if (this.player != null && !this.player.isPlaying()) {
            this.player.setPlayWhenReady(this.autoPlay);
        }
    }

    /**
     * Default branch of recoverFromError. When the cached Stream has another stream it switches to
     * it, then restarts with a rebuilt source either way. It returns true only when that restart
     * ran, and onPlayerError then reports the error.
     */
    @SuppressLint("RestrictedApi")
    private boolean retryFallbackStream() {
        boolean retried = false;
        MediaConfig config = getCurrentConfig();
        if (config != null) {
            Stream stream = StreamLoader.getInstance().getCachedStream(config.getId());
            if (stream != null) {
                if (stream.hasNextStream()) {
                    stream.switchToNextStream();
                }
                recovering = false;
                startPlayback(true, true, null);
                retried = true;
            }
        }
        return retried;
    }


    /**
     * Set by stop and cleared by load and playFrom; notifyStatus, requestAd and the ad result
     * callback return early while it is set.
     */
    private boolean stopped = false;
    private long timeoutMs = 30_000L;
    private int retryAttempts = 0;

    /**
     * Created by loadConfigs when the stream has an alternate URL and a primary frame; released in
     * releasePlayer.
     */
    DaiWrapper daiWrapper = null;

    /**
     * Registered on the app context in initialize and unregistered in releasePlayer.
     */
    private VolumeChangeReceiver volumeReceiver;
    /**
     * initialize registers the volume receiver only while this is null, and releasePlayer nulls
     * both, so the receiver is not registered twice.
     */
    private AudioManager audioManager = null;
    private VolumeObserver volumeObserver = null;
    /**
     * Window index and position in ms to restore on the next startPlayback. Set from the error
     * position, the continuous-play rebuild, or the load position when none is pending;
     * startPlayback seeks to it and clears it for non-dynamic items.
     */
    private Pair<Integer, Long> resumePosition = null;
    private HandlerThread handlerThread = null;
    /**
     * Mirrors playWhenReady through playerListener and is set true on STATE_READY;
     * updateTrackSelection does nothing while it is false.
     */
    private boolean playbackReady = false;
    /**
     * Set false when background preparation starts and true after onPlayerPrepared, whichever way
     * prepare ended.
     */
    private AtomicBoolean loadDone = new AtomicBoolean();
    /**
     * Set by statuses 7, 8 and 50 and cleared by 5; tickPlaybackCounter skips counting while it is
     * set.
     */
    private boolean stalled;
    /**
     * One flag per midroll cue of the stream, allocated on the first progress status that finds
     * midrolls. A true flag keeps that cue from playing again, and ad code 39 sets it back to
     * false so the cue can retry.
     */
    private boolean[] adPlayedFlags = null;
    private ScheduledExecutorService scheduler;
    /**
     * Set by selectStream so that teardown keeps eventListener for the follow-up load; teardown
     * clears it afterwards.
     */
    private boolean reloadingFromRecommend = false;
    /**
     * Marks a 1322 report deferred because the preroll failed or metadata was suppressed; status
     * 42 sends it and clears the mark.
     */
    private boolean pendingReport = false;

    /**
     * Set by initFromContext while PlayerFactory builds the player and cleared by releasePlayer;
     * prepare ignores calls while it is set.
     */
    private boolean initInFlight = false;
    private boolean pendingRelease = false;

    /**
     * Completion of the preroll requested in onConfigsPrepared. A successful result with metadata
     * not suppressed reports 1322 at once; otherwise the report waits in pendingReport for status
     * 42. Either way, with a player, content resumes on the main thread.
     */
    private void onLoadComplete(Object o, SAException e) {
        if (e == null && !StreamLoader.getInstance().getMediaState().isMetadataSuppressed()) {
            if(shouldReportTracking()) {
                KMMCommunication.sendMediaStatusCode(1322);
            }
        } else {
            if(shouldReportTracking())
                pendingReport = true;
        }
        if(player == null)
            return;
        getMainHandler().post(this::resumeIfPaused);
    }

    /**
     * Set false for good when the config has no timed ads, so later progress statuses skip the
     * lookup.
     */
    private boolean adsEnabled = true;
    /**
     * The first timed ad found in the config; once set, the lookup in status 5 is not repeated.
     */
    private AdObject currentAd;

    /**
     * Sets audio attributes for the current item with usage 1 and content type 3, or content type
     * 1 when the cached stream is audio-only. The flag goes to the handleAudioFocus parameter of
     * setAudioAttributes, and callers pass TRUE when not muted. Nothing happens until
     * playbackReady is set.
     */
    private void updateTrackSelection(Boolean selectOff) {
        if (playbackReady && player != null) {
            int contentType = 3;
            if(configList != null) {
                MediaConfig cfg = null;
                // getCurrentMediaItemIndex() can point past the queue, so the lookup is guarded and contentType stays 3
                // in that case.
                if (player.getCurrentMediaItemIndex() < mediaSourceQueue.getSize())
                    cfg = findConfigById(mediaSourceQueue.getMediaSource(player.getCurrentMediaItemIndex()).getMediaItem().mediaId);

                if(cfg != null){
                    Stream stream = StreamLoader.getInstance().getCachedStream(cfg.getId());
                    if(stream != null) {
                        if (stream.getAudioOnly() == 1)
                            contentType = 1;
                    }
                }
            }
            AudioAttributes params = new AudioAttributes.Builder()
                    .setUsage(1)
                    .setContentType(contentType)
                    .build();
            player.setAudioAttributes(params, selectOff);
        }
    }

    /**
     * Binds or unbinds the player in eventManager and adds or removes analyticsListener; player
     * must be set, as there is no null check.
     */
    private void applyAnalyticsState(boolean enable) {
        if (eventManager != null) {
            eventManager.bindPlayer(player, enable);
        }
        if (enable) {
            player.addAnalyticsListener(analyticsListener);
        } else {
            player.removeAnalyticsListener(analyticsListener);
        }
    }

    /**
     * Posted helpers that set playWhenReady. Only pauseNow and resumeIfNeeded check for a player;
     * callers of the others check before posting.
     */
    private void pauseNow() { if (player != null) player.setPlayWhenReady(false); }
    private void pauseImmediately() { player.setPlayWhenReady(false); }
    private void resumeIfNeeded() { if (player != null) player.setPlayWhenReady(this.autoPlay); }
    private void resumeAfterRecommend() { player.setPlayWhenReady(this.autoPlay); }
    private void resumeAfterAd() { player.setPlayWhenReady(this.autoPlay); }
    private void resumeAfterPrepare() { player.setPlayWhenReady(this.autoPlay); }
    private void resumeAfterError() { player.setPlayWhenReady(this.autoPlay); }
    /**
     * Sends ad status 1900 only when a scheduler exists, then drops the reference.
     */
    private void shutdownScheduler(boolean force) {
        if (scheduler != null) {
            KMMCommunication.sendAdStatus(1900);
            scheduler.shutdown();
        }
        scheduler = null;
    }

    /**
     * Creates the analytics listener once; applyAnalyticsState adds it to the player and removes
     * it.
     */
    private void initAnalyticsListener() {
        if (analyticsListener == null) {
            analyticsListener = new AnalyticsListener() {
                @Override
                public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                    // Kept for the error report made in onPlayerError.
                    setLastLoadUrl(CorePlayer.this, loadEventInfo.uri.toString());
                }

                @Override
                public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
                    Log.d("hut", "onVideoInputFormatChanged: 222");
                    // Input format and output size changes both resize the ad view and reset the
                    // aspect ratio.
                    updateSurfaceDimens();
                }

                @Override
                public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
                    Log.d("hut", "onVideoSizeChanged: 111");
                    updateSurfaceDimens();
                }

                @Override
                public void onPlaybackStateChanged(AnalyticsListener.EventTime eventTime, int state) {
                    AnalyticsListener.super.onPlaybackStateChanged(eventTime, state);
                    // On STATE_READY the ready flag is set first, since updateTrackSelection needs
                    // it, then audio attributes are reapplied with the saved mute setting.
                    if (state == Player.STATE_READY) {
                        setPlaybackReady(CorePlayer.this, true);
                        if (!StreamLoader.getInstance().getPlayerConfig().isMuted()) {
                            updateTrackSelection(Boolean.TRUE);
                        } else {
                            updateTrackSelection(Boolean.FALSE);
                        }
                    }
                }

                @Override
                public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
                    AnalyticsListener.super.onPlayerStateChanged(eventTime, playWhenReady, playbackState);
                }

                @Override
                public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
                    // Any player error resets the ad host before recovery.
                    if (getAdHost(CorePlayer.this) != null) {
                        getAdHost(CorePlayer.this).reset();
                    }
                    if (getPlayerOf(CorePlayer.this) != null) {
                        // With several configs, an error message carrying the marker is handled by
                        // handleErrorMessage and stops here.
                        if (isMultipleConfigs(CorePlayer.this) && error.getMessage() != null && handleErrorMessage(error.getMessage())) {
                            return;
                        }
                        // The failing position is saved first so the restart in recoverFromError
                        // seeks back to it.
                        setResumePosition(CorePlayer.this, Pair.of(getPlayerOf(CorePlayer.this).getCurrentWindowIndex(), getPlayerOf(CorePlayer.this).getCurrentPosition()));
                        MediaConfig config = getCurrentConfig();
                        if (config == null) {
                            return;
                        } else if (recoverFromError(error) && getEventManagerOf(CorePlayer.this) != null) {
                            getEventManagerOf(CorePlayer.this).reportPlaybackError(config, error, getLastLoadUrl(CorePlayer.this));
                        } else if (StreamLoader.getInstance().getCachedStream(config.getId()).getLive() == 1 &&
                                getEventManagerOf(CorePlayer.this) != null) {
                            // Statuses -1, 0 and 2 pause; any other status leaves playback alone.
                            getEventManagerOf(CorePlayer.this).checkLiveStatus(config.getId(), new ErrorCallback() {
                                @Override
                                public void onFailure(Object o, SAException e) {
                                    if (o != null && o instanceof LiveStatusMDO) {
                                        LiveStatusMDO m = (LiveStatusMDO) o;
                                        if (m.getStatus() == -1 || m.getStatus() == 0 || m.getStatus() == 2) {
                                            pause();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

                // After each discontinuity the slot's render target is cleared through
                // EglSurfaceUtil; a missing slot or key skips it.
                @Override
                public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, int videoStreamType) {
                    if (getFragmentSlotOf(CorePlayer.this) == null)
                        return;
                    if (getFragmentSlotOf(CorePlayer.this).key == null)
                        return;

                    if (getFragmentSlotOf(CorePlayer.this).key instanceof Surface) {
                        // Clear directly if it's a Surface
                        EglSurfaceUtil.clearSurface((Surface) getFragmentSlotOf(CorePlayer.this).key);
                    } else if (getFragmentSlotOf(CorePlayer.this).key instanceof SurfaceView) {
                        // Get Surface from SurfaceView
                        EglSurfaceUtil.clearSurface(((SurfaceView) getFragmentSlotOf(CorePlayer.this).key).getHolder().getSurface());
                    } else if (getFragmentSlotOf(CorePlayer.this).key instanceof TextureView) {
                        // Get Surface from TextureView
                        try {
                            // A TextureView has no Surface of its own, so a temporary one is
                            // wrapped around its SurfaceTexture and released in finally even if
                            // clearing throws; a texture not yet available is skipped.
                            SurfaceTexture surfaceTexture = ((TextureView) getFragmentSlotOf(CorePlayer.this).key).getSurfaceTexture();
                            if (surfaceTexture != null) {
                                Surface surface = new Surface(surfaceTexture);
                                try {
                                    EglSurfaceUtil.clearSurface(surface);
                                } finally {
                                    surface.release();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int state) {
                    // Seek-to-live. It applies when the gate enables it, the player is playable,
                    // isCurrentMediaItemLive() holds and the duration is known. A gap over 12000 between duration and
                    // position calls requestPlay. Example: duration 60000 and position 45000 leave
                    // 15000, so it fires; at 50000 the gap of 10000 does not.
                    if (getPlaybackGate(CorePlayer.this).isSeekToLiveEnabled() && isPlayable()
                            && getPlayerOf(CorePlayer.this).isCurrentMediaItemLive() && getPlayerOf(CorePlayer.this).getDuration() > 0) {
                        if (getPlayerOf(CorePlayer.this).getDuration() - getPlayerOf(CorePlayer.this).getCurrentPosition() > 12000) {
                            requestPlay();
                        }
                    }
                    // In secure mode every timeline change rechecks screen capture and pauses while it
                    // is active.
                    if (StreamLoader.getInstance().getPlayerConfig().secureMode
                    )
                        reportEventSafe();
                }
            };
        }
    }

    /**
     * Reuses a source cached by PlayerFactory for the id. Otherwise it builds one; on failure the
     * builder's error goes to eventManager and null is returned, which makes addConfig skip the
     * config.
     */
    private MediaSource createMediaSource(MediaConfig mediaConfig) {
        MediaSource mediaSource = PlayerFactory.findMediaSource(mediaConfig.getId());
        if (mediaSource == null) {
            Pair<MediaSource, SAException> source =
                    new PlayerFactory
                            .MediaSourceBuilder(mediaConfig, retryAllowed)
                            .withEventManager(eventManager)
                            .build();
            if (source.first == null) {
                if (source.second != null) {
                    eventManager.sendError(mediaConfig, source.second);
                }
                return null;
            } else {
                mediaSource = source.first;
            }
        }
        return mediaSource;
    }

    /**
     * Hands the queue to the player and restores position, surface, audio, chapter and speed, then
     * returns a code: 400 without a list or player, 404 with an empty list or queue, 500 on any
     * exception, 200 otherwise. isError selects the live single-item path, resetSource rebuilds
     * the current entry, and fallbackPosition is used when no saved position is above 0.
     */
    private int startPlayback(boolean isError,
                              boolean resetSource,
                              Pair<Integer, Long> fallbackPosition) {
        try {
            if (configList == null || this.player == null)
                return 400;
            int queueSize = configList.size();
            if (queueSize == 0 || mediaSourceQueue.getSize() == 0)
                return 404;

            // Read before the source is replaced; for a live item the later seeks use -1 in place
            // of the saved index and position.
            boolean wasAtEnd = player.isCurrentMediaItemLive();
            // Content is paused while the source is swapped; the last step decides whether it
            // plays.
            boolean playing = player.isPlaying() || player.isLoading();
            if (playing)
                player.setPlayWhenReady(false);

            // Clipping wraps the whole queue, with both bounds scaled from seconds to microseconds:
            // 5 and 20 become 5000000 and 20000000. This branch restores no position.
            if (clipEnabled) {
                player.setMediaSource(
                        new ClippingMediaSource(
                                mediaSourceQueue,
                                clipStartSec * 1000000L,
                                clipEndSec * 1000000L
                        )
                );
                player.prepare();
            } else if (wasAtEnd && queueSize == 1 && isError) {
                // Live single-item error path: the same source is put back into an emptied queue
                // and set with resetPosition equal to isCurrentMediaItemDynamic(), so a dynamic
                // live item starts again from its default position. Play is forced on here, but
                // the last step sets it again from autoPlay and adRequested.
                player.setPlayWhenReady(true);
                MediaSource gatewayMedia = mediaSourceQueue.getMediaSource(0);

                PlayerFactory.ensureInitialized();
                mediaSourceQueue.clear();
                mediaSourceQueue.addMediaSource(gatewayMedia);

                MediaSource wrapped = wrapMediaSource(
                        AppUtils.getAppContext(),
                        getConfigForIndex(player.getCurrentMediaItemIndex()),
                        mediaSourceQueue
                );
                player.setMediaSource(wrapped, player.isCurrentMediaItemDynamic());
                player.prepare();
            } else {
                // Normal path. setMediaSource with resetPosition true drops the position, so the
                // explicit seek restores resumePosition when its position is above 0, else
                // fallbackPosition, else the item starts at its default.
                if (resetSource) {
                    refreshMediaSources(queueSize);
                }
                MediaSource wrapped = wrapMediaSource(
                        AppUtils.getAppContext(),
                        getConfigForIndex(player.getCurrentMediaItemIndex()),
                        mediaSourceQueue
                );
                player.setMediaSource(wrapped, true);
                player.prepare();
                if (resumePosition != null && resumePosition.second > 0) {
                    player.seekTo(resumePosition.first, resumePosition.second);
                } else if (fallbackPosition != null) {
                    player.seekTo(fallbackPosition.first, fallbackPosition.second);
                }
            }
            // Runs only when isCurrentMediaItemDynamic() is false. resumePosition is consumed here, so it is applied at
            // most once.
            if (!player.isCurrentMediaItemDynamic()) {
                if (resumePosition != null) {
                    player.seekTo(
                            wasAtEnd ? -1 : resumePosition.first,
                            wasAtEnd ? -1L : resumePosition.second
                    );
                    resumePosition = null;
                }
                if (queueSize == 1) {
                    Integer savedPos = positionByStreamId.get(configList.get(0).getId());
                    if (savedPos != null && savedPos != 0) {
                        player.seekTo(
                                resumeIndex,
                                wasAtEnd ? -1L : savedPos
                        );
                    }
                }
            }

            // The new source needs its render target again; with no slot the old surface is
            // cleared.
            if (fragmentSlot != null) {
                setFragmentSlot(fragmentSlot);
            } else {
                setVideoSurface(null);
            }

            if (!StreamLoader.getInstance().getPlayerConfig().isMuted())
                updateTrackSelection(Boolean.TRUE);
            else
                updateTrackSelection(Boolean.FALSE);

            // A pending chapter of the current stream is applied once and then cleared from the
            // shared media state.
            MediaConfig current = getConfig();
            String streamId = current != null ? current.getId() : "";
            Stream stream = !TextUtils.isEmpty(streamId)
                    ? StreamLoader.getInstance().getCachedStream(streamId)
                    : null;
            if (stream != null && stream.hasChapter(StreamLoader.getInstance().getMediaState().pendingChapterId)) {
                seekToChapter(StreamLoader.getInstance().getMediaState().pendingChapterId);
                StreamLoader.getInstance().getMediaState().clearPendingChapter();
            }

            // Live streams are set back to speed "1.0" whatever speed was chosen before.
            if (stream != null && stream.getLive() == 1) {
                final PlaybackParameters playbackParameters =
                        new PlaybackParameters(
                                PlayerFactory.parsePlaybackSpeed("1.0"),
                                1f
                        );
                player.setPlaybackParameters(playbackParameters);
            }

            // Content plays only when autoPlay is on and no ad is requested; the ad completion
            // handlers resume it later.
            player.setPlayWhenReady(this.autoPlay && !adRequested);
            return 200;

        } catch (Exception e) {
            return 500;
        }
    }

    /**
     * Returns null without a player. The adapter lists the quality labels, and a choice goes
     * through setSubtitleTrack to setSubtitle, which selects that track in the first renderer of
     * type 2 and stores it as the quality.
     */
    @Override
    public QualityAdapter getAdMetadata(AnalyticsRequest prismAdMetadata) {
        if (player == null)
            return null;
        return new QualityAdapter(ErrorMessages.getQualityLabels(), ErrorMessages.getQualityLabels(), prismAdMetadata,
                s -> setSubtitleTrack(s));
    }

    /**
     * Lists track items of kind 3 from the current tracks and binds them to a new
     * AutoTrackAdapter; null without a player or with no such items.
     */
    @Override
    public AutoTrackAdapter getVideoMetadata(AnalyticsRequest prismAdMetadata) {
        if (player == null)
            return null;

        if (trackCache == null) {
            trackCache = new TrackModel();
        }
        ImmutableList<TrackModel.TrackItem> videoTrackItems = trackCache.getTrackItems(player.getCurrentTracks(), 3);
        if (videoTrackItems != null && videoTrackItems.size() != 0) {
            AutoTrackAdapter autoTrackAdapter = new AutoTrackAdapter();
            autoTrackAdapter.bind(player, videoTrackItems, prismAdMetadata);
            return autoTrackAdapter;
        }
        return null;
    }

    /**
     * Seeks to getDurationMillis() of the chapter when the current stream has it. getConfig() and
     * its cached Stream must be non-null; a missing player only skips the seek.
     */
    public void seekToChapter(String chapterID) {
        Stream currentStream = StreamLoader.getInstance().getCachedStream(getConfig().getId());
        if (currentStream.hasChapter(chapterID)) {
            Chapters chapter = currentStream.getChapter(chapterID);
            if (player != null) {
                player.seekTo(chapter.getDurationMillis());
            }
        }
    }

    /**
     * Gives the list to eventManager and dispatches status 61; without eventManager nothing
     * happens.
     */
    @Override
    public void setRecommendations(ArrayList<RecommendVidData> recommendations) {
        if (eventManager != null) {
            eventManager.setRecommendations(recommendations);
            eventManager.dispatchStatus(61);
        }
    }

    /**
     * Rewinds by getRewindMs(), clamped at 0: at 3000 with a step of 10000 it seeks to 0. Needs
     * player to be non-null. It acts only when isCurrentMediaItemSeekable() holds and the step is positive.
     */
    @Override
    public void onPlayClicked() {
        final int skipSize = StreamLoader.getInstance().getPlayerConfig().getRewindMs();
        if (player.isCurrentMediaItemSeekable() && skipSize > 0)
            player.seekTo(Math.max(player.getCurrentPosition() - skipSize, 0));
    }

    /**
     * Replaces the config list and returns whether it changed; onPlayerPrepared starts playback
     * only on true. The same single config, ids compared ignoring case, returns false and keeps
     * everything. startPosition must be set, since its first value indexes the new array.
     */
    public boolean prepareConfigs(MediaConfig[] configs, int currentIndex, long currentPos) {
        if (configList.size() == 1
                && configs.length == 1
                && isSameConfig(configList.get(0), configs[this.startPosition.first])) {
            return false;
        }

        // Read later by onPlayerError for the marker check.
        multipleConfigs = configs.length > 1;

        // Continuous play keeps the item at currentIndex: after the rebuild, resumePosition points
        // at its index in the new array, 100 ms earlier. If it was at 45000 and is now third,
        // resumePosition becomes index 2 at 44900. With a repeated id the last match wins.
        if (StreamLoader.getInstance().getPlayerConfig().continuousPlay) {
            MediaConfig prevConfig = getPlayingConfigAt(currentIndex);
            if (prevConfig != null) {
                long savedPos = currentPos - 100L;
                indexOfConfig(prevConfig.getId());
                clearConfigs();
                addConfigs(configs);
                for (int i = 0; i < configs.length; i++) {
                    if (configs[i].getId().equalsIgnoreCase(prevConfig.getId())) {
                        resumePosition = Pair.of(i, savedPos);
                    }
                }
                return true;
            }
        }
        // Without continuous play, or when nothing was at currentIndex, the list is simply rebuilt
        // and no resume position is set here.
        clearConfigs();
        addConfigs(configs);
        return true;
    }

    /**
     * Registers with an empty tag; false when eventManager is missing or refuses the listener.
     */
    public boolean addEventListener(PlayerEventListener listener) {
        if (eventManager != null) {
            return eventManager.addListener(listener, "");
        }
        return false;
    }

    /**
     * Skips ahead by getForwardMs(), capped at the duration: at 55000 with a step of 10000 and a
     * duration of 60000 it seeks to 60000. Needs a player, and does nothing for a non-seekable
     * item or a step of 0 or less.
     */
    @Override
    public void onMenuClicked() {
        int jumpSize = StreamLoader.getInstance().getPlayerConfig().getForwardMs();
        if (player.isCurrentMediaItemSeekable() && jumpSize > 0) {
            long target = player.getCurrentPosition() + jumpSize;
            long duration = player.getDuration();
            if (target > duration) {
                target = duration;
            }
            player.seekTo(target);
        }
    }

    @Override
    public void onShareClicked() {
        if (StreamLoader.debug)
            Log.d("core-player", "Share clicked ");
    }

    /**
     * An id already in configList, matched exactly, is ignored. The config and its source are
     * added together only when a source could be built, which keeps both lists in step.
     */
    public void addConfig(MediaConfig mediaConfig) {
        for (MediaConfig existing : configList) {
            if (mediaConfig.getId().equals(existing.getId())) {
                return;
            }
        }
        MediaSource mediaSource = createMediaSource(mediaConfig);
        if (mediaSource != null) {
            configList.add(mediaConfig);
            mediaSourceQueue.addMediaSource(mediaSource);
        }
    }

    /**
     * Requests the post-content ad and tells the callback when there is nothing to do. After stop
     * it returns without calling back; ads disabled or no primary frame call back at once. The
     * condition holds only when the config is not ad-free and postroll is enabled; it then reports
     * 1901 and requests placement -1. With no config or no eventListener the callback is never
     * called.
     */
    @Override
    public void notifyStatus(ErrorCallback callback) {
        if (stopped) {
            return;
        }
        if (StreamLoader.getInstance().getPlayerConfig().adsDisabled || fragmentSlot == null || fragmentSlot.primaryFrame == null) {
            if (callback != null) {
                callback.onFailure(null, null);
            }
            return;
        }
        if (!StreamLoader.getInstance().getPlayerConfig().isAdFree() &&
                (StreamLoader.getInstance().getPlayerConfig().isAdFree() || StreamLoader.getInstance().getPlayerConfig().postrollEnabled)) {
            if (!StreamLoader.getInstance().getPlayerConfig().isAdFree()) {
                KMMCommunication.sendMediaStatusCode(1901);
            }
            MediaConfig mediaConfig = getConfig();
            if (mediaConfig != null) {
                if (fragmentSlot != null && eventListener != null) {
                    requestAd(mediaConfig, fragmentSlot, -1, eventListener, new ErrorCallback() {
                        @Override
                        public void onFailure(Object o, SAException e) {
                            if (callback != null) {
                                callback.onFailure(null, null);
                            }
                        }
                    }, -1);
                }
            }
        } else if (callback != null) {
            callback.onFailure(null, null);
        }
    }

    /**
     * The flag is stored first so updateTrackSelection and the no-player path of isLive read the
     * new value. Volume becomes 0 or the system level from AppUtils, and the ad host is muted even
     * without a player.
     */
    @Override
    public void setMuted(boolean isMuted) {
        StreamLoader.getInstance().getPlayerConfig().setMuted(isMuted);
        if (player != null) {
            if (!isMuted) {
                updateTrackSelection(Boolean.TRUE);
            } else {
                updateTrackSelection(Boolean.FALSE);
            }
            player.setVolume(isMuted ? 0f : AppUtils.getVolume(audioManager));
            if (eventManager != null) {
                eventManager.onMuteChanged(isMuted);
            }
        }
        if (adHost != null) {
            adHost.setMuted(isMuted);
        }
    }

    /**
     * The old queue is cleared only when ads are enabled and clipping is off, but it is always
     * replaced by a new empty queue, so configList and mediaSourceQueue both end up empty.
     */
    public void clearConfigs() {
        if (configList.size() > 0) {
            configList.clear();
        }
        if (!StreamLoader.getInstance().getPlayerConfig().adsDisabled && !clipEnabled)
            mediaSourceQueue.clear();
        mediaSourceQueue = new ConcatenatingMediaSource();
    }

    @Override
    public void onFullscreenClicked() {
        if (StreamLoader.debug)
            Log.d("core-player", "Fullscreen clicked ");
        if (adHost != null) {
            adHost.onFullscreen();
        }
    }

    @Override
    public void onExitFullscreenClicked() {
        if (adHost != null) {
            adHost.onExitFullscreen();
        }
    }

    /**
     * Null entries are skipped; each other one goes through the duplicate and build checks in
     * addConfig.
     */
    public void addConfigs(MediaConfig[] mediaConfig) {
        for (MediaConfig config : mediaConfig) {
            if (config != null) addConfig(config);
        }
    }

    /**
     * Null without a player. When the queue is empty or getCurrentMediaItemIndex() is past its end, the id comes from
     * the queue's own getMediaItem() rather than from an item. An id not found in configList yields null.
     */
    public MediaConfig getCurrentConfig() {
        if (player != null) {
            Log.d("core-player", "getCurrentPlaying: size " + mediaSourceQueue.getSize());
            return findConfigById(mediaSourceQueue.getSize() > 0 && player.getCurrentMediaItemIndex() < mediaSourceQueue.getSize() ? mediaSourceQueue.getMediaSource(player.getCurrentMediaItemIndex()).getMediaItem().mediaId : mediaSourceQueue.getMediaItem().mediaId);
        }
        return null;
    }
    /**
     * Pauses any requested ad and turns autoPlay off, so later resume helpers keep content paused
     * until resumeOrPlay turns it back on.
     */
    public void startPausedPlayer() {
        Log.d("hut", "pausePlayer: CorePlayer");
        if (adRequested && adHost != null) {
            adHost.pause();
        }
        autoPlay = false;
        if (player != null) {
            getMainHandler().post(this::pauseImmediately);
        }
    }

    /**
     * Builds the result callback for one ad request; finalIndex is the midroll cue or -1.
     * onComplete clears adRequested, frees the cue on code 39, then either hands off to
     * onCompleteCallback or handles the result itself: "invalidID" reports an error, "fallback"
     * clears the stream's alternate URL, and any other result resumes paused content unless it is
     * "banner". Results that arrive after stop are dropped.
     */
    public ResultCallback createAdCallback(MediaConfig mediaConfig, int finalIndex, ErrorCallback onCompleteCallback) {
        return new ResultCallback() {
            @Override
            public void onComplete(boolean b, int code, Object o, SAException e) {
                if (stopped)
                    return;
                Log.d("hut", "onResult: isAdWaiting false");
                adRequested = false;
                if (finalIndex != -1 && code == 39 && adPlayedFlags != null) {
                    adPlayedFlags[finalIndex] = false;
                }

                if (onCompleteCallback == null) {
                    pendingAdConfig = null;
                    if (o != null && e != null && "invalidID".equalsIgnoreCase(o.toString())) {
                        getEventManagerOf(CorePlayer.this).sendError(getCurrentConfig(), e);
                    } else if (o != null && e != null && "fallback".equalsIgnoreCase(o.toString())) {
                        currentStream.setAltUrl(null);
                    } else if (getPlayerOf(CorePlayer.this) != null) {
                        if (!getPlayerOf(CorePlayer.this).isPlaying() && !"banner".equals(o)) {
                            getPlayerOf(CorePlayer.this).setPlayWhenReady(getAutoPlay(CorePlayer.this));
                        }
                    }
                } else if (onCompleteCallback != null) {
                    onCompleteCallback.onFailure(null, null);
                }
            }

            @Override
            public void onEvent(AdInfo adInfo) {
                // Each event is tagged with the media id and forwarded to eventManager. Type 2
                // events carry the cue index and free the cue on 39. Event 45 resumes paused
                // content, 35 pauses, and 36 and 27 set and clear adActive, which getState reads.
                if (adInfo == null)
                    return;
                adInfo.mediaId = mediaConfig.getId();
                Log.e("core-player", "onEvent: " + adInfo.eventCode);
                if (getEventManagerOf(CorePlayer.this) != null)
                    getEventManagerOf(CorePlayer.this).onAdEvent(mediaConfig, adInfo);
                if (adInfo.adType == 2) {
                    if (finalIndex != -1 && adInfo.eventCode == 39 && getAdPlayedFlags(CorePlayer.this) != null) {
                        getAdPlayedFlags(CorePlayer.this)[finalIndex] = false;
                    }
                    adInfo.cueIndex = finalIndex;
                }

                if (adInfo.eventCode == 45 && getPlayerOf(CorePlayer.this) != null)
                    if (!getPlayerOf(CorePlayer.this).isPlaying()) {
                        getPlayerOf(CorePlayer.this).setPlayWhenReady(getAutoPlay(CorePlayer.this));
                    }
                if (adInfo.eventCode == 35) {
                    pause();
                } else if (adInfo.eventCode == 36)
                    adActive = true;
                else if (adInfo.eventCode == 27)
                    adActive = false;

            }
        };
    }

    public EventManager getEventManager() {
        return this.eventManager;
    }

    /**
     * Same as teardown; stop additionally resets the ad host and stops the network monitor.
     */
    public void release() {
        teardown();
    }

    /**
     * Network return posts resumeIfNotPlaying, which goes through play() and so through
     * startPlayback.
     */
    @Override
    public void onNetworkAvailable() {
        if (mainHandler != null) {
            mainHandler.post(this::resumeIfNotPlaying);
        }
    }

    @Override
    public void onNetworkLost() {
    }

    /**
     * Like getCurrentConfig but for a given window and without a player check; an index past the
     * queue falls back to the queue's own media item id.
     */
    public MediaConfig getPlayingConfigAt(int currentWindow) {
        Log.d("core-player", "getCurrentPlaying: size " + mediaSourceQueue.getSize());
        return findConfigById(mediaSourceQueue.getSize() > 0 && currentWindow < mediaSourceQueue.getSize() ? mediaSourceQueue.getMediaSource(currentWindow).getMediaItem().mediaId : mediaSourceQueue.getMediaItem().mediaId);
    }

    /**
     * Needs a player; with a non-empty queue the index must lie within it, as it is not
     * range-checked.
     */
    public MediaConfig getConfigForIndex(int index) {
        if (player != null) {
            return findConfigById(mediaSourceQueue.getSize() > 0 ? mediaSourceQueue.getMediaSource(index).getMediaItem().mediaId : mediaSourceQueue.getMediaItem().mediaId);
        }
        return null;
    }

    /**
     * Resumes on the main thread when paused and rechecks simulive status for the current config.
     */
    @Override
    public void resume() {
        if (player != null && !player.isPlaying()) getMainHandler().post(this::resumeIfNeeded);
        if (getConfig() != null)
            watchLiveStatus(StreamLoader.getInstance().getCachedStream(getConfig().getId()));
    }

    /**
     * The player's duration when it is known. When that is negative, a live stream still returns
     * the negative value, while other streams use the stream's duration when above 0, else 0. An
     * exception, for example with no config or cached stream, gives 0.
     */
    @Override
    public long getDuration() {
        if (player != null) {
            if (player.getDuration() >= 0)
                return player.getDuration();
            else {
                try {
                    Stream stream = StreamLoader.getInstance().getCachedStream(getConfig().getId());
                    if (stream.getLive() == 1) {
                        return player.getDuration();
                    }
                    return stream.getDuration() > 0 ? stream.getDuration() : 0;
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public int getPlayerType() {
        return 6;
    }

    @Override
    public long getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Re-initialises StreamLoader with its stored API key, session key and user id; the load
     * continues in onConfigFetched, which moves to the main thread.
     */
    public void startLoad(MediaConfig[] mediaConfig, FragmentSlot slot, Pair<Integer, Long> position, PlayerEventListener listener) {
        StreamLoader.getInstance().init(StreamLoader.getInstance().getApiKey(), StreamLoader.getInstance().getMediaState().getSessionKey(), true, AppUtils.getUserId(),
                (configToLoad, e) -> onConfigFetched(mediaConfig, position, slot, listener, configToLoad, e));
    }

    /**
     * Maps getPlaybackState() and getPlayWhenReady() to status codes. 2 gives 8, and 3 with getPlayWhenReady() gives 5. 3 without getPlayWhenReady() gives
     * 36 while an ad is active, else 7; 4 gives 36 or 12 the same way. Right after replay it
     * returns -10 once and clears replaying. No player, any other value, or a NullPointerException
     * gives -10.
     */
    @Override
    public int getState() {
        if (replaying) {
            replaying = false;
            return -10;
        }
        if (player == null)
            return -10;
        try {
            if (player.getPlaybackState() == Player.STATE_BUFFERING)
                return 8;
            if (player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady())
                return 5;
            if (player.getPlaybackState() == Player.STATE_READY && !player.getPlayWhenReady()) {
                if (adActive)
                    return 36;
                return 7;
            }
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                if (adActive)
                    return 36;
                return 12;
            }
        } catch (NullPointerException e) {

        }
        return -10;
    }

    /**
     * A pending click is reported once with 1302. While an ad is requested, autoPlay is forced on.
     * A loaded ad is resumed only in state 36 or 7; an unloaded one is retried through
     * retryPendingAd. Otherwise content plays: isCurrentWindowLive() picks resumeAndPlay, which also calls seekToDefaultPosition(),
     * over restorePlayWhenReady. Live status is then rechecked.
     */
    public void resumeOrPlay() {
        if (clickReceived) {
            clickReceived = false;
            StreamLoader.getInstance().setUserActionState(UAR.CLICK_RECEIVED.getType());
            KMMCommunication.sendMediaStatusCode(1302);
        }

        if (adRequested) {
            if (!this.autoPlay) {
                this.autoPlay = true;
            }
            if (adHost != null) {
                if (adHost.isAdLoaded()) {
                    // getState clears the replay flag when it is set, so right after replay this
                    // check sees -10 and the ad is not resumed.
                    if (getState() == 36 || getState() == 7)
                        adHost.resume();
                } else
                    retryPendingAd();
            }
            if (fragmentSlot != null && fragmentSlot.primaryFrame != null) {
                if (!StreamLoader.getInstance().getPlayerConfig().adsDisabled) {
                    if (shouldReportTracking()) {
                        KMMCommunication.sendMediaStatusCode(1321);
                    }
                }
            }
        } else {
            this.autoPlay = true;
            if (player != null) {
                if (player.isCurrentWindowLive()) {
                    getMainHandler().post(this::resumeAndPlay);
                } else {
                    getMainHandler().post(this::restorePlayWhenReady);
                }
            }
            if (getConfig() != null) {
                watchLiveStatus(StreamLoader.getInstance().getCachedStream(getConfig().getId()));
            }
        }
    }

    @Override
    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Posted to the main thread; seeks within the current item.
     */
    @Override
    public void seekTo(long position) {
        if (player != null) {
            getMainHandler().post(() -> seekOnMainThread(position));
        }
    }

    /**
     * Reports the player's own ad playback, not the ad host's.
     */
    public boolean isPlayingAd() {
        if (player != null)
            return player.isPlayingAd();
        return false;
    }

    /**
     * A null stream is looked up from getConfig(), which must then be non-null; only simulive
     * streams are checked. Status -1 and 0 turn autoPlay off, dispatch 48 or 51 and pause. Status
     * 1 takes autoPlay from the gate and fetches the server time.
     */
    public void watchLiveStatus(Stream stream) {
        if (stream == null)
            stream = StreamLoader.getInstance().getCachedStream(getConfig().getId());
        if (stream != null && stream.isSimulive()) {
            Stream simuliveStream = stream;
            stream.checkLiveStatus(new ErrorCallback() {
                @Override
                public void onFailure(Object o, SAException e) {
                    if (o != null && o instanceof LiveStatusMDO) {
                        LiveStatusMDO m = (LiveStatusMDO) o;
                        if (m.getStatus() == -1) {
                            CorePlayer.this.autoPlay = false;
                            CorePlayer.this.addFragmentSlotState(48);
                            pause();
                        } else if (m.getStatus() == 0) {
                            CorePlayer.this.autoPlay = false;
                            CorePlayer.this.addFragmentSlotState(51);
                            pause();
                        } else if (m.getStatus() == 1) {
                            CorePlayer.this.autoPlay = getPlaybackGate(CorePlayer.this).isEnabled();
                            simuliveStream.fetchServerTime(new ErrorCallback() {
                                @Override
                                public void onFailure(Object o, SAException e) {
                                    long currentStartTime = 0;
                                    // A missing or unparsable server time leaves 0, which makes
                                    // the target negative whenever the configured start time is
                                    // above 0, so no seek happens.
                                    if (o != null) {
                                        try {
                                            currentStartTime = Long.parseLong(o.toString());
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                    // Seek target in milliseconds since the stream start
                                    long seektime = (currentStartTime - simuliveStream.getSimuliveConfig().getStartTimeMs()) * 1000L;
                                    // A negative target means the server time is before the
                                    // configured start; nothing is done.
                                    if (seektime < 0)
                                        return;
                                    try {
                                        // Seeks only forward and only when the target leads the
                                        // position by more than the live seek threshold: target
                                        // 90000, position 30000 and threshold 10000 give a gap of
                                        // 60000, so it seeks. Any failure is ignored.
                                        if (getPlayerOf(CorePlayer.this) != null && getPlayerOf(CorePlayer.this).getCurrentPosition() >= 0 && ((seektime - getPlayerOf(CorePlayer.this).getCurrentPosition()) > StreamLoader.getInstance().getConfig().getLiveSeekThreshold())) {
                                            CorePlayer.this.seekTo(seektime);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * The callback is stored before any early return. With a player it gets 200 at once; while
     * setup is in flight the stored callback is the one called later; otherwise setup is posted to
     * the main thread.
     */
    public void prepare(Context context, ReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
        if (this.player != null && readyCallback != null) {
            readyCallback.onReady(200);
            return;
        }
        if (initInFlight) {
            return;
        }
        getMainHandler().post(() -> initFromContext(context));
    }

    public boolean hasPlayer() {
        return player != null;
    }

    /**
     * When a PlayerCallback is set, the seek is handed to it and the player is not moved here.
     */
    public void seekToIndex(int windowIndex, long seek) {
        if (player != null) {
            if (userTextListener != null) {
                userTextListener.onSeek(windowIndex, seek);
            } else {
                player.seekTo(windowIndex, seek);
            }
        }
    }

    @Override
    public long getBufferedPosition() {
        if (player != null)
            return player.getBufferedPosition();
        return 0;
    }

    /**
     * Posted; playOnMainThread only moves to the default position and leaves playWhenReady alone.
     */
    public void requestPlay() {
        if (player != null) {
            getMainHandler().post(this::playOnMainThread);
        }
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Ad event 65 posts onAdOverlayReady, which restores the content view and plays.
     */
    @Override
    public void onAdStatus(AdInfo adInfo) {
        PlayerEventListener.super.onAdStatus(adInfo);
        if (adInfo.eventCode == 65) {
            mainHandler.post(this::onAdOverlayReady);
        }
        if (this.statusListener != null) {
            statusListener.onAdStatus(adInfo);
        }
    }

    /**
     * False without a player, when getPlaybackState() is 4 or 1, or when getPlayWhenReady() is false.
     */
    public boolean isPlayable() {
        if (player == null)
            return false;
        return !(player.getPlaybackState() == Player.STATE_ENDED || player.getPlaybackState() == Player.STATE_IDLE || !player.getPlayWhenReady());
    }

    /**
     * Null clears the surface through clearVideoSurface(). Ad views receive the player itself and, when present,
     * secondaryFrame as their aspect layout. Surface, SurfaceView and TextureView are passed on as
     * a Surface, but a TextureView with no SurfaceTexture yet is skipped. Other types only trigger
     * the resize.
     */
    public void setVideoSurface(Object surface) {
        if (surface == null) {
            if (player != null) {
                player.clearVideoSurface();
            }
            return;
        }
        Log.d("hut", "setSurface: 4444");
        if (surface instanceof VideoAdTextureView) {
            VideoAdTextureView textureView = (VideoAdTextureView) surface;
            textureView.setUseExoPlayer(true);
            textureView.setExoPlayer(player);
            if (fragmentSlot != null && fragmentSlot.secondaryFrame != null) {
                textureView.setAspectRatioFrameLayout((AspectRatioFrameLayout) fragmentSlot.secondaryFrame);
            }
        } else if (surface instanceof VideoAdSurfaceView) {
            VideoAdSurfaceView videoAdSurfaceView = (VideoAdSurfaceView) surface;
            videoAdSurfaceView.setUseExoPlayer(true);
            videoAdSurfaceView.setExoPlayer(player);
            if (fragmentSlot != null && fragmentSlot.secondaryFrame != null) {
                videoAdSurfaceView.setAspectRatioFrameLayout((AspectRatioFrameLayout) fragmentSlot.secondaryFrame);
            }
        } else if (surface instanceof Surface) {
            if (player != null) {
                player.setVideoSurface((Surface) surface);
            }
        } else if (surface instanceof SurfaceView) {
            if (player != null) {
                player.setVideoSurface(((SurfaceView) surface).getHolder().getSurface());
            }
        } else if (surface instanceof TextureView) {
            if (player != null) {
                SurfaceTexture st = ((TextureView) surface).getSurfaceTexture();
                if (st != null) {
                    player.setVideoSurface(new Surface(st));
                }
            }
        }
        updateSurfaceDimens();
    }

    @Override
    public void onStatus(int errorCode, PlayerState2 playerState2) {
        // Local lookup by the status's media id; it hides the field of the same name.
        final Stream currentStream = StreamLoader.getInstance().getCachedStream(playerState2.mediaId);
        if (statusListener != null) {
            statusListener.onStatus(errorCode, playerState2);
        }

        switch (errorCode) {
            // Start of playback. Starts the tick timer; without autoPlay it marks a click as
            // needed and reports 1301; with autoPlay, a primary frame, ads enabled, not ad-free
            // and an ad count below 1 it reports 1321. A deferred 1322 is flushed.
            case 42:
                startTickTimer();
                if (!this.autoPlay) {
                    this.clickReceived = true;
                    StreamLoader.getInstance().setUserActionState(UAR.REQUIRED.getType());
                    KMMCommunication.sendMediaStatusCode(1301);
                }
                if (this.autoPlay && fragmentSlot != null && fragmentSlot.primaryFrame != null) {
                    if(!StreamLoader.getInstance().getPlayerConfig().adsDisabled) {
                        if (!StreamLoader.getInstance().getPlayerConfig().isAdFree() && playerState2.adCount < 1) {
                            StreamLoader.getInstance().setUserActionState(UAR.NOT_REQUIRED.getType());
                            KMMCommunication.sendMediaStatusCode(1321);
                        }
                    }
                }
                if (pendingReport){
                    pendingReport = false;
                    KMMCommunication.sendMediaStatusCode(1322);
                }
                break;
            case 1: {
                break;
            }
            case 8:
                setStalled();
                break;
            // Inline ad state is kept in StreamLoader; 18 also shuts down the scheduler.
            case 18:{
                StreamLoader.getInstance().inlineAdPlaying = true;
                shutdownScheduler(true);
                break;
            }
            case 19:{
                StreamLoader.getInstance().inlineAdPlaying = false;
                break;
            }
            case 4:
                startTickTimer();
                break;
            // Progress update: clears the stall, re-arms one error recovery, then checks timed ads
            // and midroll cues. Nothing further happens without a current config.
            case 5: {
                clearStalled();

                recovering = true;

                MediaConfig config = getCurrentConfig();
                if (config == null)
                    break;

                // The timed ad is looked up once. A dotted section key missing from the map falls
                // back: "news.sports" becomes "news.default" if that exists, else "default". A key
                // without a dot is used as is. An empty list retries "default", and finding
                // nothing disables the lookup.
                if (currentAd == null && adsEnabled) {
                    Config systemConfig = StreamLoader.getInstance().getConfig();
                    if (systemConfig != null) {
                        String type = StreamLoader.getInstance().getMediaSettings().getSection();
                        if (type.contains(".")) {
                            String[] splits = StreamLoader.getInstance().getMediaSettings().getSection().split("\\.");
                            if (!systemConfig.getSectionMap().containsKey(type)) {
                                if (splits.length > 0 && systemConfig.getSectionMap().containsKey(splits[0] + ".default"))
                                    type = splits[0] + ".default";
                                else
                                    type = "default";
                            }
                        }

                        List<AdObject> adObjectList = systemConfig.getAds(5, type);

                        if (adObjectList.isEmpty()) {
                            adObjectList = systemConfig.getAds(5, "default");
                        }

                        if (adObjectList != null && adObjectList.size() > 0) {
                            currentAd = adObjectList.get(0);
                            adPosition = currentAd.timestamp;
                        } else {
                            adsEnabled = false;
                        }
                    }
                }
                // Stays -1 unless a midroll cue is found, and is passed to onProgress.
                int playedAdIndex = -1;
                // A due timed ad wins over cues: its position is cleared, the timer stops so
                // played time stops growing, and it is requested with placement 2.
                if (adHost != null && currentAd != null && adHost.shouldPlayTimedAd(1000L * stallTicks, adPosition, currentAd.priority)) {
                    adPosition = 0;
                    cancelTickTimer();
                    requestAd(getConfig(), fragmentSlot, 2, eventListener, (o, e) -> onAdFinished(o, e), -1);
                } else if (currentStream != null && currentStream.getMidrolls() != null) {
                    // Sized for the first stream's midrolls; the length check below guards a later
                    // stream with more cues.
                    if (adPlayedFlags == null)
                        adPlayedFlags = new boolean[currentStream.getMidrolls().length];

                    if (adHost != null)
                        playedAdIndex = adHost.findCuePoint(playerState2.position, currentStream.getMidrolls(), adPlayedFlags);
                    // An unplayed cue is marked in the config and here before the request, so the
                    // next progress update does not request it again.
                    if (playedAdIndex != -1 && playedAdIndex < adPlayedFlags.length && !adPlayedFlags[playedAdIndex]) {
                        StreamLoader.getInstance().getConfig().markCuePointPlayed(playedAdIndex);
                        adPlayedFlags[playedAdIndex] = true;
                        requestAd(getConfig(), fragmentSlot, 1, eventListener, (o, e) -> onAdFinishedFallback(o, e), playedAdIndex);
                    }
                }
                if (adHost != null) {
                    // Every progress update reaches the ad host with the found cue index or -1.
                    adHost.onProgress(getConfig(), fragmentSlot, 2, eventListener, playerState2.mediaId, playedAdIndex, createAdCallback(config, playedAdIndex, null));
                }
                break;
            }
            case 7:
            case 50:
                setStalled();
                break;
            default:
                break;
        }
    }

    /**
     * True when a player exists and its volume is exactly 0; without a player it returns the saved
     * mute flag.
     */
    @Override
    public boolean isLive() {
        if (player != null)
            return player.getVolume() == 0.0;
        return StreamLoader.getInstance().getPlayerConfig().isMuted();
    }

    /**
     * Clip bounds are in seconds; startPlayback scales them.
     */
    @Override
    public void playFrom(MediaConfig config,
                     FragmentSlot slot,
                     Long clipStartSec,
                     Long clipEndSec,
                     Pair<Integer, Long> position,
                     PlayerEventListener playerEventListener) {
        this.clipEnabled = true;
        this.clipStartSec = clipStartSec;
        this.clipEndSec = clipEndSec;
        stopped = false;
        eventListener = playerEventListener;
        fragmentSlot = slot;
        startPosition = position;
        pendingConfig = config;
        startLoad(new MediaConfig[]{config}, slot, position, playerEventListener);
    }

    /**
     * Starts a load of one config, so position.first must be 0, because onStreamLoaded indexes the
     * array with it. Unlike playFrom it also clears the inline-ad flag.
     */
    @Override
    public void load(MediaConfig config,
                     FragmentSlot slot,
                     Pair<Integer, Long> position,
                     AdEventListener loadCallback,
                     PlayerEventListener listener) {
        stopped = false;
        StreamLoader.getInstance().inlineAdPlaying = false;
        eventListener = listener;
        fragmentSlot = slot;
        startPosition = position;
        pendingConfig = config;
        startLoad(new MediaConfig[]{config}, slot, position, listener);
    }

    /**
     * Posts replay, which seeks to 0 and plays.
     */
    @Override
    public void reset() {
        if (player != null) {
            getMainHandler().post(this::replay);
        }
    }

    /**
     * Configs are cleared only with ads enabled. Analytics are detached before stop, then ad views
     * are cleared and the surface and its holder are reset. The player itself is not released here.
     */
    public void teardownPlayer() {
        if (!StreamLoader.getInstance().getPlayerConfig().adsDisabled) {
            clearConfigs();
        }
        if (player != null) {
            applyAnalyticsState(false);
            player.setPlayWhenReady(false);
            player.stop();
            if (fragmentSlot != null && fragmentSlot.key != null) {
                if (fragmentSlot.key instanceof VideoAdTextureView) {
                    VideoAdTextureView textureView = (VideoAdTextureView) fragmentSlot.key;
                    textureView.clear();
                } else if (fragmentSlot.key instanceof VideoAdSurfaceView) {
                    VideoAdSurfaceView videoAdSurfaceView = (VideoAdSurfaceView) fragmentSlot.key;
                    videoAdSurfaceView.clear();
                }
            }
            player.clearVideoSurface();
            player.setVideoSurfaceHolder(null);
        }
    }

    /**
     * The slot's key becomes the render target; a null slot only clears the field.
     */
    public void setFragmentSlot(FragmentSlot fragmentSlot1) {
        fragmentSlot = fragmentSlot1;
        if (fragmentSlot1 != null) {
            setVideoSurface(fragmentSlot1.key);
        }
    }

    /**
     * Lists track items of kind 1 and binds them to a TrackOffAdapter; null without a player or
     * without such items.
     */
    @Override
    public TrackOffAdapter getAdAnalytics(AnalyticsRequest prismAdMetadata) {
        if (player == null)
            return null;

        if (trackCache == null) {
            trackCache = new TrackModel();
        }
        ImmutableList<TrackModel.TrackItem> textTrackItems =
                trackCache.getTrackItems(player.getCurrentTracks(), 1);
        if (textTrackItems == null || textTrackItems.size() == 0) {
            return null;
        }
        TrackOffAdapter trackOffAdapter = new TrackOffAdapter();
        trackOffAdapter.bind(player, textTrackItems, prismAdMetadata);
        return trackOffAdapter;
    }

    /**
     * Dispatches the code through eventManager; without one nothing happens.
     */
    public void addFragmentSlotState(int state) {
        if (eventManager != null)
            eventManager.dispatchStatus(state);
    }

    public void setPlayerCallback(PlayerCallback callback) {
        userTextListener = callback;
    }

    /**
     * stopped is set first so ad results arriving during teardown are dropped. The network monitor
     * is stopped and dropped after release.
     */
    @Override
    public void stop() {
        stopped = true;
        if (adHost != null) {
            adHost.reset();
        }
        release();
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
        networkMonitor = null;
    }

    /**
     * Null without a player. A choice goes through setAudioTrack to setAudio, which reads the
     * label as a playback speed.
     */
    public SpeedAdapter getAudioMetadata(AnalyticsRequest prismAdMetadata) {
        if (player == null)
            return null;
        return new SpeedAdapter(ErrorMessages.getSpeedLabels(), ErrorMessages.getSpeedLabels(), prismAdMetadata,
                s -> setAudioTrack(s));
    }

    /**
     * Selects the track with this text in the first renderer of type 2 and stores the text as the
     * quality; false without text, selector or player.
     */
    public boolean setSubtitle(String text) {
        if (text == null) return false;
        if (trackSelector == null) return false;
        if (player == null) return false;
        trackSelector.setRendererIndex(getSubtitleIndex(2));
        trackSelector.selectTrack(text);
        StreamLoader.getInstance().getPlayerConfig().setQuality(text);
        return true;
    }

    /**
     * Reads the label as a playback speed. Any failure, such as an unparsable label, returns false
     * before the setting is saved, so the saved speed changes only after the player accepted it.
     */
    public boolean setAudio(String lang) {
        if (lang == null) return false;
        if (player == null) return false;
        try {
            final PlaybackParameters playbackParameters = new PlaybackParameters(
                    PlayerFactory.parsePlaybackSpeed(lang), 1f);
            player.setPlaybackParameters(playbackParameters);
            StreamLoader.getInstance().getPlayerConfig().setPlaybackSpeed(lang);
            return true;
        } catch (Exception e) {
            return false;
        }

    }


    /**
     * Posted to the main thread.
     */
    @Override
    public void pause() {
        if (player != null) {
            getMainHandler().post(this::pauseNow);
        }
    }

    /**
     * Before the queue resolves a config this returns the config of the latest load request.
     */
    @Override
    public MediaConfig getConfig() {
        MediaConfig current = getCurrentConfig();
        return current == null ? pendingConfig : current;
    }

    public void playUrlAsync(String url) {
        getMainHandler().post(() -> playUrl(url));
    }

    /**
     * Needs a recommendation, a slot and eventListener. A config is built from the recommendation
     * and a new slot from the current views, and it is loaded through PlayerWrapper at index 0,
     * position 0. The flag is set first so teardown keeps eventListener.
     */
    @Override
    public void selectStream(RecommendVidData data) {
        if (data != null && fragmentSlot != null && eventListener != null) {
            MediaConfig recommendationMediaConfig = new MediaConfig(data.getK());
            recommendationMediaConfig.setEncodedName(data.getTitle());
            recommendationMediaConfig.setThumbnail(data.getThumb());
            FragmentSlot recommendationFragmentSlot = new FragmentSlot(fragmentSlot.container, fragmentSlot.containerId, fragmentSlot.fragment, fragmentSlot.frame); // new instance
            reloadingFromRecommend = true;
            PlayerWrapper.getInstance().stop();
            PlayerWrapper.getInstance().load(recommendationMediaConfig, recommendationFragmentSlot, new Pair<>(0, 0L), null, eventListener);
        }
    }

    /**
     * isBuffering hides text in the current stream unit and isLoading shows it; both restart
     * playback through setCurrentTrackSelection.
     */
    @Override
    public boolean isBuffering() {
        return setCurrentTrackSelection(true);
    }

    @Override
    public boolean isLoading() {
        return setCurrentTrackSelection(false);
    }

    /**
     * Sets the text-hidden flag on the current stream unit, restarts playback without rebuilding
     * the source, and dispatches 8. False without a config, cached stream or unit.
     */
    private boolean setCurrentTrackSelection(boolean hideText) {
        MediaConfig config = getCurrentConfig();
        if (config != null) {
            Stream stream = StreamLoader.getInstance().getCachedStream(config.getId());
            if (stream != null) {
                StreamUnit su = stream.getUnit(config);
                if (su != null) {
                    su.setTextHidden(hideText);
                    startPlayback(true, false, null);
                    addFragmentSlotState(8);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns the first group index whose track groups are not empty and whose renderer type equals rendererType.
     * Returns 0 when none match or no track info is mapped.
     */
    private int getSubtitleIndex(int rendererType) {
        if (trackSelector.getSelector().getCurrentMappedTrackInfo() == null) {
            return 0;
        }
        int trackGroupsCount = trackSelector.getSelector().getCurrentMappedTrackInfo().getRendererCount();
        MappingTrackSelector.MappedTrackInfo trackGroups = trackSelector.getSelector().getCurrentMappedTrackInfo();
        for (int index = 0; index < trackGroupsCount; index++) {
            if (trackGroups.getTrackGroups(index).length != 0) {
                if (trackGroups.getRendererType(index) == rendererType) {
                    return index;
                }
            }
        }
        return 0;
    }

    private void setSubtitleTrack(String language) {
        setSubtitle(language);
    }

    private void setAudioTrack(String language) {
        setAudio(language);
    }

    /**
     * Attached through attachPlayerListener, which only playUrl calls, and removed in
     * releasePlayer. playWhenReady changes are mirrored into playbackReady.
     */
    private final Player.Listener playerListener = new Player.Listener(){
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            setPlaybackReady(CorePlayer.this, playWhenReady);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        // TXXX entries pass their value to the PlayerCallback. EventMessage entries pass their message bytes
        // decoded with the default charset. Other entries are ignored.
        @Override
        public void onMetadata(Metadata metadata) {
            for(int i =0; i < metadata.length(); i++){
                Metadata.Entry descriptor = metadata.get(i);
                if (descriptor instanceof TextInformationFrame){
                    TextInformationFrame desc = (TextInformationFrame) descriptor;
                    if("TXXX".equals(desc.id)){
                        if (userTextListener != null)
                            userTextListener.onUserTextReceived(desc.value);
                    }
                }
                else if (descriptor instanceof EventMessage){
                    EventMessage desc = (EventMessage) descriptor;
                    String text = new String(desc.messageData);
                    if (userTextListener != null)
                        userTextListener.onUserTextReceived(text);
                }
            }
        }
    };

    /**
     * Runs tickPlaybackCounter every 1000 ms with no initial delay through TaskScheduler.
     */
    private void startTickTimer() {
        if (tickFuture != null) return;
        tickFuture = TaskScheduler.INSTANCE.scheduleRepeating(this::tickPlaybackCounter, 0L, 1000L);
    }

    /**
     * Interrupts the running tick if needed and clears the handle so the next start creates a new
     * timer; stallTicks keeps its count.
     */
    private void cancelTickTimer() {
        if (tickFuture != null && !tickFuture.isCancelled()) {
            tickFuture.cancel(true);
        }
        tickFuture = null;
    }

    /**
     * True only when the config is not ad-free, the user has not opted out, tracking is on in the
     * config and the pending load config allows it; pendingConfig must be set.
     */
    private boolean shouldReportTracking() {
        return !StreamLoader.getInstance().getPlayerConfig().isAdFree() &&
                (!StreamLoader.getInstance().getPolicyConfig().isOptedOut() && StreamLoader.getInstance().getConfig().trackingEnabled) &&
                !pendingConfig.isTrackingDisabled();
    }

    /**
     * Ids match ignoring case.
     */
    private boolean isSameConfig(MediaConfig oldConfig, MediaConfig newConfig) {
        return oldConfig.getId().equalsIgnoreCase(newConfig.getId());
    }

    /**
     * In secure mode sets FLAG_SECURE on the host activity, which keeps the window out of
     * screenshots and non-secure displays. Then builds a media session holder, registers the
     * volume receiver and starts the network monitor once each, installs the shared cookie
     * manager, and creates and attaches the event manager.
     */
    private void initialize(Context context) {
        if (StreamLoader.getInstance().getPlayerConfig().secureMode) {
            Activity activity = AppUtils.getActivityFromContext(context);
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        playbackGate = PlaybackGate.getInstance();
        if (mediaSessionHolder != null) {
            mediaSessionHolder.release();
        }
        mediaSessionHolder = new MediaSessionHolder(context);

        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            updateVolumeState();

            volumeReceiver = new VolumeChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            AppUtils.getAppContext().registerReceiver(volumeReceiver, filter);
        }

        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor(context, this);
            networkMonitor.start();
        }

        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        initAnalyticsListener();
        if (eventManager == null) {
            eventManager = new EventManager(this);
        }

        if (eventManager != null) {
            eventManager.attach(this);
        }
    }

    /**
     * Mutes when the music stream volume is 0 or mute is saved, and unmutes otherwise, both
     * through the PlayerWrapper singleton rather than this instance.
     */
    private void updateVolumeState() {
        if (audioManager == null)
            return;
        int volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volumeLevel == 0 || StreamLoader.getInstance().getPlayerConfig().isMuted()) {  // Mute sound
            PlayerWrapper.getInstance().setMuted(true);
        } else {
            PlayerWrapper.getInstance().setMuted(false);
        }
    }

    /**
     * Runs on the main thread for each load. A fresh ad host is created and reset, and a client id
     * on the starting config becomes the API key. Streams with a live domain load at once and then
     * check live status; simulive streams wait for LiveStatusRetryListener before loading; others
     * load at once. position.first must index mediaConfig.
     */
    private void onStreamLoaded(MediaConfig[] mediaConfig, Pair<Integer, Long> position, FragmentSlot slot, PlayerEventListener listener) {
        PlayerFactory.ensureInitialized();
        (adHost = new AdHostManager(AppUtils.getAppContext())).reset();
        lastMediaSource = null;
        MediaConfig configToLoad = mediaConfig[position.first];
        if (configToLoad != null && !TextUtils.isEmpty(configToLoad.getClientId())) {
            StreamLoader.getInstance().setApiKey(configToLoad.getClientId());
            JourneyManager.setApiKey(configToLoad.getClientId());
        }
        Stream stream = StreamLoader.getInstance().getCachedStream(mediaConfig[position.first].getId());
        if (stream != null && !TextUtils.isEmpty(stream.liveDomain)) {
            autoPlay = playbackGate.isEnabled();
            loadConfigs(mediaConfig, slot, position, listener);
            if (eventManager != null) {
                eventManager.checkLiveStatus(mediaConfig[position.first].getId(), new LiveStatusListener(this));
            }
        } else if (stream != null && stream.isSimulive()) {
            addEventListener(listener);
            stream.checkLiveStatus(new LiveStatusRetryListener(this, mediaConfig, slot, position, listener, stream));
        } else {
            autoPlay = playbackGate.isEnabled();
            loadConfigs(mediaConfig, slot, position, listener);
        }
    }

    /**
     * The flag makes the next getState return -10; the seek runs directly, so this must run on the
     * main thread with a player.
     */
    @Override
    public void replay() {
        this.replaying = true;
        player.seekTo(0L);
        resumeOrPlay();
    }

    /**
     * Null without a player. The id gets the current time so each session is distinct. The session
     * activity is the listener's pending intent or, failing that, the app's launch intent with
     * NEW_TASK and CLEAR_TOP; FLAG_IMMUTABLE is set because recent Android versions require a
     * mutability flag.
     */
    private MediaSession buildMediaSession(Context context) {
        if (getPlayer() == null) {
            Log.e("hut", "Cannot create MediaSession: Player is null");
            return null;
        }
        MediaSession.Builder builder = new MediaSession.Builder(context, getPlayer())
                .setId("SlikePlayer_" + System.currentTimeMillis());
        PendingIntent intent = getPendingIntent();
        if (intent == null) {
            //Create pending intent
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                launchIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                );
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                flags |= PendingIntent.FLAG_IMMUTABLE;
                intent = PendingIntent.getActivity(
                        context,
                        0,
                        launchIntent,
                        flags
                );
            }
        }
        // If still null, media session will not have click behavior
        if (intent != null) {
            builder.setSessionActivity(intent);
        }
        return builder.build();
    }

    /**
     * Moves the load onto the main thread with the original arguments.
     */
    private void onConfigFetched(final MediaConfig[] mediaConfig, Pair<Integer, Long> position, FragmentSlot slot, PlayerEventListener listener, Config configToLoad, SAException e) {
        mainHandler.post(() -> onStreamLoaded(mediaConfig, position, slot, listener));
    }

    /**
     * Asks eventListener for a pending intent for the current config; null without a listener.
     */
    private PendingIntent getPendingIntent() {
        if (eventListener != null)
            return eventListener.onPendingIntent(getCurrentConfig());
        else
            return null;
    }

    /**
     * Jumps to the default position, the live edge for a live item, and plays regardless of
     * autoPlay.
     */
    private void resumeAndPlay() {
        if (player != null) {
            player.seekToDefaultPosition();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Starts playback only when setup returned 200 and the config list changed, re-arming one
     * error recovery first; otherwise the ad host is reset. loadDone is set either way.
     */
    private void onPlayerPrepared(boolean[] changed, Pair<Integer, Long> pair, int statusCode) {
        if (statusCode == 200 && changed[0]) {
            recovering = true;
            startPlayback(false, false, pair);
        } else if (adHost != null) {
            adHost.reset();
        }
        loadDone.set(true);
    }

    /**
     * The one-element array carries the result of prepareConfigs from the background task to here.
     */
    private void prepareAfterLoad(boolean[] changed, Pair<Integer, Long> pair) {
        prepare(AppUtils.getAppContext(), statusCode -> onPlayerPrepared(changed, pair, statusCode));
    }

    /**
     * A preroll is requested with placement 0 before the player is prepared, so when one is
     * requested adRequested is already set when startPlayback decides whether content plays.
     */
    private void onConfigsPrepared(FragmentSlot slot, MediaConfig[] configs, Pair<Integer, Long> pair, boolean[] changed) {
        if (slot != null && slot.primaryFrame != null && !StreamLoader.getInstance().getPlayerConfig().adsDisabled) {
            requestAd(configs[pair.first], slot, 0, eventListener, (o, e) -> onLoadComplete(o, e), -1);
        }
        AppUtils.runLater(() -> prepareAfterLoad(changed, pair));
    }

    /**
     * Runs as a TaskScheduler task. The load position becomes the resume position only when none
     * is pending, so a continuous-play or error position wins. The rest continues on the main
     * thread.
     */
    private void prepareConfigsInBackground(boolean[] changed, MediaConfig[] configs, int currentIndex, long currentPos, Pair<Integer, Long> pair, FragmentSlot slot) {
        changed[0] = prepareConfigs(configs, currentIndex, currentPos);
        if (pair != null && resumePosition == null) {
            resumePosition = pair;
        }
        fragmentSlot = slot;
        loadDone.compareAndSet(true, false);
        getMainHandler().post(() -> onConfigsPrepared(slot, configs, pair, changed));
    }

    /**
     * The else branch covers a player that appeared between posting and running; it answers the
     * callback and clears the in-flight flag.
     */
    private void initFromContext(Context context) {
        initInFlight = true;
        if (player == null) {
            PlayerFactory.initializeAsync(context, mainHandler, new PlayerReadyListener(this, context));
        } else {
            if (readyCallback != null) {
                readyCallback.onReady(player != null ? 200 : 404);
            }
            initInFlight = false;
        }
    }

    /**
     * Restores the saved aspect ratio, rebinds the content view and plays; it needs a secondary
     * frame and assumes a player.
     */
    private void onAdOverlayReady() {
        if (fragmentSlot != null && fragmentSlot.secondaryFrame != null) {
            ((AspectRatioFrameLayout) fragmentSlot.secondaryFrame).setAspectRatio(StreamLoader.getInstance().getPlayerConfig().getAspectRatio());
            setVideoSurface(fragmentSlot.key);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Goes through play(), which calls startPlayback without rebuilding the source.
     */
    private void resumeIfNotPlaying() {
        if (player != null && !player.isPlaying()) {
            play();
        }
    }

    /**
     * Completion of a timed ad: clears the pending ad and resumes paused content with autoPlay.
     */
    private void onAdFinished(Object o, SAException e) {
        pendingAdConfig = null;
        if (player != null && !player.isPlaying()) {
            getMainHandler().post(this::resumeAfterAd);
        }
    }

    /**
     * Completion of a midroll cue ad; same effect through resumeAfterError.
     */
    private void onAdFinishedFallback(Object o, SAException e) {
        pendingAdConfig = null;
        if (player != null && !player.isPlaying()) {
            getMainHandler().post(this::resumeAfterError);
        }
    }

    /**
     * Completion of a retried preroll: reports 1322 on success or defers it, then resumes with
     * autoPlay when a player exists.
     */
    private void onPrerollFinished(Object o, SAException e) {
        if (e == null && shouldReportTracking()) {
            KMMCommunication.sendMediaStatusCode(1322);
        } else if (shouldReportTracking()) {
            pendingReport = true;
        }
        pendingAdConfig = null;
        if (player != null) {
            getMainHandler().post(this::resumeAfterPrepare);
        }
    }

    /**
     * Reports the session end and status 17 first, drops eventListener unless a recommendation
     * reload is under way, stops the tick timer and scheduler, then posts releasePlayer to the
     * main thread.
     */
    private void teardown() {
        if (eventManager != null) {
            eventManager.endSession();
            eventManager.dispatchStatus(17);
        }
        if (!reloadingFromRecommend) {
            eventListener = null;
        }
        cancelTickTimer();
        reloadingFromRecommend = false;
        shutdownScheduler(true);
        if (getMainHandler() == null) {
            return;
        }
        getMainHandler().post(this::releasePlayer);
        if (mainHandler != null) {
            mainHandler.removeCallbacks(null);
        }
    }

    /**
     * Plays regardless of autoPlay; resumeOrPlay sets autoPlay true before posting it.
     */
    private void restorePlayWhenReady() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Case-insensitive linear search returning the first match; a null id gives null.
     */
    private MediaConfig findConfigById(String id) {
        if (id == null) {
            return null;
        }
        int size = configList.size();
        for (int i = 0; i < size; i++) {
            MediaConfig config = configList.get(i);
            if (config.getId().equalsIgnoreCase(id)) {
                return config;
            }
        }
        return null;
    }

    /**
     * Needs a player when the posted task runs.
     */
    private void seekOnMainThread(long position) {
        player.seekTo(player.getCurrentMediaItemIndex(), position);
    }

    /**
     * Case-insensitive; -1 for null or missing ids.
     */
    private int indexOfConfig(String id) {
        if (id == null) {
            return -1;
        }
        int size = configList.size();
        for (int i = 0; i < size; i++) {
            if (configList.get(i).getId().equalsIgnoreCase(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves to the default position only; playWhenReady is not changed.
     */
    private void playOnMainThread() {
        player.seekToDefaultPosition();
    }

    /**
     * Rebuilds only the source for getCurrentWindowIndex(). With one item the queue is emptied and refilled. With
     * more items, only the entry at that index is changed, through removeMediaSource and addMediaSource. If the build fails
     * the queue is left unchanged.
     */
    private void refreshMediaSources(int queueSize) {
        int index = player.getCurrentWindowIndex();
        Pair<MediaSource, SAException> source =
                new PlayerFactory.MediaSourceBuilder(getConfigForIndex(index), retryAllowed)
                        .withEventManager(eventManager)
                        .build();
        if (source.first != null) {
            if (queueSize == 1) {
                PlayerFactory.ensureInitialized();
                mediaSourceQueue.clear();
                mediaSourceQueue.addMediaSource(source.first);
            } else {
                mediaSourceQueue.removeMediaSource(index);
                mediaSourceQueue.addMediaSource(index, source.first);
            }
        }
    }

    /**
     * Sets this URL on the pending config's stream unit and starts an async config load with the
     * last configs, then plays the URL directly. inferContentType 0 builds a DASH source, 2 an HLS
     * source, and any other type throws UnsupportedOperationException from the posted task.
     * playerListener is attached here.
     */
    private void playUrl(String url) {
        if (sourcePrepared) {
            player.setPlayWhenReady(true);
            return;
        }
        StreamLoader.getInstance().getCachedStream(pendingConfig.getId()).getUnit(pendingConfig).setUrl(url);
        loadConfigsAsync(configs, fragmentSlot, startPosition);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(AppUtils.getAppContext(), userAgent);
        Uri uri = Uri.parse(url);
        MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        int type = Util.inferContentType(Uri.parse(url));
        streamType = type;
        BaseMediaSource mediaSource;
        if (type != 0) {
            if (type != 2) {
                throw new UnsupportedOperationException("Unknown stream type.");
            }
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        } else {
            mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), dataSourceFactory).createMediaSource(mediaItem);
        }
        player.setMediaSource(mediaSource);
        player.prepare();
        attachPlayerListener();
        player.setPlayWhenReady(true);
        sourcePrepared = true;
    }

    /**
     * Returns the given source as is, so startPlayback hands the queue itself to the player.
     */
    private MediaSource wrapMediaSource(Context context, MediaConfig config,
            MediaSource mediaSource) {
        return mediaSource;
    }

    /**
     * Runs on each timer tick.
     */
    private void tickPlaybackCounter() {
        if (!stalled) {
            stallTicks += 1L;
        }
    }

    private void setStalled() {
        stalled = true;
    }

    /**
     * Re-requests the last ad config as a preroll when a primary frame exists, finishing in
     * onPrerollFinished.
     */
    private void retryPendingAd() {
        if (pendingAdConfig != null && fragmentSlot != null && fragmentSlot.primaryFrame != null) {
            requestAd(pendingAdConfig, fragmentSlot, 0, eventListener, (o, e) -> onPrerollFinished(o, e), -1);
        }
    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Disabled ad kinds and a stopped player return without changing state. Otherwise the request
     * is marked pending even when autoPlay is off and returns there, so resumeOrPlay can retry it
     * later. A preroll whose first configured ad has priority 1 is not loaded and content resumes
     * instead. Without an ad host, config, slot or container the pending mark is cleared.
     */
    private void requestAd(MediaConfig config, FragmentSlot slot, int placement, PlayerEventListener listener, ErrorCallback callback, int cueIndex) {
        // Map the placement to the ad type used by the ad host
        int adType;
        // Placement 1 gives type 2, checked against midrollEnabled; -1 gives 3 against
        // postrollEnabled; 2 gives 5, which has no switch; anything else gives 1 against
        // prerollEnabled.
        if (placement == 1) {
            adType = 2;
        } else if (placement == -1) {
            adType = 3;
        } else if (placement == 2) {
            adType = 5;
        } else {
            adType = 1;
        }
        if (!StreamLoader.getInstance().getPlayerConfig().prerollEnabled && adType == 1) {
            return;
        }
        if (!StreamLoader.getInstance().getPlayerConfig().postrollEnabled && adType == 3) {
            return;
        }
        if (!StreamLoader.getInstance().getPlayerConfig().midrollEnabled && adType == 2) {
            return;
        }
        if (stopped) {
            return;
        }
        pendingAdConfig = config;
        adRequested = true;
        if (!autoPlay) {
            return;
        }
        if (adType == 1) {
            Config systemConfig = StreamLoader.getInstance().getConfig();
            if (systemConfig != null) {
                String type = StreamLoader.getInstance().getMediaSettings().getSection();
                // Same section fallback as the timed-ad lookup in onStatus.
                if (type.contains(".")) {
                    String[] splits = StreamLoader.getInstance().getMediaSettings().getSection().split("\\.");
                    if (!systemConfig.getSectionMap().containsKey(type)) {
                        if (splits.length > 0 && systemConfig.getSectionMap().containsKey(splits[0] + ".default")) {
                            type = splits[0] + ".default";
                        } else {
                            type = "default";
                        }
                    }
                }
                List<AdObject> adObjectList = systemConfig.getAds(adType, type);
                if (adObjectList.isEmpty()) {
                    adObjectList = systemConfig.getAds(adType, "default");
                }
                if (adObjectList != null && adObjectList.size() > 0 && adObjectList.get(0).priority == 1) {
                    if (player != null && !player.isPlaying()) {
                        getMainHandler().post(this::resumeAfterRecommend);
                    }
                    adRequested = false;
                    return;
                }
            }
        }
        if (adHost != null && config != null && slot != null && slot.container != null) {
            adHost.loadAd(config, slot, adType, placement, listener, createAdCallback(config, cueIndex, callback));
        } else {
            adRequested = false;
        }
    }

    /**
     * Removing first keeps the listener registered once even if playUrl runs again.
     */
    private void attachPlayerListener() {
        player.removeListener(playerListener);
        player.addListener(playerListener);
    }

    /**
     * Reports a 404 "Unable to play" error for the current config, then skips to the next item
     * after 100 ms if an ad is playing, or pauses. True tells onPlayerError to stop.
     */
    private boolean handleErrorMessage(String message) {
        // Marker in the error message for an item that cannot be played
        if (message != null && message.contains("abcxyzlmn001")) {
            if (eventManager != null) {
                eventManager.sendError(getCurrentConfig(), new SAException("Unable to play", 404));
            }
            if (isPlayingAd()) {
                getMainHandler().postDelayed(this::skipToNext, 100L);
            } else {
                pause();
            }
            return true;
        }
        return false;
    }

    private void clearStalled() {
        stalled = false;
    }

    /**
     * Returns false when it restarted playback, so onPlayerError does not report; true means no
     * restart, or the fallback restart ran. Nothing happens unless recovering is set and the
     * network is up. A null error restarts with a rebuilt source.
     */
    private boolean recoverFromError(PlaybackException error) {
        boolean online = AppUtils.isNetworkAvailable();
        boolean handled = true;
        if (recovering && online) {
            if (error == null) {
                recovering = false;
                startPlayback(true, true, null);
                return false;
            }
            // Live streams (type 1) restart here and skip the code-specific handling below.
            if (getCurrentConfig() != null && StreamLoader.getInstance().getCachedStream(getCurrentConfig().getId()).getLive() == 1) {
                recovering = false;
                startPlayback(true, false, null);
                return false;
            }
            int retryMode = StreamLoader.getInstance().getPlayerConfig().getRetryMode();
            if (!online && (retryMode == 1 || retryMode == 2)) {
                recovering = false;
                startPlayback(true, false, null);
                return false;
            }
            switch (error.errorCode) {
                // Calls seekToDefaultPosition() and rebuilds the source before restarting.
                case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                    recovering = false;
                    player.seekToDefaultPosition();
                    startPlayback(true, true, null);
                    handled = false;
                    break;
                // Timeout, IO and decoding errors restart with the current source, back at the
                // saved position.
                case PlaybackException.ERROR_CODE_TIMEOUT:
                case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                case PlaybackException.ERROR_CODE_DECODING_FAILED:
                case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                    recovering = false;
                    startPlayback(true, false, null);
                    handled = false;
                    break;
                case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                    // Parser errors get one retry with a rebuilt source
                    if (retryAllowed) {
                        retryAllowed = false;
                        recovering = false;
                        startPlayback(true, true, null);
                        handled = false;
                    }
                    break;
                default:
                    handled = retryFallbackStream();
                    break;
            }
        }
        return handled;
    }

    /**
     * Pauses while a presentation display is connected.
     */
    private void reportEventSafe() {
        if (AppUtils.isPresentationDisplayConnected()) {
            pause();
        }
    }

    /**
     * Reads position and window on the calling thread, 0 and -1 without a player, then prepares
     * configs in a TaskScheduler task.
     */
    private void loadConfigsAsync(MediaConfig[] configs, FragmentSlot slot, Pair<Integer, Long> pair) {
        long currentPosition;
        int currentIndex;
        if (player != null) {
            currentPosition = player.getCurrentPosition();
            currentIndex = player.getCurrentWindowIndex();
        } else {
            currentPosition = 0L;
            currentIndex = -1;
        }
        boolean[] changed = new boolean[1];
        TaskScheduler.INSTANCE.execute(() -> prepareConfigsInBackground(changed, configs, currentIndex, currentPosition, pair, slot));
    }

    /**
     * Registers the listener, stores the load state and starts a new analytics session. The
     * previous session is ended first when the player has progressed and its last state is none of
     * -10, 14, 12 and 16, unless continuous play is on. A stream with an alternate URL and a
     * primary frame goes through DaiWrapper instead of loadConfigsAsync. Exceptions are printed
     * and swallowed.
     */
    private void loadConfigs(MediaConfig[] configs, FragmentSlot slot, Pair<Integer, Long> pair, PlayerEventListener listener) {
        try {
            addEventListener(listener);
            this.configs = configs;
            fragmentSlot = slot;
            startPosition = pair;
            eventListener = listener;
            PlayerState2 lastState;
            if (eventManager != null) {
                lastState = eventManager.getLastState();
            } else {
                lastState = null;
            }
            if (player != null && player.getCurrentPosition() > 0L && lastState != null) {
                int state = lastState.state;
                if (state != -10 && state != 14 && state != 12 && state != 16 && !StreamLoader.getInstance().getPlayerConfig().continuousPlay) {
                    if (eventManager != null) {
                        eventManager.endSession();
                    }
                }
            }
            if (eventManager != null) {
                eventManager.startSession();
            }
            Stream stream = StreamLoader.getInstance().getCachedStream(configs[pair.first].getId());
            currentStream = stream;
            if (slot != null && slot.primaryFrame != null && stream != null && !TextUtils.isEmpty(stream.getAltUrl())) {
                // The unit's DAI parameters, when present, are set before the stream is requested.
                StreamUnit unit = currentStream.getUnit(configs[pair.first]);
                daiWrapper = new DaiWrapper(AppUtils.getAppContext(), this, slot.primaryFrame, currentStream.getAltUrl());
                daiWrapper.init();
                if (!TextUtils.isEmpty(unit.daiParams)) {
                    daiWrapper.setParams(unit.daiParams);
                }
                daiWrapper.requestStream(createAdCallback(configs[pair.first], -1, null));
            } else {
                loadConfigsAsync(configs, slot, pair);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. The slot is dropped, then the media session, views, DAI wrapper and
     * player are released, the receiver is unregistered and the queue, event manager and factory
     * are released. Clearing initInFlight lets a later prepare build a new player.
     */
    private void releasePlayer() {
        fragmentSlot = null;
        if (mediaSessionHolder != null) {
            mediaSessionHolder.release();
        }
        mediaSessionHolder = null;
        teardownPlayer();
        if (daiWrapper != null) {
            daiWrapper.release();
        }
        if (player != null) {
            player.removeListener(playerListener);
            player.clearVideoSurface();
            player.release();
        }
        initInFlight = false;
        player = null;
        audioManager = null;
        if (adHost != null) {
            adHost.release();
        }
        if (volumeReceiver != null) {
            AppUtils.getAppContext().unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
        trackSelector = null;
        mediaSourceQueue.clear();
        if (eventManager != null) {
            eventManager.release();
        }
        PlayerFactory.releasePlayer();
    }

    /**
     * Re-prepares the player with the queue and moves to the next index at 0 through seekToIndex,
     * so a PlayerCallback may handle the move.
     */
    private void skipToNext() {
        int index = player.getCurrentMediaItemIndex();
        player.prepare(mediaSourceQueue);
        seekToIndex(index + 1, 0L);
    }

    /**
     * Runs only with a secondary frame and a non-null video format. The view is resized only when its width and
     * height are above 0. The layout ratio is width / height: 1920 and 1080 give about 1.78. Any
     * failure is ignored, including a key that is not a VideoAdTextureView.
     */
    private void updateSurfaceDimens() {
        Log.d("hut", "updateSurfaceDimen: ");
        if (fragmentSlot != null && fragmentSlot.secondaryFrame != null && player != null && player.getVideoFormat() != null) {
            try {
                if (player != null && player.getVideoFormat() != null && player.getVideoFormat().width > 0 && player.getVideoFormat().height > 0) {
                    try {
                        ((VideoAdTextureView) fragmentSlot.key).resize(player.getVideoFormat().width, player.getVideoFormat().height,
                                fragmentSlot.secondaryFrame.getMeasuredWidth(), fragmentSlot.secondaryFrame.getMeasuredHeight());
                    } catch (Exception ignored) {
                    }
                }
                ((AspectRatioFrameLayout) fragmentSlot.secondaryFrame).setAspectRatio((float) player.getVideoFormat().width / player.getVideoFormat().height);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void close() {
        if (StreamLoader.debug)
            Log.d("core-player", "Close clicked ");
    }

    /**
     * Sets autoPlay only when the config's auto play is on, then restarts through startPlayback
     * without rebuilding; nothing happens without a player.
     */
    public void play() {
        if (player != null) {
            if (StreamLoader.getInstance().getPlayerConfig().isAutoPlay()) {
                autoPlay = true;
            }
            startPlayback(false, false, null);
        }
    }

    /**
     * Static accessors used by PlayerReadyListener, LiveStatusRetryListener and the anonymous
     * callbacks here to reach private state.
     */
    static boolean getAutoPlay(CorePlayer corePlayer) {
        return corePlayer.autoPlay;
    }

    static PlaybackGate getPlaybackGate(CorePlayer corePlayer) {
        return corePlayer.playbackGate;
    }

    static EventManager getEventManagerOf(CorePlayer corePlayer) {
        return corePlayer.eventManager;
    }

    static AdHostManager getAdHost(CorePlayer corePlayer) {
        return corePlayer.adHost;
    }

    static ReadyCallback getReadyCallback(CorePlayer corePlayer) {
        return corePlayer.readyCallback;
    }

    static boolean[] getAdPlayedFlags(CorePlayer corePlayer) {
        return corePlayer.adPlayedFlags;
    }

    static ExoPlayer getPlayerOf(CorePlayer corePlayer) {
        return corePlayer.player;
    }

    static FragmentSlot getFragmentSlotOf(CorePlayer corePlayer) {
        return corePlayer.fragmentSlot;
    }

    static MediaSessionHolder getSessionHolder(CorePlayer corePlayer) {
        return corePlayer.mediaSessionHolder;
    }

    static String getLastLoadUrl(CorePlayer corePlayer) {
        return corePlayer.lastLoadUrl;
    }

    static boolean isMultipleConfigs(CorePlayer corePlayer) {
        return corePlayer.multipleConfigs;
    }

    static void setAutoPlay(CorePlayer corePlayer, boolean autoPlay) {
        corePlayer.autoPlay = autoPlay;
    }

    static void setTrackSelector(CorePlayer corePlayer, TrackSelectorHelper trackSelector) {
        corePlayer.trackSelector = trackSelector;
    }

    static void setPlaybackReady(CorePlayer corePlayer, boolean playbackReady) {
        corePlayer.playbackReady = playbackReady;
    }

    /**
     * Set by PlayerReadyListener when setup finishes.
     */
    static void setPlayer(CorePlayer corePlayer, ExoPlayer player) {
        corePlayer.player = player;
    }

    static void setResumePosition(CorePlayer corePlayer, Pair<Integer, Long> resumePosition) {
        corePlayer.resumePosition = resumePosition;
    }

    static void setLastLoadUrl(CorePlayer corePlayer, String url) {
        corePlayer.lastLoadUrl = url;
    }

    static void setAnalyticsEnabled(CorePlayer corePlayer, boolean enabled) {
        corePlayer.applyAnalyticsState(enabled);
    }

    /**
     * Builds the session through buildMediaSession, which returns null when no player is set.
     */
    static MediaSession createSession(CorePlayer corePlayer, Context context) {
        return corePlayer.buildMediaSession(context);
    }

    static void startLoadConfigs(CorePlayer corePlayer, MediaConfig[] configs, FragmentSlot slot, Pair<Integer, Long> pair, PlayerEventListener listener) {
        corePlayer.loadConfigs(configs, slot, pair, listener);
    }

    static void refreshVolumeState(CorePlayer corePlayer) {
        corePlayer.updateVolumeState();
    }
}
