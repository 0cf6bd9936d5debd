/*
 * Connects a CorePlayer to the IMA dynamic ad insertion SDK so that a live stream carries
 * server-inserted ads, and turns the SDK's ad events into AdInfo events for a ResultCallback. init
 * sets up SDK settings, a stream display container around a VideoStreamPlayer adapter, and an
 * AdsLoader; requestStream then registers this object and asks for the stream. Once the stream
 * manager arrives it is initialised, and the SDK drives playback through the adapter, which
 * forwards to the player. One AdInfo object is mutated and reused for every event, so listeners
 * see fields left over from earlier ad events.
 */
package in.slike.player.v3.ads;

import app.player.ResultCallback;
import app.dai.CorePlayer;
import in.slike.player.v3core.AdInfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import in.slike.player.v3core.utils.SAException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DaiWrapper implements AdEvent.AdEventListener, AdErrorEvent.AdErrorListener,
        AdsLoader.AdsLoadedListener {

    private AdsLoader adsLoader;
    private StreamManager streamManager;

    private final Context context;

    private enum ContentType {
        LIVE_HLS,
        VOD_HLS,
        VOD_DASH
    }

    /**
     * A static final constant, so buildStreamRequest always takes the live branch.
     */
    private static final ContentType contentType = ContentType.LIVE_HLS;
    private final CorePlayer player;
    private final ViewGroup container;
    private final ImaSdkFactory sdkFactory;
    /**
     * Callbacks the SDK registers through the adapter; timed metadata from the player is forwarded
     * to each of them.
     */
    private final List<VideoStreamPlayer.VideoStreamPlayerCallback> callbacks;
    private StreamDisplayContainer displayContainer;
    private String streamUrl = "";
    private ResultCallback listener = null;
    /**
     * Mutated in place and passed to the listener for every event, so it keeps ad fields and any
     * error from earlier events.
     */
    private AdInfo eventData = new AdInfo();
    /**
     * Pod position of the last LOADED ad, copied into each ad event as loadedAdPosition.
     */
    private int adPosition = 0;
    /**
     * Stays empty unless setFallbackUrl receives a valid URL.
     */
    private String fallbackUrl = "";
    /** Extra parameters of the stream request, as the stream unit gives them. */
    private String params = "";

    /**
     * init must run before requestStream, which alone requests the stream.
     */
    public DaiWrapper(Context context, CorePlayer player, ViewGroup container,
                      String streamUrl) {
        this.player = player;
        this.context = context;
        this.container = container;
        this.streamUrl = streamUrl;
        this.sdkFactory = ImaSdkFactory.getInstance();
        this.callbacks = new ArrayList<>();
    }

    private StreamRequest buildStreamRequest() {
        StreamRequest request = null;
        switch (contentType) {
            case LIVE_HLS:
                // The stream URL is passed as the live asset key, with no API key.
                request = sdkFactory.createLiveStreamRequest(streamUrl, null);
                break;
            case VOD_HLS:
                request = sdkFactory.createVodStreamRequest("2528370", "tears-of-steel", null);
                request.setFormat(StreamRequest.StreamFormat.HLS);
                break;
            case VOD_DASH:
                request = sdkFactory.createVodStreamRequest("2474148", "bbb-clear", null);
                request.setFormat(StreamRequest.StreamFormat.DASH);
                break;
        }
        return request;
    }

    public void init() {
        ImaSdkSettings settings = sdkFactory.createImaSdkSettings();
        settings.setPlayerType("DAISamplePlayer");
        // Remote WebView debugging is turned on only when the app is built debuggable.
        enableWebDebugging();

        VideoStreamPlayer videoPlayer = createPlayer();
        displayContainer =
                ImaSdkFactory.createStreamDisplayContainer(container, videoPlayer);
        player.setPlayerCallback(new CorePlayer.PlayerCallback() {
            @Override
            public void onSeek(int state, long delta) {
                if (streamManager != null) {
                    // Snap the seek back to the start of an unplayed ad break
                    CuePoint cp = streamManager.getPreviousCuePointForStreamTime(
                            (delta / 1000));
                    if (cp != null && !cp.isPlayed()) {
                        // Worked example: a seek to 95000 ms looks up the cue point before stream
                        // time 95 s; if that break starts at 60 s and has not played, the seek
                        // goes to 60000 ms. Until a stream manager exists, seeks go through
                        // unchanged.
                        delta = (long) (cp.getStartTime() * 1000);
                    }
                }
                player.seekTo(delta);
            }

            @Override
            public void onUserTextReceived(String nativeRawJSON) {
                for (VideoStreamPlayer.VideoStreamPlayerCallback callback : callbacks) {
                    callback.onUserTextReceived(nativeRawJSON);
                }
            }


        });
        // The loader is tied to the display container, so the stream it loads plays through the
        // adapter.
        adsLoader = sdkFactory.createAdsLoader(context, settings, displayContainer);

    }

    /**
     * Adapter through which the SDK controls the player; subtitles are ignored and the volume is
     * always reported as 100.
     */
    private VideoStreamPlayer createPlayer() {
        return new VideoStreamPlayer() {
            @Override
            public void loadUrl(String url, List<HashMap<String, String>> subtitles) {
                // The URL the SDK resolves is loaded asynchronously and play is requested right
                // after.
                player.playUrlAsync(url);
                player.play();
            }

            @Override
            public void addCallback(VideoStreamPlayer.VideoStreamPlayerCallback callback) {
                callbacks.add(callback);
            }

            @Override
            public void removeCallback(VideoStreamPlayer.VideoStreamPlayerCallback callback) {
                callbacks.remove(callback);
            }

            @Override
            public VideoProgressUpdate getContentProgress() {
                // Gives the SDK the player's position and duration, which it uses to time ad
                // events.
                return new VideoProgressUpdate(player.getPosition(), player.getDuration());
            }

            @Override
            public void onAdBreakStarted() {
                log("Ad Break Started\n");
            }

            @Override
            public void onAdBreakEnded() {
                log("Ad Break Ended\n");
            }

            @Override
            public void onAdPeriodStarted() {
                log("Ad Period Started\n");
            }

            @Override
            public void onAdPeriodEnded() {
                log("Ad Period Ended\n");
            }

            @Override
            public void resume() {
                player.play();
            }

            @Override
            public void pause() {
                player.pause();
            }

            @Override
            public void seek(long positionMs) {
                player.seekTo(positionMs);
                log("seek");
            }

            @Override
            public int getVolume() {
                return 100;
            }
        };
    }

    @TargetApi(19)
    private void enableWebDebugging() {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void log(String message) {
    }

    private void dispatchEvent(int eventCode) {
        // Only the event type changes, so the ad fields from the last ad event go out again.
        eventData.eventType = eventCode;
        if (listener != null) listener.onEvent(eventData);
    }

    private void dispatchAdEvent(int eventCode, AdEvent event) {
        // Ad fields are copied only when the event carries an ad; otherwise the earlier values are
        // sent with the new code.
        if (event != null && event.getAd() != null) {
            eventData.adId = event.getAd().getAdId();
            eventData.creativeId = event.getAd().getCreativeId();
            eventData.advertiserName = event.getAd().getAdvertiserName();
            eventData.contentType = event.getAd().getContentType();
            eventData.title = event.getAd().getTitle();
            eventData.isSkippable = event.getAd().isSkippable();
            eventData.streamUrl = streamUrl;
            eventData.adPosition = event.getAd().getAdPodInfo().getAdPosition();
            eventData.totalAds = event.getAd().getAdPodInfo().getTotalAds();
            // The SDK gives the duration in seconds; for example 15.5 s becomes 15500.
            eventData.duration = (int) (event.getAd().getDuration() * 1000);
            eventData.adProvider = 2;
            eventData.adServer = 4;
            eventData.loadedAdPosition = adPosition;
        }
        eventData.eventType = eventCode;
        if (listener != null) listener.onEvent(eventData);
    }

    private void dispatchError(AdErrorEvent event) {
        // The error stays attached to eventData for the events dispatched after it.
        eventData.eventType = 39;
        eventData.error = new SAException(event.getError().getMessage(), event.getError().getErrorCodeNumber());
        if (listener != null) listener.onEvent(eventData);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void release() {
        // The listener is cleared first so that no events are dispatched while the SDK objects are
        // torn down.
        listener = null;
        if (streamManager != null) streamManager.destroy();
        if (adsLoader != null) adsLoader.release();
    }

    public void requestStream() {
        // This object is registered as error and loaded listener before the request, so the
        // outcome of this request reaches it.
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(this);

        adsLoader.requestStream(buildStreamRequest());

    }

    /** Sets the listener of the stream's ad events, then requests the stream. */
    public void requestStream(ResultCallback listener) {
        setListener(listener);
        requestStream();
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        // The listener gets the error event, then a plain event with the same code, then
        // onComplete, and finally 54, the code also sent for AD_BREAK_ENDED.
        log(String.format("Error: %s\n", event.getError().getMessage()));
        dispatchError(event);
        dispatchEvent(39);
        log("Playing fallback Url\n");
        // Only an empty fallback combined with SDK error code 900 reports "invalidID"; in every
        // other case fallbackUrl goes to the player and the listener is told "fallback".
        if(TextUtils.isEmpty(fallbackUrl) && event.getError().getErrorCodeNumber() == 900) {
            if(listener != null) listener.onComplete(false,
                    39, "invalidID",
                    new SAException(event.getError().getMessage(), event.getError().getErrorCodeNumber()));
        } else {
            player.playUrlAsync(fallbackUrl);
            if(listener != null) listener.onComplete(false,
                    39, "fallback",
                    new SAException(event.getError().getMessage(), event.getError().getErrorCodeNumber()));
        }
        dispatchEvent(54);
    }

    @Override
    public void onAdEvent(AdEvent event) {
        switch (event.getType()) {
            case LOADED:
                // The pod position is stored before dispatching so that this event already carries
                // it as loadedAdPosition.
                adPosition = event.getAd().getAdPodInfo().getAdPosition();
                dispatchAdEvent(23, event);
                break;
            case CONTENT_PAUSE_REQUESTED:
                dispatchEvent(36);
                break;
            case CONTENT_RESUME_REQUESTED:
                dispatchEvent(37);
                break;
            case AD_BREAK_STARTED:
                dispatchEvent(53);
                break;
            case AD_BREAK_ENDED:
                dispatchEvent(54);
                break;
            case SKIPPED:
                dispatchAdEvent(29, event);
                break;
            case STARTED:
                dispatchAdEvent(35, event);
                break;
            case COMPLETED:
                // A completed ad sends two events, 26 and then 27, in that order.
                dispatchAdEvent(26, event);
                dispatchAdEvent(27, event);
                break;
            case TAPPED:
                dispatchAdEvent(28, event);
                break;
            // Taps and clicks both map to 28.
            case CLICKED:
                dispatchAdEvent(28, event);
                break;
            case FIRST_QUARTILE:
                dispatchAdEvent(32, event);
                break;
            case MIDPOINT:
                dispatchAdEvent(33, event);
                break;
            case THIRD_QUARTILE:
                dispatchAdEvent(34, event);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        // Listeners are added before init so that events raised during init reach this object.
        streamManager = event.getStreamManager();
        streamManager.addAdErrorListener(this);
        streamManager.addAdEventListener(this);
        streamManager.init();
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setFallbackUrl(String url) {
        // Strings that URLUtil does not accept are ignored, and the previous fallback is kept.
        if (URLUtil.isValidUrl(url)) fallbackUrl = url;
    }
}
