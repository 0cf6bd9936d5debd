/*
 * Parses a gallery detail item: the common fields come from the base parser, and this class adds
 * the "photos" array, parsing each entry as a photo with the same publication urls.
 */
package com.ixvevel.np.data.model.detail.items;

import android.util.JsonReader;

import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A photo gallery, whose photos stand under "photos". */
public class GalleryItem extends DetailItem {
    private final List<GalleryPhoto> photos = new ArrayList<>();

    public List<GalleryPhoto> getPhotos() {
        return photos;
    }

    /**
     * The base parser calls this for keys it does not handle. A null value has already been
     * skipped there. Returning true after reading the whole array stops the base from skipping it
     * again.
     */
    @Override
    boolean readField(String name, JsonReader reader, URLS urls) throws IOException {
        if (!"photos".equals(name)) {
            return false;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            photos.add(new GalleryPhoto().parse(reader, urls));
        }
        reader.endArray();
        return true;
    }
}
