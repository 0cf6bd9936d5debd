/*
 * Holds one bottom-bar response and its expiry time in epoch milliseconds, set together through
 * the fluent withResponse. Both checks read that one timestamp: the entry is soft-expired once the
 * time passes and hard-expired only a full day later, so between the two it is soft- but not
 * hard-expired.
 */
package app.analytics3;

import android.text.format.DateUtils;

import app.imageutil.InputMethodLeakFixer;

import com.ixvevel.np.data.model.bottomnav.BottomBarResponseData;

public class BottomBarCache {

    private BottomBarResponseData response;
    private long expiryTime;

    public BottomBarResponseData getResponse() {
        return response;
    }

    public boolean isSoftExpired() {
        // Each check also logs its result and the expiry value through
        // InputMethodLeakFixer.recordSessionEvent.
        boolean isExpired = expiryTime < System.currentTimeMillis();
        InputMethodLeakFixer.recordSessionEvent("isSoftCacheExpired " + isExpired + " expiry time " +expiryTime);
        return isExpired;
    }

    public BottomBarCache withResponse(BottomBarResponseData response, long expiryTimeInMs) {
        this.response = response;
        this.expiryTime = expiryTimeInMs;
        return this;
    }

    public boolean isHardExpired() {
        return expiryTime + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis();
    }
}
