/*
 * Reads a paged gallery list. Page numbers come from the "pg" object and gallery entries from the
 * "items" array, each parsed by PHOTOGALLERYV3. Only entries whose type is "photo" are kept. Null
 * values and unknown keys are skipped.
 */
package com.ixvevel.np.data.model.photo.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PHOTOGALLERYLISTV3 implements IJsonModel{

    /**
     * Each of these stays 0 when "pg" or its matching key is missing or null.
     */
    private int total,perPage,totalPages,currentPage;
    private List<PHOTOGALLERYV3> galleries;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if (reader.peek()== JsonToken.NULL){
                reader.skipValue();
            }else if ("pg".equals(name)){
                parsePaging(reader);
            }else if ("items".equals(name)){
                parseGalleries(reader);
            }else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return null;
    }

    private void parseGalleries(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // Replaced on each "items" key, so getGalleries is null when no such key was seen.
        galleries = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()){
            // Each entry is parsed in full even if it is then dropped, which moves the reader past
            // it.
            PHOTOGALLERYV3 gallery = new PHOTOGALLERYV3();
            gallery.parse(reader);
            // Keeps entries whose "tn" value is exactly "photo"; a missing "tn" leaves the type
            // null, and that entry is dropped.
            if ("photo".equals(gallery.getType())) {
                galleries.add(gallery);
            }
        }
        reader.endArray();
    }

    private void parsePaging(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if (reader.peek()==JsonToken.NULL){
                reader.skipValue();
                continue;
            }else if ("tr".equals(name)){
                // Read as a string and then converted, so both "12" and 12 give 12, while a value
                // such as "1.5" throws NumberFormatException.
                total = Integer.parseInt(reader.nextString());
            }else if ("pp".equals(name)){
                perPage = Integer.parseInt(reader.nextString());
            }else if ("tp".equals(name)){
                totalPages = Integer.parseInt(reader.nextString());
            }else if ("cp".equals(name)){
                currentPage = Integer.parseInt(reader.nextString());
            }else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<PHOTOGALLERYV3> getGalleries() {
        return galleries;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal() {
        return total;
    }
}
