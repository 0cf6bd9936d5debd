/*
 * Reads one JSON object into string fields and a tracking flag in parse, by matching each key name
 * to a field; the getters then hand those values out. parse fills the same instance and returns
 * it, so a second call overwrites only the keys present in the new object and keeps earlier values
 * for the rest.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class NativeUrl implements IJsonModel {

	private String trackingUrl,lid,trackingCode,pn;

	private String commentList,videoUrl,thumbUrl,photoUrl,commentCount,sectionAdUrl,gaId,pid;
    private boolean trackingEnabled;

	@Override
	public void release() {

	}

	public String getPhotoUrl() {
		return gaId;
	}
	public String getLid() {
		return lid;
	}
	public String getCommentCount() {
		return photoUrl;
	}
	public String getPn() {
		return pn;
	}

	public String getTrackingCode() {
		return trackingCode;
	}

	public String getTrackingUrl() {
		return trackingUrl;
	}

    public String getVideoUrl() {
        return videoUrl;
    }

	@Override
	public NativeUrl parse(JsonReader reader) throws IOException,
			ParseException, JSONException {

		reader.beginObject();
		while (reader.hasNext()) {
			final String name = reader.nextName();
			// Skipping a JSON null here leaves the field at its previous value, which is null on a
			// fresh instance, instead of letting nextString throw on a null token.
			if(reader.peek() == JsonToken.NULL){
				reader.skipValue();
				continue;
			}

			switch (name) {
				case "tracking_url":
					trackingUrl = reader.nextString();
					break;
				case "FEED_COMMENT_COUNT":
					commentCount = reader.nextString();
					break;
				case "URL_PHOTO":
					photoUrl = reader.nextString();
					break;
				case "URL_THUMB":
					thumbUrl = reader.nextString();
					break;
				case "pn":
					pn = reader.nextString();
					break;
				case "lid":
					lid = reader.nextString();
					break;
				case "pid":
					pid = reader.nextString();
					break;
				case "ga_id":
					gaId = reader.nextString();
					break;
				case "tracking_enabled":
					// Only the text "1" enables tracking; "true", "0" or any other value sets it
					// to false, even if an earlier tracking_enabled key had set it true.
					trackingEnabled = "1".equalsIgnoreCase(reader.nextString());
					break;
				case "FEED_COMMENT_LIST":
					commentList = reader.nextString();
					break;
				case "tracking_code":
					trackingCode = reader.nextString();
					break;
				case "section_ad_url":
					sectionAdUrl = reader.nextString();
					break;
				case "FEED_VIDEO":
					videoUrl = reader.nextString();
					break;
				// Skipping unknown keys keeps the reader aligned on the next name.
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		release();
		return this;
	}

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }
}
