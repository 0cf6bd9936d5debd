/*
 * Holds a subscription reply with message, status, a numeric code and a list of ids; parse fills
 * them, and isSuccess and needsSubscriptionPrompt then read them to decide the outcome.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

public class NewsSubscription implements IJsonModel {

    private String status, message;
    private int code;
    private ArrayList<String> nlids;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public NewsSubscription parse(JsonReader reader) throws IOException,
            ParseException {
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if ("message".equals(name)) {
                message = reader.nextString();
            } else if ("status".equals(name)) {
                status = reader.nextString();
            } else if ("code".equals(name)) {
                code = reader.nextInt();
            } else if ("nlids".equals(name)) {
                // The array is collected into a new list and assigned only after endArray, so
                // nlids holds the latest array in full.
                ArrayList<String> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(reader.nextString());
                }
                reader.endArray();
                nlids = list;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    /**
     * Success is judged from message, not status, and case is ignored, so "Success" counts and a
     * null message gives false.
     */
    public boolean isSuccess() {
        return "success".equalsIgnoreCase(message);
    }

    // Decided by the response code and the number of subscribed ids
    public boolean needsSubscriptionPrompt(){
        // An empty or absent nlids gives false. Otherwise code 36 prompts with 1 to 4 ids, code 42
        // with 1 to 3, and codes 43 and 44 with any count; for example, code 36 with 4 ids gives
        // true, while code 42 with 4 ids gives false.
        return !(nlids == null ||  nlids.size() <= 0) && (((code == 36 || code == 42) && nlids.size() < 4) || (code == 36 && nlids.size() == 4) || code == 43 || code == 44);
    }
}
