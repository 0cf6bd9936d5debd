/*
 * Builds and holds one static ExoPlayer and turns cached stream metadata into media3 media
 * sources. initializeAsync runs initPlayer on TaskScheduler, which builds the player bound to the
 * main looper and then posts configurePlayer to the caller's handler. There, config-driven volume,
 * speed and repeat settings are applied before the callback receives the player with a
 * TrackSelectorHelper. createMediaSource looks up the cached Stream for a MediaConfig, checks its
 * URL and PlaybackGate, picks a DASH, HLS or progressive source by inferred content type and
 * merges subtitle sources into it. The player, track selector, bandwidth meter and default data
 * source factory are static and shared across calls.
 */
package app.player.media;

import tasks.TaskScheduler;
import app.dai.CorePlayer;
import app.dai.EmbedPlayer;
import app.dai.TrackSelectorHelper;
import app.hls.datasource.AesDecryptDataSourceFactory;
import app.hls.datasource.SourceFactoryProvider;
import app.dorlavia.hls.HlsDataSourceFactory;
import app.dorlavia.hls.HlsPlaylistGenerator;
import app.player.ErrorMessages;
import app.player.MediaSource;
import app.player.PlayerEventListener;
import app.player.TrackOptions;
import app.player.ui.ImagePlayer;
import app.player.ui.VideoPlayer;
import app.player.ui.YouTubeVideoPlayer;
import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3.tp.DmPlayer;
import in.slike.player.v3.tp.FacebookPlayer;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory helper that bundles ExoPlayer construction logic.
 */
public final class PlayerFactory {

    /**
     * Set by initPlayer and cleared by releasePlayer; configurePlayer does nothing while it is
     * null.
     */
    private static ExoPlayer exoPlayer;
    private static DefaultTrackSelector trackSelector;
    private static DefaultBandwidthMeter bandwidthMeter;
    private static DataSource.Factory dataSourceFactory;
    /**
     * findMediaSource reads mediaSources and urls as parallel lists: the url at an index in urls
     * names the source at the same index here.
     */
    private static ArrayList<androidx.media3.exoplayer.source.MediaSource> mediaSources = new ArrayList<>();
    private static ArrayList<String> urls = new ArrayList<>();
    private static int sourceLimit = 200;

    /**
     * The factory is built once and then reused, so the createBandwidthMeter flag only counts on
     * the first call. The meter is passed as the transfer listener, so loads through this factory
     * feed its bitrate estimate.
     */
    private static DataSource.Factory createCacheDataSourceFactory(Context context, boolean createBandwidthMeter) {
        if (dataSourceFactory == null) {
            dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, AppUtils.getAppName(context)),
                    createBandwidthMeter ? createBandwidthMeter(context) : null);
        }
        return dataSourceFactory;
    }

    /**
     * Creates an HTTP data source factory that sends the configured Referer header.
     */
    private static DataSource.Factory createHttpDataSourceFactory(Context context, boolean createBandwidthMeter) {
        // The Referer is read from the player config on every call, and each call builds a new
        // factory.
        String referer = StreamLoader.getInstance().getPlayerConfig().getReferer();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Referer", referer);
        Log.d("SAPlayerFactory", "buildHttpDataSourceFactory: " + map);
        // This leaves the shared factory untouched, so later createDataSourceFactory calls still
        // return the cached one.
        DataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(context, AppUtils.getAppName(context)))
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(map);
        return httpFactory;
    }

    /**
     * Builds a {@link StreamUnit} into an appropriate ExoPlayer {@link androidx.media3.exoplayer.source.MediaSource},
     * wrapping any overlay subtitles if present.
     */
    @Deprecated
    @SuppressLint("RestrictedApi")
    public static Pair<androidx.media3.exoplayer.source.MediaSource, SAException> createMediaSource(Context context,
                                                                                            MediaConfig config, String khubUrl,
                                                                                            boolean autoPlay, boolean useCache,
                                                                                            EventManager eventManager) {
        ensureInitialized();

        // Failures come back as a null source with an SAException in the second slot; success is a
        // source with a null error.
        if (config == null) {
            return Pair.of(null, new SAException("Media config not found", 403));
        }


        Stream stream = StreamLoader.getInstance().getCachedStream(config.getCacheKey());
        if (stream == null) {
            // A stream missing from StreamLoader's cache yields both slots null, so callers must
            // treat a null source without an error as a separate case.
            return Pair.of(null, null);
        }

        StreamUnit unit = stream.getUnit(config);
        if (unit == null) {
            return Pair.of(null, new SAException("Media url not found ", 406));
        }

        String url = unit.getUrl();

        if (!URLUtil.isValidUrl(url)) {
            return Pair.of(null, new SAException("Invalid URL found", 407));
        }

        // PlaybackGate returns 0 to allow playback; any other code is turned into a message and
        // also passed as the third SAException argument.
        int code = PlaybackGate.getInstance().validate(config, true, null);
        if (code != 0) {
            return Pair.of(null, new SAException(ErrorMessages.messageFor(code), 501, code));
        }

        //support for local file uri
        DataSource.Factory sourceFactory;
        boolean encrypted = false;
        String key = "";
        String iv = "";
        Uri uri = null;

        if (url.startsWith("content://") || url.startsWith("file://")) {
            encrypted = true;
            if (url.indexOf("&key=") != -1) {

                String[] keySplits = url.split("&key=");
                if (keySplits.length == 2) {
                    key = keySplits[1];
                    if (key.contains(":")) {
                        String[] subKeySplits = key.split(":");
                        if (subKeySplits.length == 2) {
                            key = subKeySplits[0];
                            iv = subKeySplits[1];
                            uri = Uri.parse(keySplits[0]);
                        }
                    }
                }
            }
        }

        if (uri == null)
            uri = Uri.parse(url);

        // A non-empty khubUrl replaces the URL as the type hint: m3u8 becomes .m3u8, so the type
        // comes from that extension instead of the last path segment.
        int type = Util.inferContentType(!TextUtils.isEmpty(khubUrl) ? "." + khubUrl : uri.getLastPathSegment());

        switch (type) {
            // content types 0 and 1 are both built as DASH
            case 0:
            case 1:
                // DASH loads go through the shared cached factory, which also loads the subtitle
                // sources.
                sourceFactory = createDataSourceFactory(context);
                DashMediaSource mediaSource = new DashMediaSource.Factory(sourceFactory)
                        .setLoadErrorHandlingPolicy(new LoadErrorPolicy()) //custom loadErrorPolicy
                        .createMediaSource(new MediaItem.Builder()
                                .setMediaId(stream.getStreamId())
                                .setUri(uri)
                                .build());
                return Pair.of(new MergingMediaSource(buildMediaSources(mediaSource, stream, sourceFactory)), null);
            case 2: {
                PlaylistParserFactory parserFactory = new PlaylistParserFactory();
                parserFactory.setUseCache(useCache);
                // The URL host becomes the parser key; a null host is ignored by setKey, leaving
                // the parser key empty.
                parserFactory.setKey(uri.getHost());
                parserFactory.setForceFlag(unit.getType() == 16);

                DataSource.Factory factory = null;
                int streamType = 2;
                // An encrypted stream with a non-empty msid is split on ## into three tokens that
                // configure the AES decrypting factory, and the stream type becomes 1.
                if (stream.isEncrypted() && !stream.getMsid().isEmpty()) {
                    String[] tokens = stream.getMsid().split("##");
                    factory = new AesDecryptDataSourceFactory(tokens[0], tokens[1], null, tokens[2], eventManager);
                    streamType = 1;
                } else {
                    // Otherwise a stream with hs JSON is served through a generated playlist
                    // layered on the shared factory and keeps stream type 2. JSON that fails to
                    // parse sets type 3 and leaves factory null, and a stream without hs JSON sets
                    // type 1.
                    if (stream.hasHsJson()) {
                        try {
                            JSONObject hsJson = new JSONObject(stream.getHsJson());
                            HlsPlaylistGenerator generator = new HlsPlaylistGenerator(hsJson, uri);
                            factory = new HlsDataSourceFactory(generator, createDataSourceFactory(context));
                        } catch (JSONException exception) {
                            streamType = 3;
                        }
                    } else {
                        streamType = 1;
                    }
                }

                // The stream type is written into the shared player config before the source is
                // built, so it reflects the branch just taken.
                StreamLoader.getInstance().getPlayerConfig().setStreamType(streamType);
                // Any branch that left factory null falls back to a new HTTP factory that sends
                // the Referer header.
                if(factory == null)
                    factory = createHttpDataSourceFactory(context,true);
                // Chunkless preparation follows autoPlay, and the same factory chosen above also
                // loads the subtitle sources.
                HlsMediaSource contentMediaSource = new HlsMediaSource.Factory(factory)
                        .setAllowChunklessPreparation(autoPlay)
                        .setLoadErrorHandlingPolicy(new LoadErrorPolicy())
                        .setPlaylistParserFactory(parserFactory)
                        .createMediaSource(new MediaItem.Builder()
                                .setMediaId(stream.getStreamId())
                                .setUri(uri)
                                .build());
                return Pair.of(new MergingMediaSource(buildMediaSources(contentMediaSource, stream, factory)), null);
            }
            case 4: {
                // Encrypted local files without a key are read through the shared factory; with a
                // key, SourceFactoryProvider receives the key and iv parsed above.
                if (encrypted) {
                    if (key.isEmpty())
                        sourceFactory = createCacheDataSourceFactory(context, true);
                    else
                        sourceFactory = new SourceFactoryProvider(context, key, iv);

                    ProgressiveMediaSource contentMediaSource = new ProgressiveMediaSource.Factory(sourceFactory)
                            .setLoadErrorHandlingPolicy(new LoadErrorPolicy()) //custom loadErrorPolicy
                            .createMediaSource(new MediaItem.Builder()
                                    .setMediaId(stream.getStreamId())
                                    .setUri(uri)
                                    .build());
                    return Pair.of(new MergingMediaSource(buildMediaSources(contentMediaSource, stream, sourceFactory)), null);
                }

                // With passthroughUri set, the media item uses the parsed uri's string form
                // instead of the URL taken from the stream unit.
                if (StreamLoader.getInstance().getPlayerConfig().passthroughUri)
                    url = uri.toString();


                sourceFactory = createDataSourceFactory(context);
                ProgressiveMediaSource contentMediaSource = new ProgressiveMediaSource.Factory(sourceFactory)
                        .setLoadErrorHandlingPolicy(new LoadErrorPolicy()) //custom loadErrorPolicy
                        .createMediaSource(new MediaItem.Builder()
                                .setMediaId(stream.getStreamId())
                                .setUri(Uri.parse(url))
                                .build());
                return Pair.of(new MergingMediaSource(buildMediaSources(contentMediaSource, stream, sourceFactory)), null);
            }
        }
        // Content types not handled by the switch end here with an error.
        return Pair.of(null, new SAException("Unable to create media source", 500));
    }

    /**
     * Releases the shared player and clears it, so the next initializeAsync builds a new one and a
     * configurePlayer still queued on the handler returns without calling back.
     */
    public static void releasePlayer() {
        if (exoPlayer != null) {
            Log.d("hut", "cleanup: ");
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * A non-empty url wins and is loaded as SubRip; otherwise imageUrl is loaded as WebVTT. A null
     * subtitle, or one with both strings empty, gives null, which buildMediaSources drops.
     */
    private static androidx.media3.exoplayer.source.MediaSource createSubtitleSource(MediaSource subtitle, DataSource.Factory factory) {

        MediaItem.SubtitleConfiguration source = null;
        if (subtitle != null) {
            if (!TextUtils.isEmpty(subtitle.getUrl())) {
                source = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.getUrl()))
                        .setMimeType("application/x-subrip")
                        .setLabel(subtitle.getLabel())
                        .setSelectionFlags(1)
                        .build();
            } else if (!TextUtils.isEmpty(subtitle.getImageUrl())) {
                source = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.getImageUrl()))
                        .setMimeType("text/vtt")
                        .setLabel(subtitle.getLabel())
                        .setSelectionFlags(1)
                        .build();
            }
            // The duration passed is the unset-time constant, so the sample length is not fixed in
            // advance.
            if (source != null)
                return new SingleSampleMediaSource.Factory(factory).createMediaSource(source, -9223372036854775807L);
        }
        return null;
    }

    /**
     * Builds the array of {@link androidx.media3.exoplayer.source.MediaSource} requested by {@link in.slike.player.v3core.Stream}.
     */
    private static androidx.media3.exoplayer.source.MediaSource[] buildMediaSources(androidx.media3.exoplayer.source.MediaSource source, Stream stream, DataSource.Factory factory) {

        androidx.media3.exoplayer.source.MediaSource subtitles[];
        // TrackOptions receives the stream's subtitle list on every build, even when that list is
        // null.
        TrackOptions.setSubtitles(stream.getSubtitles());

        if (stream.getSubtitles() != null && stream.getSubtitles().size() > 0) {
            // Slot 0 holds the main source and slot i+1 the source for subtitle i. Nulls are then
            // filtered out, so three subtitles with one lacking both URLs give three sources, main
            // first.
            subtitles = new androidx.media3.exoplayer.source.MediaSource[stream.getSubtitles().size() + 1];
            subtitles[0] = source;
            for (int i = 0; i < stream.getSubtitles().size(); i++) {
                subtitles[i + 1] = createSubtitleSource(stream.getSubtitles().get(i), factory);
            }
            ArrayList<androidx.media3.exoplayer.source.MediaSource> built = new ArrayList<>();
            for (androidx.media3.exoplayer.source.MediaSource s : subtitles)
                if (s != null) built.add(s);
            subtitles = built.toArray(new androidx.media3.exoplayer.source.MediaSource[0]);
        } else {
            subtitles = new androidx.media3.exoplayer.source.MediaSource[]{source};
        }

        return subtitles;
    }

    /**
     * Gives you access to an existing data factory of the library.
     * Or creates one if one doesnt exist already.
     */
    public static DataSource.Factory createDataSourceFactory(Context context) {
        return createCacheDataSourceFactory(context, true);
    }

    /**
     * Creates (or returns cached) {@link DefaultBandwidthMeter} with optional
     * bandwidth limit once a threshold is exceeded.
     */
    public static DefaultBandwidthMeter createBandwidthMeter(Context context) {
        // The limit starts at 450000 and is -1 when bandwidth is unlimited. A configured limit
        // replaces it only when above 450000, so 300000 keeps 450000 and 900000 uses 900000.
        Long limit = (long) (450 * 1000);
        if (StreamLoader.getInstance().getPlayerConfig().isBandwidthUnlimited()) {
            limit = (long) -1;
        } else if (StreamLoader.getInstance().getPlayerConfig().getBandwidthLimit() > (long) (450 * 1000)) {
            limit = StreamLoader.getInstance().getPlayerConfig().getBandwidthLimit();
        }

        // A new meter is built on the first call and on every call whose limit exceeds 450000;
        // otherwise the last built meter is returned. The country-code estimate is set first and
        // then replaced by the limit unless the limit is -1.
        if (bandwidthMeter == null || (limit > (long) (450 * 1000))) {
            Log.e("SAPlayerFactory", "getDefaultBandwidthMeter: ");
            DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(context).setInitialBitrateEstimate("IN");
            if (limit != -1)
                meterBuilder.setInitialBitrateEstimate(limit);
            bandwidthMeter = meterBuilder.build();
        }
        return bandwidthMeter;
    }

    /**
     * Returns the source for the first url matching case-insensitively, or null, relying on urls
     * and mediaSources staying index-aligned.
     */
    public static androidx.media3.exoplayer.source.MediaSource findMediaSource(String url) {
        if (urls.isEmpty()) {
            return null;
        }
        int i = 0;
        for (String key : urls) {
            if (key.equalsIgnoreCase(url)) {
                return mediaSources.get(i);
            }
            i++;
        }
        return null;

    }

    /**
     * Only the exact strings listed map to other speeds; anything else, such as 1.25 or 2, plays
     * at 1.0. A null string throws NullPointerException, as any switch on a String does.
     */
    public static float parsePlaybackSpeed(String speed) {
        return switch (speed) {
            case "0.5" -> 0.5f;
            case "1.5" -> 1.5f;
            case "2.0" -> 2.0f;
            case "2.5" -> 2.5f;
            case "3.0" -> 3.0f;
            default -> 1.0f;
        };
    }

    /** Applies runtime configuration to the cached {@code exoPlayer} before returning in async callback . */
    private static void configurePlayer(final PriorityTaskManager[] taskPtr, CorePlayer.SetupCallback callback, AdaptiveTrackSelection.Factory[] builderWrapper) {
        // Runs on the handler passed to initializeAsync after initPlayer built the player; if
        // releasePlayer ran first, the callback is never invoked.
        if (exoPlayer == null)
            return;

        if (StreamLoader.getInstance().getPlayerConfig().isMuted()) {
            exoPlayer.setVolume(0f);
        }

        exoPlayer.setPriorityTaskManager(taskPtr[0]);
        exoPlayer.setHandleAudioBecomingNoisy(true);
        exoPlayer.setSkipSilenceEnabled(StreamLoader.getInstance().getPlayerConfig().skipSilence);

        PlaybackParameters playbackParameters = new PlaybackParameters(parsePlaybackSpeed(StreamLoader.getInstance().getPlayerConfig().getPlaybackSpeed()), 1.0F);
        exoPlayer.setPlaybackParameters(playbackParameters);

        boolean repeat = StreamLoader.getInstance().getPlayerConfig().repeatAll;

        // repeatOne takes precedence over repeatAll, and with neither set repeat is turned off.
        if (StreamLoader.getInstance().getPlayerConfig().repeatOne) {
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            if (repeat)
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            else
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }

        // The helper wraps the same track selector and adaptive factory that built the player, so
        // track changes made through it act on this player.
        callback.onSetup(Pair.of(exoPlayer, new TrackSelectorHelper(trackSelector, builderWrapper[0])));
    }

    /** Constructs a fresh {@link ExoPlayer} and all support structs. */
    private static void initPlayer(Context context, Handler handler, CorePlayer.SetupCallback callback) {
        // One-element arrays hold objects that the posted lambda reads after this method has
        // returned.
        final PriorityTaskManager[] taskPtr = new PriorityTaskManager[]{null};
        AppUtils.isSlowNetwork(context);
        DefaultRenderersFactory extensionsFactory = new DefaultRenderersFactory(context)
                .setAllowedVideoJoiningTimeMs(5_000L)
                .setExtensionRendererMode(2);

        final AdaptiveTrackSelection.Factory[] builderWrapper = new AdaptiveTrackSelection.Factory[]{new AdaptiveTrackSelection.Factory()};

        // Setup renderers, track & load control
        trackSelector = new DefaultTrackSelector(AppUtils.getAppContext(), builderWrapper[0]);


        taskPtr[0] = new PriorityTaskManager();
        // A task at priority -1000 is added to the manager before the player is given it in
        // configurePlayer.
        taskPtr[0].add(-1000);

        // Buffering keeps between 4000 and 10000 ms of media and starts or resumes playback once
        // 250 ms is buffered; time thresholds win over size limits.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 65536))
                .setBufferDurationsMs(4000, 10000, 250, 250)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();

        DefaultTrackSelector.Parameters.Builder parameters = trackSelector.getParameters().buildUpon();
        PlaybackGate.getInstance();

        // Track selection may exceed renderer and video constraints and switch across mime types
        // or non-seamlessly, so some track still plays when none fits; the viewport is the
        // physical display size and English text is preferred.
        parameters.setExceedRendererCapabilitiesIfNecessary(true);
        parameters.setViewportSizeToPhysicalDisplaySize(context, true);

        parameters.setAllowVideoMixedMimeTypeAdaptiveness(true);
        parameters.setExceedVideoConstraintsIfNecessary(true);
        parameters.setAllowVideoNonSeamlessAdaptiveness(true);
        parameters.setPreferredTextLanguage("en");

        trackSelector.setParameters(parameters.build());

        ensureInitialized();
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context, extensionsFactory);
        playerBuilder.setBandwidthMeter(PlayerFactory.createBandwidthMeter(context));
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.setLoadControl(loadControl);
        // The player is bound to the main looper though built on the background task, so it must
        // be used from the main thread after this.
        playerBuilder.setLooper(Looper.getMainLooper());
        playerBuilder.setUseLazyPreparation(true);
        playerBuilder.setAnalyticsCollector(new DefaultAnalyticsCollector(Clock.DEFAULT));

        exoPlayer = playerBuilder.build();

        // Configuration is deferred to the handler, so the callback runs on that handler's thread.
        handler.post(() -> configurePlayer(taskPtr, callback, builderWrapper));
    }

    public static DmPlayer createControlsView(Context context, FrameLayout frameLayout) {
        return new DmPlayer(context, frameLayout);
    }

    public static EmbedPlayer createAdsView(Context context, ViewGroup adLayout, FrameLayout frameLayout, PlayerEventListener listener) {
        return new EmbedPlayer(context, adLayout, frameLayout, listener);
    }

    public static FacebookPlayer createEndCardView(Context context, FrameLayout frameLayout) {
        return new FacebookPlayer(context, frameLayout);
    }

    public static VideoPlayer createBannerView(Context context, FrameLayout frameLayout) {
        return new VideoPlayer(context, frameLayout);
    }

    public static ImagePlayer createPipView(Context context, FrameLayout frameLayout) {
        return new ImagePlayer(context, frameLayout);
    }

    /**
     * Builds the player on a background task and delivers it through the given handler.
     */
    public static void initializeAsync(Context context, Handler mainThreadHandler, CorePlayer.SetupCallback callback) {
        // Returns at once; the player arrives later through the callback on mainThreadHandler, not
        // on the caller's stack.
        TaskScheduler.INSTANCE.execute(() -> initPlayer(context, mainThreadHandler, callback));
    }

    /**
     * Collects arguments for createMediaSource and always uses the application context. The
     * two-argument constructor passes a null url and true for the last flag.
     */
    public static final class MediaSourceBuilder {
        private Context context = AppUtils.getAppContext();
        private MediaConfig config;
        private String url;
        private boolean autoPlay;
        private EventManager eventManager;
        private boolean repeat;

        public MediaSourceBuilder(MediaConfig config, boolean autoPlay) {
            this(config, null, autoPlay, true);
        }

        /**
         * The fourth argument, stored as repeat, reaches createMediaSource as useCache, where it
         * sets the HLS playlist parser's cache flag.
         */
        public MediaSourceBuilder(MediaConfig config, String url, boolean autoPlay, boolean repeat) {
            this.config = config;
            this.url = url;
            this.autoPlay = autoPlay;
            this.repeat = repeat;
        }


        public Pair<androidx.media3.exoplayer.source.MediaSource, SAException> build() {
            return PlayerFactory.createMediaSource(context, config, url, autoPlay, repeat, eventManager);
        }

        /**
         * The event manager is only used by the AES decrypting HLS factory; without this call it
         * stays null.
         */
        public MediaSourceBuilder withEventManager(EventManager eventManager) {
            this.eventManager = eventManager;
            return this;
        }
    }

    public static YouTubeVideoPlayer createLifecycleView(Context context, FrameLayout frameLayout, Lifecycle lifecycle) {
        return new YouTubeVideoPlayer(context, frameLayout, lifecycle);
    }


    public static void ensureInitialized() {
    }

}
