/*
 * Holds one playable media item: its metadata, its playback units keyed by integer type, and its
 * chapters, subtitles, preview reel and simulive state. A Stream is built either from a
 * MediaConfig through fromConfig, or through loadStream, which parses a JSON payload or, when
 * there is none, hands the stream to StreamLoader to fetch and marks its id as in flight. Playback
 * asks pickUnitKey or getUnit for the preferred unit, and on failure hasNextStream and
 * switchToNextStream drop the unit that was picked and fall back to the next one. For simulive
 * items, checkLiveStatus uses fetchServerTime to compare a clock against the simulive window and
 * stores the result as a LiveStatusMDO.
 */
package in.slike.player.v3core;

import app.player.ErrorCallback;
import app.player.MediaSource;
import app.player.PlayerEventListener;
import app.player.StreamErrorListener;
import app.util.AppUtils;

import android.text.TextUtils;
import android.util.Log;

import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlayerConfig;
import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.mdos.SlikeMediaPreview;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.HttpRequest;
import tracking.EventTracker;
import response.HttpResponse;
import response.ResponseListener;

public final class Stream implements Serializable {
    /**
     * Shared by every Stream; holds the ids whose remote load is in progress so that concurrent
     * loadStream calls for the same id start only one fetch. An entry is removed when that fetch
     * reports back.
     */
    private static ConcurrentHashMap<String, String> uploadingStreams = new ConcurrentHashMap<>();
    String streamId, image, thumb, poster, vendor, wave, name;
    int live,audioOnly;
    String description, meta, source;
    String link, category, subcategory, language;
    String publishedOn, updatedOn;
    String tags, vendorName;
    boolean prime, vertical;
    private boolean intl = false;
    long duration;
    String keyId = "";
    /**
     * Offsets in milliseconds. parseMidrolls builds them from seconds, and loadStream sets them
     * only while they are still null.
     */
    long[] midrolls;
    boolean encrypt = false, dolby;
    /**
     * When the payload has no auth value, loadStream falls back to the player config's server URL
     * and marks auth as not required.
     */
    String auth = "", hurl = "";
    private String evtUrl = "";
    private boolean authRequired = false;
    int access = 0;
    String gcbValue,gcaValue;
    private String streamToken;

    /**
     * Playback units keyed by integer type. pickUnitKey chooses among these keys, and
     * switchToNextStream removes entries from this map.
     */
    HashMap<Integer, StreamUnit> units = new HashMap<>();
    HashMap<String, StreamUnit> unitsByKey = new HashMap<>();
    HashMap<String, Ads> adsByKey = new HashMap<>();
    String sourceKey = "", unitKey = "", hsJson = "";
    private String altUrl;
    public long startTime;
    public boolean liveNow;
    public String liveDomain = "";

    public void setStreamToken(String streamToken) {
        this.streamToken = streamToken;
    }

    public String getGcbValue() {
        return gcbValue;
    }

    String msid = "";

    private ArrayList<Chapters> chapters = new ArrayList<>();

    private ArrayList<MediaSource> subtitles = new ArrayList<>();

    private SlikeMediaPreview preview;
    boolean needsPreview, hasSettings;
    boolean ready;
    private SlikeSimuliveConfig simuliveConfig;
    private boolean simuliveReady = false;
    private String ownerKey;

    public void setInLiveWindow(boolean inLiveWindow) {
        this.inLiveWindow = inLiveWindow;
    }

    private boolean inLiveWindow;

    public String getHsJson() {
        return hsJson;
    }

    /**
     * Server Time will return in seconds
     */
    public void fetchServerTime(final ErrorCallback callback) {
        // The callback gets its result through onFailure in every branch. On success the raw
        // response body is passed with a null exception. On an HTTP error, or when the stream is
        // not simulive or has no link, the device's current time in seconds is passed with
        // SAException(11000).
        if (isSimulive() && simuliveConfig != null && !TextUtils.isEmpty(simuliveConfig.getLink())) {

            HttpRequest request = new HttpRequest(simuliveConfig.getLink(), HttpMethod.GET);
            EventTracker.Companion.getInstance().track(request.getRequestId(), 1);
            request.enqueue(new ResponseListener() {
                @Override
                public void onSuccess(HttpResponse response) {
                    // A null response or an empty body reaches neither branch, so the callback is
                    // not invoked at all in that case.
                    if (response != null && !TextUtils.isEmpty(response.getBody())) {
                        Log.d("getCurrentServerTime=", response.getBody());
                        callback.onFailure(response.getBody(), null);
                    }
                }

                @Override
                public void onError(HttpException throwable) {
                    callback.onFailure(System.currentTimeMillis() / 1000, new SAException(11000));
                    Log.d("getCurrentServerTime=", "error");
                }
            });
        } else {
            callback.onFailure(System.currentTimeMillis() / 1000, new SAException(11000));
        }

    }

    /**
     * Static accessor, used by the anonymous callback in checkLiveStatus to read the enclosing
     * stream's simulive config.
     */
    static SlikeSimuliveConfig simuliveConfigOf(Stream stream) {
        return stream.simuliveConfig;
    }

    static ConcurrentHashMap getUploadingStreams() {
        return uploadingStreams;
    }

    private LiveStatusMDO liveStatus;

    public void setPreview(SlikeMediaPreview preview) {
        this.preview = preview;
    }

    /**
     * Matches the key against each chapter's title, which parseChapters fills from the entry's
     * "id" field. An empty key or an empty chapter list gives false.
     */
    public boolean hasChapter(String key) {
        boolean hasChp = false;
        if (!TextUtils.isEmpty(key) && chapters != null && chapters.size() > 0) {
            for (Chapters chapters : chapters) {
                if (key.equals(chapters.getTitle())) {
                    hasChp = true;
                    break;
                }
            }
        }
        return hasChp;
    }

    /**
     * Uses the same title match as hasChapter but returns the first matching chapter, or null when
     * none matches.
     */
    public Chapters getChapter(String key) {
        Chapters hasChp = null;
        if (!TextUtils.isEmpty(key) && chapters != null && chapters.size() > 0) {
            for (Chapters chapters : chapters) {
                if (key.equals(chapters.getTitle())) {
                    hasChp = chapters;
                    break;
                }
            }
        }
        return hasChp;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public boolean isIntl() {
        return intl;
    }

    public boolean hasHsJson() {
        return !TextUtils.isEmpty(hsJson);
    }

    public void clearHsJson() {
        hsJson = "";
    }

    public String getHurl() {
        return hurl;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public String getEvtUrl() {
        return evtUrl;
    }

    /**
     * A non-empty midroll list in StreamLoader's global config takes precedence over this stream's
     * own list. When the global list is null or empty, the per-stream list is returned, and that
     * list may itself be null.
     */
    public long[] getMidrolls() {
        if (StreamLoader.getInstance().getConfig().midrolls == null || StreamLoader.getInstance().getConfig().midrolls.length == 0) {
            return midrolls;
        } else
            return StreamLoader.getInstance().getConfig().midrolls;
    }

    public boolean isInLiveWindow() {
        return inLiveWindow;
    }

    public boolean isSimuliveReady() {
        return simuliveReady;
    }

    public void setSimuliveReady(boolean simuliveReady) {
        this.simuliveReady = simuliveReady;
    }

    /**
     * Builds a stream directly from a MediaConfig without any JSON. The single unit is stored
     * under the config's player type, so a later pickUnitKey call with the same config picks it up
     * through the user-override branch.
     */
    public static Stream fromConfig(MediaConfig mediaConfig) {
        Stream stream = new Stream();

        stream.name = mediaConfig.getAdTagUrl();
        stream.streamId = mediaConfig.getCacheKey();
        stream.sourceKey = AppUtils.getSessionHash(stream.streamId, true);
        stream.unitKey = "";
        StreamUnit unit;
        // Player type 17 with a non-empty tpId marks the stream live, keeps tpId as the alternate
        // URL, and builds the unit with StreamUnit.fromDai instead of a plain StreamUnit.
        if (!TextUtils.isEmpty(mediaConfig.getTpId()) && mediaConfig.getPlayerType() == 17) {
            stream.setAltUrl(mediaConfig.getTpId());
            stream.live = 1;
            unit = StreamUnit.fromDai("", -10);
        } else {
            unit = new StreamUnit();
        }

        // Player type 2 counts as live only when the config itself says it is live.
        if (mediaConfig.getPlayerType() == 2 && mediaConfig.isLive())
            stream.live = 1;

        // The file URL is preferred. Without one, tpId becomes the unit's URL, with an empty
        // second element in the pair.
        if (!TextUtils.isEmpty(mediaConfig.getFileUrl()))
            unit.urls = Pair.of(mediaConfig.getFileUrl(), "");
        else
            unit.urls = Pair.of(mediaConfig.getTpId(), "");

        stream.units.put(mediaConfig.getPlayerType(), unit);
        return stream;
    }


    /**
     * Has three outcomes. A known stream with no JSON and no units triggers a remote load and is
     * returned at once, still empty. A missing JSON otherwise reports a 404 "Empty json" error and
     * returns null. Otherwise the JSON is parsed into a cached, reused or new Stream. A listener
     * call with a null exception signals success, and millis is the start time used to compute
     * loadTime.
     */
    public static Stream loadStream(final Stream stream, final PlayerEventListener playerEventListener, JSONObject jObj, long millis, final StreamErrorListener streamListener) {
        if (stream != null && jObj == null && stream.units.isEmpty() && !TextUtils.isEmpty(stream.streamId)) {
            // putIfAbsent returns null only for the first caller, so a second call for the same id
            // while a fetch is running returns the stream without starting another load.
            if (getUploadingStreams().putIfAbsent(stream.streamId, "uploading") == null) {
                final String key = stream.streamId;
                StreamLoader.getInstance().loadStream(stream, playerEventListener, key, new StreamErrorListener() {
                    @Override
                    public void onStreamError(Stream stream, SAException exception) {
                        if (streamListener != null) {
                            streamListener.onStreamError(stream, exception);
                        }
                        // The in-flight mark is cleared only after the caller's listener has run,
                        // whether the fetch succeeded or failed.
                        getUploadingStreams().remove(key);
                    }
                });
            }
            return stream;
        } else {
            // This path is also taken when a stream arrives without JSON but already has units, so
            // such a stream is reported as an error too.
            if (jObj == null) {
                if (streamListener != null) streamListener.onStreamError(null, new SAException("Empty json", 404));

                return null;
            }
        }

        String streamId = jObj.optString("_id");
        Stream cachedStream = null;
        // Ids that start with "np" skip the cache lookup and are always parsed afresh.
        if (!TextUtils.isEmpty(streamId) && !streamId.startsWith("np")) {
            cachedStream = StreamLoader.getInstance().getCachedStream(streamId);
        }
        // A cached hit is reported as a success and returned without re-parsing, so the stream
        // passed in is left untouched.
        if (cachedStream != null) {
            if (streamListener != null) streamListener.onStreamError(cachedStream, null);
            return cachedStream;
        }

        // When a stream is passed in, it is filled in place. Its previous unit map is cleared
        // further down, and its midrolls are kept if already set.
        if (stream == null) {
            cachedStream = new Stream();
        } else
            cachedStream = stream;


        cachedStream.streamId = jObj.optString("_id", "");
        cachedStream.keyId = jObj.optString("_kid", "");
        cachedStream.unitKey = "";
        cachedStream.name = jObj.optString("name", "");
        StreamLoader.getInstance().getUserConfig().setMsid(jObj.optString("msid", ""));
        cachedStream.name = AppUtils.stripHtml(cachedStream.name);
        cachedStream.description = jObj.optString("description", "");
        cachedStream.description = AppUtils.stripHtml(cachedStream.description);
        cachedStream.link = jObj.optString("link", "");
        cachedStream.category = jObj.optString("category", "");
        cachedStream.subcategory = jObj.optString("subcategory", "");
        cachedStream.language = jObj.optString("language", "");
        cachedStream.image = jObj.optString("image", "");
        cachedStream.image = (TextUtils.isEmpty(cachedStream.image) || cachedStream.image.startsWith("http")) ? cachedStream.image : "https:" + cachedStream.image;

        cachedStream.thumb = jObj.optString("thumb", "");
        cachedStream.thumb = (TextUtils.isEmpty(cachedStream.thumb) || cachedStream.thumb.startsWith("http")) ? cachedStream.thumb : "https:" + cachedStream.thumb;

        cachedStream.poster = jObj.optString("poster", "");
        cachedStream.poster = (TextUtils.isEmpty(cachedStream.poster) || cachedStream.poster.startsWith("http")) ? cachedStream.poster : "https:" + cachedStream.poster;

        cachedStream.wave = jObj.optString("wave", "");
        cachedStream.wave = (TextUtils.isEmpty(cachedStream.wave) || cachedStream.wave.startsWith("http")) ? cachedStream.wave : "https:" + cachedStream.wave;

        cachedStream.vendorName = jObj.optString("vendor_name", "");
        cachedStream.meta = jObj.optString("meta", "");
        cachedStream.source = jObj.optString("source", "");
        cachedStream.publishedOn = jObj.optString("published_on", "");
        cachedStream.updatedOn = jObj.optString("updated_on", "");
        cachedStream.tags = jObj.optString("tags", "");
        // The payload gives seconds, which are stored as milliseconds, so a duration of 12.5
        // becomes 12500.
        cachedStream.duration = (long) (jObj.optDouble("duration", 0) * 1000);
        cachedStream.vendor = jObj.optString("vendor", "");
        cachedStream.live = jObj.optInt("isLive");
        cachedStream.prime = jObj.optInt("isPrime") != 0;
        cachedStream.audioOnly = jObj.optInt("audioOnly", 0);
        cachedStream.gcaValue = jObj.optString("gca", "");
        cachedStream.gcbValue = jObj.optString("gcb", "");
        cachedStream.dolby = jObj.optBoolean("dolby", false);
        cachedStream.setVertical(jObj.optBoolean("isvertical", false));
        cachedStream.intl = jObj.optInt("intl", 0) != 0;
        cachedStream.evtUrl = jObj.optString("evturl", "");
        cachedStream.hurl = jObj.optString("hurl", "");
        cachedStream.access = jObj.optInt("access", 0);
        cachedStream.encrypt = jObj.optBoolean("encrypt", false);
        cachedStream.auth = jObj.optString("auth", "");
        // An explicit auth value means authorization is required. Without one, the player's server
        // URL is used instead.
        if (cachedStream.auth.isEmpty()) {
            cachedStream.auth = StreamLoader.getInstance().getPlayerConfig().getServerUrl();
            cachedStream.setAuthRequired(false);
        } else
            cachedStream.setAuthRequired(true);
        // requireNonNull makes an "hs" key whose value is not a JSON object throw a
        // NullPointerException, which ends the parse.
        if (jObj.has("hs"))
            cachedStream.hsJson = Objects.requireNonNull(jObj.optJSONObject("hs")).toString();

        JSONObject metaJobj = jObj.optJSONObject("meta");
        if (metaJobj != null) {
            cachedStream.startTime = metaJobj.optLong("starttime");
            // Any status value of 3 or below counts as live now, and a meta object without a
            // status reads as 0, which is also live.
            cachedStream.liveNow = metaJobj.optInt("status") <= 3;
        }

        JSONObject apiconfJobj = jObj.optJSONObject("apiconf");
        if (apiconfJobj != null) {
            JSONObject settings = apiconfJobj.optJSONObject("settings");
            if (settings != null) {
                JSONObject live = settings.optJSONObject("live");
                if (live != null) {
                    cachedStream.liveDomain = live.optString("domain");
                }
            }
        }

        // Clearing first keeps units from a reused stream from mixing with the newly parsed
        // flavors.
        if (!cachedStream.units.isEmpty())
            cachedStream.units.clear();


        // Midrolls already present on a reused stream take precedence over the payload's
        // midroll_arr.
        if (cachedStream.midrolls == null)
            cachedStream.midrolls = parseMidrolls(jObj);

        HashMap<Integer, StreamUnit> parseredUnits = StreamUnit.parseFlavors(cachedStream, jObj);

        if (parseredUnits != null) {
            cachedStream.units.putAll(parseredUnits);
        }

        // A YouTube unit of type 20 is added only at quality settings 1 or 2. It replaces any
        // parsed unit of the same type, and pickUnitKey's defaults rank type 20 first.
        if (jObj.has("youtubeID") && (StreamLoader.getInstance().getPlayerConfig().getQuality() == 1 || StreamLoader.getInstance().getPlayerConfig().getQuality() == 2)) {
            StreamUnit mediaUnit = StreamUnit.fromUrl(jObj.optString("youtubeID"), 20);
            HashMap<Integer, StreamUnit> youtupeUnit = new HashMap<>();
            if (mediaUnit != null) {
                youtupeUnit.put(mediaUnit.getType(), mediaUnit);
                cachedStream.units.putAll(youtupeUnit);
            }
        }

        parseChapters(jObj, cachedStream);

        parsePreview(jObj, cachedStream);

        parseSubtitles(jObj, cachedStream);

        // loadTime is the time elapsed since millis, while loadedAt is the reference point for
        // getElapsedSinceLoad.
        cachedStream.loadTime = System.currentTimeMillis() - millis;
        cachedStream.loadedAt = System.currentTimeMillis();

        // The listener runs before the simulive override below, so during the callback live still
        // holds the parsed isLive value.
        if (streamListener != null) streamListener.onStreamError(cachedStream, null);

        // Simulive streams are always reported as live once loadStream returns.
        if (cachedStream.isSimulive()) {
            cachedStream.live = 1;
        }

        return cachedStream;
    }

    /**
     * Fills chapters only when the "chapters" array is present and non-empty. Otherwise, or on any
     * exception, the stream keeps its existing chapter list.
     */
    private static void parseChapters(JSONObject jObj, Stream cachedStream) {
        if (jObj != null) {
            JSONArray jArr;
            try {
                jArr = jObj.optJSONArray("chapters");
                if (jArr != null && jArr.length() > 0) {
                    ArrayList<Chapters> chaper = new ArrayList<>();
                    JSONObject jChild;
                    Chapters chapters;
                    for (int i = 0; i < jArr.length(); i++) {
                        jChild = jArr.optJSONObject(i);
                        chapters = new Chapters();
                        // Each setter is fed the payload field shown beside it. hasChapter and
                        // getChapter look chapters up by the title set here from "id".
                        chapters.setTitle(jChild.optString("id"));
                        chapters.setLabel(jChild.optString("url"));
                        chapters.setImageUrl(jChild.optString("title"));
                        chapters.setSummary(jChild.optString("description"));
                        chapters.setSubtitle(jChild.optString("image"));
                        chapters.setDuration(jChild.optString("st"));
                        chapters.setUrl(jChild.optString("et"));
                        chapters.setBody(jChild.optString("tags"));
                        chaper.add(chapters);
                    }
                    // The list is assigned only after every entry has parsed. A non-object entry
                    // throws inside the loop, and the exception is swallowed, so nothing is
                    // assigned.
                    cachedStream.chapters=chaper;
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Converts second offsets to milliseconds. For example, [30, 120] becomes [30000, 120000]. A
     * missing array gives null, and an empty array gives a zero-length array.
     */
    private static long[] parseMidrolls(JSONObject jObj) {
        long[] midrolls = null;
        JSONArray jArr = jObj.optJSONArray("midroll_arr");
        if (jArr != null) {
            int length = jArr.length();
            midrolls = new long[length];
            for (int i = 0; i < length; i++) {
                midrolls[i] = jArr.optLong(i) * 1000;
            }
        }
        return midrolls;
    }

    /**
     * Builds a sprite-sheet preview from "imagereel". When that key is absent, or parsing throws,
     * the global preview state is set to 2. Without a player config nothing happens at all. An
     * imagereel value that is not an object sets neither a preview nor the state.
     */
    private static void parsePreview(JSONObject jObj, Stream stream) {
        PlayerConfig config  = null;
        try {
            config = StreamLoader.getInstance().getPlayerConfig();

            if (config == null)
                return;

            if (jObj.has("imagereel")) {
                SlikeMediaPreview preview = new SlikeMediaPreview();
                ArrayList<Integer> timeArr = new ArrayList<>();
                JSONObject jImg = jObj.optJSONObject("imagereel");
                JSONArray jArr;
                if (jImg != null) {
                    preview.setTileWidth(jImg.optInt("rc", 8));
                    preview.setTileHeight(jImg.optInt("rr", 8));
                    preview.setFrameHeight(jImg.optInt("th", 90));
                    preview.setFrameWidth(jImg.optInt("tw", 160));
                    // Thumbnails per sheet is rc × rr, so the defaults give 8 × 8 = 64.
                    preview.setThumbsPerSheet(jImg.optInt("rc", 8) * jImg.optInt("rr", 8));
                    preview.setImageUrl(jImg.optString("url", ""));
                    if (jImg.has("tc")) {
                        jArr = jImg.optJSONArray("tc");
                        if (jArr != null) {
                            preview.setFrameCount(jArr.length());
                            for (int j = 0, thumbCount = jArr.length(); j < thumbCount; j++) {
                                timeArr.add((int) Math.round(jArr.getDouble(j)));
                            }
                        }

                        // A "tc" array that is present but empty, or not an array, leaves the
                        // stream without a preview. When "tc" is absent altogether, the preview is
                        // still set, just without timestamps.
                        if (timeArr.isEmpty())
                            return;

                        preview.setTimestamps(timeArr);
                    }
                    stream.setPreview(preview);
                }
            } else {
                // This state change goes to the shared loader config, not to this stream.
                StreamLoader.getInstance().getConfig().setPreviewState(2);
            }
        } catch (Exception e) {
            // getDouble throws on a non-numeric timestamp, so a malformed reel also ends up here.
            if(config!=null) {
                StreamLoader.getInstance().getConfig().setPreviewState(2);
            }
            if(StreamLoader.debug){
                Log.d("preview", "Exception in parsePreview :: "+e.getMessage());
            }
        }
    }

    /**
     * Always replaces the subtitle list, with an empty list when the payload has none. Each
     * MediaSource setter receives the payload field shown beside it.
     */
    private static void parseSubtitles(JSONObject jObj, Stream stream) {
        if (jObj == null) return;
        try {
            ArrayList<MediaSource> subtitles = new ArrayList<>();
            JSONArray subtitle = jObj.optJSONArray("subtitle");
            JSONObject subObject;
            MediaSource mediaSource;
            if (subtitle != null) {
                for (int i = 0; i < subtitle.length(); i++) {
                    subObject = subtitle.getJSONObject(i);
                    mediaSource = new MediaSource();
                    mediaSource.setStreamId(subObject.optInt("delaysecs"));
                    mediaSource.setLabel(subObject.optString("language"));
                    mediaSource.setImageUrl(subObject.optString("vtt"));
                    mediaSource.setUrl(subObject.optString("srt"));
                    subtitles.add(mediaSource);
                }
            }

            // An empty list is assigned rather than null, so callers of getSubtitles never see
            // null after a JSON load.
            stream.subtitles = subtitles;

        } catch (JSONException e) {
            // A subtitle entry that is not an object is rethrown unchecked, so it propagates out
            // of loadStream instead of being skipped.
            throw new RuntimeException(e);
        }
    }

    public String getStreamId() {
        return streamId;
    }

    public String getImage() {
        return image;
    }

    public int getLive() {
        return live;
    }

    public String getMsid() {
        return msid;
    }

    public long getLoadTime() {
        return loadTime;
    }


    long loadTime = 0L;
    /**
     * Transient, so after deserialization this is 0 and getElapsedSinceLoad reports 0.
     */
    private transient long loadedAt = 0L;
    /**
     * Records the key picked through the user override in pickUnitKey. switchToNextStream removes
     * this key first. Being transient, it reads 0 rather than -10 after deserialization.
     */
    private transient int pickedKey = -10;

    public void setLiveAllowed(boolean liveAllowed) {
        this.liveAllowed = liveAllowed;
    }

    private boolean liveAllowed;
    /**
     * Acts only for simulive streams that have a config. Otherwise the callback is never called.
     * The outcome is stored with setLiveStatus and also passed to the callback's onFailure with a
     * null exception.
     */
    public void checkLiveStatus(final ErrorCallback callback) {
        if(isSimulive() && simuliveConfig!=null) {
            final int[] status = {0};
            fetchServerTime(new ErrorCallback() {
                @Override
                public void onFailure(Object data, SAException exception) {
                    long currTime = System.currentTimeMillis() / 1000;

                    // The fetched body is used as the current time only when fetchServerTime
                    // reported no exception and the body parses as a long. Otherwise the device
                    // clock in seconds is kept.
                    if (exception == null) {
                        try {
                            currTime = Long.parseLong(data.toString());
                        } catch (Exception ignored) {

                        }
                    }
                    // Status -1 means the window has not started, 1 means it is running (after the
                    // start but before the end), and 0 means it has ended. The start value is kept
                    // in the MDO in every case.
                    if (simuliveConfigOf(Stream.this).getStartTimeMs() - currTime > 0) {
                        status[0] = -1;
                    } else if(simuliveConfigOf(Stream.this).getEndTimeMs() - currTime > 0) {
                        status[0] = 1;
                    } else {
                        status[0] = 0;
                    }

                    LiveStatusMDO mdo = new LiveStatusMDO(status[0], simuliveConfigOf(Stream.this).getStartTimeMs());
                    setLiveStatus(mdo);
                    if (callback != null) {
                        callback.onFailure(mdo, null);
                    }
                }
            });
        }
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }


    public SlikeSimuliveConfig getSimuliveConfig() {
        return simuliveConfig;
    }

    public HashMap<Integer, StreamUnit> getUnits() {
        return units;
    }

    public ArrayList<MediaSource> getSubtitles() {
        return subtitles;
    }

    public String getThumb() {
        return thumb;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * Returns null when no unit matches, including when the map is empty and the key is -10.
     */
    public StreamUnit getUnit(MediaConfig mediaConfig) {
        return units.get(pickUnitKey(mediaConfig));
    }

    /**
     * The priority is an explicit player type from the config first, then the player config's
     * getMinWidth value, then a fixed order of types. Type 5 is ranked ahead of 3 only for
     * audio-only streams. For example, with units {3, 5}, audioOnly 1 gives 5, while audioOnly 0
     * gives 3.
     */
    public int pickUnitKey(MediaConfig mediaConfig) {

        if(units.isEmpty()) return -10;
        // Only a call with a config resets the remembered pick, so switchToNextStream's call with
        // null leaves it alone. Only the user-override branch stores its result in pickedKey.
        if (mediaConfig != null) pickedKey = -10;
        //1 - user override
        if (mediaConfig != null && mediaConfig.getPlayerType() != -10 && units.containsKey(mediaConfig.getPlayerType())) return pickedKey = mediaConfig.getPlayerType();
        //2 - sdk override
        PlayerConfig config = StreamLoader.getInstance().getPlayerConfig();
        // The value from the player config is used as a unit key as it stands. Like the defaults
        // below, it is returned without updating pickedKey.
        if (config != null && config.getMinWidth() != -10 && units.containsKey(config.getMinWidth())) return config.getMinWidth();
        //3 - defaults
        if (units.containsKey(20)) return 20;
        else if (units.containsKey(16)) return 16;
        else if (units.containsKey(1)) return 1;
        else if (units.containsKey(15)) return 15;
        else if (units.containsKey(2)) return 2;
        else if (units.containsKey(13)) return 13;
        else if (units.containsKey(18)) return 18;
        else if (units.containsKey(14)) return 14;
        else if (units.containsKey(5) && audioOnly==1) return 5;
        else if (units.containsKey(3)) return 3;
        else if (units.containsKey(5)) return 5;
        else if (units.containsKey(6)) return 6;
        else if (units.containsKey(9)) return 9;
        else if (units.containsKey(8)) return 8;
        else if (units.containsKey(7)) return 7;
        else if (units.containsKey(10)) return 10;
        else if (units.containsKey(12)) return 12;
        else if (units.containsKey(17)) return 17;
        else if (units.containsKey(21)) return 21;
            // Reached when none of the listed types is present, for example when the map holds
            // only a type not in the list.
            return -10;
    }

    public int getAccess() {
        return access;
    }

    public boolean hasUnits() {
        return !units.isEmpty();
    }

    public String getAltUrl() {
        return altUrl;
    }

    public void setAltUrl(String altUrl) {
        this.altUrl = altUrl;
    }

    public void setSimulive(boolean simulive) {
        this.simulive = simulive;
    }

    private boolean simulive;

    public String getGcaValue() {
        return gcaValue;
    }

    public void setLiveStatus(LiveStatusMDO liveStatus) {
        this.liveStatus = liveStatus;
    }

    public boolean isSimulive() {
        return simulive;
    }

    public void setOwnerKey(String ownerKey) {
        this.ownerKey = ownerKey;
    }

    public void setSimuliveConfig(SlikeSimuliveConfig simuliveConfig) {
        this.simuliveConfig = simuliveConfig;
    }

    public int getAudioOnly() {
        return audioOnly;
    }

    public boolean isEncrypted() {
        return encrypt;
    }

    public String getAuth() {
        return auth;
    }

    public long getDuration() {
        return duration;
    }

    /** Whether another unit is left to play once the one picked now fails. */
    public boolean hasNextStream() {
        return units.size() > 1;
    }

    /** Drops the unit picked now, so the next pick falls to the following one. */
    public void switchToNextStream() {
        // When no remembered pick is in the map, the current default pick is removed instead. On
        // an empty map this removes the key -10, which is absent, so nothing changes.
        units.remove(units.containsKey(pickedKey) ? pickedKey : pickUnitKey(null));
    }

    public long getElapsedSinceLoad() {
        // Returns 0 when the stream was never parsed from JSON, since loadedAt is then 0.
        return loadedAt == 0 ? 0 : System.currentTimeMillis() - loadedAt;
    }
}
