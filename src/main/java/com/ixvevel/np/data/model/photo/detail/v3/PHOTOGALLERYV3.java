/*
 * Reads one gallery entry from a list feed into typed fields, where several fields accept two
 * alternative feed keys. The publisher info object is turned into a three-entry map with fixed key
 * names, or into null when it is incomplete. Null values and unknown keys are skipped, and a later
 * alias overwrites an earlier one.
 */
package com.ixvevel.np.data.model.photo.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PHOTOGALLERYV3 implements IJsonModel{
    private String id,headline,webUrl,imageId,mediaUrl,feedId,type,domain,mobileWebUrl;
    private Map<String,String> publisherInfo;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if (reader.peek()== JsonToken.NULL){
                reader.skipValue();
            }else if ("id".equals(name)){
                id = reader.nextString();
            }else if ("hl".equals(name)){
                headline = reader.nextString();
            }else if ("imageid".equals(name)) {
                imageId = reader.nextString();
            }else if ("image".equals(name)) {
                imageId = reader.nextString();
            }else if ("dm".equals(name)){
                domain = reader.nextString();
            }else if ("tn".equals(name)){
                type = reader.nextString();
            }else if ("m".equals(name)){
                mediaUrl = reader.nextString();
            }else if ("sl".equals(name)){
                mediaUrl = reader.nextString();
            }else if ("wu".equals(name)){
                webUrl = reader.nextString();
            }else if ("mwu".equals(name)){
                mobileWebUrl = reader.nextString();
            }else if ("fid".equals(name)){
                feedId = reader.nextString();
            }else if ("pubinfo".equals(name)){
                publisherInfo = parsePublisherInfo(reader);
            }else if ("pubInfo".equals(name)){
                publisherInfo = parsePublisherInfo(reader);
            }else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return null;
    }

    private Map<String, String> parsePublisherInfo(JsonReader reader) throws IOException {
        // Each of the three values accepts two input spellings, for example "lid" for lang_code
        // and "pn" for pub_name.
        String pubCode=null,langCode=null,pubname=null;
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if (reader.peek()== JsonToken.NULL){
                reader.skipValue();
            }else if ("lang_code".equals(name)){
                langCode = reader.nextString();
            }else if ("lid".equals(name)){
                langCode = reader.nextString();
            }else if ("pub_code".equals(name)){
                pubCode = reader.nextString();
            }else if ("pid".equals(name)){
                pubCode = reader.nextString();
            }else if ("pub_name".equals(name)){
                pubname = reader.nextString();
            }else if ("pn".equals(name)){
                pubname = reader.nextString();
            }else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // All three values are required, so {"pid":"x","pn":"y"} with no language gives null. The
        // map always uses the long key names, whichever spelling was read.
        if (langCode!=null && pubCode!=null && pubname!=null){
            Map<String,String> map = new HashMap<>();
            map.put("pub_code",pubCode);
            map.put("lang_code",langCode);
            map.put("pub_name",pubname);
            return map;
        }
        return null;
    }

    public String getDomain() {
        return domain;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public Map<String, String> getPublisherInfo() {
        return publisherInfo;
    }

    public String getType() {
        return type;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
