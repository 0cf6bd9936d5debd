/*
 * Holds one chapter's text fields and a duration kept as a string of seconds, which
 * getDurationMillis converts when it is called.
 */
package in.slike.player.v3core;

import java.io.Serializable;

/**
 * This class represents a chapter with its details.
 */
public final class Chapters implements Serializable {
    private String title, duration, summary, subtitle, body, imageUrl, label, url;

    public Chapters() {
        // Starting at "0" makes getDurationMillis return 0 until setDuration replaces it.
        this.duration = "0";
    }


    public String getTitle() {
        return title;
    }

    public long getDurationMillis() {
        long dur = -1;
        // Seconds are parsed as a double and truncated to milliseconds, e.g. "12.5" gives 12500. A
        // null or non-numeric string throws, the exception is swallowed and -1 is returned.
        try {
            dur = (long) (Double.parseDouble(duration) * 1000);
        } catch (Exception ignored) {

        }
        return dur;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
