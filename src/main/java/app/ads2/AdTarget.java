/*
 * Mutable holder for a target's name, URL, referer and its enabled and from-search flags; only
 * name, URL and referer can be read back, and AdmobRequestBuilder stores an instance passed to
 * setCallback.
 */
package app.ads2;

public class AdTarget {
    private String name;
    private String url;
    private boolean enabled;
    private String referer;
    private boolean fromSearch;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }
}
