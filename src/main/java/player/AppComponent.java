/*
 * A mutable holder of one media-info item, filled only through its setters; each field, streams
 * included, stays null until set, and nothing here checks or converts values. cdnList is the one
 * collection: created empty with the object and never replaced.
 */
package player;

import java.util.ArrayList;

/**
 * One item of a media-info answer, as StreamLoader reads it before copying it into a MediaConfig.
 */
public class AppComponent {

    private String id;
    private String name;
    private String description;
    private String path;
    private String msid;
    private String mp4s;
    private String poster;
    private String image;
    private String thumb;
    private StreamsInfo streams;
    /**
     * Final and without a setter, so callers fill it in place through getCdnList.
     */
    private final ArrayList<String> cdnList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMsid() {
        return msid;
    }

    public void setMsid(String msid) {
        this.msid = msid;
    }

    public String getMp4s() {
        return mp4s;
    }

    public void setMp4s(String mp4s) {
        this.mp4s = mp4s;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public StreamsInfo getStreams() {
        return streams;
    }

    public void setStreams(StreamsInfo streams) {
        this.streams = streams;
    }

    /**
     * Returns the held list itself, not a copy: entries a caller adds are seen by every later
     * reader of this item.
     */
    public ArrayList<String> getCdnList() {
        return cdnList;
    }
}
