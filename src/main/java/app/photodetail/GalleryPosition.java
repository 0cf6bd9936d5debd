/*
 * Mutable, chainable holder of a gallery list, a gallery index and a page index within that
 * gallery, used to pass a starting point into the photo gallery screen and record progress back.
 */
package app.photodetail;

import java.util.List;

public class GalleryPosition {
    private List<?> items;
    private int groupIndex;
    private int subIndex;

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public List<?> getItems() {
        return items;
    }

    public GalleryPosition setGroupIndex(int groupPos) {
        this.groupIndex = groupPos;
        return this;
    }

    public GalleryPosition setSubIndex(int pos) {
        this.subIndex = pos;
        return this;
    }
}
