/*
 * Parses a single state's election result: display labels, disclaimer and result text, a deep
 * link, a "total_seats" value handed to StateSeatInfo, and an "items" array of ElectionPartyModel
 * entries. Null values and unknown keys are skipped, and release runs before the object is closed.
 */
package com.ixvevel.np.data.model.election;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class ElectionStateModel implements IJsonModel{
    private   String  displayName;
    private   String  englishDisplayName;
    private   String  disclaimer;
    private  String  resultDisplay;

    private  String   deepLink;

    private ArrayList<ElectionPartyModel> parties;

    /**
     * Null unless "total_seats" holds a non-null value.
     */
    private StateSeatInfo  seatInfo;


    public ElectionStateModel() {
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getEnglishDisplayName() {
        return englishDisplayName;
    }



    public ArrayList<ElectionPartyModel> getParties() {
        return parties;
    }

    public String getResultDisplay() {
        return resultDisplay;
    }



    public String getDisplayName() {
        return displayName;
    }


    public StateSeatInfo getSeatInfo() {
        return seatInfo;
    }






    @Override
    public ElectionStateModel parse(JsonReader jp) throws IOException, ParseException, JSONException, EmptyDataSetException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }


            if ("display_name".equals(name)) {
                this.displayName = jp.nextString();
                continue;
            }
            if ("englishdisplay_name".equals(name)) {
                this.englishDisplayName = jp.nextString();
                continue;
            }



            if ("total_seats".equals(name)) {
                // StateSeatInfo.parse receives the reader positioned on the value and must consume
                // all of it, or the next nextName call fails.
                this.seatInfo = new StateSeatInfo().parse(jp);
                continue;
            }

            if ("deeplink".equals(name)) {
                this.deepLink = jp.nextString();
                continue;
            }


            if ("disclaimer".equals(name)) {
                this.disclaimer = jp.nextString();
                continue;
            }

            // The key is all lower case, "resultdisplay", and must match exactly.
            if ("resultdisplay".equals(name)) {
                this.resultDisplay = jp.nextString();
                continue;
            }



            if ("items".equals(name)) {
                // "items" must be an array; any other non-null value makes beginArray throw
                // IllegalStateException.
                jp.beginArray();
                ArrayList<ElectionPartyModel> parties = new ArrayList<ElectionPartyModel>();
                while (jp.hasNext()) {
                    ElectionPartyModel p = new ElectionPartyModel();
                    // Each element is parsed in order and kept, so the list mirrors the array; an
                    // unknown color text makes ElectionPartyModel.parse throw, which aborts this
                    // parse too.
                    p.parse(jp);
                    parties.add(p);
                }
                // Assigned after the whole array is read, so a failure leaves parties as it was.
                this.parties  = parties;
                jp.endArray();

                continue;
            }


            jp.skipValue();
        }
        release();
        jp.endObject();
        return this;
    }

    /**
     * Empty override, so nothing parsed is cleared.
     */
    @Override
    public void release() {

    }
}
