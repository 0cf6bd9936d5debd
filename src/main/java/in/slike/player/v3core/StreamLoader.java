/*
 * Singleton that turns a media config into a playable Stream. It checks an in-memory stream cache,
 * otherwise fetches the stream list over HTTP and parses it, then uses the stream's access level
 * and encryption to get an auth token (from the listener, a passcode dialog or an auth endpoint)
 * and a stream key. StreamErrorListener carries both outcomes: a stream with a null error is
 * success, a null stream with an SAException is failure. Offline mode instead rebuilds a
 * MediaConfig from a media-info feed, with a second feed as fallback. init must run first, so the
 * API key and player config are in place.
 */
package in.slike.player.v3core;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import tracking.EventTracker;
import app.logging.Logger;
import request.HttpRequest;
import response.HttpResponse;
import response.ResponseListener;
import player.AppComponent;
import app.player.ConfigErrorCallback;
import app.player.ErrorCallback;
import player.HlsInfo;
import player.MediaInfoCallback;
import app.player.PlayerEventListener;
import app.player.PlayerInfo;
import app.player.Slv3Timer;
import app.player.StreamErrorListener;
import player.StreamsInfo;
import player.StringKeys;
import scheduler.BackgroundExecutor;
import tasks.TaskScheduler;
import app.util.AppUtils;
import app.util.PreferenceUtils;

import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import in.slike.player.v3core.configs.ClientIdentity;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.configs.PlayerConfig;
import in.slike.player.v3core.configs.UserConfig;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;
import in.slike.player.v3core.utils.StreamCache;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.fragment.InputDialogFragment;

public final class StreamLoader {

    private final String tag = StreamLoader.class.getName();

    private final String apiKeyName = "apikey";

    //loaded from config.
    public boolean configLoaded = false;
    public boolean enabled = false;
    private int timeoutSec = 15;
    public boolean pausePending = false;
    public boolean flag = false;
    public boolean statusFlag;
    private Config config = new Config();
    private PlayerConfig playerConfig = null;
    private ClientIdentity mediaSettings = null;
    private UserConfig userConfig = null;
    int errorCount;
    PolicyEnforceConfig policyConfig = new PolicyEnforceConfig();
    /**
     * Receives the same PolicyEnforceConfig instance that getPolicyConfig returns.
     */
    private final MediaState mediaState = new MediaState(policyConfig);

    private StreamCache streamCache = null;
    private StreamCache mediaConfigCache = null;
    private final boolean locked = false;
    public Integer retryCount = 1;
    /**
     * Keys are unit or content ids of loads in flight, each mapped to 1. loadStream adds an entry,
     * and error paths, cacheStream and cacheConfig remove it. Every access synchronizes on the map
     * itself, because callers run on the main looper as well as on background executors.
     */
    private HashMap<String, Integer> pendingLoads = new HashMap<>();

    /**
     * Volatile because loadApiKey and the lazy read in getApiKey can write it from different
     * threads than the ones reading it.
     */
    private volatile String apiKey = "";
    /**
     * Set by initAsync and again by every loadStream call. It is used both for the config cache
     * age in loadConfigCache and as the start time handed to Stream.loadStream, so getInitTime
     * returns the most recent of these writes.
     */
    private long startTime;
    public long timeOffset = 0;
    public long lastFetchTime = 0;
    public long counter = 0;
    public long syncTime = 0;
    String contentId;
    private Stream currentStream = null;
    public String apiVersion = "1";
    private final String mediaInfoUrlFormat= "%sapi/mediainfo/%s/%s/%s/%s.json";
    /**
     * Static and set from the verbose flag in startSession. When true, each stage records a split
     * on the shared Slv3Timer.
     */
    public static boolean debug;
    /** Whether the app is in the foreground (ForegroundObserver), and whether an inline ad plays. */
    public boolean ready = false;
    public boolean inlineAdPlaying = false;
    private long startupTime = 0L;
    private String userActionState = "";
    public void setLastFetchTime(long lastFetchTime) {
        this.lastFetchTime = lastFetchTime;
    }

    /**
     * The new stream is also put in the stream cache, which happens only if it has units and a
     * stream id (see cacheStream).
     */
    public Stream createStream(MediaConfig content) {
        Stream stream = Stream.fromConfig(content);
        cacheStream(stream);
        return stream;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * The nested holder defers creating the singleton until the first getInstance call. JVM class
     * initialization then guarantees it is built exactly once, even under concurrent first calls.
     */
    private static class InstanceHolder {
        private static final StreamLoader instance = new StreamLoader();
        static StreamLoader get() { return instance; }
    }

    public static StreamLoader getInstance() {
        return InstanceHolder.get();
    }

    private StreamLoader() {
        streamCache = new StreamCache(20);
        mediaConfigCache = new StreamCache(20);
    }

    /**
     * Falls back to the value stored in preferences under apiKeyName when nothing is held in
     * memory. An empty preference leaves the key empty, and startSession and loadStreamData then
     * report error 401.
     */
    public String getApiKey() {
        if (TextUtils.isEmpty(apiKey))
            apiKey = PreferenceUtils.getPreferenceString(AppUtils.getAppContext(), apiKeyName);
        return apiKey;
    }

    public Config getConfig() {
        if (config == null)
            config = new Config();
        return config;
    }

    /**
     * Reads config.media directly rather than through getConfig, so it sees whatever config
     * setConfig or loadConfigCache last installed.
     */
    public String lookupUrl(String key) {
        return config.media.get(key);
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Maps a flavor tag found anywhere inside key to a file name. F20 is preferred, then the first
     * of F10, F30, F35, F40, F50 and F60 that the key contains. For example, "xF40F60" contains no
     * F20 or F10/F30/F35, so F40 matches first and "360p_600.mp4" is returned. A null key, or one
     * with no tag, gets the 720p default.
     */
    public String selectFlavor(String key) {
        Map<String, String> flavorMap = new HashMap<>();
        flavorMap.put("F10", "1080p_3300.mp4");
        flavorMap.put("F20", "720p_1600.mp4");
        flavorMap.put("F25", "576p_1200.mp4");
        flavorMap.put("F30", "480p_900.mp4");
        flavorMap.put("F35", "432p_800.mp4");
        flavorMap.put("F40", "360p_600.mp4");
        flavorMap.put("F50", "208p_200.mp4");
        flavorMap.put("F60", "144p_100.mp4");

        String defaultFlavor = "720p_1600.mp4";
        String[] tierOrder = {"F10", "F30", "F35", "F40", "F50", "F60"};

        // F20 wins; otherwise the first tier of the list found in the key
        if (key != null && key.contains("F20")) {
            return flavorMap.get("F20");
        }

        // tierOrder sets priority, not the position of the tag inside key. A key "F60F10"
        // therefore yields the F10 file.
        for (String tier : tierOrder) {
            if (key != null && key.contains(tier) && flavorMap.containsKey(tier)) {
                return flavorMap.get(tier);
            }
        }

        return defaultFlavor;
    }

    public ClientIdentity getMediaSettings() {
        if (mediaSettings == null)
            mediaSettings = new ClientIdentity();
        return mediaSettings;
    }

    public MediaState getMediaState() {
        return mediaState;
    }

    public PlayerConfig getPlayerConfig() {
        if (playerConfig == null)
            playerConfig = new PlayerConfig();
        return playerConfig;
    }

    public PolicyEnforceConfig getPolicyConfig() {
        return policyConfig;
    }

    public MediaConfig getCachedMediaConfig(String id) {
        Object cached = mediaConfigCache.get(id);
        return (cached != null) ? (MediaConfig) cached : null;
    }

    public long getLastFetchTime() {
        return lastFetchTime;
    }

    /**
     * Besides returning the cached stream, a hit also makes it currentStream. A miss returns null
     * and leaves currentStream unchanged.
     */
    public Stream getCachedStream(String cacheId) {
        Object cachedStream = streamCache.get(cacheId);

        if (cachedStream != null) {
            currentStream = (Stream) cachedStream;
        }

        return (cachedStream != null) ? (Stream) cachedStream : null;
    }

    /**
     * Entry point for playback. Offline mode goes straight to loadCachedStream on a background
     * thread. Otherwise a cache hit, or a freshly loaded stream, goes through resolveStream, which
     * adds auth and a key where needed. Network absence is reported as error 409 with a null
     * stream.
     */
    public void getStream(MediaConfig mediaConfig, PlayerEventListener listener, StreamErrorListener streamErrorListener) {
        if (debug) Slv3Timer.getInstance().restart("slv3timing", "ConfigLoader");

        if (StreamLoader.getInstance().getPlayerConfig().offlineMode) {
            BackgroundExecutor.INSTANCE.execute(() -> loadCachedStream(mediaConfig, streamErrorListener));
            return;
        }

        Stream media;

        // Cache keys that are empty or start with "np" always bypass the stream cache and force a
        // network load.
        if (TextUtils.isEmpty(mediaConfig.getCacheKey()) || mediaConfig.getCacheKey().startsWith("np")) {
            media = null;
        } else {
            media = getCachedStream(mediaConfig.getCacheKey());
        }

        if (debug) Slv3Timer.getInstance().addSplit("Checking cache stream done.");

        if (media != null) {
            resolveStream(media, mediaConfig, listener, streamErrorListener);
        } else {
            // The wrapper listener sends a loaded stream on to resolveStream, so the caller only
            // ever sees the stream after auth handling. Errors are forwarded unchanged.
            if (AppUtils.isNetworkConnected(null)) {
                loadStreamData(listener, mediaConfig.getCacheKey(), new StreamErrorListener() {
                    @Override
                    public void onStreamError(Stream stream, SAException error) {
                        if (stream != null) {
                            resolveStream(stream, mediaConfig, listener, streamErrorListener);
                        } else if (streamErrorListener != null) {
                            streamErrorListener.onStreamError(null, error);
                        }
                    }
                });
            } else if (streamErrorListener != null) {
                streamErrorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.networkUnavailable), 409));
            }
        }
    }

    /**
     * Chooses the auth path from the stream's flags. Streams that need no auth go straight to
     * requestStreamUrl. Streams that need auth and have no msid yet go through resolveWithAuth or
     * fetchAuthForStream. A stream that already has an msid holds its key and is handed back
     * unchanged.
     */
    private void resolveStream(Stream stream, MediaConfig config,
                               PlayerEventListener listener,
                               StreamErrorListener errorListener) {

        boolean authRequired = stream == null
                || stream.isAuthRequired();

        if (!authRequired) {

            requestStreamUrl(
                    stream,
                    listener,
                    config.getCacheKey(),
                    config.getClientId(),
                    config.getChannelName(),
                    errorListener
            );

        } else if ((stream.getAccess() == 2
                || stream.getAccess() == 3
                || stream.getAccess() == 0)
                && TextUtils.isEmpty(stream.msid)) {

            // Access levels 0, 2 and 3 first try credentials already on the config or supplied by
            // the listener before any network auth.
            resolveWithAuth(
                    stream,
                    config,
                    listener,
                    errorListener
            );

        } else if (stream.getAccess() == 1
                && stream.isEncrypted()
                && TextUtils.isEmpty(stream.msid)) {

            // Access level 1 with encryption goes directly to the auth endpoint, using the
            // config's player tag as passcode.
            fetchAuthForStream(stream, config, listener, errorListener);

        } else if (errorListener != null) {

            // Covers streams that already carry an msid, and access levels not matched above. The
            // stream is returned as is, with no error.
            errorListener.onStreamError(stream, null);

        }
    }
    /**
     * Tries credential sources in order. First comes the client id plus channel name already on
     * the config, then a token pair from listener.getAuthToken, then a passcode dialog or the auth
     * endpoint. Without a listener it reports error 410 with a null stream.
     */
    private void resolveWithAuth(Stream stream,
                                 MediaConfig config,
                                 PlayerEventListener listener,
                                 StreamErrorListener errorListener) {

        if (!TextUtils.isEmpty(config.getClientId()) &&
                !TextUtils.isEmpty(config.getChannelName())) {

            requestStreamUrl(
                    stream,
                    listener,
                    config.getCacheKey(),
                    config.getClientId(),
                    config.getChannelName(),
                    errorListener
            );

        } else {

            if (listener != null) {

                Pair auth =
                        listener.getAuthToken(config);

                if (auth == null) {

                    // With no player tag there is no passcode to send. The host must supply a
                    // FragmentManager (the Pair's second value) so the user can be asked for it.
                    // Otherwise error 410 is reported.
                    if (TextUtils.isEmpty(config.getPlayerTag())) {

                        Pair p = listener.onContainerRequired();

                        if (p != null && p.second != null) {

                            showContainerDialog(
                                    (FragmentManager) p.second,
                                    listener,
                                    stream,
                                    config,
                                    errorListener
                            );

                        } else if (errorListener != null) {

                            errorListener.onStreamError(
                                    null,
                                    new SAException(
                                            AppUtils.getMessage(
                                                    listener,
                                                    StringKeys.containerMissing
                                            ),
                                            410
                                    )
                            );

                        }

                    } else {

                        // A player tag is present, so it is used as the passcode for the auth
                        // endpoint.
                        fetchAuthForStream(
                                stream,
                                config,
                                listener,
                                errorListener
                        );

                    }

                } else {

                    // The listener's Pair supplies the client id as first and the channel name as
                    // second, both cast to String.
                    requestStreamUrl(
                            stream,
                            listener,
                            config.getCacheKey(),
                            (String) auth.first,
                            (String) auth.second,
                            errorListener
                    );

                }
            } else if (errorListener != null) {

                errorListener.onStreamError(
                        null,
                        new SAException(
                                AppUtils.getMessage(
                                        listener,
                                        StringKeys.containerMissing
                                ),
                                410
                        )
                );
            }
        }
    }

    private void requestStreamUrl(Stream stream,
                                  PlayerEventListener listener,
                                  String cacheKey,
                                  String clientId,
                                  String channelName,
                                  StreamErrorListener errorListener) {

        // streams that need no key are handed back unchanged
        if (stream != null && !stream.isEncrypted()) {
            if (errorListener != null) {
                errorListener.onStreamError(stream, null);
            }
            return;
        }

        // A null channel name would otherwise be appended as the text "null" in the provid
        // parameter.
        channelName = (channelName == null) ? "" : channelName;

        StringBuilder authUrl = new StringBuilder()
                .append(stream.auth)
                .append("key?id=")
                .append(cacheKey)
                .append("&jwt=")
                .append(clientId)
                .append("&provid=")
                .append(channelName);

        if (!stream.isAuthRequired()) {

            authUrl = new StringBuilder()
                    .append(stream.auth)
                    .append("?id=")
                    .append(cacheKey);

        }

        // authUrl is reassigned above, so the lambda needs an effectively final copy to capture.
        StringBuilder finalAuthUrl = authUrl;

        BackgroundExecutor.INSTANCE.execute(() -> requestStreamKey(finalAuthUrl, stream, errorListener, listener));
    }

    private String buildCdnUrl(ArrayList<String> cdnList,
                               String path,
                               int ut) {

        // ut selects how the id is split into CDN folders
        switch (ut) {

            case 1:
                return "https://" + cdnList.get(0) + "/" +
                        path.substring(0, 2) + "/" +
                        path.substring(2, 4) + "/" + path + "/";


            case 2:
                return "https://" + cdnList.get(0) + "/" +
                        path.substring(0, 2) + "/" +
                        path.substring(2, 4) + "/" +
                        path.substring(4, 6) + "/" +
                        path + "/";


            case 3:
                return "https://" + cdnList.get(0) + "/" +
                        path.substring(2, 4) + "/" +
                        path.substring(4, 6) + "/" + path + "/";


        }

        // Any other ut, including the default 0 from parseStreamsInfo, yields an empty base.
        // parseMediaItems then uses the HLS URL instead.
        return "";
    }

    /**
     * Calls onPromptScreenShow before the dialog appears. The dialog's result becomes the client
     * id, and requestStreamUrl is retried. Cancelling reports error 410 with a null stream.
     */
    private void showContainerDialog(FragmentManager manager, PlayerEventListener listener, Stream stream, MediaConfig config, StreamErrorListener errorListener) {
        if (listener != null) {
            listener.onPromptScreenShow();
        }
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.configure(config.getCacheKey(), config.getPlayerTag(), stream, new InputDialogFragment.ResultListener() {
            @Override
            public void onSuccess(DialogFragment cancelListener, Object result) {
                // The channel name already on the config is kept, and only the client id is
                // replaced by the entered value.
                config.setClient((String) result, config.getChannelName());
                requestStreamUrl(stream, listener, config.getCacheKey(), config.getClientId(), config.getChannelName(), errorListener);
            }

            @Override
            public void onCancel(DialogFragment cancelListener) {
                if (errorListener != null) {
                    errorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.containerMissing), 410));
                }
            }
        });
        dialog.show(manager, InputDialogFragment.class.getName());
    }

    public UserConfig getUserConfig() {
        if (userConfig == null) {
            userConfig = new UserConfig();
        }
        return userConfig;
    }

    public long getSyncTime() {
        return syncTime;
    }

    /**
     * Runs once per process. Later calls return at once, passing the current config with a null
     * error. The first call sets the user id, policy strict mode and API key before startSession,
     * so the background config load sees them.
     */
    public void init(String apiKey, boolean isPolicyEnabled, boolean isVerbose, String userId, ConfigErrorCallback onCallback) {
        if (configLoaded) {
            if (onCallback != null) {
                onCallback.onConfigError(config, null);
            }
            return;
        }

        AppUtils.setUserId(userId);
        getPolicyConfig().setStrictMode(isPolicyEnabled);
        setApiKey(apiKey);
        startSession(isVerbose, onCallback);
        configureVolume();

        // The WebView is created on the main looper, because Android requires WebView to be used
        // from the UI thread. Loading an empty page starts the WebView engine before it is first
        // needed.
        new Handler(Looper.getMainLooper()).post(StreamLoader::warmUpWebView);
        // Stored consent is loaded 2000 ms after init, on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(this::initDependencies, 2000);
    }

    private void initDependencies() {
        ConsentManager.loadStoredConsent();
    }

    /**
     * Sets the debug flag before anything else so later timing splits follow it. If no API key can
     * be found, it reports error 401 with a null config and skips refreshing the controller and
     * loading the config.
     */
    private void startSession(boolean verbose, ConfigErrorCallback onConfigError) {

        debug = verbose;



        if (TextUtils.isEmpty(getApiKey())) {

            if (onConfigError != null) {

                onConfigError.onConfigError(
                        null,
                        new SAException(
                                AppUtils.getStringResource(StringKeys.apiKeyMissing),
                                401
                        )
                );

            }

            return;

        }

        PlayerController2.getInstance().refresh();

        Context context = AppUtils.getAppContext();

        initAsync(context, onConfigError);

    }

    private void initAsync(Context context, ConfigErrorCallback onConfigError) {

        // This timestamp becomes the reference for cacheAgeMs in loadConfigCache, because
        // initPlayer passes -1 and keeps it.
        startTime = System.currentTimeMillis();

        BackgroundExecutor.INSTANCE
                .execute(() -> initPlayer(context, onConfigError));

    }

    /**
     * Runs on BackgroundExecutor. It initializes tracking with the track URL, start time, API key
     * and policy flag and sends the verbose player info. It then loads the config and reports it
     * to the callback with a null error.
     */
    private void initPlayer(Context context,
                            ConfigErrorCallback onConfigError) {
        KMMCommunication.initialize(
                AppUtils.getTrackUrl(),
                String.valueOf(startTime),
                getApiKey(),
                PlaybackGate.getInstance().isPolicyEnabled()
        );

        String info = PlayerInfo.buildQueryStringVerbose();

        KMMCommunication.sendMediaStatus(300, info);

        // -1 tells loadConfigCache to keep the startTime set in initAsync.
        long now = -1;

        loadConfigCache(context, now);

        if (config == null) {
            config = new Config();
        }

        config.apiKey = getApiKey();



        // The callback fires whichever branch loadConfigCache took. If a fresh load was started
        // instead of a cache hit, the config passed here is the in-memory one.
        if (onConfigError != null) {

            onConfigError.onConfigError(config, null);

        }

    }

    /**
     * Only when no maximum volume has been set (-1) is it seeded with the current music volume as
     * a percentage. maxVolume is a float so the division is not truncated to 0, so current 7 of
     * max 15 gives (int)46.67 = 46. Any exception, such as a missing audio service, is swallowed.
     */
    private void configureVolume() {
        try {
            AudioManager manager = (AudioManager) AppUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            float maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (getPlayerConfig().getMaxVolume() == -1) {
                int volumePercent = (int) ((manager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume) * 100.0);
                getPlayerConfig().setMaxVolume(volumePercent);
            }
            // The config's default volume is applied on every call, whether or not the maximum was
            // seeded.
            getPlayerConfig().setVolume(StreamLoader.getInstance().getConfig().defaultVolume);
        } catch (Exception e) {
        }
    }

    private static void warmUpWebView() {
        try {
            WebView webView = new WebView(AppUtils.getAppContext().getApplicationContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, "<html></html>", "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the auth endpoint's reply. An error goes to the listener with a null stream. A
     * token becomes the config's client id, and the key request follows.
     */
    private void onAuthResult(StreamErrorListener listener,
                              MediaConfig config,
                              Stream stream,
                              PlayerEventListener eventListener,
                              Object authToken,
                              SAException error) {

        if (error != null) {

            if (listener != null) {
                listener.onStreamError(null, error);
            }

            return;
        }

        // authToken is the token string that postAuth passes as the first callback argument.
        config.setClient((String) authToken, config.getChannelName());

        requestStreamUrl(
                stream,
                eventListener,
                config.getCacheKey(),
                config.getClientId(),
                config.getChannelName(),
                listener
        );
    }

    /**
     * The lambda binds this call's listeners and config so the ErrorCallback reply can continue
     * into onAuthResult.
     */
    private void fetchAuthForStream(Stream stream,
                                    MediaConfig config,
                                    PlayerEventListener eventListener,
                                    StreamErrorListener listener) {

        requestAuth(
                stream,
                config,
                (data, error) -> onAuthResult(
                        listener,
                        config,
                        stream,
                        eventListener,
                        data,
                        error
                )
        );
    }

    /**
     * Posts the JSON body and turns the reply into ErrorCallback calls. A token is delivered as
     * the first argument with a null error, and any failure as a null first argument with an
     * SAException.
     */
    private void postAuth(String authUrl, JSONObject body, ErrorCallback callback) {

        HttpRequest request =
                new HttpRequest(authUrl, HttpMethod.POST);

        request.setBody(body.toString());

        EventTracker.getInstance()
                .track(request.getRequestId(), 2);

        request.enqueue(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {

                // A missing or empty response body ends here, and no callback fires.
                if (response == null ||
                        TextUtils.isEmpty(response.getBody())) {
                    return;
                }

                try {

                    JSONObject json =
                            new JSONObject(response.getBody());

                    // A reply without "code" is treated as 404.
                    int code =
                            json.optInt("code", 404);

                    if (code != 200) {

                        if (callback != null) {
                            callback.onFailure(
                                    null,
                                    new SAException(
                                            json.optString(
                                                    "msg",
                                                    AppUtils.getStringResource(
                                                            StringKeys.genericError
                                                    )
                                            ),
                                            code
                                    )
                            );
                        }

                    } else {

                        // Success is also delivered through onFailure. The first argument holds
                        // the token (empty if its value is absent) and the error is null. A 200
                        // reply without "token" is reported as an error carrying code 200.
                        if (json.has("token")) {

                            if (callback != null) {
                                callback.onFailure(
                                        json.optString("token", ""),
                                        null
                                );
                            }

                        } else {

                            if (callback != null) {
                                callback.onFailure(
                                        null,
                                        new SAException(
                                                json.optString(
                                                        "msg",
                                                        AppUtils.getStringResource(
                                                                StringKeys.genericError
                                                        )
                                                ),
                                                code
                                        )
                                );
                            }

                        }

                    }

                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onFailure(
                                null,
                                new SAException(
                                        AppUtils.getStringResource(
                                                StringKeys.tokenError
                                        ),
                                        404
                                )
                        );
                    }
                }

            }

            @Override
            public void onError(HttpException e) {

                if (callback != null) {
                    callback.onFailure(
                            null,
                            new SAException(
                                    AppUtils.getStringResource(
                                            StringKeys.tokenError
                                    ),
                                    404
                            )
                    );
                }

            }
        });
    }

    /**
     * Uses the stream's auth host and the config's cache key as event id, with the player tag as
     * passcode.
     */
    public void requestAuth(Stream stream, MediaConfig config, ErrorCallback callback) {
        requestAuthToken(stream.getAuth(), config.getCacheKey(), config.getPlayerTag(), callback);
    }

    /**
     * Posts to host + "auth" with fixed guest user id and name, the content id and the passcode.
     * The request itself runs on BackgroundExecutor. Building the payload can throw, which is
     * reported as a generic error with code 404.
     */
    public void requestAuthToken(String host, String contentID, String passcode, ErrorCallback errorCb) {
        String url = host + "auth";

        JSONObject payload = new JSONObject();

        // The return value is discarded. The call only creates the UserConfig if it does not exist
        // yet.
        StreamLoader.getInstance().getUserConfig();

        try {
            payload.put("userid", "guest");
            payload.put("evtid", contentID);
            payload.put("name", "guest");
            payload.put("passcode", passcode);

            BackgroundExecutor.INSTANCE.execute(() -> postAuth(url, payload, errorCb));
        } catch (Exception e) {
            if (errorCb != null)
                errorCb.onFailure(null, new SAException(AppUtils.getStringResource(StringKeys.genericError), 404));
        }
    }

    /**
     * Fetches the stream key. A reply whose "body" has "encBase" gives the stream its msid, which
     * is then cached and delivered. From then on resolveStream sees a non-empty msid and skips
     * auth for that cached stream. An empty or null body triggers no callback.
     */
    private void requestStreamKey(StringBuilder url, Stream media, StreamErrorListener errorListener, PlayerEventListener listener) {
        HttpRequest request = new HttpRequest(url.toString(), HttpMethod.GET);

        EventTracker.getInstance().track(request.getRequestId(), 1);

        request.enqueue(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                Log.d(tag, "List is loaded...");

                if (response != null) {
                    if (!TextUtils.isEmpty(response.getBody())) {
                        try {
                            String input = response.getBody();
                            JSONObject jsonObject = new JSONObject(input);

                            JSONObject data = jsonObject.optJSONObject("body");

                            if (data != null && data.has("encBase")) {
                                // The msid joins encBase, iv and streamid with "##". For example,
                                // "e", "i" and "s" give "e##i##s".
                                String path = data.optString("encBase") + "##" + data.optString("iv") + "##" + data.optString("streamid");
                                media.msid = path;
                                cacheStream(media);
                                if (errorListener != null)
                                    errorListener.onStreamError(media, null);
                            } else {
                                if (errorListener != null)
                                    errorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.listError), 209));
                            }
                        } catch (Exception e) {
                            if (errorListener != null)
                                errorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.streamError), 209));
                        }
                    }
                }
            }

            @Override
            public void onError(HttpException e) {
                if (errorListener != null)
                    errorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.listError), 405));
            }
        });
    }

    /**
     * Offline path. A MediaConfig already in mediaConfigCache becomes a stream at once. Otherwise
     * fetchCachedMedia rebuilds it, and only a non-null stream reaches cb. Failures there are
     * logged, and cb is not called.
     */
    private void loadCachedStream(MediaConfig config, StreamErrorListener cb) {
        if (getCachedMediaConfig(config.getCacheKey()) == null) {
            Logger.log(tag, "getStream: cachedMedia call");
            fetchCachedMedia(new MediaInfoCallback() {
                @Override
                public void onMediaInfo(MediaConfig config, SAException exp) {

                }
            }, config, new StreamErrorListener() {
                @Override
                public void onStreamError(Stream stream, SAException exp) {
                    if (stream != null && cb != null) {
                        cb.onStreamError(stream, null);
                    } else {
                        Logger.log(tag, "onStreamLoaded: stream null error");
                    }
                }
            });

        } else {
            if (cb != null)
                cb.onStreamError(createStream(getCachedMediaConfig(config.getCacheKey())), null);
        }
    }


    /**
     * Loads the config from a per-API-key serialized cache file. If the file holds a Config, it
     * replaces the in-memory one, keeps the previous config's source fields via copySourceFrom,
     * reports the cache age and marks the config as loaded. Otherwise PlayerConfigLoader fetches
     * it from the network.
     */
    void loadConfigCache(Context context, long now) {
        if (now != -1)
            startTime = now;
        // The last argument is the maximum file age: 1000 × 60 × 60 × 24 × 2 = 172,800,000 ms, two
        // days.
        Serializable cached = AppUtils.readCacheFile(context, getApiKey() + ".ser", 1000 * 60 * 60 * 24 * 2L);//max 2 days cache

        Config previous = config;
        if (previous != null && cached != null && cached instanceof Config) {
            config = (Config) cached;
            if (TextUtils.isEmpty(config.apiKey)) {
                config.apiKey = getApiKey();
            }
            // The cached Config is filled in from the previous in-memory one, so the source fields
            // held in memory win over the serialized copies.
            config.copySourceFrom(previous);
            // Example: startTime 1,000 and a read finishing at 1,250 give cacheAgeMs 250. The
            // value is sent as "pfc".
            config.cacheAgeMs = (System.currentTimeMillis() - startTime);

            HashMap<String, String> data = new HashMap<>();
            data.put("pfc", String.valueOf(config.cacheAgeMs));

            KMMCommunication.sendMediaStatusCode(400);
            KMMCommunication.setHashmapData(data);

            configLoaded = true;
        } else {
            PlayerConfigLoader loader = new PlayerConfigLoader();
            loader.loadConfig(getApiKey());
        }
    }

    /**
     * Offline media lookup. The URL comes from the media-info format with the base URL, the cache
     * key's characters 2–3 and 4–5 and the key twice, plus "?_of=2". A JSON error "404" goes to
     * the fallback feed, and anything else goes to onMediaInfoReceived.
     */
    public void fetchCachedMedia(MediaInfoCallback mediaInfoCallback, MediaConfig mediaConfig, StreamErrorListener streamErrorListener) {
        String id = mediaConfig.getCacheKey();
        // Requires a cache key of at least 6 characters. A shorter key throws before any request
        // is made. For example, "ab12cd34" gives x = "12" and y = "cd".
        String x = id.substring(2, 4);
        String y = id.substring(4, 6);

        String strURL = String.format(AppUtils.getMediaInfoUrlFormat(), AppUtils.getBaseUrl(), x, y, id, id);
        strURL += "?_of=2";

        Logger.log("hut", "cachedMedia: strURL=" + strURL);

        HttpRequest request = new HttpRequest(strURL, HttpMethod.GET);

        EventTracker.getInstance().track(request.getRequestId(), 1);

        request.enqueue(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                if(response != null && response.getBody() != null) {
                    try {

                        String input = response.getBody();
                        JSONObject jsonObject = new JSONObject(input);
                        // optString returns the error as text, so a numeric 404 matches here as
                        // well.
                        if ("404".equals(jsonObject.optString("error"))) {
                            fetchFallbackUrl(mediaInfoCallback, mediaConfig, streamErrorListener);
                        } else {
                            onMediaInfoReceived(mediaConfig, mediaInfoCallback, jsonObject, streamErrorListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (streamErrorListener != null) {
                            streamErrorListener.onStreamError(null, new SAException("Exception: " + e.getMessage(), 403));
                        }
                        if (mediaInfoCallback != null) {
                            mediaInfoCallback.onMediaInfo(null, new SAException("Exception: " + e.getMessage(), 403));
                        }
                    }
                }
            }

            @Override
            public void onError(HttpException e) {
                if (mediaInfoCallback != null) {
                    mediaInfoCallback.onMediaInfo(null, new SAException("Exception: " + e.getMessage(), 403));
                }
                Log.d(tag, "onError: " + Arrays.toString(e.getStackTrace()));
            }
        });
    }

    /**
     * Accepts either an "items" array or a single top-level item, and wraps the latter into a
     * one-element array. If the first item has no CDN list, the fallback feed is used instead.
     * Otherwise the parsed config goes to callback and a stream built from it goes to
     * errorListener.
     */
    private void onMediaInfoReceived(MediaConfig config, MediaInfoCallback callback, JSONObject response, StreamErrorListener errorListener) {
        try {
            Logger.log("hut", "onSuccess: " + response.toString());
            response.optString("plid");
            JSONArray items = response.optJSONArray("items");
            if (items == null) {
                items = new JSONArray();
                items.put(0, response);
            }
            if (items.length() > 0) {
                JSONObject item = items.optJSONObject(0);
                if (item != null) {
                    JSONArray cdn = item.optJSONArray("cdn");
                    // An item without CDN hosts cannot be given a CDN base URL by buildCdnUrl, so
                    // the separate fallback feed is asked instead.
                    if (cdn == null || cdn.length() == 0) {
                        fetchFallbackUrl(callback, config, errorListener);
                        return;
                    }
                }
                config = parseMediaItems(callback, config, items);
            }
            // Both listeners are called here, so callers must supply both.
            if (config != null) {
                callback.onMediaInfo(config, null);
                errorListener.onStreamError(createStream(config),null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorListener.onStreamError(null, new SAException("Exception: " + e.getMessage(), 403));
            callback.onMediaInfo(null, new SAException("Exception: " + e.getMessage(), 403));
        }
    }

    /**
     * Builds the fallback feed URL from the same two-character slices of the cache key as
     * fetchCachedMedia, so it also needs at least 6 characters. The request runs on
     * BackgroundExecutor.
     */
    private void fetchFallbackUrl(MediaInfoCallback callback, MediaConfig config, StreamErrorListener errorListener) {
        String id = config.getCacheKey();
        String x = id.substring(2, 4);
        String y = id.substring(4, 6);
        String strURL = String.format("https://media-feed.example/feed/stream/%s/%s/%s/%s.json", x, y, id, id);

        Logger.log("hut", "Fetching fallback URL: " + strURL);
        BackgroundExecutor.INSTANCE.execute(()-> requestMediaInfo(strURL, errorListener, callback, config));
    }

    /**
     * A body is parsed and handed to parseFallbackMedia. A parse failure reports error 500 to
     * errorListener only. A null body reports 404 to both listeners, and an HTTP error reports 403
     * to errorListener only.
     */
    private void requestMediaInfo(String strURL, StreamErrorListener errorListener, MediaInfoCallback callback, MediaConfig config) {
        HttpRequest request = new HttpRequest(strURL, HttpMethod.GET);

        EventTracker.getInstance().track(request.getRequestId(), 1);

        request.enqueue(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                if (response != null && response.getBody() != null) {
                    try {
                        String respData = response.getBody();
                          JSONObject jsonObject = new JSONObject(respData);
                            parseFallbackMedia(callback, config, jsonObject, errorListener);
                    } catch (Exception e) {
                        Logger.log("hut", "Error parsing fallback response");
                        if (errorListener != null) {
                            errorListener.onStreamError(null, new SAException("Error parsing fallback: " + e.getMessage(), 500));
                        }
                    }
                } else {
                    if (errorListener != null) {
                        errorListener.onStreamError(null, new SAException("Fallback response is null", 404));
                    }
                    if (callback != null) {
                        callback.onMediaInfo(null, new SAException("Fallback response is null", 404));
                    }
                }
            }

            @Override
            public void onError(HttpException e) {
                Logger.log("hut", "Fallback URL request failed");
                if (errorListener != null) {
                    errorListener.onStreamError(null, new SAException("Fallback request failed: " + e.getMessage(), 403));
                }
            }
        });
    }


    /**
     * Rebuilds a MediaConfig from one fallback item. It picks an MP4 URL by flavor, normalizes it
     * and the poster to https, caches the config and delivers a stream through errorListener. A
     * null item returns the config unchanged without calling any listener.
     */
    MediaConfig parseFallbackMedia(MediaInfoCallback callback, MediaConfig config, JSONObject item, StreamErrorListener errorListener) {
        AppComponent component = new AppComponent();
        String url = "";
        if (item != null) {
            component.setId(item.optString("_id"));
            component.setName(item.optString("name"));
            component.setDescription(item.optString("description"));
            component.setPath(item.optString("path"));
            component.setMsid(item.optString("msid"));

            JSONObject cdn = item.optJSONObject("cdn");
            if (cdn != null)
                component.getCdnList().add(cdn.optString("AK"));

            String flavorUrl = "";

            JSONArray flavors = item.optJSONArray("flavors");
            HashMap<String,String> flavorMap=new HashMap<>();
            // Expects a "flavors" array. If it is missing, the loop throws, and requestMediaInfo
            // reports that as a parse error (500).
            for (int j = 0; j < flavors.length(); j++) {

                JSONObject flavor = flavors.optJSONObject(j);

                if (flavor != null && !TextUtils.isEmpty(flavor.optString("type")) && flavor.optString("type").equals("mp4") && !TextUtils.isEmpty(flavor.optString("url"))) {
                    // Only MP4 entries with a non-empty URL are kept, keyed by their flavor tag. A
                    // later entry with the same tag overwrites an earlier one.
                    flavorMap.put(flavor.optString("flavor"),flavor.optString("url"));
                }


            }
            // Same priority as selectFlavor: F20 first, then F10, F30, F35, F40, F50 and F60. With
            // only F30 and F40 present, the F30 URL is used. With none present, flavorUrl stays
            // empty.
            String[] list = {"F10", "F30", "F35", "F40", "F50", "F60"};
                if(!flavorMap.containsKey("F20")) {
                    for (String key : list) {
                        if (flavorMap.containsKey(key)) {
                            flavorUrl = flavorMap.get(key);
                            break;
                        }
                    }
                } else {
                    flavorUrl=flavorMap.get("F20");
                }

            url = flavorUrl;
            if (!url.startsWith("http"))
                url = "https:" + url;

            Logger.log("hut", "parseEachData: mediaUrl=" + url + "name=" + component.getName() + "jso=" + item.toString());

            config.setEncodedSource(component.getName());
            config.setEncodedName(component.getDescription());


            config.setPayload(item.optString("poster", ""));
            // The poster gets the same prefix. Because the default is an empty string, a missing
            // poster also becomes "https:".
            if (config.getPayload() != null && !((String) config.getPayload()).startsWith("http")) {
                config.setPayload("https:" + config.getPayload());
            }

            config.setSlikeId(config.getCacheKey());
            config.setEncodedTag(component.getPath());
            config.setExtraTag(component.getMp4s());

            // The URL type 3 matches the value parseMediaItems uses.
            config.setFileUrl(url, 3);
            StreamLoader.getInstance().cacheConfig(config);

            errorListener.onStreamError(createStream(config),null);
        }

        return config;
    }

    /**
     * Fills config from each item in turn and caches it after each item. Every item writes to the
     * same config object, so with several items the last one's values remain. Items that are not
     * JSON objects are skipped.
     */
    private MediaConfig parseMediaItems(MediaInfoCallback callback,MediaConfig config, JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);

            AppComponent component = new AppComponent();
            if (item != null) {
                component.setId(item.optString("mid"));
                component.setName(item.optString("name"));
                component.setDescription(item.optString("description"));
                component.setPath(item.optString("path"));
                component.setMsid(item.optString("msid"));

                component.setStreams(item.optJSONObject("streams") != null ? parseStreamsInfo(item.optJSONObject("streams")) : null);
                component.setMp4s(item.optJSONObject("streams") != null ? item.optJSONObject("streams").optString("mp4s") : "");
                // Streams whose "at" is "video" or "audio" set player type 3 on the config.
                if (component.getStreams() != null && ("video".equals(component.getStreams().getAt()) || "audio".equals(component.getStreams().getAt()))) {
                    config.setPlayerType(3);
                }

                JSONArray cdnList = item.optJSONArray("cdn");
                if (cdnList != null && cdnList.length() > 0) {
                    for (int k = 0; k < cdnList.length(); k++) {
                        component.getCdnList().add(cdnList.optString(k));
                    }
                }

                String baseUrl = "";
                // optString returns an empty string rather than null for a missing sid, so this
                // check passes whenever a streams object exists. With ut 0 the base comes back
                // empty.
                if (component.getStreams() != null && component.getStreams().getSid() != null) {
                    baseUrl = buildCdnUrl(component.getCdnList(), component.getStreams().getSid(), component.getStreams().getUt()).toString();
                }

                JSONObject images = item.optJSONObject("images");
                if (images != null) {
                    component.setPoster(baseUrl + images.optString("poster"));
                    component.setImage(baseUrl + images.optString("image"));
                    component.setThumb(baseUrl + images.optString("thumb"));
                }

                String mediaUrl = "";
                String nx = selectFlavor(component.getMsid());
                if (!baseUrl.isEmpty())
                    mediaUrl = baseUrl + nx;
                else if (component.getStreams() != null)
                    mediaUrl = "https://" + component.getStreams().getHls().getUrl();
                Logger.log("hut", "parseEachData: mediaUrlHls=" + mediaUrl + "name=" + component.getName() + "jso=" + item.toString());
                Logger.log("hut", "poster=" + component.getPoster() + "---------" + component.getThumb());
                config.setEncodedSource(component.getName());
                config.setEncodedName(component.getDescription());
                if (component.getPoster() != null && component.getPoster().startsWith("https")) {
                    config.setPayload(component.getPoster());
                }
                config.setSlikeId(config.getCacheKey());
                config.setEncodedTag(component.getPath());
                config.setExtraTag(component.getMp4s());

                // The poster is used only if it is an https URL. Otherwise the payload falls back
                // to the thumb, or to an empty string.
                if (component.getPoster() == null || !component.getPoster().startsWith("https"))
                    config.setPayload(component.getThumb() != null ? component.getThumb().toString() : "");
                config.setFileUrl(mediaUrl, 3);
                if (!TextUtils.isEmpty(baseUrl))
                    config.setStreamUrl(baseUrl + "static.jpg");

                StreamLoader.getInstance().cacheConfig(config);


            }
        }
        return config;
    }


    /**
     * Missing fields fall back to org.json defaults: empty strings, and ut 0. ut 0 makes
     * buildCdnUrl return an empty base.
     */
    private StreamsInfo parseStreamsInfo(JSONObject json) {
        final StreamsInfo info = new StreamsInfo();
        if (json != null) {
            info.setSid(json.optString("sid"));
            info.setAt(json.optString("at"));
            info.setUt(json.optInt("ut"));
            JSONObject hls = json.optJSONObject("hls");
            info.setHls(parseHlsInfo(hls));
        }
        return info;
    }


    /**
     * Copies fields of the stream-list response onto a new simulive config, attaches it to the
     * stream and allows live playback. Only getTag and getChannelId are read back by
     * handleResponse. They come from the key checked for length over 6 and from "_id".
     */
    private void applySimuliveConfig(JSONObject json, Stream stream) {
        if (json != null) {
            SlikeSimuliveConfig config = new SlikeSimuliveConfig();
            config.setChannelId(json.optString("_id"));
            config.setTitle(json.optString("_kid"));
            config.setId(json.optString("name"));
            config.setImageUrl(json.optString("at"));
            config.setStreamUrl(json.optString("image"));
            config.setLanguage(json.optString("thumb"));
            config.setCategory(json.optString("poster"));
            config.setHost(json.optString("custom_thumb"));
            config.setToken(json.optString("custom_player"));
            config.setRegion(json.optString("custom_poster"));
            config.setPriority(json.optInt("isPrime"));
            config.setStartTimeMs(json.optLong("startTime"));
            config.setScheduleId(json.optString("description"));
            config.setEndTimeMs(json.optLong("endTime"));
            config.setDurationMs(json.optLong("duration"));
            config.setPosterUrl(json.optString("vendor"));
            config.setThumbnailUrl(json.optString("vendor_name"));
            config.setSlug(json.optString("AG"));
            config.setWidth(json.optInt("isLive"));
            config.setHeight(json.optInt("audioOnly"));
            config.setFps(json.optInt("simulive"));
            config.setTag(json.optString("slike_id"));
            config.setLink(json.optString("serverTime"));
            config.setAudioTrack(json.optString("custom_social_image"));
            config.setCodec(json.optString("tags"));
            stream.setSimuliveConfig(config);
            stream.setLiveAllowed(true);
        }
    }

    public static String appendMetaParams(String baseUrl, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return baseUrl;
        }

        StringBuilder query = new StringBuilder(baseUrl);

        // A separator is added only when needed. A base without "?" gets one, and a base with a
        // query that does not already end in "&" or "?" gets "&".
        if (!baseUrl.contains("?")) {
            query.append("?");
        } else if (!baseUrl.endsWith("&") && !baseUrl.endsWith("?")) {
            query.append("&");
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                String key = URLEncoder.encode("meta." + entry.getKey(), "UTF-8");
                String value = URLEncoder.encode(entry.getValue(), "UTF-8");

                query.append(key).append("=").append(value).append("&");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 encoding not supported", e);
            }
        }

        // Removes the "&" left after the last pair.
        if (query.charAt(query.length() - 1) == '&') {
            query.setLength(query.length() - 1);
        }
        return query.toString();
    }

    /**
     * A null object yields an HlsInfo with no URL set.
     */
    private HlsInfo parseHlsInfo(JSONObject jsonObject) {
        HlsInfo hls = new HlsInfo();
        if (jsonObject != null)
            hls.setUrl(jsonObject.optString("u"));
        return hls;
    }

    /**
     * Fetches the stream list. Successful bodies are handled on the main looper. On the first
     * network failure the load is retried once with test mode switched on, and later failures are
     * reported as error 405. Test mode is a global AppUtils flag, so once set no later load
     * retries either.
     */
    private void requestStreamList(String url,
                                   Stream stream,
                                   PlayerEventListener eventListener,
                                   StreamErrorListener errorListener,
                                   String cacheKey,
                                   String fullUrl) {

        HttpRequest request =
                new HttpRequest(url, HttpMethod.GET);

        EventTracker.getInstance()
                .track(request.getRequestId(), 1);

        request.enqueue(new ResponseListener() {

            @Override
            public void onSuccess(HttpResponse response) {

                if (response != null && response.getBody() != null) {
                    // handleResponse runs on the main thread, so listener callbacks from it arrive
                    // there too. A null body triggers no callback.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        handleResponse(response, stream, eventListener, errorListener, cacheKey);
                    });
                }


            }

            @Override
            public void onError(HttpException e1) {

                Log.d("sendDirResGet=", "error");

                if (debug) {
                    Slv3Timer.getInstance()
                            .finishSplit("loadStream error network.");
                }

                // The load is no longer pending whether it is retried or reported.
                removeFromPending(cacheKey);

                if (!AppUtils.isTestMode()) {

                    AppUtils.setTestMode(Boolean.TRUE);

                    if (stream != null) {
                        // The retry goes through loadStream again, which re-registers the load as
                        // pending and builds its URL from stream.streamId.
                        loadStream(
                                stream,
                                eventListener,
                                stream.streamId,
                                errorListener
                        );
                    }

                } else {

                    new Handler(Looper.getMainLooper())
                            .post(() ->
                                    reportError(
                                            errorListener,
                                            fullUrl,
                                            eventListener,
                                            e1
                                    )
                            );

                }
            }

            // Parses the stream-list JSON. An error "404" gets one test-mode retry before being
            // reported as 209. Simulive responses either reload from the simulive id or continue
            // with the playlist flags set. Otherwise the stream is parsed, optionally given an
            // ad-insertion unit, cached and delivered. Any exception removes the pending entry and
            // reports 209.
            private void handleResponse(HttpResponse response,
                                        Stream stream,
                                        PlayerEventListener listener,
                                        StreamErrorListener errorListener,
                                        String cacheKey) {

                if (debug) Slv3Timer.getInstance().finishSplit("loadStream from network.");

                try {

                    String input = response.getBody();

                    JSONObject json = new JSONObject(input);

                    Log.d(tag, "onResponse: " + input);

                    if (json.optString("error").equals("404")) {

                        if (!AppUtils.isTestMode()) {
                            AppUtils.setTestMode(Boolean.TRUE);
                            if (stream != null)
                                loadStream(stream, listener, stream.streamId, errorListener);
                        } else {
                            removeFromPending(cacheKey);
                            if (errorListener != null)
                                errorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.streamError) + AppUtils.buildErrorParams("404", ""), 209));
                        }
                    } else {

                        // Single simulive item: the stream is reloaded under the id from the
                        // response. The stream is delivered by that second load, so this pass
                        // returns without caching or delivering anything.
                        if (json.optInt("simulive", 0) == 1 && json.has("slike_id") && json.optString("slike_id").length() > 6 && !json.optBoolean("simulivePlaylist", false)) {
                            applySimuliveConfig(json, stream);
                            stream.setSimulive(true);
                            stream.setOwnerKey(stream.getSimuliveConfig().getTag());
                            stream.setStreamToken(stream.getSimuliveConfig().getChannelId());
                            loadStream(stream, listener, stream.getSimuliveConfig().getTag(), errorListener);
                            getInstance().getPolicyConfig().setDefaultPolicyState(true);
                            return;
                        } else if (json.optInt("simulive", 0) == 1 && json.has("slike_id") && json.optString("slike_id").length() > 6 && json.optBoolean("simulivePlaylist", false)) {
                            // Simulive playlist: the stream is marked as inside the live window
                            // and parsing continues in this same pass.
                            applySimuliveConfig(json, stream);
                            stream.setInLiveWindow(true);
                            stream.setOwnerKey(stream.getSimuliveConfig().getTag());
                            stream.setStreamToken(stream.getSimuliveConfig().getChannelId());
                            getInstance().getPolicyConfig().setDefaultPolicyState(true);
                        }

                        parseStreamData(stream, listener, json, null);
                        // For simulive streams the channel id becomes the stream id, so the stream
                        // is cached under it below.
                        if (stream.isSimulive())
                            stream.streamId = stream.getSimuliveConfig().getChannelId();
                        try {
                            // A non-empty "daid" becomes the stream's alternate URL and adds a
                            // unit under key 17. That unit is built from the first unit found and
                            // its key, or from an empty URL and key -10 when the stream has no
                            // units. Which unit comes first follows HashMap iteration order.
                            if (!TextUtils.isEmpty(json.optString("daid", ""))) {
                                stream.setAltUrl(json.optString("daid", ""));
                                HashMap<Integer, StreamUnit> units = stream.getUnits();
                                int ut = -10;
                                String url1 = "";
                                if (units != null && units.size() > 0) {
                                    ut = units.keySet().iterator().next();
                                    url1 = units.get(ut).getUrl();
                                }
                                stream.getUnits().put(17, StreamUnit.fromDai(url1, ut));

                            }
                        } catch (Exception e) {
                            String s = e.getMessage();
                            if (errorListener != null)
                                errorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.streamError) + AppUtils.buildErrorParams("", s), 209));
                        }

                        // cacheStream stores the stream only if it has units and a stream id, and
                        // also clears its pending entry.
                        cacheStream(stream);

                        if (errorListener != null)
                            errorListener.onStreamError(stream, null);
                    }

                } catch (Exception e) {

                    String s = e.getMessage();

                    removeFromPending(cacheKey);

                    if (errorListener != null)
                        errorListener.onStreamError(null,
                                new SAException(AppUtils.getMessage(listener, StringKeys.streamError) +
                                        AppUtils.buildErrorParams("", s), 209));
                }
            }
        });
    }

    /**
     * Reports error 405 with the failed URL in the detail text, as "Url, [<url>]", plus the
     * exception message in the error parameters.
     */
    private static void reportError(StreamErrorListener errorListener, String fullUrl, PlayerEventListener listener, HttpException e1) {
        if (errorListener != null) {
            String msg = String.format(Locale.getDefault(), "Url, [%s]", fullUrl);
            errorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.urlError) + AppUtils.buildErrorParams(e1.getMessage(), ""), 405, msg));
        }
    }

    /**
     * Resolves the list URL for unitKey and fetches it in the background. An override in
     * config.media takes priority. Protocol-relative overrides get "https:" prefixed. An
     * empty override reports 400 and sends nothing. In offline mode without an override, no URL is
     * built and nothing is requested.
     */
    public void loadStream(Stream media, PlayerEventListener listener, String unitKey, StreamErrorListener streamErrorListener) {
        String strURL = "";

        Logger.log("huttt", "loadStream: 111");

        if (debug) {
            Slv3Timer.getInstance().addSplit("loadStream start.");
        }

        if (!AppUtils.isNetworkAvailable() && streamErrorListener != null) {
            Logger.log("huttt", "loadStream: 222");
            streamErrorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.networkUnavailable), 409));
            return;
        }



        // The lowercased key is used to look up overrides and to build the URL. The original
        // unitKey is kept for the pending map and the length check.
        String key = unitKey.toLowerCase(Locale.getDefault());

        if (StreamLoader.getInstance().getConfig().media.containsKey(key)) {
            strURL = StreamLoader.getInstance().getConfig().media.get(key);
            Logger.log("huttt", "loadStream: 333");
            if (TextUtils.isEmpty(strURL)) {
                if (streamErrorListener != null) {
                    streamErrorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.genericError), 400));
                }
            } else if (!strURL.startsWith("http")) {
                strURL = "https:" + strURL;
            }
        } else {
            if (!StreamLoader.getInstance().getPlayerConfig().offlineMode) {
                Logger.log("huttt", "loadStream: 444");
                // The default URL takes characters 2–5 of the key, so keys shorter than 6
                // characters are rejected with error 409 first.
                if (unitKey.length() < 6) {
                    if (streamErrorListener != null) {
                        streamErrorListener.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.streamNameShort), 409));
                    }
                    return;
                }

                strURL = lookupUrl(key);

                // Session query string: a session hash of the key, the verbose player info, the
                // partner id and "pn=3".
                String ss = AppUtils.getSessionHash(unitKey, false) + "&" + PlayerInfo.buildQueryStringVerbose() + "&ptprn=" + StreamLoader.getInstance().getConfig().partnerId + "&pn=3";

                if (TextUtils.isEmpty(strURL)) {
                    // Example: key "ab12cd34" fills the media-info format with the base URL, "12",
                    // "cd" and the key twice, then appends "?ss=" with the session string.
                    strURL = String.format(AppUtils.getMediaInfoUrlFormat(), AppUtils.getBaseUrl(),
                            key.substring(2, 4), key.substring(4, 6), key, key) + "?ss=" + ss;
                }
            }
        }

        // The load is registered as pending even when no URL was produced and no request follows.
        synchronized (pendingLoads) {
            if (!pendingLoads.containsKey(unitKey)) {
                pendingLoads.put(unitKey, 1);
            }
        }

        startTime = System.currentTimeMillis();

        Logger.log("huttt", "loadStream: 555");

        if (debug) {
            Slv3Timer.getInstance().addSplit("loadStream towards network.");
        }

        Logger.log("huttt", "loadStream: 666 url=" + strURL);

        // A request goes out only for a non-empty URL. The config's meta parameters are appended
        // first, and the same final URL is passed to requestStreamList for the request and for
        // error reports.
        if (strURL != null && !TextUtils.isEmpty(strURL)) {
            String finalStreamUrl = appendMetaParams(strURL, StreamLoader.getInstance().config.metaParams);
            Log.d("huttu","The stream URL will be " + finalStreamUrl);
            BackgroundExecutor.INSTANCE.execute(() -> {
                requestStreamList(finalStreamUrl, media, listener, streamErrorListener, unitKey, finalStreamUrl);
            });
        }
    }

    /**
     * A cached stream with units is returned at once. Otherwise a new Stream carrying contentId as
     * its stream id is loaded through loadStream. A missing API key reports 401, and an exception
     * while starting the load reports 400. Both also clear the pending entry.
     */
    public void loadStreamData(PlayerEventListener listener, String contentId, StreamErrorListener errorCb) {
        if (debug) Slv3Timer.getInstance().addSplit("loadStreamData start.");

        Stream content = null;

        // As in getStream, ids starting with "np" never use the cache.
        if (!TextUtils.isEmpty(contentId) && !contentId.startsWith("np")) {
            content = getCachedStream(contentId);
        }

        if (content != null && !content.units.isEmpty()) {
            if (errorCb != null) errorCb.onStreamError(content, null);
        } else {
            try {
                Stream media = new Stream();
                media.unitKey = "";
                media.streamId = contentId;

                if (TextUtils.isEmpty(getApiKey())) {
                    removeFromPending(contentId);
                    if (errorCb != null)
                        errorCb.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.apiKeyMissing), 401));
                    return;
                }


                loadStream(media, listener, contentId, errorCb);
            } catch (Exception e) {
                removeFromPending(contentId);
                if (errorCb != null)
                    errorCb.onStreamError(null, new SAException(AppUtils.getMessage(listener, StringKeys.genericError), 400));
            }
        }
    }

    /**
     * Caches a MediaConfig under its id. A null config or an empty id is ignored. An id already
     * present keeps its first entry, but the pending entry is still cleared.
     */
    public void cacheConfig(MediaConfig content) {
        if (content == null)
            return;

        String id = content.getSlikeId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        removeFromPending(id);

        if (mediaConfigCache != null && mediaConfigCache.contains(id)) {
            return;
        }

        mediaConfigCache.put(id, content);
    }

    /**
     * A null argument leaves the current config in place.
     */
    void setConfig(Config cfg) {

        if (cfg != null) {
            config = cfg;
        }

    }

    /**
     * Streams without units or without a stream id are not cached, and their pending entry is left
     * as it is.
     */
    public void cacheStream(Stream media) {

        if (media == null) {
            return;
        }

        if (media.units.isEmpty())
            return;

        String id = media.getStreamId();

        if (TextUtils.isEmpty(id)) {
            return;
        }

        removeFromPending(id);

        // Unlike cacheConfig, a stream with the same id replaces the earlier entry.
        streamCache.put(id, media);


    }

    public void setTimeOffset(long offset) {
        timeOffset = offset;
    }

    public void setPausePending(boolean pausePending) {
        android.util.Log.d("hut", "setPausePending: " + pausePending);
        this.pausePending = pausePending;
    }

    /**
     * A non-empty value is used at once and saved to preferences in the background. If no key is
     * held afterwards, the stored one is loaded in the background. getApiKey also reads
     * preferences directly when it finds the key empty.
     */
    public void setApiKey(String val) {
        if (!TextUtils.isEmpty(val)) {
            apiKey = val;

            TaskScheduler.INSTANCE.execute(() -> {
                saveApiKey(val);
            });

        }

        if (TextUtils.isEmpty(apiKey)) {
            TaskScheduler.INSTANCE.execute(() -> {
                loadApiKey();
            });
        }
    }

    private void saveApiKey(String apiKey) {
        PreferenceUtils.setPreferenceString(AppUtils.getAppContext(), apiKeyName, apiKey);
    }

    /**
     * An empty stored value leaves the current key untouched.
     */
    private void loadApiKey() {
        String key = PreferenceUtils.getPreferenceString(AppUtils.getAppContext(), apiKeyName);

        if (!TextUtils.isEmpty(key)) {
            apiKey = key;
        }

    }

    /**
     * Synchronizes on the same map that loadStream locks when adding entries.
     */
    private void removeFromPending(String id) {
        synchronized (pendingLoads) {
            pendingLoads.remove(id);
        }
    }

    /**
     * Delegates parsing to Stream.loadStream with the current startTime and forwards its result to
     * errorCb when one is given.
     */
    private void parseStreamData(Stream content, PlayerEventListener listener, JSONObject data, StreamErrorListener errorCb) {

        Stream.loadStream(content, listener, data, startTime, new StreamErrorListener() {
            @Override
            public void onStreamError(Stream media, SAException error) {
                if (errorCb != null) {
                    errorCb.onStreamError(media, error);
                }
            }
        });
    }

    /**
     * Returns startTime, which was last set by initAsync or by the most recent loadStream call.
     */
    public long getInitTime() {
        return startTime;
    }

    public long getStartupTime() {
        return startupTime;
    }

    public void setStartupTime(long startupTime) {
        this.startupTime = startupTime;
    }

    /** The user action that playback waits on (a UAR type). */
    public void setUserActionState(String userActionState) {
        this.userActionState = userActionState;
    }
}
