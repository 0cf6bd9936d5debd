/*
 * Holds the all-sections data with an absolute expiry timestamp and soft and hard expiry checks;
 * each soft check is logged as a session event.
 */
package app.analytics3;

import app.imageutil.InputMethodLeakFixer;

import com.ixvevel.np.data.model.sections.ALLSECTION;

import java.util.concurrent.TimeUnit;

public class SectionsCacheEntry {
    private ALLSECTION sections;
    private long expiryTime;


    public ALLSECTION getSections() {
        return sections;
    }

    public boolean isSoftExpired() {
        boolean expired = expiryTime < System.currentTimeMillis();

        InputMethodLeakFixer.recordSessionEvent("isSoftCacheExpired "+expired+ " expiry time "+expiryTime);
        return expired;
    }

    public SectionsCacheEntry setData(ALLSECTION sections, long expiryInterval) {
        this.sections = sections;
        // The stored value is an absolute epoch-millisecond deadline, not an interval, because it
        // is compared directly with the current time.
        this.expiryTime = expiryInterval ;
        return this;
    }

    public boolean isHardExpired(){
        // Hard expiry comes 24 hours after the soft deadline: with deadline T, the entry expires
        // once now exceeds T + 86,400,000 ms.
        return ( expiryTime + TimeUnit.HOURS.toMillis(24) < System.currentTimeMillis() );
    }

}
