/*
 * Holds remote settings for a rate prompt: an enable flag, a snackbar flag, several waiting
 * thresholds and a list of section names, all filled by parse from one JSON object. The int
 * getters turn any value of zero or below, including a field that was never sent, into -1, so
 * callers test for -1 rather than 0 when a threshold is absent. getDialogShownSections likewise
 * replaces a missing list with an empty one.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayStoreRateApiData implements IJsonModel {

    /**
     * Zero is their value both when the key is absent or null and when the server sends "0", and
     * the getters cannot tell these cases apart.
     */
    private int minScreenView,sessionsWait,minUseTime,daysWait,daysWaitAfterRating;

    private List<String> dialogShownSections;

    private boolean apiEnabled,showGoogleRateSnackBar;

    public PlayStoreRateApiData() {

    }

    /**
     * Example: a sent value of 3 returns 3, while 0, -5 or a missing key all return -1.
     */
    public int getDaysWaitAfterRating() {
        return (daysWaitAfterRating <= 0)
                ? -1
                : daysWaitAfterRating;
    }

    public int getDaysWait() {
        return (daysWait <= 0) ? -1 : daysWait;
    }

    public List<String> getDialogShownSections() {
        // The empty list is a new ArrayList on each call, so items added to it are lost; a parsed
        // list is returned as the stored object itself.
        return (dialogShownSections == null) ? new ArrayList<>(): dialogShownSections;
    }

    public int getMinScreenView() {
        return (minScreenView <= 0) ? -1 : minScreenView;
    }

    public int getMinUseTime() {
        return (minUseTime <= 0) ? -1 : minUseTime;
    }


    public int getSessionsWait() {
        return (sessionsWait <= 0) ? -1 : sessionsWait;
    }

    @Override
    public PlayStoreRateApiData parse(JsonReader reader) throws IOException{

            reader.beginObject();
            while (reader.hasNext()) {
                final String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (name){
                    case "playStoreRateApiEnabled":
                        // Only the text "true", in any letter case, sets the flag; "1" or "yes"
                        // leave it false.
                        apiEnabled = "true".equalsIgnoreCase(reader.nextString());
                        break;
                    case "play_store_rate_days_wait":
                        // Integer.parseInt throws NumberFormatException on text such as "2.5" or
                        // an empty string, which ends parse with the object only partly read.
                        daysWait = Integer.parseInt(reader.nextString());
                        break;
                    case "play_store_rate_dialog_shown_sections":
                        ArrayList<String> sections = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                            sections.add(reader.nextString());
                        }
                        reader.endArray();
                        dialogShownSections = sections;
                        break;
                    case "play_store_rate_min_screen_view":
                        minScreenView = Integer.parseInt(reader.nextString());
                        break;
                    case "play_store_rate_min_use_time":
                        minUseTime = Integer.parseInt(reader.nextString());
                        break;
                    case "play_store_rate_sessions_wait":
                        sessionsWait = Integer.parseInt(reader.nextString());
                        break;
                    case "playStoreShowGoogleRateSnackBar":
                        showGoogleRateSnackBar = "true".equalsIgnoreCase(reader.nextString());
                        break;
                    case "playStoreRateApiDaysWaitAfterRating":
                        daysWaitAfterRating = Integer.parseInt(reader.nextString());
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();

        return this;
    }

    public boolean isApiEnabled() {
        return apiEnabled;
    }

    public boolean isShowGoogleRateSnackBar() {
        return showGoogleRateSnackBar;
    }
}
