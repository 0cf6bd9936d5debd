/*
 * Parses the error response of a comment rating call into three strings: "errortype", "error" and
 * "errormessage". It exposes the message and a numeric code derived from the type.
 */
package com.ixvevel.np.data.model.news.detail.comment;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class COMMENTRATING implements IJsonModel {

    private String errorType;//errortype

    private String error;//error

    private String errorMessage;//errormessage

    @Override
    public IJsonModel parse(JsonReader jr) throws IOException, ParseException {

        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            //check null item
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }
            if ("errortype".equals(key)) {
                errorType = jr.nextString();
                continue;
            }
            if ("error".equals(key)) {
                error = jr.nextString();
                continue;
            }
            if ("errormessage".equals(key)) {
                errorMessage = jr.nextString();
                continue;
            }

            jr.skipValue();
        }
        jr.endObject();
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        // Parses errorType as an int, so "0" gives 0. A null or non-numeric value makes parseInt
        // throw, and the catch turns that into 1.
        try {
            return Integer.parseInt(errorType);
        } catch (Exception e) {
            return 1;
        }
    }
}
