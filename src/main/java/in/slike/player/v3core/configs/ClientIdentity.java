package in.slike.player.v3core.configs;

import java.util.Random;

public final class ClientIdentity {

    private String userAgent = "";
    private String platform = "";
    private String deviceModel = "";
    private String appVersion = "";
    private String sessionId = "";
    private String referrer = "";
    private String randomId = "";
    private String section = "";
    private String dmpAudience = "";
    private String pageTemplate = "";

    public String getSessionId() {
        return sessionId;
    }
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Picked once and then kept: nextInt(4) gives 0 to 3, so the id is 101 to 104. This is not
     * synchronized, so concurrent first calls may each generate one.
     */
    public String getRandomId() {
        if(randomId.isEmpty()) {
            Random random = new Random();
            randomId = String.valueOf(random.nextInt(4)+101);
        }
        return randomId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Null is stored as "", so getReferrer never returns null.
     */
    public void setReferrer(String referrer) {
        this.referrer = referrer != null ? referrer : "";
    }

    /** Null is stored as "", as for the referrer. */
    public void updateAdSection(String section) {
        this.section = section != null ? section : "";
    }

    /** The DMP audience segments of the user, as the app has them; null is stored as "". */
    public void updateDMPAudience(String dmpAudience) {
        this.dmpAudience = dmpAudience != null ? dmpAudience : "";
    }

    /** The page template of the screen the player is on; null is stored as "". */
    public void updatePageTemplate(String pageTemplate) {
        this.pageTemplate = pageTemplate != null ? pageTemplate : "";
    }

    /** The app section the player is on, e.g. "news.world"; ads are looked up by it. */
    public String getSection() {
        return section;
    }
}
