/*
 * Reads one photo of a gallery into typed fields and also builds a JSONObject copy of every
 * non-null value it recognises, under the same short keys. Exceptions are "des", which is stored
 * under "cap", and "pubinfo", which is copied as a nested object. The publisher info is parsed
 * once and fills two outputs: the nested JSON object, and the publisherInfo map when all three
 * publisher fields are present.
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
import org.json.JSONObject;

public class PHOTOV3 implements IJsonModel{

    private String id,agency,headline,description,slug,position,section,webUrl,imageUrl,mediaUrl,deepLink,thumbnail,caption,domain;
    /**
     * Non-null only when the pubinfo object held all three publisher fields.
     */
    private Map<String,String> publisherInfo;
    /**
     * Assigned after the read loop, so a failure inside the loop leaves any JSON object from an
     * earlier parse.
     */
    private JSONObject json;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        JSONObject jsonObject = new JSONObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            // Null values are skipped before the switch, so they neither set a field nor appear in
            // the JSON copy.
            if (reader.peek()==JsonToken.NULL){
                reader.skipValue();
                continue;
            }else {
                switch (name){
                    case "id":
                        id = reader.nextString();
                        jsonObject.put("id",id);
                        break;
                    case "hl":
                        headline = reader.nextString();
                        jsonObject.put("hl",headline);
                        break;
                    // Here "sl" fills slug; section comes from "sec" instead.
                    case "sl":
                        slug = reader.nextString();
                        jsonObject.put("sl",slug);
                        break;
                    case "ag":
                        agency = reader.nextString();
                        jsonObject.put("ag",agency);
                        break;
                    // parsePublisherInfo writes the nested object into jsonObject itself; this
                    // line only keeps the returned map.
                    case "pubinfo":
                        publisherInfo = parsePublisherInfo(reader,jsonObject);
                        break;
                    case "desc":
                        description = reader.nextString();
                        jsonObject.put("desc",description);
                        break;
                    case "sec":
                        section = reader.nextString();
                        jsonObject.put("sec",section);
                        break;
                    // "cap" and "des" share one field and the "cap" JSON key, so
                    // {"cap":"a","des":"b"} ends with caption "b". "des" is not the same as
                    // "desc", which fills description.
                    case "cap":
                    case "des":
                        caption = reader.nextString();
                        jsonObject.put("cap",caption);
                        break;
                    case "wu":
                        webUrl = reader.nextString();
                        jsonObject.put("wu",webUrl);
                        break;
                    case "image":
                        imageUrl = reader.nextString();
                        jsonObject.put("image",imageUrl);
                        break;
                    case "m":
                        mediaUrl = reader.nextString();
                        jsonObject.put("m",mediaUrl);
                        break;
                    case "dm":
                        domain = reader.nextString();
                        jsonObject.put("dm",domain);
                        break;
                    case "dl":
                        deepLink = reader.nextString();
                        jsonObject.put("dl",deepLink);
                        break;
                    case "tn":
                        thumbnail = reader.nextString();
                        jsonObject.put("tn",thumbnail);
                        break;
                    case "pos":
                        position = reader.nextString();
                        jsonObject.put("pos",position);
                        break;
                    // Unknown keys are skipped so the reader stays on the next name.
                    default:
                        reader.skipValue();
                        break;
                }

            }
        }
        json = jsonObject;
        reader.endObject();
        return null;
    }

    /**
     * Fills the given postjson with a "pubinfo" object holding the fields that were present.
     * Returns a map only when lang_code, pub_code and pub_name are all present.
     */
    private Map<String, String> parsePublisherInfo(JsonReader reader,JSONObject postjson) throws IOException, JSONException {
        String pubCode=null,langCode=null,pubname=null;
        reader.beginObject();
        JSONObject jsonObject = new JSONObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if (reader.peek()== JsonToken.NULL){
                reader.skipValue();
            }else {
                switch (name){
                    case "lang_code":
                        langCode = reader.nextString();
                        jsonObject.put("lang_code",langCode);
                        break;
                    case "pub_code":
                        pubCode = reader.nextString();
                        jsonObject.put("pub_code",pubCode);
                        break;
                    case "pub_name":
                        pubname = reader.nextString();
                        jsonObject.put("pub_name",pubname);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        // Added even when fields are missing, so {} becomes an empty "pubinfo" object while the
        // method returns null.
        postjson.put("pubinfo",jsonObject);
        reader.endObject();
        // Only the long key names are read here, unlike PHOTOGALLERYV3, so "lid", "pid" or "pn"
        // leave these values null.
        if (langCode!=null && pubCode!=null && pubname!=null){
            Map<String,String> map = new HashMap<>();
            map.put("pub_code",pubCode);
            map.put("lang_code",langCode);
            map.put("pub_name",pubname);
            return map;
        }
        return null;
    }

    public String getCaption() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getPosition() {
        return position;
    }

    public Map<String, String> getPublisherInfo() {
        return publisherInfo;
    }

    public String getSlug() {
        return slug;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
