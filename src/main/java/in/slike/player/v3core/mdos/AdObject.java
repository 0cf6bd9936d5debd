/*
 * Holds one ad entry: its tag, URL, types, priority, timing and label. setUrl derives a type from
 * the URL prefix and keeps only the piece after the first "::".
 */
package in.slike.player.v3core.mdos;

import java.io.Serializable;

public final class AdObject implements Serializable {
    private String tag = "";

    private String url = "";

    private int type = -10;

    private String title = "";
    private int adType = -10;
    public int priority = -1;
    public long timestamp = 0;
    public long duration = -1;
    public String label = "";


    /**
     * The type argument is stored last, so it replaces any type that setUrl derived from the
     * prefix.
     */
    public AdObject(String tag, String url, int adType, int priority, long timestamp, long duration, String label, int type) {

        setTag(tag);
        setUrl(url);
        setTitle(title);
        setAdType(adType);
        setPriority(priority);
        setTimestamp(timestamp);
        this.duration = duration;
        this.label = label;
        this.type = type;

    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTag(String tag) {

        this.tag = tag;
    }

    /**
     * url must be non-null, since startsWith is called on it. "FAN::123" sets type 3 and stores
     * "123"; "a::b::c" stores "b"; "x::" stores "", because the -1 limit keeps the trailing empty
     * piece.
     */
    public void setUrl(String url) {

        this.url = url;

        if (url.startsWith("https://pubads.g.doubleclick.net"))
            type = 1;
        else if (url.startsWith("FAN::")) type = 3;

        if (this.url.contains("::"))
            this.url = this.url.split("::", -1)[1];
    }

}
