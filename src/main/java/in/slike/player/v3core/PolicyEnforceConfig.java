package in.slike.player.v3core;

import in.slike.player.v3core.configs.PolicyConfig;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * This class represents the configuration for enforcing certain policies.
 */
public final class PolicyEnforceConfig implements Serializable {
    private PolicyConfig customPolicy, defaultPolicy;
    public String policyId = "-1";
    private boolean isStrict = false;
    private boolean isLocked = false;
    private boolean fullscreenBlocked  = false;
    /**
     * The user's plan as the policy service tells it; no such service answers here, so no plan is
     * active and the device id is not shared.
     */
    private boolean premium = false, basic = false, exempt = false, deviceIdAllowed = false;
    /** Privacy rules that apply to the user (set by ConsentManager) and whether consent is given. */
    private boolean gdprApplicable = false, ccpaApplicable = false, consentGiven = false;
    /**
     * A LinkedHashMap keeps policies in insertion order.
     */
    private LinkedHashMap<String, PolicyConfig> policies;

    /**
     * Constructs a new PolicyEnforceConfig instance with default settings.
     */
    public PolicyEnforceConfig() {
        // Created eagerly so that getDefaultPolicy never returns null and isEnforced and isLimited
        // can call it directly.
        defaultPolicy = new PolicyConfig(0, -10, 1, 1, 1);
        policies = new LinkedHashMap<>();
    }

    /**
     * Checks if any policy is enforced based on various conditions.
     *
     * @return True if any policy is enforced, false otherwise.
     */
    public boolean isEnforced() {
        // Only a value of exactly 1 in one of these three fields counts as enforced; 2 or 0 do
        // not.
        return getDefaultPolicy().getEnforcePolicy() == 1 || getDefaultPolicy().getDefaultPolicy() == 1
                || getDefaultPolicy().getSeekPolicy() == 1;
    }

    /**
     * Checks if strict mode is enabled.
     *
     * @return True if strict mode is enabled, false otherwise.
     */
    public boolean isStrictMode() {
        return isStrict;
    }

    /**
     * Retrieves the custom policy configuration.
     *
     * @return The custom policy configuration.
     */
    public PolicyConfig getCustomPolicy() {
        // Created on first use so callers always get a non-null object, and their changes to it
        // persist.
        if (customPolicy == null)
            customPolicy = new PolicyConfig();
        return customPolicy;
    }

    /**
     * Retrieves the default policy configuration.
     *
     * @return The default policy configuration.
     */
    public PolicyConfig getDefaultPolicy() {
        return defaultPolicy;
    }

    /**
     * Checks if playback is locked.
     *
     * @return True if playback is locked, false otherwise.
     */
    public boolean isLockedPlayback() {
        return isLocked;
    }

    /**
     * Checks if fullscreen mode is locked.
     *
     * @return True if fullscreen mode is locked, false otherwise.
     */
    public boolean isFullscreenLocked(){
        return fullscreenBlocked;
    }
    /**
     * Checks if there is a limit policy applied.
     *
     * @return True if there is a limit policy, false otherwise.
     */
    public boolean isLimited() {
        // Any nonzero limit value, including -10, counts as limited.
        return getDefaultPolicy().getLimitPolicy() != 0;
    }

    /**
     * Merges a contentPolicy into a playerPolicy. Values of -10 are not set and are skipped.
     *
     * @param contentPolicy The contentPolicy to merge.
     * @param playerPolicy  The playerPolicy to merge into.
     */
    public void mergePolicy(PolicyConfig contentPolicy, PolicyConfig playerPolicy) {
        // A null contentPolicy leaves playerPolicy untouched; otherwise playerPolicy must be
        // non-null. Only these five fields are merged, and any value other than -10, including 0,
        // overwrites.
        if (contentPolicy == null) return;
        if (contentPolicy.getFullscreenPolicy() != -10)
            playerPolicy.setFullscreenPolicy(contentPolicy.getFullscreenPolicy());
        if (contentPolicy.getLockPolicy() != -10)
            playerPolicy.setLockPolicy(contentPolicy.getLockPolicy());
        if (contentPolicy.getStrictPolicy() != -10)
            playerPolicy.setStrictPolicy(contentPolicy.getStrictPolicy());
        if (contentPolicy.getPlaybackPolicy() != -10)
            playerPolicy.setPlaybackPolicy(contentPolicy.getPlaybackPolicy());
        if (contentPolicy.getTimeoutPolicy() != -10)
            playerPolicy.setTimeoutPolicy(contentPolicy.getTimeoutPolicy());
    }

    /**
     * Resets the policy ID to default.
     */
    public void resetPolicyId() {
        // "-1" matches the value set at construction.
        policyId = "-1";
    }

    /**
     * Sets the lock status for playback.
     *
     * @param flag The lock status to be set.
     */
    protected void setLockedPlayback(boolean flag) {
        isLocked = flag;
    }

    /**
     * Sets the strict mode status.
     *
     * @param flag The strict mode status to be set.
     */
    protected void setStrictMode(boolean flag) {
        isStrict = flag;
    }

    /**
     * Sets the fullscreen lock status
     *
     * @param flag The fullscreen lock status to be set.
     */
    protected void setFullscreenLocked(boolean flag){
        fullscreenBlocked = flag;
    }

    /**
     * Sets the default policy state for fullscreen mode.
     *
     * @param flag The default policy state to be set.
     */
    public void setDefaultPolicyState(boolean flag) {
        // true sets the fullscreen policy to 2 and false sets it to 0; the fullscreenBlocked flag
        // is not changed.
        getDefaultPolicy().setFullscreenPolicy(flag ? 2 : 0);
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isBasic() {
        return basic;
    }

    public boolean isExempt() {
        return exempt;
    }

    public boolean isDeviceIdAllowed() {
        return deviceIdAllowed;
    }

    public boolean isGdprApplicable() {
        return gdprApplicable;
    }

    public void setGdprApplicable(boolean gdprApplicable) {
        this.gdprApplicable = gdprApplicable;
    }

    public boolean isCcpaApplicable() {
        return ccpaApplicable;
    }

    public void setCcpaApplicable(boolean ccpaApplicable) {
        this.ccpaApplicable = ccpaApplicable;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    public void setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
    }

    /** Whether a privacy rule applies and the user has not consented. */
    public boolean isOptedOut() {
        return (gdprApplicable || ccpaApplicable) && !consentGiven;
    }
}
