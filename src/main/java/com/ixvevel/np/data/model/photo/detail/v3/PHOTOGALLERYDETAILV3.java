/*
 * Reads a photo gallery detail object: the gallery id from the nested "pg" object, and the photos
 * from the "items" array, each parsed by PHOTOV3. Null values and unknown keys are skipped at both
 * levels. The page title is never read from JSON and is filled only through its setter.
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

public class PHOTOGALLERYDETAILV3 implements IJsonModel{
	private String galleryId,pageTitle;
	private List<PHOTOV3> photos;
    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            // A null or missing "items" leaves photos null, so getItems can return null as well as
            // an empty list.
            if (reader.peek()== JsonToken.NULL){
                reader.skipValue();
                // The continue only skips the rest of the chain; the loop moves straight on to the
                // next name.
                continue;
            }else if ("pg".equals(name)){
                parseGallery(reader);
            }else if ("items".equals(name)){
                parseItems(reader);
            }else{
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    private void parseItems(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // Built locally and assigned at the end, so a failure partway through leaves the previous
        // list in place.
        List<PHOTOV3> photos = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()){
            PHOTOV3 photo = new PHOTOV3();
            photo.parse(reader);
            photos.add(photo);
        }
        reader.endArray();
        // A second "items" key would replace this list instead of adding to it.
        this.photos = photos;
    }

    private void parseGallery(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if (reader.peek()== JsonToken.NULL){
                reader.skipValue();
            }else if ("galleryid".equals(name)){
                galleryId = reader.nextString();
            }else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public String getGalleryId() {
        return galleryId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public List<PHOTOV3> getItems() {
        return photos;
    }

    public void setGalleryId(String galleryId){
        this.galleryId = galleryId;
    }

    public void setPageTitle(String pageTitle){
        this.pageTitle = pageTitle;
    }
}
