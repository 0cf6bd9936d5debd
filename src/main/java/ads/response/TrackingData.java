/*
 * Holds one tracking action in one of two shapes: a meta string with tracker URLs, or CPD html and
 * link lists. Each constructor sets the other shape's fields to null, so readers must check which
 * pair is filled. enabled starts false and can be changed.
 */
package ads.response;

import java.util.List;

public class TrackingData {
    public final String meta;
    public final List<String> trackers;

    public final List<String> html;
    public final List<String> links;
    public boolean enabled = false;

    public TrackingData(String meta, List<String> trackers) {
        this.meta = meta;
        this.trackers = trackers;
        this.html = null;
        this.links = null;
    }

    public List<String> getLinks() {
        return links;
    }

    public List<String> getHtml() {
        return html;
    }

    public String getMeta() {
        return meta;
    }

    public List<String> getTrackers() {
        return trackers;
    }

    public TrackingData(List<String> html, List<String> links) {
        this.html = html;
        this.links = links;
        this.trackers = null;
        this.meta = null;
    }

}
