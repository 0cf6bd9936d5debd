/*
 * Wraps a CorePlayer behind the MediaPlayer2 interface and holds back live events until a status
 * socket allows them to play. The constructor inflates the player layout into the given container
 * and starts initPlayer on TaskScheduler. When CorePlayer reports readiness, onInitResult loads
 * whatever config load or playFrom stored while no player existed. For a live stream, load fetches
 * a token, and openSocket connects a WebSocket whose status messages set status and goLive, stop
 * or recreate the core player and show overlay text; onInitResult checks those fields before
 * loading. Most other methods forward to innerPlayer and return a default when it is null, and
 * stop releases the player, the socket and the views.
 */
package app.dai;

import app.foreground.MediaPlayer2;
import app.player.PlayerEventListener;
import app.player.track.AnalyticsRequest;
import app.player.track.AutoTrackAdapter;
import app.player.track.QualityAdapter;
import app.player.track.SubtitleAdapter;
import app.player.track.TrackOffAdapter;
import app.util.AppUtils;
import ui.fragment.FragmentSlot;

import tasks.TaskScheduler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import in.slike.player.v3.tracksetting.subtitle.SubtitleView;
import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.PlayerState2;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.ui.AspectRatioFrameLayout;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.media3.common.text.Cue;

import app.foreground.AdEventListener;

import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import live.LiveOverlay;

import androidx.media3.common.Player;

import request.HttpRequest;

import tracking.EventTracker;

import response.HttpResponse;
import response.ResponseListener;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import video.recommend.RecommendVidData;

public class EmbedPlayer implements MediaPlayer2, CorePlayer.StatusListener {
    private final String logTag = "hut";
    /**
     * True from construction until the first onInitResult that finds a cached stream. While it is
     * true, a stream that is live now is not loaded, so playback waits for the socket to report
     * the event as live.
     */
    private boolean pendingStart;
    private CorePlayer innerPlayer = null;
    private SurfaceView surfaceView = null;
    private TextureView textureView = null;
    private Stream stream;
    private boolean paused;
    private WebSocket socket;
    private final RelativeLayout liveLayout;
    private AspectRatioFrameLayout aspectFrame = null;
    private FrameLayout containerFrame = null;
    private SubtitleView subtitleView;
    private LiveOverlay overlay;
    /**
     * mediaConfig, startPosition and callback hold the arguments of a load or playFrom call made
     * before the core player was ready, or of any live load; onInitResult passes them to
     * innerPlayer later.
     */
    private MediaConfig mediaConfig = null;
    private MediaConfig[] mediaConfigs = null;
    private View rootView;
    private PlayerEventListener callback = null;
    private Pair<Integer, Long> startPosition = null;
    private FragmentSlot viewHolder = null;
    private final ViewGroup parent;
    private FrameLayout overlayFrame = null;
    private ImageView toggleButton;
    private final String eventPrefix = ":006";
    /**
     * Last Status and GoLive values read from a socket message. Until the first message they are 0
     * and -1, which match none of the waiting cases in onInitResult.
     */
    private int status = 0;
    private int goLive = -1;
    private boolean active = false;
    /**
     * Forwards every cue change of the media3 player to the subtitle view; onStatus attaches it
     * when state 4 arrives.
     */
    private final Player.Listener cueListener = new Player.Listener() {
        @Override
        public void onCues(List<Cue> cues) {
            if (subtitleView != null) {
                subtitleView.setCues(cues);
            }
        }
    };
    FrameLayout container;

    public EmbedPlayer(Context context, ViewGroup parent, FrameLayout container, PlayerEventListener callback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(app.foreground.LayoutIds.embedPlayer, null);
        surfaceView = rootView.findViewById(app.foreground.ViewIds.surfaceView);
        textureView = rootView.findViewById(app.foreground.ViewIds.textureView);
        liveLayout = rootView.findViewById(app.foreground.ViewIds.liveLayout);

        aspectFrame = rootView.findViewById(app.foreground.ViewIds.aspectFrame);
        pendingStart = true;
        subtitleView = rootView.findViewById(app.foreground.ViewIds.subtitleView);
        aspectFrame.setResizeMode(StreamLoader.getInstance().getPlayerConfig().getResizeMode());
        overlayFrame = rootView.findViewById(app.foreground.ViewIds.overlayFrame);
        toggleButton = rootView.findViewById(app.foreground.ViewIds.toggleButton);
        // createViewHolder runs before parent and container are assigned below, so the slot it
        // returns has a null container and frame; the next lines fill them in.
        this.viewHolder = createViewHolder();
        this.viewHolder.containerId = app.foreground.ViewIds.videoContainer;
        this.parent = parent;
        viewHolder.container = parent;
        viewHolder.frame = container;
        this.container = container;
        // Clearing the container first leaves this player's root view as its only child.
        this.container.removeAllViews();
        this.container.addView(rootView);
        if (subtitleView != null) {
            subtitleView.applyDefaultStyle();
            subtitleView.applyDefaultTextSize();
            // Starting with no cues keeps stale subtitle text off the screen before playback
            // begins.
            subtitleView.setCues(null);
        }
        // Starts core player initialization; its result arrives in onInitResult.
        setupListeners();
    }

    /**
     * Posts {"event": eventId} to the auth endpoint. Only a response whose "data" object holds a
     * non-empty "token" opens the socket. An error is only logged, an empty token or missing
     * "data" does nothing, and a body that is not JSON is only logged.
     */
    private void requestToken(String eventId) {
        JSONObject object = new JSONObject();
        String auth = "";
        try {
            object.put("event", eventId);
            auth = "https://live.example/auth";

        } catch (JSONException e) {
        }


        HttpRequest httpRequest = new HttpRequest(auth, HttpMethod.POST);
        httpRequest.setBody(object.toString());

        EventTracker.Companion.getInstance().track(httpRequest.getRequestId(), 2);
        httpRequest.enqueue(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse response) {
                if (response != null && response.getBody() != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.getBody());
                    } catch (JSONException e) {
                        Log.d("token res=", "error" + e.getMessage());
                        return;
                    }
                    JSONObject dayaJson = jsonObject.optJSONObject("data");
                    if (dayaJson == null) {
                        return;
                    }

                    String token = dayaJson.optString("token");

                    if (!TextUtils.isEmpty(token)) {
                        // The event id and token go into the socket URL, and that socket's status
                        // messages then decide when the stored config loads.
                        openSocket(eventId, token);
                        Log.d("token res=", "received");
                    }
                }
            }

            @Override
            public void onError(HttpException exception) {
                Log.d("token res=", "error" + exception.getMessage());
            }
        });

    }

    /**
     * Uses the TextureView when the player config sets safeSurface and the SurfaceView otherwise,
     * hiding the other one. Returns null once stop has cleared rootView or either view, so no slot
     * can be built after stop.
     */
    private FragmentSlot createViewHolder() {
        if (rootView != null && surfaceView != null && textureView != null) {
            FragmentSlot slot;
            if (StreamLoader.getInstance().getPlayerConfig().safeSurface) {
                surfaceView.setVisibility(View.GONE);
                slot = new FragmentSlot(
                        textureView,
                        rootView.findViewById(app.foreground.ViewIds.videoContainer),
                        aspectFrame);

            } else {
                textureView.setVisibility(View.GONE);
                slot = new FragmentSlot(surfaceView, rootView.findViewById(app.foreground.ViewIds.videoContainer),
                        aspectFrame);
            }
            slot.containerId = app.foreground.ViewIds.videoContainer;
            slot.container = parent;
            slot.frame = container;
            return slot;
        }
        return null;
    }

    private void setupListeners() {
        // Runs initPlayer through TaskScheduler. When a socket message reports the event live,
        // this is called again: a new CorePlayer is built if a stop cleared the old one, and the
        // same click listener is set again.
        TaskScheduler.INSTANCE.execute(this::initPlayer);
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true hides overlayFrame, as setControlsVisible inverts its argument.
                setControlsVisible(true);
            }
        });


    }


    /**
     * Runs when CorePlayer.prepare finishes. A result of 200 loads the stored config unless the
     * live state says to wait; any other code goes to the callback as an SAException carrying that
     * code.
     */
    private void onInitResult(int resultCode) {
        // A result that arrives after stop or a socket message cleared innerPlayer is dropped.
        if (innerPlayer == null) return;
        if (resultCode == 200) {
            // The cache key of the stored config, or of the first entry in mediaConfigs, is used
            // to look up the stream when none is cached in the field yet.
            String id = "";
            if (mediaConfig != null) {
                id = mediaConfig.getCacheKey();
            } else if (mediaConfigs != null) {
                id = mediaConfigs[0].getCacheKey();
            }

            if (stream == null) {
                stream = StreamLoader.getInstance().getCachedStream(id);
            }
            if (stream == null) {
                // Without a stream nothing loads and pendingStart stays true.
                return;
            }
            //noinspection ConstantValue
            if (mediaConfig != null && (status == 3 && goLive != 1 || status >= 4 || pendingStart && stream.liveNow)) {
                // wait or close the current player
            } else {
                // pass for loading
                if (viewHolder == null) {
                    viewHolder = createViewHolder();
                }
                if (mediaConfig != null) {
                    innerPlayer.load(mediaConfig, viewHolder, startPosition, null, callback);
                } else if (mediaConfigs != null) {
                    innerPlayer.startLoad(mediaConfigs, viewHolder, startPosition, callback);
                }
            }
            // Cleared after the first result that has a stream, so a later re-initialization loads
            // a live stream once the socket status allows it.
            pendingStart = false;
        } else {
            // init failure
            if (callback != null) {

                callback.onError(new SAException("Player is not initialized", resultCode));
            }
        }
    }

    /**
     * Reuses innerPlayer unless stop or a socket message set it to null. This instance is
     * registered as the status listener before prepare, so onStatus receives the player's state
     * changes.
     */
    private void initPlayer() {
        if (innerPlayer == null) {
            innerPlayer = new CorePlayer(AppUtils.getAppContext());
        }
        innerPlayer.setStatusListener(this);
        innerPlayer.prepare(AppUtils.getAppContext(), resultCode -> onInitResult(resultCode));

    }


    @Override
    public void onAdStatus(AdInfo info) {

    }

    public void setControlsVisible(boolean visible) {
        // true hides the overlay frame and false shows it.
        overlayFrame.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * The four analytics getters forward to the core player and return null while innerPlayer is
     * null, which is the case before initialization and after stop or a socket-driven shutdown.
     */
    @Override
    public QualityAdapter getAdMetadata(AnalyticsRequest request) {
        if (innerPlayer != null) return innerPlayer.getAdMetadata(request);
        return null;
    }

    @Override
    public TrackOffAdapter getAdAnalytics(AnalyticsRequest request) {
        if (innerPlayer != null) return innerPlayer.getAdAnalytics(request);
        return null;
    }

    @Override
    public AutoTrackAdapter getVideoMetadata(AnalyticsRequest request) {
        if (innerPlayer != null) return innerPlayer.getVideoMetadata(request);
        return null;
    }

    @Override
    public SubtitleAdapter getStreamAnalytics(AnalyticsRequest request) {
        if (innerPlayer != null) return innerPlayer.getStreamAnalytics(request);
        return null;
    }

    @Override
    public void replay() {
        if (innerPlayer != null) {
            innerPlayer.replay();
        }
    }

    @Override
    public MediaConfig getConfig() {
        if (innerPlayer != null) return innerPlayer.getConfig();
        return null;
    }

    @Override
    public long getDuration() {
        // Duration, position and buffered position all read 0 when there is no core player.
        if (innerPlayer != null) {
            return innerPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public long getPosition() {
        if (innerPlayer != null) {
            return innerPlayer.getPosition();
        }
        return 0;
    }

    @Override
    public int getPlayerType() {
        return 6;
    }

    /**
     * Maps a socket status object to a PositionHolder, with Status in x and GoLive in y. optInt
     * gives 0 for a missing key, so {"Status":4} yields x=4, y=0. A null object gives null.
     */
    private PositionHolder buildStatus(JSONObject object) {
        PositionHolder inTimeMillis = null;
        if (object != null) {
            inTimeMillis = new PositionHolder();
            inTimeMillis.setX(object.optInt("Status"));
            inTimeMillis.setY(object.optInt("GoLive"));

        }
        return inTimeMillis;
    }

    @Override
    public int getState() {
        if (innerPlayer != null) {
            return innerPlayer.getState();
        }
        // Returns -10 while no core player exists.
        return -10;

    }

    @Override
    public void seekTo(long ms) {
        if (innerPlayer != null) {
            innerPlayer.seekTo(ms);
        }
    }

    @Override
    public void playFrom(MediaConfig config, FragmentSlot slot, Long endTime, Long start, Pair<Integer, Long> dataAd, PlayerEventListener playerEventListener) {
        // With a core player, plays into this instance's own viewHolder, building it if needed.
        // Otherwise only the config, the start data and the listener are kept; endTime and start
        // are not stored, and onInitResult later calls load with them.
        if (innerPlayer != null) {
            if (viewHolder == null) {
                viewHolder = createViewHolder();
            }
            innerPlayer.playFrom(config, viewHolder, endTime, start, dataAd, playerEventListener);
        } else {
            mediaConfig = config;
            startPosition = dataAd;
            callback = playerEventListener;
        }
    }

    @Override
    public void pause() {
        if (innerPlayer != null) {
            // Pausing goes through the core player's startPausedPlayer.
            innerPlayer.startPausedPlayer();
        }
    }


    @Override
    public void load(MediaConfig config, FragmentSlot slot, Pair<Integer, Long> startPosData, AdEventListener listener, PlayerEventListener playerEventListener) {
        // The stream is looked up only while the field is null, so the first config's stream is
        // kept for later calls. A null config, or a key with no cached stream, returns without
        // storing anything.
        if (config == null) return;
        if (stream == null) {
            stream = StreamLoader.getInstance().getCachedStream(config.getCacheKey());
        }
        if (stream == null) {
            return;
        }
        // A stream that is live now is never loaded here. The config is stored and a token request
        // starts, and loading waits for onInitResult once the socket status allows it. A stream
        // that is not live loads at once if the core player exists, or is stored for onInitResult.
        if (stream.liveNow) {
            Log.e(logTag, "playMedia: id= " + config.getCacheKey());
            requestToken(config.getCacheKey());

            mediaConfig = config;
            startPosition = startPosData;
            callback = playerEventListener;
        } else {
            if (innerPlayer != null) {
                if (viewHolder == null) {
                    viewHolder = createViewHolder();
                }
                innerPlayer.load(config, viewHolder, startPosData, listener, playerEventListener);
            } else {
                mediaConfig = config;
                startPosition = startPosData;
                callback = playerEventListener;
            }
        }
    }

    @Override
    public void reset() {
        if (innerPlayer != null) {
            innerPlayer.reset();
        }

    }

    @Override
    public void selectStream(RecommendVidData selectedData) {
        if (innerPlayer != null) {
            innerPlayer.selectStream(selectedData);
        }
    }

    @Override
    public void setRecommendations(ArrayList<RecommendVidData> recommendations) {
        if (innerPlayer != null) {
            innerPlayer.setRecommendations(recommendations);
        }
    }

    @Override
    public long getBufferedPosition() {
        if (innerPlayer != null) {
            return innerPlayer.getBufferedPosition();
        }
        return 0;
    }

    @Override
    public boolean isBuffering() {
        if (innerPlayer != null) {
            return innerPlayer.isBuffering();
        }
        return false;
    }

    @Override
    public boolean isLoading() {
        if (innerPlayer != null) {
            return innerPlayer.isLoading();
        }
        return false;
    }

    @Override
    public void onStatus(int event, PlayerState2 state) {
        // On state 4, a cue listener is attached to the player and the current cues are shown at
        // once, so subtitles do not wait for the next cue change.
        if (state.state == 4) {
            if (innerPlayer != null && innerPlayer.getPlayer() != null) {
                // Removing before adding keeps a single registration when state 4 repeats.
                innerPlayer.getPlayer().removeListener(cueListener);
                innerPlayer.getPlayer().addListener(cueListener);
                if (subtitleView != null) {
                    subtitleView.setCues(innerPlayer.getPlayer().getCurrentCues().cues);
                }
            }
        }
        // When StreamLoader reports ready, states 2, 4 and 5 pause through startPausedPlayer.
        if (state.state == 2 || state.state == 4 || state.state == 5) {
            boolean isReady = StreamLoader.getInstance().ready;
            if (isReady) {
                pause();
            }
        }
        // True means the screen flag is left alone, because the config disables it or there is no
        // container.
        boolean keepScreenOnEnabled = StreamLoader.getInstance().getPlayerConfig().isKeepScreenOnDisabled() || container == null;
        if (!keepScreenOnEnabled) {
            // States 6 and 1 set the container's keep-screen-on flag, and 7, 14, 9 and 17 clear
            // it; other states leave it unchanged.
            if (state.state == 6 || state.state == 1) {
                if (container != null) {

                    container.setKeepScreenOn(true);
                }

            } else if (state.state == 7 || state.state == 14 || state.state == 9 || state.state == 17) {
                if (container != null) {
                    container.setKeepScreenOn(false);
                }
            }
        }
    }

    @Override
    public Object getPlayer() {
        return innerPlayer;
    }

    @Override
    public boolean isLive() {
        if (innerPlayer != null) {
            return innerPlayer.isLive();
        }
        // Without a core player, the player config's live default is returned.
        return StreamLoader.getInstance().getPlayerConfig().isLiveDefault();
    }

    /**
     * Reports state 67 with the media cache key to the callback; the socket handlers send it
     * whenever the event is not playing. sendLiveStatus does the same with 66 when it goes live.
     */
    private void sendUpcomingStatus(MediaConfig config) {
        if (config == null) return;
        PlayerState2 state2 = new PlayerState2();
        state2.state = 67;
        state2.mediaId = config.getCacheKey();
        callback.onStatus(67, state2);
    }

    private void sendLiveStatus(MediaConfig config) {
        if (config == null) return;
        PlayerState2 state2 = new PlayerState2();
        state2.state = 66;
        state2.mediaId = config.getCacheKey();
        callback.onStatus(66, state2);
    }

    private void showLiveBanner() {
        // The overlay is built only once and starts hidden; socket messages make it visible with
        // their text.
        if (overlay == null) {
            liveLayout.setVisibility(View.GONE);
            overlay = new LiveOverlay(liveLayout, stream, null);
        }
    }

    /**
     * Only one socket exists per instance. While one exists, later calls build a listener but do
     * not connect. stop() cancels and clears it, and a failure clears it.
     */
    private void openSocket(String evId, String jwt) {

        String host = "wss://live.example/socket";
        // A stream with a liveDomain replaces the default host of the socket URL.
        if (stream != null && !TextUtils.isEmpty(stream.liveDomain)) {
            host = "wss://" + stream.liveDomain + "/socket";
        }
        // The event id and the token are appended as the evtid and jwt query parameters.
        String encodedUri = host + "?evtid=" + evId + "&jwt=" + jwt;
        // The overlay exists before any message arrives, so the paused and ended handlers always
        // have one to write to.
        showLiveBanner();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(encodedUri)
                .build();
        WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Log.e("hut socket", "Error: " + t.getMessage(), t);
                // Only the current socket is cleared, so the failure of a stale socket does not
                // drop a newer one.
                if (socket == webSocket) {
                    socket = null;
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e(logTag, "onMessage: " + text);
                JSONObject inner = null;
                // ":006" carries the status object itself, ":004" carries it under "state"
                if (text.startsWith(eventPrefix)) {
                    // substring(4) drops the four-character prefix; for example,
                    // ":006{"Status":3,"GoLive":1}" parses to Status 3 and GoLive 1.
                    String sub = text.substring(4);
                    try {
                        JSONObject object = new JSONObject(sub);
                        inner = object;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (text.startsWith(":004")) {
                    // For example, ":004{"state":{"Status":4}}" yields the inner object with
                    // Status 4.
                    String sub = text.substring(4);
                    try {
                        JSONObject object = new JSONObject(sub);
                        inner = object.optJSONObject("state");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A message with another prefix, unparsable JSON, or a ":004" body without a
                // "state" object skips all handling below.
                if (inner != null) {

                    PositionHolder inTimeMillis = buildStatus(inner);
                    // The fields are stored before the branches, so a later onInitResult sees the
                    // newest state.
                    status = inTimeMillis.x;
                    goLive = inTimeMillis.y;

                    // status 3: 0 = not started, 1 = live, 3 = paused; above 3: ended
                    if (inTimeMillis.x == 3 && inTimeMillis.y == 0) {
                        // Not started: this case needs both the overlay and the stream. The stream
                        // start time is formatted here, while the player stop and the overlay
                        // update are posted to the main looper.
                        if (overlay != null && stream != null) {
                            long time = stream.startTime;
                            String date = new SimpleDateFormat("dd-MMM-yyyy, hh:mm a", Locale.ENGLISH).format(new Date(time));
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (innerPlayer != null) {
                                        // The core player is stopped and dropped, so nothing plays
                                        // until a live status creates a new one through
                                        // setupListeners.
                                        innerPlayer.stop();
                                        innerPlayer = null;
                                    }
                                    if (mediaConfig != null) {
                                        sendUpcomingStatus(mediaConfig);
                                    }


                                    liveLayout.setVisibility(View.VISIBLE);
                                    overlay.showMessage("Live event will start at " + date);
                                }
                            });
                        }
                    } else if (inTimeMillis.x == 3 && inTimeMillis.y == 1) {
                        // Live: setupListeners starts a new initialization, and with status 3 and
                        // GoLive 1 already stored, onInitResult loads the stored config.
                        setupListeners();
                        paused = false;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendLiveStatus(mediaConfig);
                                liveLayout.setVisibility(View.GONE);

                            }
                        });
                    } else if (inTimeMillis.x == 3 && inTimeMillis.y == 3) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Paused: the same teardown as the not-started case, with a paused
                                // message.
                                paused = true;
                                if (innerPlayer != null) {
                                    innerPlayer.stop();
                                    innerPlayer = null;
                                }
                                if (mediaConfig != null) {
                                    sendUpcomingStatus(mediaConfig);
                                }


                                liveLayout.setVisibility(View.VISIBLE);
                                overlay.showMessage("Live event paused, resuming soon. Stay tuned");

                            }
                        });
                    } else if (inTimeMillis.x > 3) {
                        // Ended, meaning status above 3: the core player is not stopped here, and
                        // onInitResult will not load while status stays at 4 or more.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mediaConfig != null) {
                                    sendUpcomingStatus(mediaConfig);
                                }
                                liveLayout.setVisibility(View.VISIBLE);
                                overlay.showMessage("Live event has been ended");

                            }
                        });
                    }

                    // Other combinations, such as status 3 with another GoLive value or a status
                    // below 3, only update the fields and are logged.
                    Log.e(logTag, "onMessage: status=" + inTimeMillis.x + ",golive=" + inTimeMillis.y);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames are only logged.
                Log.e(logTag, "onMessage:b=" + bytes);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.d("hut socket", "Connected");
            }
        };
        if (socket == null) {
            socket = client.newWebSocket(request, listener);
        }


    }

    @Override
    public void onPlayClicked() {
        if (innerPlayer != null) {
            innerPlayer.onPlayClicked();
        }
    }

    @Override
    public void onMenuClicked() {
        if (innerPlayer != null) {
            innerPlayer.onMenuClicked();
        }
    }

    @Override
    public void onShareClicked() {
        if (StreamLoader.debug)
            Log.d("hut", "Share clicked ");
        if (innerPlayer != null) {
            // Share dispatches event 21 through the core player's event manager.
            innerPlayer.getEventManager().dispatchEvent(21);
        }
    }

    @Override
    public void setMuted(boolean mute) {
        if (innerPlayer != null) {
            innerPlayer.setMuted(mute);
        }
    }

    @Override
    public void onFullscreenClicked() {
        if (StreamLoader.debug)
            Log.d("hut", "Fullscreen clicked ");

        if (innerPlayer != null) {
            // StreamLoader's shared enabled flag tracks fullscreen. Event 18 is sent only on the
            // change from off to on, so repeated clicks send it once.
            if (!StreamLoader.getInstance().enabled) {
                if (innerPlayer != null) {
                    innerPlayer.getEventManager().dispatchEvent(18);
                }
            }

            innerPlayer.onFullscreenClicked();
            StreamLoader.getInstance().enabled = true;
        }
    }

    @Override
    public void onExitFullscreenClicked() {
        if (innerPlayer != null) {
            // Event 19 is sent only if the flag was set, and the flag is cleared afterwards.
            if (StreamLoader.getInstance().enabled) {
                if (innerPlayer != null) {
                    innerPlayer.getEventManager().dispatchEvent(19);
                }
            }

            innerPlayer.onExitFullscreenClicked();
            StreamLoader.getInstance().enabled = false;
        }
    }

    @Override
    public void close() {
        if (StreamLoader.debug)
            Log.d("hut", "Close clicked ");
        // Close sends event 56 and, if fullscreen was on, also sends 19 and clears the flag; the
        // core player is not stopped.
        if (innerPlayer != null)
            innerPlayer.getEventManager().dispatchEvent(56);

        if (StreamLoader.getInstance().enabled) {
            if (innerPlayer != null) {
                innerPlayer.getEventManager().dispatchEvent(19);
            }
            StreamLoader.getInstance().enabled = false;
        }
    }

    @Override
    public void resume() {
        if (innerPlayer != null) {
            innerPlayer.resumeOrPlay();
        }

    }

    @Override
    public void stop() {
        Log.e(logTag, "stop: ");
        // The core player stops before the socket is cancelled and the views and stored state are
        // released. The container is emptied before its reference is cleared. After this,
        // createViewHolder returns null because its views are gone.
        if (innerPlayer != null) {
            innerPlayer.stop();
            innerPlayer = null;
        }
        if (socket != null) {
            socket.cancel();
            socket = null;
        }
        rootView = null;
        startPosition = null;
        mediaConfigs = null;
        textureView = null;
        surfaceView = null;
        mediaConfig = null;
        toggleButton = null;
        overlayFrame = null;
        viewHolder = null;
        callback = null;
        container.removeAllViews();
        container = null;
        aspectFrame = null;
    }
}
