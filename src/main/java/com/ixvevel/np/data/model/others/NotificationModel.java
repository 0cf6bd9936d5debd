/*
 * Reads a notification JSON object, whose keys are mostly short codes, into named string fields
 * through parse; the setters for deep link, network and subtitle can then replace what was parsed.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class NotificationModel implements IJsonModel {

    private String network,subtitle,message,endTime,dateTime,alertText,detail,deepLink;

    public String getNetwork() {
        return network;
    }

    public String getMessage() {
        return message;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public NotificationModel parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // Nulls are skipped before the switch, so a null value keeps the field's earlier
            // content instead of making nextString throw.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            // Key mapping: m to message, su to subtitle, nw to network, dl to deepLink, dt to
            // dateTime and et to endTime, while alertText and detail use their full names; any
            // other key is skipped to keep the reader in step.
            switch (name) {
                case "m":
                    message =  reader.nextString();
                    break;

                case "su":
                    subtitle = reader.nextString();
                    break;
                case "nw":
                    network = reader.nextString();
                    break;
                case "dl":
                    deepLink = reader.nextString();
                    break;
                case "dt":
                    dateTime = reader.nextString();
                    break;
                case "alertText":
                    alertText = reader.nextString();
                    break;
                case "detail":
                    detail = reader.nextString();
                    break;
                case "et":
                    endTime = reader.nextString();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return this;
    }

    /**
     * Overwrites any deep link read by parse, and a later parse with a non-null "dl" overwrites it
     * again.
     */
    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
