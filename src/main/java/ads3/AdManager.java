/*
 * Coordinates ad requests and ad playback for a media player through one shared instance. updateAd
 * runs the gating checks (an ad already current, network, spacing since the last ad, slot
 * validation) and then picks an ad, either from the listener or from the configured list for the
 * current section, and passes it to loadAd. loadAd builds an ImaAdPlayer for type 1 ads. With a
 * callback it posts playAdAsync to the main looper, which calls playAd to attach a result callback
 * and initialize the player; without one it only requests the ad and keeps it as pendingAd.
 * startAd and getRemainingTime use nextAdTime, measured in player position, to report time left
 * and to end a buffered ad once fewer than 1000 ms remain.
 */
package ads3;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import app.foreground.AdEventListener;
import app.foreground.ErrorMessages;
import app.foreground.PlayerWrapper;
import player.AdErrors;
import app.player.PlayerEventListener;
import app.player.ResultCallback;
import app.util.AppUtils;

import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.Config;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.HashMap;
import java.util.List;

import ui.fragment.FragmentSlot;

public final class AdManager implements MediaAdController {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static AdManager instance;
    private final String logTag = "adlogs";
    private FragmentSlot adConfig;
    private Handler handler;
    /**
     * Wall-clock milliseconds at which the last non-type-1 ad completed; updateAd compares it with
     * the PlaybackGate timeout for adType 2.
     */
    private long lastAdTime = 0;
    /**
     * Value last computed by getRemainingTime in startAd; updateResult reads it.
     */
    long remainingTime;
    private HashMap<String, String> extras;
    /**
     * Player position in milliseconds at which a buffered ad should end; Long.MAX_VALUE means no
     * deadline.
     */
    private long nextAdTime;
    /**
     * Most recent AdInfo delivered through deliverResult, reused by startAd and updateResult.
     */
    private AdInfo lastResult;
    /**
     * Ad requested without a callback; while it is set, loadAdFromList returns early when it has
     * no callback.
     */
    private AdEventListener pendingAd = null;
    /**
     * Ad now in playback; set in playAd and cleared by its completion callback or by skipAd.
     */
    private AdEventListener currentAd = null;
    private AdEventListener fallbackAd = null;
    private AdEventListener prefetchedAd = null;

    private AdManager() {
        // Once the singleton exists, any further construction throws.
        if (instance != null) {
            throw new RuntimeException("Use get() method to get the single instance of this class.");
        }
    }

    /**
     * The index is not used; the call is forwarded only when a callback is present.
     */
    private void notifyListener(int originalIndex, ResultCallback originalCallBack, boolean success, int mdowner, Object message, SAException error) {
        if (originalCallBack != null)
            originalCallBack.onComplete(success, mdowner, message, error);
    }

    /**
     * A non-null finalCallBack means the ad is played; a null one means it is only requested.
     * realCallBack receives failures and defaults to finalCallBack.
     */
    private void loadAd(MediaConfig mediaConfig, PlayerEventListener playerEventListener, AdObject ad, ResultCallback finalCallBack, ResultCallback realCallBack, int adType) {
        AdEventListener adEventListener = null;

        if (realCallBack == null) realCallBack = finalCallBack;

        // Only type 1 builds a player; every other type reports NO_AD with owner 39 and code 404.
        switch (ad.getType()) {
            case 1:
                // Needs a slot with a primary frame; reset() clears both.
                if (adConfig != null && adConfig.primaryFrame != null) {
                    adEventListener = new ImaAdPlayer(AppUtils.getAppContext(), adConfig.container, adConfig.primaryFrame, ad);
                } else {
                    if (realCallBack != null) {
                        String message = AppUtils.getMessage(playerEventListener, ErrorMessages.NO_AD);
                        realCallBack.onComplete(false, 39, null, new SAException(message, 404));
                    }
                }
                break;
            default:
                if (realCallBack != null) {
                    String message = AppUtils.getMessage(playerEventListener, ErrorMessages.NO_AD);
                    realCallBack.onComplete(false, 39, null, new SAException(message, 404));
                }
                break;
        }

        if (adEventListener != null) {
            if (finalCallBack != null) {
                adEventListener.onAdLoaded(mediaConfig, ad);
                if (adConfig != null) {
                    // The handler is created lazily on the main looper and created again after
                    // reset() sets it to null.
                    if (handler == null) handler = new Handler(Looper.getMainLooper());
                    final AdManager adManager = this;
                    final AdEventListener finalAdListener = adEventListener;
                    // Playback is posted to a later main-loop turn, after onAdLoaded returns;
                    // playAdAsync checks adConfig again, so nothing plays if the slot was cleared
                    // in between.
                    handler.post(() -> adManager.playAdAsync(mediaConfig, playerEventListener, ad, finalAdListener, finalCallBack, adType));
                } else {
                    if (realCallBack != null) {
                        String message = AppUtils.getMessage(playerEventListener, ErrorMessages.NO_AD_CONFIG);
                        realCallBack.onComplete(false, 39, null, new SAException(message, 404));
                    }
                }
            } else {
                // Prefetch path: the ad is requested with the session hash and kept as pendingAd,
                // with no playback.
                adEventListener.requestAd(mediaConfig, ad, AppUtils.getSessionHash(".pfid", true));
                pendingAd = adEventListener;
            }
        }
    }

    private void loadAdFromList(MediaConfig mediaConfig, PlayerEventListener playerEventListener, List<AdObject> ads, int index, ResultCallback originalCallBack, int adType) {
        // Prevents a second prefetch while one is still pending.
        if (originalCallBack == null && pendingAd != null) return;

        // An index past the end of the list reports NO_AD to the caller.
        if (index >= ads.size()) {
            if (originalCallBack != null) {
                String message = AppUtils.getMessage(playerEventListener, ErrorMessages.NO_AD);
                originalCallBack.onComplete(false, 39, null, new SAException(message, 404));
            }
            return;
        }

        AdObject currentAd = ads.get(index);
        int finalIndex = index;
        final AdManager adManager = this;
        // The wrapper passes each failure straight to originalCallBack through notifyListener.
        adManager.loadAd(mediaConfig, playerEventListener, currentAd, originalCallBack, (success, mdowner, message, error) -> {
            adManager.notifyListener(finalIndex, originalCallBack, success, mdowner, message, error);
        }, adType);
    }

    /**
     * Stamps the ad type onto the result and remembers it as lastResult. Nothing is stored when
     * the callback is null.
     */
    private void deliverResult(ResultCallback newCallback, AdInfo currResult, int from) {
        if (newCallback != null) {
            currResult.adType = from;
            newCallback.onEvent(currResult);
            this.lastResult = currResult;
        }
    }

    private void updateResult(ResultCallback originalCallBack) {
        // The result is playable only when a result exists and the remaining time is positive and
        // not the no-deadline sentinel. For example, with nextAdTime 30000 and position 25000 the
        // caller gets status 45 with timeLeft 5000.
        boolean playable = lastResult != null && remainingTime > 0 && remainingTime != Long.MAX_VALUE;
        if (playable && currentAd != null) {
            lastResult.timeLeft = remainingTime;
            lastResult.status = 45;
            originalCallBack.onEvent(lastResult);
        } else if (lastResult != null) {
            lastResult.timeLeft = 0;
        }
    }

    private void setNextAdTime(long nextAdTime) {
        // The deadline is relative to the current player position: at position 12000 with a 5000
        // ms buffer, nextAdTime becomes 17000.
        this.nextAdTime = PlayerWrapper.getInstance().getPosition() + nextAdTime;
    }

    private void playAd(MediaConfig mediaConfig, PlayerEventListener playerEventListener, int playerContainerId, FragmentManager gp, Pair<AdObject, AdEventListener> prefetchedAd,
                        ResultCallback originalCallBack, int adType) {

        // A container id of zero or less is reported as NO_CONTAINER.
        if (playerContainerId > 0) {
            try {
                if (prefetchedAd != null) {
                    currentAd = prefetchedAd.second;
                    // onAdClosed runs on the new current ad before the callback is attached and
                    // before initialize.
                    currentAd.onAdClosed();
                    prefetchedAd.second.setAdCallback(new ResultCallback() {

                        @Override
                        public void onComplete(boolean success, int mdoid, Object message, SAException error) {
                            currentAd = null;

                            if (originalCallBack != null) {
                                originalCallBack.onComplete(success, mdoid, message, error);
                            }

                            // Type 1 ads leave lastAdTime unchanged, so they do not count toward
                            // the type 2 spacing check in updateAd.
                            if (adType != 1)
                                lastAdTime = System.currentTimeMillis();
                        }

                        @Override
                        public void onEvent(AdInfo playResult) {

                            if (playResult == null) {
                                return;
                            }

                            // A status 23 result is delivered twice: first as it arrives, then
                            // rewritten. With adType 2 and an ad load buffer of 4000 ms, the
                            // second delivery has status 45 and timeLeft 4000, and the ad is muted
                            // until startAd ends it. With no buffer it becomes 46 and the ad is
                            // stopped.
                            if (playResult.status == 23) {
                                deliverResult(originalCallBack, playResult, adType);
                                if (getBufferTime(adType) > 0) {
                                    setNextAdTime(getBufferTime(adType));
                                    playResult.status = 45;
                                    playResult.timeLeft = getBufferTime(adType);
                                    if (currentAd != null) {
                                        currentAd.setAdMuted(true);
                                    }
                                } else {
                                    playResult.status = 46;
                                    stopCurrent();
                                }
                            }

                            deliverResult(originalCallBack, playResult, adType);
                        }
                    });

                    // Only an ImaAdPlayer needs the explicit initialize call that starts it.
                    if (currentAd != null && currentAd instanceof ImaAdPlayer) {
                        ((ImaAdPlayer) currentAd).initialize();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                String message = AppUtils.getMessage(playerEventListener, ErrorMessages.NO_CONTAINER);
                originalCallBack.onComplete(false, 39, null, new SAException(message, 404));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 1 uses the ad start buffer and type 2 the ad load buffer; other types and non-positive
     * values give 0.
     */
    private long getBufferTime(int adType) {
        long adStartBuffer = 0;

        if (adType == 1) {
            adStartBuffer = StreamLoader.getInstance().getConfig().getAdStartMs();
        } else if (adType == 2) {
            adStartBuffer = StreamLoader.getInstance().getConfig().getAdLoadMs();
        }

        if (adStartBuffer > 0) {
            return adStartBuffer;
        } else {
            return 0;
        }
    }

    /**
     * The slot's frame is cleared before the slot reference is dropped, because the same slot
     * object may still be held elsewhere.
     */
    private void reset() {
        if (this.adConfig != null) this.adConfig.primaryFrame = null;
        this.handler = null;
        this.adConfig = null;
        this.extras = null;
    }

    // Singleton
    public static synchronized AdManager getInstance() {
        // The instance is created on the first call under both the method lock and the class lock.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }

        return instance;
    }

    private void playAdAsync(MediaConfig mediaConfig, PlayerEventListener listener, AdObject ad, AdEventListener adEventListener, ResultCallback originalCallBack, int adType) {
        if (adConfig != null)
            playAd(mediaConfig, listener, adConfig.containerId, null, Pair.of(ad, adEventListener), originalCallBack, adType);
    }

    /**
     * An IllegalStateException thrown by the ad while completing is ignored.
     */
    public void stopCurrent() {
        try {
            if (currentAd != null) currentAd.onAdCompleted();
        } catch (IllegalStateException ise) {
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void stop() {
        if (currentAd != null) currentAd.onAdStarted();
    }

    @Override
    public void release() {
        if (currentAd != null) currentAd.onAdPaused();
    }

    @Override
    public void releaseAd() {
        stopCurrent();
    }

    @Override
    public boolean isPlaying() {
        return currentAd != null && !currentAd.isAdPlaying();
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void startAd(MediaConfig config, FragmentSlot container, int adType, PlayerEventListener adListner, String pfid, int videoSeek, ResultCallback callBack) {
        // Starts no loading of its own: it refreshes the time left and ends a buffered ad once
        // under 1000 ms. For example, nextAdTime 20000 at position 19500 leaves 500 ms, so the ad
        // is stopped, status 46 is sent, the ad is unmuted and nextAdTime becomes the sentinel.
        remainingTime = getRemainingTime();
        updateResult(callBack);

        if (remainingTime < 1000 && currentAd != null && remainingTime != Long.MAX_VALUE && this.lastResult != null) {
            stopCurrent();
            this.lastResult.status = 46;
            if (currentAd != null)
                currentAd.setAdMuted(false);
            callBack.onEvent(this.lastResult);
            nextAdTime = Long.MAX_VALUE;
        }
    }

    @Override
    public int getMidrollIndex(long position, long[] breaks, boolean[] played) {
        // Reads breaks[0] and the last element, so breaks must be non-empty, with played indexed
        // the same way. Break i owns the window [breaks[i]-buffer, breaks[i+1]-buffer), and the
        // last break owns everything after its own start minus the buffer.
        int lastIndex = breaks.length - 1;
        long buffer = StreamLoader.getInstance().getConfig().getAdLoadMs();
        long adBreakBuffered = breaks[lastIndex] - buffer;

        // Example with breaks {10000, 60000} and buffer 5000: position 56000 gives 1, and position
        // 7000 gives 0 if that break is unplayed. Position exactly 55000 fails both this test and
        // the loop's window, so it returns -1.
        if (position > adBreakBuffered) {

            return (played[lastIndex]) ? -1 : lastIndex;

        } else if (position < breaks[0] - buffer) {
            return -1;
        }

        for (int i = 0; i < breaks.length - 1; i++) {
            if (position >= breaks[i] - buffer && position < breaks[i + 1] - buffer) {
                return (!played[i]) ? i : -1;
            }
        }

        return -1;
    }

    @Override
    public boolean shouldPlayDeferred(long position, long duration, int controllerState) {
        // A zero or unknown duration never defers.
        if (duration <= 0) return false;

        // && binds tighter than ||, so playback must have reached the duration and then either the
        // ad state is Ready with controller state 2, or the controller state is 1 whatever the ad
        // state.
        if (position >= duration && (AdStateHolder.INSTANCE.getState() instanceof AdStateHolder.AdState.AdStateReady && controllerState == 2
                || controllerState == 1)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void skipAd() {
        // reset runs first, so a playAdAsync still queued finds adConfig null and does not play.
        reset();
        if (currentAd != null) {
            currentAd.onAdSkipped();
        }

        currentAd = null;
    }

    @Override
    public void updateAd(MediaConfig mediaConfig, FragmentSlot container, int adType, long lowBuffer, PlayerEventListener listener, ResultCallback originalCallBack) {
        // The adt flag and the cleared ad tag are set before any check, so they stay in place even
        // when the request fails.
        KMMCommunication.setAdt("1");
        mediaConfig.setAdTag("");
        // Media with a third-party id and no default ads fails here unless the player type is 17.
        if (mediaConfig.hasTpId() && StreamLoader.getInstance().getConfig().getDefaultAds().size() == 0 && mediaConfig.getPlayerType() != 17) {
            String message = AppUtils.getMessage(listener, ErrorMessages.NO_AD);
            originalCallBack.onComplete(false, 39, null, new SAException(message, 404));
            return;
        }

        // While an ad is current the request is dropped without calling the callback.
        if (currentAd != null) return;

        if (!AppUtils.isNetworkConnected(null)) {
            String message = AppUtils.getMessage(listener, ErrorMessages.NO_NETWORK);
            originalCallBack.onComplete(false, 39, null, new SAException(message, 409));
            return;
        }

        if (adType == 2) {
            long currentTime = System.currentTimeMillis();
            // Example: lastAdTime 100000, timeout 60000 and buffer 4000 make 150000 too soon
            // (154000 < 160000), while 156000 passes.
            long adTimeout = lastAdTime + PlaybackGate.getInstance().getTimeout();
            if ((currentTime + getBufferTime(adType)) < adTimeout) {
                String message = AppUtils.getMessage(listener, ErrorMessages.TOO_SOON);
                originalCallBack.onComplete(false, 39, null, new SAException(message, 404));
                return;
            }
        }

        int err;

        // A non-zero validation code is turned into text through AdErrors, and the code itself is
        // sent as the message object.
        if ((err = PlaybackGate.getInstance().validateSlot(mediaConfig, StreamLoader.getInstance().getUserConfig().getSegment(), adType, listener)) != 0) {

            String message = AdErrors.getMessage((err));
            originalCallBack.onComplete(false, 39, err, new SAException(message, 404));
            return;
        }

        this.adConfig = container;
        AdObject ad = null;
        // An ad supplied by the listener takes precedence and is loaded with the callback, so it
        // is played.
        if (listener != null && (ad = listener.onAdFor(mediaConfig, adType, lowBuffer)) != null) {
            loadAd(mediaConfig, listener, ad, originalCallBack, null, adType);
        } else {
            Config config = StreamLoader.getInstance().getConfig();
            String section = StreamLoader.getInstance().getMediaSettings().getSection();

            // A dotted section missing from the default ads falls back: "news.sports" becomes
            // "news.default" if that key exists, otherwise "default". A section without a dot is
            // used as it is.
            if (section.contains(".")) {
                String[] parts = StreamLoader.getInstance().getMediaSettings().getSection().split("\\.");

                if (!config.getDefaultAds().containsKey(section)) {
                    if (parts.length > 0 && config.getDefaultAds().containsKey(parts[0] + ".default"))
                        section = parts[0] + ".default";
                    else
                        section = "default";
                }
            }

            List<AdObject> ads = config.getAds(adType, section);

            // An empty section list falls back to the "default" list; if that is empty too, the
            // error carries message object 7.
            if (ads.isEmpty()) {
                ads = config.getAds(adType, "default");
            }

            if (ads.isEmpty()) {
                String message = AppUtils.getMessage(listener, ErrorMessages.NO_AD);
                originalCallBack.onComplete(false, 39, 7, new SAException(message, 404));
            } else {
                loadAdFromList(mediaConfig, listener, ads, 0, originalCallBack, adType);
            }
        }
    }

    public long getRemainingTime() {
        // The sentinel is returned unchanged so callers can tell "no deadline" apart from a real
        // value. Before any deadline is set nextAdTime is 0, so at position 3000 the result is
        // -3000.
        if (nextAdTime == Long.MAX_VALUE) return Long.MAX_VALUE;
        long currentTime = PlayerWrapper.getInstance().getPosition();
        return nextAdTime - currentTime;
    }

    /**
     * Null when no ad is current.
     */
    public AdEventListener getActiveAd() {
        return currentAd;
    }
}
