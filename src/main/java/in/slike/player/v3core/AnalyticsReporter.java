/*
 * Turns player status updates and ad events into analytics beacons, each built as a string of
 * "&key=value" pairs and sent as a GET request to a tracking endpoint. reportStatus drops repeated
 * or throttled updates and advances the pause, buffer and stall timers through calculateDurations.
 * It then hands ad events to sendAdEvent and everything else to sendStatusEvent, which may also
 * emit a separate load beacon through sendLoadData. Both builders pass their StringBuilder to
 * dispatchParams, and the send path runs sendData, then sendAsync on TaskScheduler, then
 * sendTrackUrl, then requestInterval, whose response can change the throttle interval. The methods
 * share mutable state across calls: the last status and ad info, the timer fields, requestId, the
 * ad-unit fields and a static session-id cache.
 */
package in.slike.player.v3core;

import app.player.ErrorMessages;
import app.player.PlayerInfo;
import app.util.AppUtils;
import tasks.TaskScheduler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import in.slike.player.v3core.commoncore.UAR;
import in.slike.player.v3core.configs.ClientIdentity;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.SAException;

import java.net.URLEncoder;
import java.security.InvalidParameterException;

import org.json.JSONObject;

import request.HttpRequest;
import tracking.EventTracker;
import response.HttpResponse;
import response.ResponseListener;

abstract class AnalyticsReporter {
    private final String logTag = "SALog";

    /**
     * Static, so one session id and its last-use time are shared by every instance; getSessionId
     * reads and refreshes both.
     */
    private static long cachedSessionIdTime;
    private static String cachedSessionId;
    private boolean initialized;
    private long savedPosition;
    /**
     * Time of the last status beacon, in the same clock as PlayerState2.lastUpdate; reportStatus
     * compares new updates against it for throttling.
     */
    private long lastSentTime = 0;
    /**
     * Minimum gap in ms before a repeat of the same state is reported again. -1 turns reportStatus
     * off completely. requestInterval replaces it with body.interval from each successful track
     * response, and optLong yields 0 when that field is missing, so after such a response every
     * repeat passes the throttle.
     */
    private long sendInterval = 10000;
    /**
     * Last positive ad position and duration seen in ad events. Event 22 resets both to 0. They
     * feed adu, precp/predu and pstcp/pstdu.
     */
    private int adPosition;
    private int adDuration;
    /**
     * Set from stream.getStreamId() on states 12, 14 and 16 and sent as rid, so it is an empty
     * string until one of those states arrives.
     */
    private String requestId = "";
    /**
     * Filled by loadCookieStatus on TaskScheduler and sent as ce=1 or ce=0; it reads false until
     * that task has run.
     */
    private boolean cookiesAccepted;
    /**
     * Previous status and ad event. They are read for duplicate suppression, for the
     * pause-duration rules in calculateDurations and for the state-13 check in state 2.
     */
    protected PlayerState2 lastStatus = null;
    protected AdInfo lastAdInfo = null;
    private long lastPosition = -1;

    protected String pendingTrack = "";
    long elapsedBase = 0;

    //durations calc
    private long pauseDuration = 0;
    private long bufferStart = 0;
    private long bufferDuration = 0;
    private long pauseStart = 0;
    private long stallStart = 0;
    private long stallDuration = 0;
    private long lastAdTime = 0;

    /**
     * When true, buildErrorParams returns an empty string, so error beacons carry only the media
     * key and the common tail.
     */
    private boolean disabled = false;
    /**
     * Appended as l1 to l4 by buildBaseParams.
     */
    private String level1 = "", level2 = "", level3 = "", level4 = "";
    /**
     * Populated by parseAdUnit from the ad tag's path segments and sent as iu1 to iu3 on ad event
     * 22.
     */
    private String adUnit1 = "", adUnit2 = "", adUnit3 = "";
    /**
     * True between ad events 53 and 54. While it is set, every ad beacon reports the content
     * position saved at event 53 as cp.
     */
    private boolean inAdBreak = false;
    private boolean paused;
    /**
     * Running sum of pauseDuration across status beacons. It is zeroed when state 2 starts and
     * again on states 1, 12 and 13 once it is positive.
     */
    private long totalPlayDuration = 0;

    private static String[] timeUrls = new String[]{
            "https://logs.example/time",
            "https://logs.example/time",
    };
    /**
     * Latched to true the first time state 1 is seen with recommendations enabled, and never
     * cleared here. It gates the r, rp and rsp parameters in sendLoadData.
     */
    private boolean relgSent = false;

    /**
     * Builds the shared device, network and config parameters for play-start beacons. The duration
     * argument becomes "it", and "st" is always 0. Any exception makes it return null, and the
     * callers append the result as-is, so StringBuilder would add the literal text "null".
     */
    private String buildBaseParams(long duration) {
        Context context = AppUtils.getAppContext();

        try {
            return new StringBuilder()
                    .append("&it=").append(duration).append("&st=").append(0)
                    .append("&sr=").append(PlayerInfo.screenDensityBucket()).append("&te=").append("1")
                    .append("&ce=").append(cookiesAccepted ? 1 : 0)
                    .append("&tg=")
                    .append("&nt=").append(AppUtils.getNetworkType(context))
                    .append("&arc=").append(AppUtils.getBitness())
                    .append("&sd=").append(AppUtils.getScreenSizeInches())
                    .append("&dm=").append(StreamLoader.getInstance().getConfig().toString())
                    .append("&l1=").append(level1)
                    .append("&l2=").append(level2)
                    .append("&l3=").append(level3)
                    .append("&l4=").append(level4)
                    .toString();
        } catch (Exception e) {
            return null;
        }
    }

    // buckets the player width into a size category, -1 when the width is unknown
    private int getPlayerSizeCategory() {
        // Only the width decides the bucket; the height value fetched on the next line is
        // discarded.
        int pw = StreamLoader.getInstance().getPlayerConfig().getPlayerWidth();
        StreamLoader.getInstance().getPlayerConfig().getPlayerHeight();

        // A zero or negative width means the player size is not yet known, and the caller sends
        // ps=-1.
        if (pw <= 0) return -1;

        // Buckets are inclusive at the upper edge. For example, a width of 180 gives 11, 181 or
        // 360 gives 1, 400 gives 2, 720 gives 3 and 721 gives 4.
        if (pw <= 180) {
            return 11;
        } else if (pw > 180 && pw <= 360) {
            return 1;
        } else if (pw > 360 && pw <= 540) {
            return 2;
        } else if (pw > 540 && pw <= 720) {
            return 3;
        } else
            return 4;
    }

    /**
     * Recommendation metadata from the player config, appended by sendLoadData only on state 1 and
     * only when hasRecommendations() is true.
     */
    private StringBuilder buildResourceParams() {
        return new StringBuilder()
                .append("&rsrc=").append(StreamLoader.getInstance().getPlayerConfig().getRecSource())
                .append("&rmn=").append(StreamLoader.getInstance().getPlayerConfig().getRecModelName())
                .append("&rm=").append(StreamLoader.getInstance().getPlayerConfig().getRecModel())
                .append("&rtype=").append(StreamLoader.getInstance().getPlayerConfig().getRecType())
                .append("&ralgo=").append(StreamLoader.getInstance().getPlayerConfig().getRecAlgorithm())
                .append("&rec=").append(StreamLoader.getInstance().getPlayerConfig().getRecCount())
                ;
    }

    /**
     * Runs on TaskScheduler from initialize, so beacons sent before it completes still report
     * ce=0.
     */
    private void loadCookieStatus() {
        cookiesAccepted = CookieManager.getInstance().acceptCookie();
    }

    /**
     * A null context leaves the reporter uninitialized and does not load the cookie status.
     */
    void initialize(Context context) {
        if (context == null) return;

        initialized = true;
        TaskScheduler.INSTANCE.execute(this::loadCookieStatus);
    }

    /**
     * Queues sendTrackUrl on TaskScheduler.INSTANCE so the caller does not wait on the HTTP
     * request.
     */
    public void sendAsync(String url) {
        TaskScheduler.INSTANCE.execute(() -> sendTrackUrl(url));
    }

    /**
     * Clears the timer start points and the stream's source and unit keys, so state 0 or 1 begins
     * a new playback with fresh identifiers.
     */
    private void resetStream(Stream stream) {
        pauseStart = 0;
        stallStart = 0;
        bufferStart = 0;
        if (stream != null) {
            stream.sourceKey = "";
            stream.unitKey = "";
        }
    }

    /**
     * Entry point for every player update. The order matters: filter, fill in missing stream data,
     * update timers, then route the update to either the ad builder or the status builder.
     */
    void reportStatus(MediaConfig config, PlayerState2 playerState, AdInfo adInfo) {
        // A server-supplied interval of -1 silences all reporting until a later response changes
        // it.
        if (sendInterval == -1) return;

        if (config == null) return;

        // A state-8 update that directly follows state 7 is ignored before any timer math runs, so
        // lastStatus stays at 7.
        if (lastStatus != null && lastStatus.state == 7 && playerState.state == 8)
            return;

        // look up the stream for this media id
        Stream stream = StreamLoader.getInstance().getCachedStream(playerState.mediaId);
        // Without a cached stream there are no keys or duration to report, so the update is
        // dropped.
        if (stream == null) return;

        // Fills in duration and latency from the stream when the player reports a duration of 0;
        // this mutates the caller's PlayerState2 object.
        if (playerState.duration == 0) {
            playerState.duration = stream.duration;
            playerState.maxDeltaLatency = (int) stream.getElapsedSinceLoad();
        }

        // Runs before the duplicate and throttle checks and before lastStatus is replaced, because
        // calculateDurations compares against the previous state. Timers therefore advance even
        // for updates that end up not being sent.
        calculateDurations(playerState);

        if (playerState.audioTrack == -1)
            playerState.audioTrack = stream.audioOnly;

        // Two consecutive ad events of the same type are reported once. Type 45 is exempt and is
        // sent every time.
        if (adInfo != null && lastAdInfo != null && adInfo.eventType == lastAdInfo.eventType && adInfo.eventType != 45) {
            return;
        }

        // Ad events update lastAdInfo but not lastStatus, so the status throttle ignores them.
        if (adInfo != null) {  // ad events
            lastAdInfo = adInfo;
            sendAdEvent(stream, playerState, adInfo);
            return;
        }

        // is this a change in state?
        if (lastStatus == null || playerState.state != lastStatus.state
                || playerState.adState > 0 || playerState.lastUpdate - lastSentTime >= sendInterval) {
        } else {   // is this a repeat of the same state?
            // Reached when the state is unchanged, adState is 0 and the interval has not elapsed.
            // With sendInterval 10000 and lastSentTime 5000, an update at 12000 is dropped and one
            // at 15000 is sent.
            return;
        }

        // Set after sendStatusEvent, which compares the new state against the previous status.
        sendStatusEvent(config, stream, playerState, adInfo);
        lastStatus = playerState;
    }

    /**
     * Splits the ad tag on "/" and skips index 0, which is empty for a tag with a leading slash.
     * Empty segments are skipped, and fields are not cleared first, so a shorter tag keeps earlier
     * values in the later fields.
     */
    void parseAdUnit(String adTag) {
        if (adTag == null) return;

        try {
            String[] aut = adTag.split("/");
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < aut.length; i++) {
                if (!TextUtils.isEmpty(aut[i]) && i == 1) {
                    adUnit1 = aut[i];
                } else if (!TextUtils.isEmpty(aut[i]) && i == 2) {
                    adUnit2 = aut[i];
                } else if (!TextUtils.isEmpty(aut[i]) && i >= 3) {
                    // With exactly four parts, the third unit is the bare segment. Otherwise every
                    // segment from index 3 on is joined with leading dots: "/123/site/sec/page"
                    // gives adUnit1="123", adUnit2="site" and adUnit3=".sec.page", while
                    // "/123/site/sec" gives adUnit3="sec".
                    if (aut.length == 4)
                        adUnit3 = aut[3];
                    else {
                        sb.append(".").append(aut[i]);
                        adUnit3 = sb.toString();
                    }
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Maps each ad event type to an evt code plus event-specific fields, then appends the common
     * ad, stream and session fields. A beacon is dispatched only when an evt code was added.
     */
    private void sendAdEvent(Stream stream, PlayerState2 playerState, AdInfo adInfo) {
        if (adInfo == null) return;
        // Type -10 is skipped entirely, with no logging or state change.
        if (adInfo.eventType == -10) return;

        StringBuilder sb = new StringBuilder();

        Log.d(logTag, "sendAdData: " + ErrorMessages.getEventName(adInfo.eventType));

        //ad events
        switch (adInfo.eventType) {
            // Records this event's time as the reference point for the next ad load time or ad
            // break duration.
            case 26:
                sb.append("&evt=").append(7);
                lastAdTime = adInfo.eventTime;
                break;
            case 27:
                sb.append("&evt=").append(14);
                break;
            case 28:
                sb.append("&evt=").append(9).append("&ac=1");
                break;
            case 29:
                sb.append("&evt=").append(8).append("&as=1");
                break;
            case 31:
                sb.append("&evt=").append(3);
                break;
            case 32:
                sb.append("&evt=").append(4);
                break;
            case 33:
                sb.append("&evt=").append(5);
                break;
            case 34:
                sb.append("&evt=").append(6);
                break;
            case 35:
                sb.append("&evt=").append(1);
                sb.append("&adtype=").append(StreamLoader.getInstance().getPlayerConfig().getAdType());
                try {
                    sb.append("&adti=").append(URLEncoder.encode(adInfo.adTitle, "UTF-8"));
                } catch (Exception ignored) {
                }
                // Load time is measured from the last time reference set by events 22, 23, 26 or
                // 35. With lastAdTime 1000 and eventTime 1800, adLoadTime becomes 800.
                adInfo.adLoadTime = (int) (adInfo.eventTime - lastAdTime);
                sb.append(StreamLoader.getInstance().getConfig().toString());
                sb.append("&").append(PlayerInfo.getCachedQueryString());
                // Startup time is computed once, on the first type-35 event while it is still 0,
                // as the current time minus the init time, and it is sent only on that beacon.
                if (StreamLoader.getInstance().getStartupTime() == 0L) {
                    StreamLoader.getInstance().setStartupTime(System.currentTimeMillis() - StreamLoader.getInstance().getInitTime());
                    sb.append("&startup=").append(StreamLoader.getInstance().getStartupTime());
                }
                lastAdTime = adInfo.eventTime;
                break;
            case 36:
                sb.append("&evt=").append(11);
                break;
            case 37:
                sb.append("&evt=").append(12);
                break;
            case 38:
                sb.append("&evt=").append(13);
                break;
            case 39:
                if (adInfo.isImportant)
                    AppUtils.campaign = AppUtils.getSessionHash(".pfid", true);
                sb.append("&evt=").append(2);
                if (playerState != null) {
                    sb.append("&k=").append(playerState.mediaId);
                }
                if (adInfo.error != null) {
                    sb.append("&err=").append(adInfo.error.getCode());
                }
                break;
            // Events 53 and 54 only toggle the ad-break flag and save the content position. They
            // add no evt, so no beacon is sent for them.
            case 54:
                inAdBreak = false;
                break;
            case 53:
                inAdBreak = true;
                if (playerState != null)
                    savedPosition = playerState.position;
                break;
            // Start of an ad sequence: resets the timing reference and the stored position and
            // duration, then parses the ad tag so iu1 to iu3 reflect the current tag.
            case 22:
                lastAdTime = adInfo.eventTime;
                adPosition = adDuration = 0;
                if (adInfo.adIndex == 0 && adInfo.isImportant)
                    AppUtils.campaign = AppUtils.getSessionHash(".pfid", true);

                sb.append("&evt=").append(0);
                sb.append(StreamLoader.getInstance().getConfig().toString());
                sb.append("&").append(PlayerInfo.getCachedQueryString());
                parseAdUnit(StreamLoader.getInstance().getPlayerConfig().getAdTag());
                sb.append("&iu1=").append(adUnit1)
                        .append("&iu2=").append(adUnit2)
                        .append("&iu3=").append(adUnit3)
                        .append("&adtimeout=").append(StreamLoader.getInstance().getConfig().adTimeout)
                ;
                break;
            // The break duration is the time since the last reference. For example, a reference at
            // 4000 and an event at 34000 give adBreakDuration 30000, after which the reference
            // moves to 34000.
            case 23:
                sb.append("&evt=").append(10);
                sb.append("&ph=").append(AppUtils.pxToDp(AppUtils.getAppContext().getResources(), StreamLoader.getInstance().getPlayerConfig().getPlayerHeight()));
                sb.append("&pw=").append(AppUtils.pxToDp(AppUtils.getAppContext().getResources(), StreamLoader.getInstance().getPlayerConfig().getPlayerWidth()));
                int ps = getPlayerSizeCategory();
                sb.append("&ps=").append(ps);
                sb.append("&viewport=").append(StreamLoader.getInstance().getPlayerConfig().getViewport());

                // total adbreak duration
                adInfo.adBreakDuration = (int) (adInfo.eventTime - lastAdTime);
                sb.append("&").append(PlayerInfo.getCachedQueryString());
                lastAdTime = adInfo.eventTime;
                sb.append(StreamLoader.getInstance().getConfig().toString());
                if (adInfo.isTvAd) {
                    sb.append("&tvad=").append(1);
                } else {
                    sb.append("&tvad=").append(2);
                }
                break;
            default:
                break;
        }


        // Values of zero or less leave the previously stored position and duration unchanged.
        if (adInfo.adDuration > 0) adDuration = adInfo.adDuration;
        if (adInfo.adPosition > 0) adPosition = adInfo.adPosition;

        sb.append("&adp=").append(adInfo.podIndex).append("&adu=").append(adDuration);

        // Choosing cp: inside a break it is the saved content position; for event 26 it is the
        // full ad duration; for event 27 it is omitted; otherwise it is the event's own
        // adPosition.
        if (inAdBreak) {
            sb.append("&cp=").append(savedPosition);
        } else {
            if (adInfo.eventType == 26) {
                adPosition = adDuration;
                sb.append("&cp=").append(adPosition);
            } else if (adInfo.eventType != 27) {
                sb.append("&cp=").append(adInfo.adPosition);
            }
        }

        // adt/adty encoding: break type 4 sends adt=2 and adty=2, break type 2 sends the
        // configured banner ad type, and any other break type is sent as its own number. Types
        // other than 4 use adty=1.
        if (adInfo.adBreakType == 4) {
            sb.append("&adt=").append(2).append("&adty=").append("2");
        } else if (adInfo.adBreakType == 2) {
            sb.append("&adt=").append(StreamLoader.getInstance().getConfig().getBannerAdType()).append("&adty=").append("1");
        } else {
            sb.append("&adt=").append(adInfo.adBreakType).append("&adty=").append("1");
        }

        // Stored position and duration go out under pre-roll names for break type 1 and post-roll
        // names for break type 3.
        if (adInfo.adBreakType == 1) {
            sb.append("&precp=").append(adPosition);
            sb.append("&predu=").append(adDuration);
        } else if (adInfo.adBreakType == 3) {
            sb.append("&pstcp=").append(adPosition);
            sb.append("&pstdu=").append(adDuration);
        }

        sb.append("&rt=").append(adInfo.responseTime);
        sb.append("&ci=").append(adInfo.creativeId);
        sb.append("&vl=").append(StreamLoader.getInstance().getPlayerConfig().getVolume());

        sb.append("&k=").append((playerState != null ? playerState.mediaId : ""));

        // Creates the stream's source key on first use from the media id.
        if (stream != null && TextUtils.isEmpty(stream.sourceKey) && !TextUtils.isEmpty(playerState.mediaId)) {
            stream.sourceKey = AppUtils.getSessionHash(playerState.mediaId, false);
        }

        // stream is non-null here because reportStatus returns early when no cached stream exists.
        sb.append("&ss=").append(stream.sourceKey)
                .append("&apikey=").append(StreamLoader.getInstance().getConfig().apiKey)
                .append("&usid=").append(getSessionId())
                .append("&ts=").append(stream.unitKey)
        ;

        String referrer = StreamLoader.getInstance().getMediaSettings().getReferrer();
        // sg is added only when the referrer is non-empty.
        if (!referrer.isEmpty()) {
            sb.append("&sg=").append(referrer);
        }

        sb.append("&pfid=").append(AppUtils.campaign);

        sb.append("&av=").append(AppUtils.getVersionName());
        sb.append("&ets=").append(adInfo.eventTime);

        if (StreamLoader.debug)
            Log.d("SARECORDED", " with event " + ErrorMessages.getEventName(playerState.state)
                    + " sb " + sb);

        if (StreamLoader.debug)
            Log.d("SARECORDED", "-----------------------------------------------------------");

        // Events with no evt mapping, such as 53, 54 and unknown types, end here without a network
        // call. Any InvalidParameterException raised during dispatch is swallowed.
        try {
            if (sb.toString().contains("&evt="))
                dispatchParams(sb);
        } catch (InvalidParameterException e) {
        }
    }

    /**
     * Sends the beacon as a GET, registers its request id with EventTracker, and uses a successful
     * JSON response to set sendInterval. A failure is only logged.
     */
    private void requestInterval(String url) {
        Log.d("sendDir url_analytics=", url);
        HttpRequest req = new HttpRequest(url, HttpMethod.GET);
        EventTracker.Companion.getInstance().track(req.getRequestId(), 1);
        req.enqueue(new ResponseListener() {
            @Override
            public void onSuccess(HttpResponse httpResponse) {
                if (httpResponse != null) {
                    if (httpResponse.getBody() != null) {
                        Log.d("sendDirResGet=", httpResponse.getBody());
                        try {
                            // Expects a response shaped like {"body":{"interval":n}}. A missing
                            // "body" leads to a null dereference that the catch absorbs, leaving
                            // sendInterval unchanged.
                            JSONObject obj = new JSONObject(httpResponse.getBody()).optJSONObject("body");
                            sendInterval = obj.optLong("interval");
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onError(HttpException e) {
                Log.d("sendDirResGet=", "error");
            }
        });
    }

    /**
     * Error details for state 9. The stream link is URL-encoded, and an encoding failure just
     * omits url. A null playerState reports vp=0 and rtc=0.
     */
    private String buildErrorParams(Stream stream, PlayerState2 playerState, SAException e) {
        if (disabled) return "";
        StringBuilder sBuilder = new StringBuilder();

        if (stream != null) {
            try {
                sBuilder.append("&url=").append(URLEncoder.encode(stream.link, "UTF-8"));
            } catch (Exception e1) {
            }
        }

        if (e != null)
            sBuilder.append("&errtext=").append(e.getMessage())
                    .append("&errcode=").append(e.getCode());

        // The il key is always added, but it gets a value and the ia field only when a stream is
        // present.
        sBuilder.append("&il=");
        if (stream != null) {
            sBuilder.append((stream.live == 1) ? "1" : "0")
                    .append("&ia=").append(stream.audioOnly);
        }
        sBuilder
                .append("&rid=").append(requestId)
                .append("&cdn=").append(AppUtils.getBrand())
                .append("&vp=").append(playerState != null ? playerState.position : 0)
                .append("&rtc=").append(playerState != null ? playerState.rebufferCount : 0)
                .append("&")
                .append(PlayerInfo.getCachedQueryString())
                .append(StreamLoader.getInstance().getConfig().toString())
        ;
        return sBuilder.toString();
    }

    /**
     * Builds the separate load beacon, tagged lt=ld. playerState must not be null because its
     * state and media id are read unconditionally. A null stream omits the keys and k.
     */
    private void sendLoadData(PlayerState2 playerState, Stream stream) {
        StringBuilder sBuilder = new StringBuilder();
        if (stream != null) {
            sBuilder.append("&ss=").append(stream.sourceKey)
                    .append("&ts=").append(stream.unitKey)
                    .append("&apikey=").append(StreamLoader.getInstance().getConfig().apiKey)
                    .append("&lt=ld");

            sBuilder.append("&k=").append(playerState.mediaId);
        }

        // On state 1, relg reports whether recommendations are enabled, and r reports continuous
        // play as 1 or 2 once relgSent has latched.
        if (playerState.state == 1) {

            if (StreamLoader.getInstance().getPlayerConfig().isRecommendationEnabled()) relgSent = true;
            sBuilder.append("&relg=").append(StreamLoader.getInstance().getPlayerConfig().isRecommendationEnabled() ? 1 : 0);
            if (relgSent)
                sBuilder.append("&r=").append(StreamLoader.getInstance().getPlayerConfig().continuousPlay ? 1 : 2);
            if (StreamLoader.getInstance().getPlayerConfig().hasRecommendations()) {
                sBuilder.append(buildResourceParams());
            }

        } else if (playerState.state == 7) {
            // States 7 and 61 add the related position and related start position, but only once
            // recommendations have been enabled during this reporter's lifetime.
            if (relgSent)
                sBuilder.append("&rp=").append(StreamLoader.getInstance().getPlayerConfig().getRelatedPosition());
        } else if (playerState.state == 61) {
            if (relgSent)
                sBuilder.append("&rsp=").append(StreamLoader.getInstance().getPlayerConfig().getRelatedStartPosition());
        }

        // Report mode 1 marks the load beacon with re=1.
        if (StreamLoader.getInstance().getPlayerConfig().getReportMode() == 1) {
            sBuilder.append("&re=").append(1);
        }

        dispatchParams(sBuilder);
    }

    /**
     * Sending is skipped when tracking is disabled in the config.
     */
    private void sendIfEnabled(Context context, String data) throws InvalidParameterException {
        if (StreamLoader.getInstance().getConfig().trackingEnabled) sendAsync(data);
    }

    private void sendData(String data) {
        sendIfEnabled(AppUtils.getAppContext(), data);
    }

    /**
     * The parameters are appended right after "track?". Builders start with "&", so a query looks
     * like "track?&at=6&...".
     */
    private void sendTrackUrl(String data) {
        String url = AppUtils.getLogUrl() + "track?";
        requestInterval(url + data);
    }

    /**
     * Builds the status beacon for one player state. States that need it also emit a load beacon.
     * The fields added for any state with a stream are shared, and the per-interval durations are
     * reset after use.
     */
    private void sendStatusEvent(MediaConfig config, Stream stream, PlayerState2 statusInfo, AdInfo adInfo) {
        StringBuilder sb = new StringBuilder();
        Log.d(logTag, "statusInfo.currentState " + ErrorMessages.getEventName(statusInfo.state) + " lastKnownStatus " + (lastStatus != null ? lastStatus.state : "none"));

        // -10 marks that no stream type was chosen; in that case stt is left out.
        int unitCode = -10;

        switch (statusInfo.state) {
            // States 0 and 1 start a new playback: timers are reset, a new source key is derived
            // from the media id, and the stream's one-shot flags are cleared so states 2, 40 and
            // 41 can report again.
            case 0:
            case 1:
                resetStream(stream);
                if (stream != null) {
                    stream.sourceKey = AppUtils.getSessionHash(statusInfo.mediaId, false);
                    stream.unitKey = "";
                    stream.needsPreview = false;
                    stream.hasSettings = false;
                    stream.ready = false;
                }

                // State 0 writes at=100 with no leading "&", while state 1 writes &at=105.
                if (statusInfo.state == 0) {
                    sb.append("at=100");
                } else {
                    sb.append("&at=105");
                }
                sb.append("&k=").append(statusInfo.mediaId)
                        .append(StreamLoader.getInstance().getUserConfig().toString())
                        .append("&rid=").append(requestId)
                        .append("&sw=").append(AppUtils.getScreenWidth())
                        .append("&sh=").append(AppUtils.getScreenHeight())
                        .append("&m=").append((StreamLoader.getInstance().getPlayerConfig().isMuted() ? "1" : "-1"))
                        .append("&v=").append(PlayerInfo.formatVersion(AppUtils.getPlatform()));
                // GDPR applicability and consent each encode as 1 for true and 2 for false.
                if (StreamLoader.getInstance().getPolicyConfig().isGdprApplicable()) {
                    sb.append("&gdprn=1");
                } else {
                    sb.append("&gdprn=2");
                }
                if (StreamLoader.getInstance().getPolicyConfig().isConsentGiven()) {
                    sb.append("&gdprcnst=1");
                } else {
                    sb.append("&gdprcnst=2");
                }
                sb.append("&")
                        .append(PlayerInfo.getCachedQueryString())
                ;
                // A load beacon goes out alongside the status beacon for these states.
                sendLoadData(statusInfo, stream);
                break;
            case 2:

                // Play start is not reported when the previous status was 13, whose rebuffer
                // branch sends its own at=1.
                if (lastStatus != null && lastStatus.state == 13) {
                    return;
                }

                // Set by state 12, this flag makes the next play start use a fresh source key
                // derived from the media id.
                if (stream.needsPreview) {
                    stream.needsPreview = false;
                    stream.sourceKey = AppUtils.getSessionHash(statusInfo.mediaId, true);
                    stream.unitKey = "";
                }
                totalPlayDuration = 0;
                // The stream type code comes from pickUnitKey, then is overridden to 22 for
                // simulive or 23 when inside the live window. Simulive is checked first.
                unitCode = stream.pickUnitKey(config);
                if (stream.isSimulive())
                    unitCode = 22;
                else if (stream.isInLiveWindow())
                    unitCode = 23;

                sb.append("&at=1").append("&rid=").append(requestId).append("&tit=0")
                        .append("&tim=").append(stream.getElapsedSinceLoad())
                ;
                if (unitCode != -10) sb.append("&stt=").append(unitCode);

                sb.append("&m=");
                if (StreamLoader.getInstance().getPlayerConfig().isMuted()) sb.append(1);
                else sb.append(-1);

                sb.append(buildBaseParams(0L));

                sb.append(StreamLoader.getInstance().getUserConfig());
                sb.append("&").append(PlayerInfo.getCachedQueryString());
                if (!StreamLoader.getInstance().getPlayerConfig().isAdFree()) {
                    if (!StreamLoader.getInstance().getPlayerConfig().prerollEnabled)
                        sb.append("&skpr=").append(true);
                    if (!StreamLoader.getInstance().getPlayerConfig().midrollEnabled)
                        sb.append("&skmd=").append(true);
                    if (!StreamLoader.getInstance().getPlayerConfig().postrollEnabled)
                        sb.append("&skps=").append(true);
                }

                // Without autoplay, StreamLoader is told that a user action is required.
                if (!StreamLoader.getInstance().getPlayerConfig().isAutoPlay())
                    StreamLoader.getInstance().setUserActionState(UAR.REQUIRED.getType());
                ClientIdentity clientIdentity = StreamLoader.getInstance().getMediaSettings();
                if (!TextUtils.isEmpty(clientIdentity.getUserAgent()))
                    sb.append("&tpl=").append(clientIdentity.getUserAgent());

                sb.append("&perp=").append(StreamLoader.getInstance().getPlayerConfig().getPerpetualPlay());

                if (!TextUtils.isEmpty(stream.vendor))
                    sb.append("&vid=").append(stream.vendor);

                // The vendor code of the chosen unit maps "yt" to src=1, "dm" to src=6 and "fb" to
                // src=7, with 3 for anything else.
                String vend = "3";
                if (ErrorMessages.getVendorCode(stream.pickUnitKey(config)).equals("yt")) {
                    vend = "1";
                } else if (ErrorMessages.getVendorCode(stream.pickUnitKey(config)).equals("dm")) {
                    vend = "6";
                } else if (ErrorMessages.getVendorCode(stream.pickUnitKey(config)).equals("fb")) {
                    vend = "7";
                }
                sb.append("&src=").append(vend);
                if (statusInfo.audioTrack == 1)
                    sb.append("&aud=").append(statusInfo.audioTrack);
                // vap encodes autoplay and mute: autoplay muted gives 2, autoplay unmuted gives 3,
                // and no autoplay gives 1.
                sb.append("&vap=")
                        .append(StreamLoader.getInstance().getPlayerConfig().isAutoPlay() ? (StreamLoader.getInstance().getPlayerConfig().isMuted() ? 2 : 3) : 1);

                sb.append("&mftl=").append(StreamLoader.getInstance().getPlayerConfig().getManifestLoadTime());
                break;

            case 4:
                sb.append("&at=2");
                sb.append("&tsm=").append(statusInfo.maxLatency).append("&tis=");
                // tis is the max latency plus the time since the stream loaded. For example, 300
                // and 1200 give tis=1500.
                sb.append(statusInfo.maxLatency + stream.getElapsedSinceLoad())
                        .append("&ph=").append(AppUtils.pxToDp(AppUtils.getAppContext().getResources(), StreamLoader.getInstance().getPlayerConfig().getPlayerHeight()))
                        .append("&pw=").append(AppUtils.pxToDp(AppUtils.getAppContext().getResources(), StreamLoader.getInstance().getPlayerConfig().getPlayerWidth()));
                int ps = getPlayerSizeCategory();
                sb.append("&ps=").append(ps);
                sb.append("&viewport=").append(StreamLoader.getInstance().getPlayerConfig().getViewport());

                sb.append("&sw=").append(AppUtils.getScreenWidth())
                        .append("&sh=").append(AppUtils.getScreenHeight())
                        .append("&vap=")
                        .append(StreamLoader.getInstance().getPlayerConfig().isAutoPlay() ? (StreamLoader.getInstance().getPlayerConfig().isMuted() ? 2 : 3) : 1)
                ;
                break;

            // State 5 adds segment statistics from the player config.
            case 5:
                sb.append("&at=3")
                        .append("&tssize=").append(StreamLoader.getInstance().getPlayerConfig().getTsSize())
                        .append("&tscnt=").append(StreamLoader.getInstance().getPlayerConfig().getTsCount())
                        .append("&tstime=").append(StreamLoader.getInstance().getPlayerConfig().getTsTime());
                paused = false;
                break;

            // State 7 sends the status beacon and a load beacon carrying rp.
            case 7:
                sb.append("&at=6");
                sendLoadData(statusInfo, stream);
                paused = true;
                break;

            // State 9 takes its error details from statusInfo.error.
            case 9:
                sb.append("&k=").append((statusInfo.mediaId));
                sb.append(buildErrorParams(stream, statusInfo, statusInfo.error));
                break;

            // State 16 only records the request id. It adds no at=, so no status beacon is
            // dispatched for it.
            case 16:
                requestId = stream.getStreamId();
                break;

            // State 40 is handled once per stream, until states 0 or 1 clear the flag. It adds no
            // at= either.
            case 40:
                if (stream.hasSettings) {
                    return;
                }
                stream.hasSettings = true;
                break;

            // State 41 sends at=15 once per stream.
            case 41:
                if (stream.ready) {
                    return;
                }
                sb.append("&at=15");
                stream.ready = true;
                break;

            case 11:
                sb.append("&at=7");
                break;

            // State 12 refreshes the request id and flags the stream so the next state 2
            // regenerates its source key. A nonzero adState is sent as the at value instead of 4.
            case 12:
                requestId = stream.getStreamId();
                if (statusInfo.adState != 0) sb.append("at=").append(statusInfo.adState);
                else sb.append("&at=4");
                stream.needsPreview = true;
                break;

            // Only a state-13 update with at least one rebuffer produces a beacon. That beacon
            // resembles a play start with rpc=1 and a new source key derived from the stream id.
            case 13:
                if (statusInfo.rebufferCount > 0) {
                    stream.needsPreview = false;
                    stream.sourceKey = AppUtils.getSessionHash(stream.streamId, true);
                    stream.unitKey = "";

                    sb.append("&at=1")   // treat as buffering event initially
                            .append("&rpc=").append("1")
                            .append("&rid=").append(stream.streamId).append("&vap=")
                            .append(StreamLoader.getInstance().getPlayerConfig().isAutoPlay()
                                    ? (StreamLoader.getInstance().getPlayerConfig().isMuted() ? 2 : 3) : 1);
                    sb.append(buildBaseParams(0L));
                    sb.append(StreamLoader.getInstance().getUserConfig().toString());
                    sb.append("&").append(PlayerInfo.getCachedQueryString());
                }
                break;

            // State 14 sends at=16 and refreshes the request id.
            case 14:
                sb.append("&at=16");
                requestId = stream.getStreamId();
                break;

            default:
                break;
        }

        // Fields common to every status beacon with a stream. This block also records lastAdInfo
        // and lastStatus.
        if (stream != null) {
            sb.append("&ss=").append(stream.sourceKey)
                    .append("&ts=").append(stream.unitKey)
                    .append("&apikey=" + StreamLoader.getInstance().getConfig().apiKey)
                    .append("&usid=").append(getSessionId())
                    .append("&chj=").append(true);

            if (StreamLoader.debug)
                Log.d(logTag, "statusInfo.position " + statusInfo.position);

            // Live streams report du=-1 instead of the duration.
            if (stream.live != 1)
                sb.append("&du=").append(statusInfo.duration);
            else
                sb.append("&du=").append(-1);
            sb.append("&nts=").append(AppUtils.networkSpeed)
                    .append("&bd=").append(bufferDuration)
                    .append("&et=").append(statusInfo.position)
            ;

            // uar is added only when the content id is non-null and non-empty.
            if (StreamLoader.getInstance().getContentId() != null &&  !TextUtils.isEmpty(StreamLoader.getInstance().getContentId()))
                sb.append("&uar=").append(StreamLoader.getInstance().getContentId());

            sb.append("&vl=").append(StreamLoader.getInstance().getPlayerConfig().getVolume());
            // ha carries the code from getValidationCode.
            sb.append("&ha=").append(getValidationCode(adInfo, config));

            sb.append("&k=").append(stream.streamId);

            sb.append("&pt=").append(statusInfo.player);
            if (stream.live == 1)
                sb.append("&il=").append(1);

            // The live subtype is chosen in order: unit type 17 gives 4 when simulive is ready and
            // 3 otherwise, then simulive gives 5, then a live stream with an msid gives 2, then
            // any other live stream gives 1. Non-live streams get no livet.
            String livetyp;
            StreamUnit unit = stream.getUnit(config);
            if (stream.live == 1 && unit.type == 17) {
                if (stream.isSimuliveReady()) {
                    livetyp = "4";
                } else {
                    livetyp = "3";
                }
                sb.append("&livet=").append(livetyp);
            } else if (stream.live == 1 && stream.isSimulive()) {
                livetyp = "5";
                sb.append("&livet=").append(livetyp);
            } else if (stream.getLive() == 1 && !TextUtils.isEmpty(stream.getMsid())) {
                livetyp = "2";
                sb.append("&livet=").append(livetyp);
            } else if (stream.live == 1) {
                livetyp = "1";
                sb.append("&livet=").append(livetyp);
            }

            lastAdInfo = adInfo;
            lastStatus = statusInfo;

        }

        sb.append("&av=").append(PlayerInfo.formatVersion(AppUtils.getVersionName()));
        // The accumulated total is zeroed on states 1, 12 and 13. The current interval's pause is
        // added afterward, so it counts toward the new total.
        if ((statusInfo.state == 12 || statusInfo.state == 13 || statusInfo.state == 1)
                && totalPlayDuration > 0)  {
            if (StreamLoader.debug)
                Log.d("SARECORDED", "Total pd for the session is " + totalPlayDuration);
            totalPlayDuration = 0;
        }

        if (StreamLoader.debug)
            Log.d("SARECORDEDX", "Total pd for the session is " + totalPlayDuration + " with event " + ErrorMessages.getEventName(statusInfo.state));
        // The pause time measured up to this update is sent as pd and added to the running total.
        totalPlayDuration += pauseDuration;
        sb.append("&ets=").append(statusInfo.lastUpdate);
        sb.append("&pd=").append(pauseDuration);


        // These durations cover only the time since the last status beacon, so they are zeroed
        // after being sent. Clearing pauseStart makes a following state-5 update restart its pause
        // clock at its own timestamp.
        pauseDuration = 0;
        bufferDuration = 0;
        stallDuration = 0;
        pauseStart = 0;

        if (StreamLoader.debug)
            Log.d("SARECORDED", " with event " + ErrorMessages.getEventName(statusInfo.state)
            + " sb " + sb);

        if (StreamLoader.debug)
        Log.d("SARECORDED", "-----------------------------------------------------------");

        // State 61 adds a load beacon carrying rsp.
        if (statusInfo.state == 61) {
            sendLoadData(statusInfo, stream);
        }

        if (StreamLoader.getInstance().getPlayerConfig().getReportMode() == 1) {
            sendLoadData(statusInfo, stream);
        }

        // The status beacon is sent only when some branch added "&at=". States such as 40 and 16,
        // or 13 with no rebuffers, stop here.
        try {
            if (sb.toString().contains("&at="))
                dispatchParams(sb);
        } catch (InvalidParameterException e) {
        }
        // The throttle clock moves forward even when nothing was dispatched.
        lastSentTime = statusInfo.lastUpdate;
    }

    /**
     * Returns "-4" when an ad event is present and the config has a tp id or a non-empty ad tag
     * URL. Otherwise it returns "-2" for ad-free, "-5" for an invalid key, "-1" for a restricted
     * user, and "1" in all other cases. The first matching check wins.
     */
    public String getValidationCode(AdInfo adInfo, MediaConfig config) {
        String revCode = "1";

        if (adInfo != null && (config.hasTpId() || !config.getAdTagUrl().isEmpty())) revCode = "-4";
        else {
            if (StreamLoader.getInstance().getPlayerConfig().isAdFree()) revCode = "-2";
            else if (!StreamLoader.getInstance().getConfig().keyValid) revCode = "-5";
            else if (StreamLoader.getInstance().getUserConfig().isRestricted()) revCode = "-1";
            else revCode = "1";
        }
        return revCode;
    }

    public String getSessionId() {
        // The id is regenerated when it is missing or when more than the network timeout has
        // passed since the last call.
        if (cachedSessionId == null || System.currentTimeMillis() - cachedSessionIdTime > AppUtils.getNetworkTimeoutMs()) {
            cachedSessionId = AppUtils.getHashedDeviceId();
        }

        // Every call refreshes the timestamp, so the window slides. With a 30000 ms timeout, calls
        // at 0, 20000 and 45000 keep the same id, but a next call at 80000 regenerates it.
        cachedSessionIdTime = System.currentTimeMillis();
        AppUtils.setSessionToken(cachedSessionId);
        return cachedSessionId;
    }

    //calculate pauseDuration
    //calculate bufferDuration
    private void calculateDurations(PlayerState2 playerState) {
        // A null state, state 1 or state 13 clears the pause duration and every start point;
        // bufferDuration and stallDuration are left as they are.
        if (playerState == null || (playerState.state == 1 || playerState.state == 13)) {
            pauseDuration = bufferStart = pauseStart = stallStart = 0;
            return;
        }

        // State 8 measures buffering between consecutive state-8 updates.
        if (playerState.state == 8) {
            if (bufferStart == 0) bufferStart = playerState.lastUpdate;

            // The first state-8 update yields 0 because the start point was just set. With
            // bufferStart at 1000, a later update at 2500 gives 1500, and the start point then
            // moves to 2500.
            bufferDuration = playerState.lastUpdate - bufferStart;

            // If the previous status was 5 and a pause was running, leaving it closes the pause
            // interval.
            if (lastStatus != null && lastStatus.state == 5 && pauseStart != 0) {
                pauseDuration = playerState.lastUpdate - pauseStart;
            }

            bufferStart = playerState.lastUpdate;
            pauseStart = stallStart = 0;
        } else if (playerState.state == 5) {

            // State 5 starts the pause clock on its first update, and later state-5 updates report
            // the time elapsed since then.
            if (pauseStart == 0) pauseStart = playerState.lastUpdate;

            bufferStart = stallStart = 0;

            // For example, a pause starting at 2000 with an update at 9000 gives pauseDuration
            // 7000.
            pauseDuration = playerState.lastUpdate - pauseStart;
            Log.d(logTag, "calculateAnalytics: " + ErrorMessages.getEventName(playerState.state) + " npst "
                            + pauseStart + " pd: " + pauseDuration
            );
        } else if (playerState.state == 7) {
            // State 7 starts a stall clock and also closes any pause that the previous state-5
            // update left open.
            if (stallStart == 0) stallStart = playerState.lastUpdate;

            if (lastStatus != null && lastStatus.state == 5 && pauseStart != 0) {
                pauseDuration = playerState.lastUpdate - pauseStart;
            }
            bufferStart = pauseStart = 0;

            stallDuration = playerState.lastUpdate - stallStart;
        } else if (playerState.state == 10) {

            // State 10 closes an open pause, like state 7 does, and then clears all start points.
            if (lastStatus != null && lastStatus.state == 5 && pauseStart != 0) {
                pauseDuration = playerState.lastUpdate - pauseStart;
            }
            bufferStart = pauseStart = stallStart = 0;

        } else if (playerState.state == 6) {
            // State 6 starts the pause clock without computing a duration.
            if (pauseStart == 0) pauseStart = playerState.lastUpdate;

            bufferStart = stallStart = 0;

        }
    }

    /**
     * Passes the builder and sendData to AppUtils.postResult, and the send path continues from
     * sendData.
     */
    private void dispatchParams(StringBuilder sb) throws InvalidParameterException {
        AppUtils.postResult(sb, this::sendData);
    }

}
