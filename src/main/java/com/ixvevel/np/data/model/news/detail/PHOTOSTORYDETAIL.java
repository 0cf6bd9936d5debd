/*
 * Parses a photo story detail object into a GenericDetailItem whose content is a list of photo
 * items. parse reads header fields by short keys and builds each item with the shared URLS. It
 * passes the list with storyAds and sourceTag to EmbedItemParser.insertModelItems, and the
 * returned list becomes photoItems. getImageData and getSummary always return null; the footer is
 * the first item's image url.
 */
package com.ixvevel.np.data.model.news.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import app.embed.EmbedItemParser;
import app.embed.UrlHelper;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PHOTOSTORYDETAIL implements GenericDetailItem,IJsonModel{

	
	private String uid;
	private CharSequence title;
	private String deepLink;
	private String webUrl;
	private String mobileUrl;
	private String deskName;
	private List<PHOTOSTORYDETAILITEM> photoItems;
	private String parentUrl;
	private String section;
	private String category;
	private String publisherName;
	private final URLS urls;
	private List<StoryAdModel> storyAds;
	private String sourceTag;

	public PHOTOSTORYDETAIL(URLS urls, List<StoryAdModel> storyAds, String sourceTag) {
		this.urls = urls;
		this.storyAds = storyAds;
		this.sourceTag = sourceTag;
	}

	/**
	 * Body maps to the category, headline to the web url and byline to the mobile url.
	 */
	@Override
	public String getBody() {
		return category;
	}

	@Override
	public String getHeadline() {
		return webUrl;
	}
	

	@Override
	public String getByline() {
		return mobileUrl;
	}

    
    public List<PHOTOSTORYDETAILITEM> getPhotoItems() {
		return photoItems;
	}
    
	public String getSection() {
		return section;
	}

	@Override
	public PHOTOSTORYDETAIL parse(JsonReader reader)
			throws IOException, ParseException, EmptyDataSetException {
		reader.beginObject();
		while( reader.hasNext() ) {
			String name = reader.nextName();
			
			if( reader.peek() == JsonToken.NULL ) {
				reader.skipValue();
			}else if ("id".equals(name)) {
				uid = reader.nextString();
			} else if ("hl".equals(name) ){
				// The title is converted from HTML as soon as it is read, because this class has
				// no release step.
				title = UrlHelper.fromHtml(reader.nextString());
			} else if ("dl".equals(name) ){
				deepLink = reader.nextString();
			} else if ("wu".equals(name) ){
				webUrl = reader.nextString();
			} else if ("m".equals(name) ){
				mobileUrl = reader.nextString();
			} else if ("dm".equals(name) ){
				deskName = reader.nextString();
			} else if ("items".equals(name)) {
				// Null items are left out, and the list returned by insertModelItems, not the
				// parsed list, is stored.
				reader.beginArray();
				List<PHOTOSTORYDETAILITEM> photos = new ArrayList<PHOTOSTORYDETAILITEM>();
				while (reader.hasNext()) {
					PHOTOSTORYDETAILITEM item = new PHOTOSTORYDETAILITEM(urls).parse(reader);
					if(item != null) photos.add(item);
				}

				this.photoItems = EmbedItemParser.insertModelItems(photos, storyAds, sourceTag);

				reader.endArray();
			} else if( "sec".equals(name) ) {
				section = reader.nextString();
				
				// A single leading slash is removed, e.g. "/photos" becomes "photos".
				if(!TextUtils.isEmpty(section) && section.charAt(0) == '/'){
			    		section = section.substring(1);
			    }
			
			} else if("pnu".equals(name)) {
				parentUrl = reader.nextString();
			}
			else if("category".equals(name)) {
				category = reader.nextString();
			}
			else if("pn".equals(name)) {
				publisherName = reader.nextString();
			}
			
			else {
				reader.skipValue();
			}
		}
		reader.endObject();
        // A missing "items" key or an empty result fails the whole parse, so a returned object
        // always has at least one photo item.
        if( photoItems == null || photoItems.isEmpty() )
            throw new EmptyDataSetException("photoItems are  null or empty");

		return this;
	}

	@Override
	public ImageUrlData getImageData() {
		return null;
	}

	@Override
	public String getSourceUrl() {
		return parentUrl;
	}

	@Override
	public CharSequence getTitle() {
		return title;
	}

	@Override
	public String getUID() {
		return uid;
	}

	@Override
	public String getMessage() {
		return deskName;
	}

	@Override
	public String getSlug() {
		return publisherName;
	}

	@Override
	public String getFooter() {
		// Returns the first item's imageUrl; the "" branch is reached only on an object whose
		// parse did not succeed.
		List<PHOTOSTORYDETAILITEM> data = getPhotoItems();
		String url = null;
		if (data != null && !data.isEmpty()) {
			url = data.get(0).getImageUrl();
		} else {
			url = "";
		}
		return url;
	}

    @Override
	public String getTag() {
		return deepLink;
	}

	@Override
	public CharSequence getSummary() {
		return null;
	}

}
