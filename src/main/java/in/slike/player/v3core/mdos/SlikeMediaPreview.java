/*
 * Serializable holder for a preview sprite setup: frame and tile sizes, an interval, an image URL,
 * a list of timestamps, a frame count and thumbs per sheet, each filled in through its own setter.
 * currentIndex starts at 0.
 */
package in.slike.player.v3core.mdos;

import java.io.Serializable;
import java.util.List;

public class SlikeMediaPreview implements Serializable {
    private int frameWidth;

    private int frameHeight;

    private int tileWidth;

    private int tileHeight;

    private int interval;

    private String imageUrl;

    private List<Integer> timestamps;

    private int currentIndex = 0;

    private int frameCount;

    private int thumbsPerSheet;

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setTileWidth(int tileWidth) {
        this.tileWidth = tileWidth;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    /**
     * The given list is stored by reference, so later changes the caller makes to it show up here;
     * null is accepted.
     */
    public void setTimestamps(List<Integer> timestamps) {
        this.timestamps = timestamps;
    }

    public void setTileHeight(int tileHeight) {
        this.tileHeight = tileHeight;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setThumbsPerSheet(int thumbsPerSheet) {
        this.thumbsPerSheet = thumbsPerSheet;
    }
}
