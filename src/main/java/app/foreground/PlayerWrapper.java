/*
 * Singleton front for playback that picks a concrete player for each media config and forwards
 * controls and queries to it. load resets the shared StreamLoader stats and records the request.
 * Local files and configs with a tp id go straight to chooseEngine; other configs fetch a Stream
 * asynchronously and choose the player in its callback. chooseEngine creates or reuses a player by
 * type and hands off to dispatchPlay. currentConfig, guarded by a read-write lock, lets an
 * outdated stream result be dropped, and stopped drops one that arrives after stop(); queries
 * return defaults such as 0 or -10 when no player exists.
 */
package app.foreground;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.PlayerState2;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.commoncore.ERROR;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dai.DaiPlayerView;
import app.dai.EmbedPlayer;
import app.player.PlayerEventListener;
import app.player.PlayerInfo;
import app.player.StreamErrorListener;
import app.player.media.PlayerFactory;
import app.player.track.AnalyticsRequest;
import app.player.track.AutoTrackAdapter;
import app.player.track.QualityAdapter;
import app.player.track.SubtitleAdapter;
import app.player.track.TrackOffAdapter;
import app.player.ui.ImagePlayer;
import app.player.ui.VideoPlayer;
import app.player.ui.YouTubeVideoPlayer;
import app.util.AppUtils;
import response.HttpResponse;
import response.ResponseListener;
import request.HttpRequest;
import in.slike.player.v3.tp.DmPlayer;
import in.slike.player.v3.tp.FacebookPlayer;
import tracking.EventTracker;
import ui.fragment.FragmentSlot;
import video.recommend.RecommendVidData;

public final class PlayerWrapper implements MediaPlayer2, PlayerControls {
    /**
     * Concrete player chosen by chooseEngine. It is null before the first successful choice and
     * after stop(), and most forwarding calls then do nothing.
     */
    private MediaPlayer2 player = null;
    private final String logTag = "PlayerWrapper";
    /**
     * The read side is taken when the stream callback compares currentConfig; the write side when
     * currentConfig is set or cleared.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Template whose two %s slots String.format fills, in order, with config.getSlikeId() and the
     * user config's msid.
     */
    private String recommendationUrl = "https://recommendations.example/reco/similar/result.json?sid=%s&msid=%s";
    /**
     * Last parsed recommendation list. It is replaced on each successful fetch and cleared at the
     * start of each load.
     */
    private ArrayList<RecommendVidData> recommendations;
    private MediaConfig lastConfig = null;
    /**
     * lastSource, lastQuality and lastCallback keep the latest load's arguments so replay() can
     * repeat it; dispatchPlay clears them once the player has received the load.
     */
    private FragmentSlot lastSource = null;
    private Pair<Integer, Long> lastQuality = null;
    private PlayerEventListener lastCallback = null;
    /**
     * Time the remote stream fetch began; the stream callback subtracts it to report the fetch
     * duration as pfa.
     */
    private long loadStartTime = 0L;
    /**
     * Config of the load waiting for its stream. The stream callback compares it by hashCode, and
     * dispatchPlay resets it to null.
     */
    private MediaConfig currentConfig;
    /**
     * Set by stop() and cleared by load(); a stream result that arrives while it is set is
     * discarded.
     */
    private boolean stopped;
    private PlaybackGate playerConfig;

    /**
     * Registers a ForegroundObserver; the constructor posts this call to the main looper, so
     * registration happens on the main thread.
     */
    private static void initialize() {
        ForegroundObserver ob = new ForegroundObserver();
        ob.registerObserver();
    }

    /**
     * Forwards only the exception's code and the error category to KMMCommunication; the message
     * is not sent.
     */
    private void reportError(SAException e, ERROR type) {
        KMMCommunication.sendMediaError(e.getCode(), type);
    }

    /**
     * Resolves the player type and creates a new player unless the current one already has the
     * matching class, then starts playback or reports a failure. The type comes from the config
     * unless a stream is supplied, in which case stream.pickUnitKey(config) decides. Several
     * branches need source.frame; when it is null they keep the existing player, if there is one.
     */
    private void chooseEngine(MediaConfig config, Stream stream, FragmentSlot source,
                              Pair<Integer, Long> quality, AdEventListener eventListener,
                              PlayerEventListener callback) {

        playerConfig = PlaybackGate.getInstance();
        int type = config.getPlayerType();

        if (stream != null) {
            type = stream.pickUnitKey(config);
        }

        // Reuse the current player when it already matches the resolved type
        switch (type) {
            // load sets the config to type 17 when the stream carries a non-empty alternate URL.
            case 17:
                if (!(player instanceof DaiPlayerView)) {
                    player = new DaiPlayerView(AppUtils.getAppContext(), source.frame, source.fragment);
                }
                break;

            // These seven types share one branch, and reuse is checked against EmbedPlayer.
            // muteOnStart is cleared only when a new player is created here.
            case 15:
            case 16:
            case 2:
            case 1:
            case 5:
            case 3:
            case 21:
                if (!(player instanceof EmbedPlayer)) {
                    if (source.frame != null) {
                        player = PlayerFactory.createAdsView(AppUtils.getAppContext(), source.container, source.frame, callback);
                        config.setMuteOnStart(false);
                    }
                }
                break;


            case 14:
                if (!(player instanceof ImagePlayer)) {
                    player = PlayerFactory.createPipView(AppUtils.getAppContext(), source.frame);
                }
                break;

            case 18:
                if (!(player instanceof VideoPlayer)) {
                    player = PlayerFactory.createBannerView(AppUtils.getAppContext(), source.frame);
                }
                break;

            // Only a newly created player sets muteOnStart to true here and in the two branches
            // below; a reused player leaves the config's flag as given.
            case 20:
                if (source.frame != null) {
                    if (!(player instanceof YouTubeVideoPlayer)) {
                        player = PlayerFactory.createLifecycleView(AppUtils.getAppContext(), source.frame, null);
                        config.setMuteOnStart(true);
                    }
                }
                break;

            // Types 11 and 9, like unknown types, keep whatever player exists; if there is none,
            // the load fails below.
            case 11:
            case 9:
                break;

            case 6:
                if (!(player instanceof DmPlayer)) {
                    if (source.frame != null) {
                        player = PlayerFactory.createControlsView(AppUtils.getAppContext(), source.frame);
                        config.setMuteOnStart(true);
                    }
                }
                break;

            case 10:
                if (!(player instanceof FacebookPlayer)) {
                    if (source.frame != null) {
                        player = PlayerFactory.createEndCardView(AppUtils.getAppContext(), source.frame);
                        config.setMuteOnStart(true);
                    }
                }
                break;

            default:
                break;
        }

        // With a player in place, this optionally starts a recommendation fetch alongside
        // playback, starts playback, and records ad status when muteOnStart is off. Without a
        // player, the callback gets a 500 error and the same error is reported.
        if (player != null) {

            if (StreamLoader.getInstance().getPlayerConfig().isRecommendationEnabled()) {
                // For example, slike id abc and msid 42 fill the two slots in that order.
                String url = String.format(recommendationUrl, config.getSlikeId(), StreamLoader.getInstance().getUserConfig().getMsid());
                fetchRecommendations(url, callback);
            }

            dispatchPlay(config, type, source, quality, eventListener, callback);
            if (!config.muteOnStart) config.updateAdStatus("11111");
        } else if (callback != null) {
            int code = ErrorMessages.MEDIA_LOAD_FAILED;
            callback.onError(new SAException(AppUtils.getMessage(callback, code), 500));
            reportError(new SAException(AppUtils.getMessage(callback, code), 500), ERROR.MEDIA);
        }
    }

    /**
     * Sends status 20 with a PlayerState2 that carries the media id, the resolved type and the
     * player's own type. It then starts playback with load, or with playFrom when playFrom() set
     * resumeFromPosition. Afterwards it clears the one-shot resume flag and the stored load
     * arguments, so replay() falls back to player.replay() from then on.
     */
    private void dispatchPlay(MediaConfig config, int type, FragmentSlot source, Pair<Integer, Long> quality, AdEventListener eventListener, PlayerEventListener callback) {
        if (callback != null) {

            PlayerState2 state = new PlayerState2();
            state.state = 20;
            state.mediaId = config.getCacheKey();
            state.source = type;
            state.player = player.getPlayerType();

            callback.onStatus(20, state);
        }

        // player is non-null here, because chooseEngine calls this only after checking it.
        if (!resumeFromPosition) player.load(config, source, quality, eventListener, callback);
        else player.playFrom(config, source, startPosition, endPosition, quality, callback);

        resumeFromPosition = false;
        // Cleared under the write lock so it cannot change while the stream callback holds the
        // read lock for its comparison.
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        currentConfig = null;
        writeLock.unlock();
        lastSource = null;
        lastQuality = null;
        lastCallback = null;
    }

    /**
     * One-shot request set by playFrom(), holding the start and end positions for the next
     * dispatchPlay, which resets the flag. load also resets it on a network or stream error.
     */
    private boolean resumeFromPosition;
    private Long startPosition;
    private Long endPosition;

    /**
     * The instance is created lazily through the holder class, so the instance and its main-thread
     * observer registration appear on the first call.
     */
    public static PlayerWrapper getInstance() {
        return PlayerWrapper.InstanceHolder.getInstance();
    }

    /**
     * Delegates only when the current player is an EmbedPlayer and returns null otherwise; the
     * other three analytics getters below follow the same rule.
     */
    @Override
    public QualityAdapter getAdMetadata(AnalyticsRequest analyticsRequest) {
        if (player instanceof EmbedPlayer) {
            return player.getAdMetadata(analyticsRequest);
        }
        return null;
    }

    @Override
    public AutoTrackAdapter getVideoMetadata(AnalyticsRequest analyticsRequest) {
        if (player instanceof EmbedPlayer) {
            return player.getVideoMetadata(analyticsRequest);
        }
        return null;
    }

    /**
     * Passes the list to the player only; the recommendations field here is left unchanged.
     */
    @Override
    public void setRecommendations(ArrayList<RecommendVidData> recommendations) {
        if (player != null) {
            player.setRecommendations(recommendations);
        }
    }

    @Override
    public void onPlayClicked() {
        if (player != null) {
            player.onPlayClicked();
        }
    }

    /**
     * Returns the field itself. It is null until the first fetch completes and is emptied at the
     * start of each load.
     */
    public ArrayList<RecommendVidData> getRecommendations() {
        return recommendations;
    }

    @Override
    public void onMenuClicked() {
        if (player != null) {
            player.onMenuClicked();
        }

    }

    @Override
    public void onShareClicked() {
        if (StreamLoader.debug) Log.d(logTag, "Share clicked ");
        if (player != null) player.onShareClicked();
    }

    /**
     * Reads the flag from the shared player config, so it reflects setMuted even when no player
     * exists.
     */
    public boolean isMuted() {
        return StreamLoader.getInstance().getPlayerConfig().isMuted();
    }

    /**
     * Writes the shared config first so the state persists without a player, then applies it to
     * the current player.
     */
    @Override
    public void setMuted(boolean muted) {
        StreamLoader.getInstance().getPlayerConfig().setMuted(muted);

        if (player != null) player.setMuted(muted);
    }

    @Override
    public void onFullscreenClicked() {
        if (StreamLoader.debug) Log.d(logTag, "Fullscreen clicked ");
        if (player != null) player.onFullscreenClicked();
    }

    @Override
    public void onExitFullscreenClicked() {
        if (StreamLoader.debug) Log.d(logTag, "Fullscreen clicked ");
        if (player != null) player.onExitFullscreenClicked();

    }

    @Override
    public void close() {
        if (StreamLoader.debug) Log.d(logTag, "Close clicked ");
        if (player != null) player.close();
    }

    /**
     * Clears the pending-pause flag even when there is no player.
     */
    @Override
    public void resume() {
        if (player != null) player.resume();
        StreamLoader.getInstance().setPausePending(false);
    }

    @Override
    public long getDuration() {
        if (player != null) return player.getDuration();
        return 0;
    }

    @Override
    public Object getPlayer() {
        return player;
    }

    /**
     * -10 means no player exists; getState returns the same value in that case.
     */
    @Override
    public int getPlayerType() {
        if (player != null) return player.getPlayerType();
        return -10;
    }

    @Override
    public long getPosition() {
        if (player != null) return player.getPosition();
        return 0;
    }

    @Override
    public int getState() {
        if (player != null) return player.getState();
        return -10;
    }

    @Override
    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    @Override
    public long getBufferedPosition() {
        if (player != null) return player.getBufferedPosition();
        return 0;
    }

    /**
     * Marks the next dispatch to call playFrom on the player with these bounds, then runs the
     * normal load path with no ad listener.
     */
    @Override
    public void playFrom(MediaConfig config, FragmentSlot source, Long startPosition, Long endPosition, Pair<Integer, Long> quality, PlayerEventListener callback) {
        resumeFromPosition = true;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        load(config, source, quality, null, callback);
    }

    /**
     * Marks a pause as pending in StreamLoader before delegating, so the flag is set with or
     * without a player.
     */
    @Override
    public void pause() {
        Log.d("hut CorePlayer", "pause: ");
        StreamLoader.getInstance().setPausePending(true);
        if (player != null) player.pause();
    }

    /**
     * Entry point for new media. It resets shared stats and recommendations, records the request
     * for replay and stale-result checks, and starts the periodic task. With no network, and
     * offline playback not allowed, the callback gets a 409 error. Otherwise local files and
     * configs with a tp id go straight to chooseEngine, and the rest fetch a Stream first.
     */
    @Override
    public void load(MediaConfig config, FragmentSlot source, Pair<Integer, Long> quality, AdEventListener eventListener, PlayerEventListener callback) {
        resetStats();
        if (recommendations != null)
            recommendations.clear();

        lastConfig = config;
        stopped = false;
        StreamLoader.getInstance().setContentId("");
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        // Published under the write lock so the stream callback compares results against the
        // latest load.
        currentConfig = config;
        writeLock.unlock();

        lastSource = source;
        lastQuality = quality;
        lastCallback = callback;
        AppUtils.setTestMode(false);

        AppUtils.startPeriodicTask();
        if (!AppUtils.isNetworkConnected(AppUtils.getAppContext()) &&
                !StreamLoader.getInstance().getPlayerConfig().isOfflinePlaybackAllowed()) {
            int code = ErrorMessages.NO_NETWORK;
            resumeFromPosition = false;
            callback.onError(new SAException(AppUtils.getMessage(callback, code), 409));
            reportError(new SAException(AppUtils.getMessage(callback, code), 409), ERROR.OTHER);
        } else {
            // The first argument is the current time in milliseconds as a string; the last tells
            // whether the gate's policy is enabled.
            KMMCommunication.setMediaInfo(String.valueOf(System.currentTimeMillis()), config.getCacheKey(), PlaybackGate.getInstance().isPolicyEnabled());
            AppUtils.getSessionHash(config.getCacheKey(), true);

            if (config.isLocalFile() || config.hasTpId()) {
                chooseEngine(config, null, source, quality, eventListener, callback);
            } else {
                // The time offset and loadStartTime both mark the start of the remote fetch.
                StreamLoader.getInstance().setTimeOffset(System.currentTimeMillis());
                KMMCommunication.sendMediaStatus(500, PlayerInfo.buildQueryStringVerbose());
                loadStartTime = System.currentTimeMillis();

                // Errors are posted to the main looper, while a successful stream calls
                // chooseEngine on whatever thread delivers the result.
                StreamLoader.getInstance().getStream(config, callback, new StreamErrorListener() {
                    // A null exception is replaced by a 404 "Error while loading media", both for
                    // the callback and for the report.
                    private void notifyError(PlayerEventListener callback, SAException ex) {
                        callback.onError(ex != null? ex :new SAException("Error while loading media", 404));
                        reportError(ex == null? new SAException("Error while loading media", 404) :ex, ERROR.OTHER);
                    }

                    @Override
                    public void onStreamError(Stream stream, SAException exception) {

                        // Drop the result if a newer config has been loaded meanwhile
                        Lock readLock = lock.readLock();
                        readLock.lock();
                        // For example, load(A) followed by load(B) before A's stream returns
                        // leaves currentConfig as B; the hashes differ, and A's result is dropped.
                        if (currentConfig != null && currentConfig.hashCode() != config.hashCode()) {
                            readLock.unlock();
                            return;
                        }
                        readLock.unlock();

                        // A result that arrives after stop() is discarded.
                        if (stopped) return;

                        // Resetting resumeFromPosition keeps a failed playFrom from turning the
                        // next load into a resume.
                        if (exception != null || stream == null) {
                            resumeFromPosition = false;

                            if (callback != null) {
                                new Handler(Looper.getMainLooper()).post(() -> notifyError(callback, exception));
                            }

                        } else {
                            // Fetch time in milliseconds: a fetch started at 1000 and returned at
                            // 1350 gives pfa 350, which is sent with status code 600.
                            long duration = System.currentTimeMillis() - loadStartTime;
                            HashMap<String, String> data = new HashMap<>();
                            data.put("pfa", String.valueOf(duration));
                            KMMCommunication.sendMediaStatusCode(600);

                            KMMCommunication.setHashmapData(data);
                            // A non-empty alternate URL forces type 17 on the config before the
                            // player is chosen.
                            if (!TextUtils.isEmpty(stream.getAltUrl())) {
                                config.setPlayerType(17);
                            }
                            // Passes null as the ad listener on this path.
                            chooseEngine(config, stream, source, quality, null, callback);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            player.reset();
        }

    }

    @Override
    public TrackOffAdapter getAdAnalytics(AnalyticsRequest analyticsRequest) {

        if (player instanceof EmbedPlayer) {
            return player.getAdAnalytics(analyticsRequest);
        }
        return null;
    }

    @Override
    public SubtitleAdapter getStreamAnalytics(AnalyticsRequest analyticsRequest) {

        if (player instanceof EmbedPlayer) {
            return player.getStreamAnalytics(analyticsRequest);
        }
        return null;
    }

    /**
     * Stops the periodic task and clears the pending pause, then marks stopped so late stream
     * results are dropped. It stops the player and releases it, so the next load must choose a
     * player again.
     */
    @Override
    public void stop() {
        AppUtils.stopPeriodicTask();
        StreamLoader.getInstance().setPausePending(false);
        stopped = true;
        if (player != null) player.stop();
        player = null;
    }

    @Override
    public MediaConfig getConfig() {
        if (player != null) return player.getConfig();
        return null;
    }

    /**
     * After the player switches streams, records the recommendation's attributes in the shared
     * config and adopts its msid as the user msid, which the next recommendation URL uses. Nothing
     * is recorded when there is no player.
     */
    @Override
    public void selectStream(RecommendVidData streamData) {

        if (player != null) {
            player.selectStream(streamData);
            StreamLoader.getInstance().getPlayerConfig().setFromRecommendation(true);
            StreamLoader.getInstance().getPlayerConfig().setRecommendationRmn(streamData.getRmn());
            StreamLoader.getInstance().getPlayerConfig().setRecommendationRm(streamData.getRm());
            StreamLoader.getInstance().getPlayerConfig().setRecommendationType(streamData.getRtype());
            StreamLoader.getInstance().getPlayerConfig().setRecommendationAlgo(streamData.getRalgo());
            StreamLoader.getInstance().getPlayerConfig().setRecommendationRecency(streamData.getRecency());
            StreamLoader.getInstance().getUserConfig().setMsid("" + streamData.getMsid());
        }

    }

    /**
     * Repeats the stored load while currentConfig is still set, that is, before dispatchPlay has
     * run; after that it asks the player to replay.
     */
    @Override
    public void replay() {

        if (this.currentConfig != null)
            load(currentConfig, this.lastSource, this.lastQuality,null, this.lastCallback);
        else if (player != null) {
            player.replay();
        }
    }

    @Override
    public boolean isBuffering() {
        if (player != null) {
            return player.isBuffering();
        }

        return false;
    }

    @Override
    public boolean isLoading() {
        if (player != null) {
            return player.isLoading();
        }

        return false;
    }

    /**
     * With no player, falls back to the live flag in the shared config.
     */
    @Override
    public boolean isLive() {
        if (player != null) {
            return player.isLive();
        }

        return StreamLoader.getInstance().getPlayerConfig().isLive();
    }

    /**
     * Returns the shared counters to their starting values: play and replay counts to 0,
     * recommendation numbers to -1, strings to empty, and the from-recommendation flag to false.
     * selectStream sets several of them again.
     */
    private void resetStats() {
        StreamLoader.getInstance().setContentId("");
        StreamLoader.getInstance().setLastFetchTime(0);
        StreamLoader.getInstance().setSyncTime(0);

        StreamLoader.getInstance().getPlayerConfig().setPlayCount(0);
        StreamLoader.getInstance().getPlayerConfig().setReplayCount(0);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationPosition(-1);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationCount(-1);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationShown(-1);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationStatus(-1);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationClicked(-1);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationRecency(-1);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationAlgo("");
        StreamLoader.getInstance().getPlayerConfig().setRecommendationType(-1);
        StreamLoader.getInstance().getPlayerConfig().setRecommendationRm("");
        StreamLoader.getInstance().getPlayerConfig().setRecommendationRmn("");
        StreamLoader.getInstance().getPlayerConfig().setFromRecommendation(false);
    }

    /**
     * Sends a GET, tracked by its request id in EventTracker, and parses the body as a JSON array
     * of RecommendVidData. A non-empty array sets status 1, stores the list and pushes it to the
     * current player; an empty one sets status 0 and stores the empty list. A parse failure
     * reports a 404 HTTP error and sets status 0, while a transport error is only logged.
     */
    private void fetchRecommendations(String url, PlayerEventListener listener) {
        HttpRequest request = new HttpRequest(url, HttpMethod.GET);
        EventTracker.Companion.getInstance().track(request.getRequestId(), 1);
        request.execute(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse httpResponse) {
                {
                    try {
                        String data = httpResponse.getBody();
                        JSONArray array = new JSONArray(data);

                        ArrayList<RecommendVidData> list = new ArrayList<>();

                        if (array.length() > 0) {
                            StreamLoader.getInstance().getPlayerConfig().setRecommendationStatus(1);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);

                                RecommendVidData data1 = new RecommendVidData();

                                data1.setK(obj.optString("k"));
                                data1.setTitle(obj.optString("title"));
                                data1.setUrl(obj.optString("url"));
                                String thumb = obj.optString("thumb");
                                // Any non-empty value not starting with http gains the https:
                                // prefix, so a value beginning with // becomes an https address;
                                // empty values are kept as they are.
                                if (!TextUtils.isEmpty(thumb) && !thumb.startsWith("http")) {
                                    thumb = "https:" + thumb;
                                }
                                data1.setImage(thumb);
                                data1.setDuration(obj.optString("duration"));
                                data1.setRalgo(obj.optString("ralgo"));
                                data1.setRm(obj.optString("rm"));
                                data1.setRmn(obj.optString("rmn"));
                                // Missing keys fall back to the org.json opt defaults: an empty
                                // string, 0 for ints, and NaN for the score.
                                data1.setRtype(obj.optInt("rtype"));
                                data1.setScore(obj.optDouble("score"));
                                data1.setRecency(obj.optInt("recency"));
                                data1.setMsid(obj.optInt("msid"));
                                list.add(data1);
                            }
                            recommendations = list;

                            if (player != null) {
                                player.setRecommendations(list);
                            }
                        } else {
                            StreamLoader.getInstance().getPlayerConfig().setRecommendationStatus(0);
                            recommendations = list;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        PlayerWrapper.getInstance().reportError(new SAException("No record found", 404), ERROR.HTTP);
                        StreamLoader.getInstance().getPlayerConfig().setRecommendationStatus(0);
                    }
                }
            }

            @Override
            public void onError(HttpException error) {
                Log.d(logTag, "onError: " + error.getMessage());
            }
        });
    }

    /**
     * Holder idiom: the JVM initializes this class, and with it the instance, once on first
     * access, without explicit locking.
     */
    private static class InstanceHolder {
        private static final PlayerWrapper INSTANCE = new PlayerWrapper();

        public static PlayerWrapper getInstance() {
            return PlayerWrapper.InstanceHolder.INSTANCE;
        }
    }

    /**
     * Posts observer registration to the main looper, so it runs later on the main thread even
     * when getInstance is first called on another thread.
     */
    private PlayerWrapper() {
        new Handler(Looper.getMainLooper()).post(PlayerWrapper::initialize);
    }
}
