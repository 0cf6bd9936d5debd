/*
 * Wraps a photo story response: parse reads the "it" object into a PHOTOSTORYDETAIL built with the
 * urls, story ads and source tag given to setup. It skips all other keys and null values. setup
 * must run first.
 */
package com.ixvevel.np.data.model.news.detail;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

public class PHOTOSTORY implements IJsonModel{

	
	private PHOTOSTORYDETAIL detail;
	private URLS urls;
	private List<StoryAdModel> storyAds;
	private String sourceTag;

	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, EmptyDataSetException {
		reader.beginObject();
		while( reader.hasNext() ) {
			String name = reader.nextName();

			if( reader.peek() == JsonToken.NULL ) {
				reader.skipValue();
			}else if ("it".equals(name)) {
				detail = new PHOTOSTORYDETAIL(urls, storyAds, sourceTag).parse(reader);
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		// Thrown after the object is closed when no non-null "it" object was read.
		if( detail ==null ) throw new EmptyDataSetException("photostorydetail is null");
		return this;
	}
	
	public PHOTOSTORYDETAIL getDetail() {
		return detail;
	}

	public void setup(URLS urls, List<StoryAdModel> storyAds, String sourceTag) {
		this.urls = urls;
		this.storyAds = storyAds;
		this.sourceTag = sourceTag;
	}
}
