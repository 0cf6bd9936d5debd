/*
 * Serializable set of policy integers in which -10 marks a value that has not been set. The five
 * primary values can be passed together to the second constructor or set one at a time. Each of
 * them has two accessors, a bare-name one and a get-prefixed one, that return the same field. A
 * second group of enforcement rules follows, also starting at -10.
 */
package in.slike.player.v3core.configs;

import java.io.Serializable;

public final class PolicyConfig implements Serializable {
    /**
     * All five start at -10, so a config from the no-argument constructor reports every value as
     * unset until setters run.
     */
    private int subscriptionStatus = -10, adMode = -10, planRipple = -10, playlistAds = -10, legacyStatus = -10;

    public PolicyConfig() {

    }

    /**
     * Stores the five values in the order given, with no range check; passing -10 leaves a value
     * unset.
     */
    public PolicyConfig(int subscriptionStatus, int adMode, int planRipple, int playlistAds, int legacyStatus) {
        this.subscriptionStatus = subscriptionStatus;
        this.adMode = adMode;
        this.planRipple = planRipple;
        this.playlistAds = playlistAds;
        this.legacyStatus = legacyStatus;
    }

    /**
     * Reads the same field as getSubscriptionStatus; each bare-name accessor matches its
     * get-prefixed twin in the same way.
     */
    public int subscriptionStatus() {
        return subscriptionStatus;
    }

    public int playlistAds() {
        return playlistAds;
    }

    public int getLegacyStatus() {
        return legacyStatus;
    }

    public int getPlanRipple() {
        return planRipple;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public int getPlaylistAds() {
        return playlistAds;
    }

    public int getAdMode() {
        return adMode;
    }

    public int planRipple() {
        return planRipple;
    }

    public int legacyStatus() {
        return legacyStatus;
    }

    public void setPlaylistAds(int value) {
        this.playlistAds = value;
    }

    public void setAdMode(int value) {
        this.adMode = value;
    }

    public void setPlanRipple(int value) {
        this.planRipple = value;
    }

    public void setSubscriptionStatus(int value) {
        this.subscriptionStatus = value;
    }

    public void setLegacyStatus(int value) {
        this.legacyStatus = value;
    }

    /**
     * The enforcement rules, also -10 until set; PolicyEnforceConfig merges the last five from a
     * content policy into a player policy.
     */
    private int enforcePolicy = -10, defaultPolicy = -10, seekPolicy = -10, limitPolicy = -10;
    private int fullscreenPolicy = -10, lockPolicy = -10, strictPolicy = -10, playbackPolicy = -10, timeoutPolicy = -10;

    /**
     * The first four rules have getters only; no method in this class assigns them.
     */
    public int getEnforcePolicy() {
        return enforcePolicy;
    }

    public int getDefaultPolicy() {
        return defaultPolicy;
    }

    public int getSeekPolicy() {
        return seekPolicy;
    }

    public int getLimitPolicy() {
        return limitPolicy;
    }

    public int getFullscreenPolicy() {
        return fullscreenPolicy;
    }

    /**
     * This setter and the ones below store the value as given, so passing -10 makes it unset
     * again.
     */
    public void setFullscreenPolicy(int value) {
        this.fullscreenPolicy = value;
    }

    public int getLockPolicy() {
        return lockPolicy;
    }

    public void setLockPolicy(int value) {
        this.lockPolicy = value;
    }

    public int getStrictPolicy() {
        return strictPolicy;
    }

    public void setStrictPolicy(int value) {
        this.strictPolicy = value;
    }

    public int getPlaybackPolicy() {
        return playbackPolicy;
    }

    public void setPlaybackPolicy(int value) {
        this.playbackPolicy = value;
    }

    public int getTimeoutPolicy() {
        return timeoutPolicy;
    }

    public void setTimeoutPolicy(int value) {
        this.timeoutPolicy = value;
    }
}
