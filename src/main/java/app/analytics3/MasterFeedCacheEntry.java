/*
 * Holds a master feed together with an absolute expiry timestamp. It gives null-safe access to the
 * feed's publication name and URL and offers soft and hard expiry checks.
 */
package app.analytics3;

import app.imageutil.InputMethodLeakFixer;

import com.ixvevel.np.data.model.master.MASTERFEED;

import java.util.concurrent.TimeUnit;

public class MasterFeedCacheEntry {
    private MASTERFEED feed;
    private long expiryTime;

    public String getFeedName() {
        if(feed!=null && feed.getPubInfo()!=null) return feed.getPubInfo().getName();
        return null;
    }

    public String getFeedUrl() {
        if(feed!=null && feed.getPubInfo()!=null) return feed.getPubInfo().getUrl();
        return null;
    }

    public MASTERFEED getFeed() {
        return feed;
    }

    public boolean isSoftExpired() {
        // Soft expiry is reached once the current time passes the stored deadline; every check is
        // recorded as a session event.
        boolean expired = expiryTime < System.currentTimeMillis();

        InputMethodLeakFixer.recordSessionEvent("isSoftCacheExpired "+expired+ " expiry time "+expiryTime);
        return expired;
    }

    public MasterFeedCacheEntry setData(MASTERFEED feed, long expiryInterval) {
        this.feed = feed;
        // The value is stored as-is and compared with System.currentTimeMillis(), so callers must
        // pass an absolute epoch-millisecond deadline, not a duration.
        this.expiryTime = expiryInterval ;
        return this;
    }

    public boolean isHardExpired(){
        // Hard expiry comes 12 hours after the soft deadline: with deadline T, the entry is
        // hard-expired once now exceeds T + 43,200,000 ms.
        return ( expiryTime + TimeUnit.HOURS.toMillis(12) < System.currentTimeMillis() );
    }

}
