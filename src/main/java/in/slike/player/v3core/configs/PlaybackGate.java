/*
 * Decides whether a media item may play and whether an ad slot may be filled, returning int codes
 * with 0 when the checks pass. It holds no state: each call reads the current configs from the
 * StreamLoader singleton, and both checks end by resolving a policy that the listener may supply.
 */
package in.slike.player.v3core.configs;

import app.player.PlayerEventListener;

import app.util.AppUtils;

import android.text.TextUtils;

import in.slike.player.v3core.PolicyEnforceConfig;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;

import java.util.Arrays;

public final class PlaybackGate {

    private PlaybackGate() {}

    public static PlaybackGate getInstance() {
        return InstanceHolder.get();
    }

    private StreamLoader getStreamManager() {
        return StreamLoader.getInstance();
    }

    /**
     * A non-null answer from the listener replaces the loader default. The chosen object itself is
     * passed to mergePolicy with the custom policy and is then returned.
     */
    private PolicyConfig resolvePolicy(MediaConfig mediaConfig, PlayerEventListener listener) {
        PolicyEnforceConfig policyEnforceConfig = getStreamManager().getPolicyConfig();
        PolicyConfig custom = policyEnforceConfig.getCustomPolicy();
        PolicyConfig defaultPolicy = policyEnforceConfig.getDefaultPolicy();

        PolicyConfig policy = defaultPolicy;
        if (listener != null) {
            PolicyConfig tempPolicy = listener.onPolicyConfig(mediaConfig);
            if (tempPolicy != null) {
                policy = tempPolicy;
            }
        }

        policyEnforceConfig.mergePolicy(custom, policy);

        return policy;
    }

    private PlayerConfig getPlayerConfig() {
        return getStreamManager().getPlayerConfig();
    }

    /**
     * gca acts as an allow list and gcb as a deny list, each comma-separated, with null read as
     * empty. With locale IN, gca "IN,US" passes, gca "US" fails and gcb "IN" fails. Pieces are not
     * trimmed, so "US, IN" holds " IN" and does not match.
     */
    private boolean isCountryAllowed(String gca, String gcb) {
        String gca1 = gca != null ? gca : "";
        String gcb1 = gcb != null ? gcb : "";

        String userLocale = AppUtils.getLocale();
        if (userLocale.length() > 0) {
            String[] country1 = gca1.length() > 0 ? gca1.split(",") : null;
            String[] country2 = gcb1.length() > 0 ? gcb1.split(",") : null;

            // A list of only commas splits to zero elements and counts as no restriction.
            boolean match1 = country1 == null || country1.length <= 0 || Arrays.asList(country1).contains(userLocale);

            boolean match2 = country2 == null || country2.length <= 0 || !Arrays.asList(country2).contains(userLocale);

            return match1 && match2;
        }


        // An empty locale allows playback.
        return true;
    }

    public boolean isEnabled() {
        return getPlayerConfig().isEnabled();
    }

    public boolean isReady() {
        return isEnabled() && getStreamManager().ready;
    }

    /**
     * The first failing check decides the code: 4 for a null config, 3 when nothing is cached, 8
     * when the stream is not ready, 5 when there is no unit, 9 when the package is not allowed, 1
     * for the country, and 2 for subscription status 1.
     */
    public int validate(MediaConfig mediaConfig, boolean isStreamReady, PlayerEventListener listener) {
        if (mediaConfig == null)
            return 4;

        // A key that differs from the id, ignoring case, returns 0 at once and skips every later
        // check.
        if (!mediaConfig.getCacheKey().equalsIgnoreCase(mediaConfig.getSlikeId()))
            return 0;

        Stream stream = getStreamManager().getCachedStream(mediaConfig.getCacheKey());
        if (stream == null)
            return 3;

        if (!isStreamReady)
            return 8;

        if (!stream.hasUnits() || stream.getUnit(mediaConfig) == null)
            return 5;

        if (getStreamManager().getConfig().packageNotAllowed)
            return 9;

        if (!isCountryAllowed(stream.getGcaValue(), stream.getGcbValue())) {
            return 1;
        }

        PolicyConfig policy = resolvePolicy(mediaConfig, listener);
        if (policy.getSubscriptionStatus() == 1)
            return 2;

        return 0;
    }

    /**
     * A null or empty slot name becomes "default". Code 7 means no ads, and 6 means a limited
     * policy or a premium user.
     */
    public int validateSlot(MediaConfig mediaConfig, String slotName, int position, PlayerEventListener listener) {
        slotName = TextUtils.isEmpty(slotName) ? "default" : slotName;

        if (getStreamManager().getConfig().getDefaultAds().isEmpty() && getStreamManager().getConfig().getCurrentAds().isEmpty())
            return 7;

        if (getStreamManager().getPolicyConfig().isLimited())
            return 6;

        if (getStreamManager().getUserConfig().isPremium())
            return 6;

        PolicyConfig policy = resolvePolicy(mediaConfig, listener);
        // Unlike validate, any non-zero status is rejected here.
        if (policy.getSubscriptionStatus() != 0)
            return 2;

        if (getStreamManager().getConfig().getAds(position, slotName).isEmpty())
            return 7;

        return 0;
    }

    public boolean isPolicyEnabled() {
        if (getStreamManager() != null && getStreamManager().getPolicyConfig() != null)
            return getStreamManager().getPolicyConfig().isStrictMode();

        return false;
    }

    /**
     * Uses the player value unless it is -1, then timeoutMillis unless it is -1, else 5000; -1 and
     * 3000 give 3000.
     */
    public int getTimeout() {
        if (getPlayerConfig().getErrorCode() != -1)
            return getPlayerConfig().getErrorCode();

        if (getStreamManager().getConfig().timeoutMillis != -1)
            return getStreamManager().getConfig().timeoutMillis;

        return 5000;
    }

    public String getStreamName(MediaConfig mediaConfig) {
        if (mediaConfig == null)
            return "";
        if (!TextUtils.isEmpty(mediaConfig.getAdTagUrl()))
            return mediaConfig.getAdTagUrl();

        Stream s = getStreamManager().getCachedStream(mediaConfig.getCacheKey());
        if (s == null)
            return "";
        return s.getName();
    }

    public int getBufferSize() {
        return getPlayerConfig().getMaxVolume();
    }

    /**
     * True only for a min bitrate value of exactly 2.
     */
    public boolean isSeekToLiveEnabled() {
        return getPlayerConfig().getMinBitrate() == 2;
    }

    /**
     * Built once, on first class initialisation, which getInstance triggers.
     */
    private static class InstanceHolder {
        private static final PlaybackGate instance = new PlaybackGate();

        static PlaybackGate get() {
            return instance;
        }
    }
}
