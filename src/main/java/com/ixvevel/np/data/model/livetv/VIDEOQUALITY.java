/*
 * Reads one video quality option from a JSON object: a bitrate and a stream url. Both are kept as
 * strings exactly as given, and null values and other keys are skipped.
 */
package com.ixvevel.np.data.model.livetv;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class VIDEOQUALITY implements IJsonModel {

	private String bitrate;
	private String url;

	public String getBitrate() {
		return bitrate;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public VIDEOQUALITY parse(JsonReader r)
			throws IOException, ParseException, JSONException {
		r.beginObject();
		while (r.hasNext()) {
			String n = r.nextName();
			if (r.peek() == JsonToken.NULL) {
				r.skipValue();
				continue;
			}

			// bitrate is kept as text, so a numeric 800 arrives as "800" and is not converted to a
			// number.
			if ("bitrate".equals(n)) {
				bitrate = r.nextString();

			} else if ("url".equals(n)) {
				url = r.nextString();
			} else {
				r.skipValue();
			}
		}
		r.endObject();

		return this;
	}
}
