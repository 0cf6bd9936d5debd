/*
 * Reads one widget configuration entry: its position, a numeric type code, and URLs for content,
 * cities and the dorlavia status, subscribe and unsubscribe actions. Keys are matched exactly by a
 * string switch and unknown keys are skipped. Null values leave fields at their defaults, which
 * are 0 for the ints and null for the strings.
 */
package com.ixvevel.np.data.model.widgets;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class WidgetUrlItem implements IJsonModel {
    private int position;
    /**
     * Code produced by parseType; stays 0 when "type" is missing or null, and 0 is also the code
     * for "newsletter".
     */
    private int type;
    private String url;
    private String statusCardUrl;
    private String unsubscribeCardUrl;
    private String subscribeLsUrl;
    private String subscribeChangeUrl;
    private String citiesUrl;
    private String subscribeApkUrl;

    /**
     * The match ignores case, so "Cricket" and "CRICKET" both give 1 and "Movie Reviews" gives 5.
     * Any other text gives -1.
     */
    private int parseType(String ty){
        if("cricket".equalsIgnoreCase(ty)){
            return 1;
        }
        else if("astro".equalsIgnoreCase(ty)){
                return 2;
        }
        else if("quotes".equalsIgnoreCase(ty)){
            return 3;
        }
        else if("weather".equalsIgnoreCase(ty)){
            return 4;
        }
        else if("movie reviews".equalsIgnoreCase(ty)){
            return 5;
        }
        else if("newsletter".equalsIgnoreCase(ty)){
            return 0;
        }
        return -1;
    }



    public WidgetUrlItem() {
    }

    public String getStatusCardUrl() {
        return statusCardUrl;
    }

    public String getSubscribeApkUrl() {
        return subscribeApkUrl;
    }

    public String getSubscribeChangeUrl() {
        return subscribeChangeUrl;
    }

    public String getSubscribeLsUrl() {
        return subscribeLsUrl;
    }

    public int getType() {
        return type;
    }

    public String getUnsubscribeCardUrl() {
        return unsubscribeCardUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public String getCitiesUrl() {
        return citiesUrl;
    }

    @Override
    public WidgetUrlItem parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch(name){
                case "position":
                    // nextString also accepts a JSON number, so both 3 and "3" give 3. Text that
                    // is not an integer throws NumberFormatException out of parse.
                    position = Integer.parseInt(reader.nextString());
                    break;
                case "url":
                    url = reader.nextString();
                    break;
                case "type":
                    // The raw type string is not kept; only its code is stored.
                    type = parseType(reader.nextString());
                    break;
                case "dorlavia_status_card":
                    statusCardUrl =reader.nextString();
                    break;
                case "dorlavia_unsubscribe_card":
                    unsubscribeCardUrl =reader.nextString();
                    break;
                case "dorlavia_subscribe_ls":
                    subscribeLsUrl =reader.nextString();
                    break;
                case "dorlavia_subscribe_change_url":
                    subscribeChangeUrl =reader.nextString();
                    break;
                case "url_cities":
                    citiesUrl =reader.nextString();
                    break;
                case "dorlavia_subscribe_apk":
                    this.subscribeApkUrl =reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
