/*
 * Mutable holder for an item's title, tags, position and timestamp. setTags and getTags store and
 * return the caller's own list, so a change made on either side is seen on the other.
 */
package app.metadata;

import java.util.ArrayList;

public class ItemMetadata {
    private String title;
    private ArrayList<String> tags;
    /**
     * Starts at -1, so an item that never had setPosition called keeps -1.
     */
    private int position = -1;
    private long timestamp;

    //Getters
    public String getTitle() {
        return title;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    //Setters
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
