/*
 * Parses one news article detail JSON object into a model that screens read through
 * GenericDetailItem. parse reads fields by short keys and builds image, video and similar-item
 * lists using the URLS passed to the constructor. Once the whole object is read, it tags videos
 * with the publisher id, puts videos and then images into blocks, copies the title into image
 * captions when there are no videos, and splits the story HTML into inline items mixed with story
 * ads. It then fills the related-news url and calls release, which converts title and synopsis
 * from HTML. setSectionId has to be called before parse for similar items and inline stories to
 * receive the section id.
 */
package com.ixvevel.np.data.model.news.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import app.ads.model.AdModelBase;
import app.embed.EmbedItemParser;
import app.embed.UrlHelper;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class NEWSDETAILITEM implements GenericDetailItem, IJsonModel {
	private CharSequence title;
	private String deepLink;
	private String uid;
	private String agency;

	private List<DETAILIMAGE> images;
	private List<DETAILVIDEO> videos;
	private String webUrl;
	private String deskName;
	private CharSequence synopsis;

	private String storyHtml;
	private String category;
	private String parentUrl;
	private List<AdModelBase> inlineItems;
	private List<GenericListItem> similarItems;
	private String section;
	private String publisherId;
	private String publisherName;

	/**
	 * Starts empty and is only appended to, at the end of parse: videos first, then images.
	 */
	private List<DetailBlock> blocks = new LinkedList<DetailBlock>();

	private boolean hasVideos;
	private String articleUrl;
	private String mobileUrl;
	private final URLS urls;
	private final List<StoryAdModel> storyAds;
	private String sourceTag;
	private boolean active;
	private String sectionId;

	/**
	 * urls is handed to every nested item parser and to the related-news url lookup; storyAds and
	 * sourceTag are used only when inline items are built.
	 */
	public NEWSDETAILITEM(URLS urls, List<StoryAdModel> storyAds, String sourceTag) {
		this.urls = urls;
		this.storyAds = storyAds;
		this.sourceTag = sourceTag;
		this.active = true;
	}

	/**
	 * The GenericDetailItem getters map onto differently named fields: body is the category,
	 * headline is the web url and byline is the mobile url.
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

	public List<DETAILIMAGE> getImages() {
		return images;
	}

	public List<AdModelBase> getInlineItems() {
		return inlineItems;
	}

	/**
	 * Images without a thumbnail url were dropped during parse, so the first entry has url data;
	 * null comes back when no image array was read or when every image was dropped.
	 */
	@Override
	public ImageUrlData getImageData() {
		List<DETAILIMAGE> images = getImages();

		if (images != null && !images.isEmpty()) {
			DETAILIMAGE image = images.get(0);
			return image.getImageUrlData();
		}

		return null;
	}

	@Override
	public String getSourceUrl() {
		return parentUrl;
	}

	public List<DETAILVIDEO> getVideos() {
		return videos;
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
	public NEWSDETAILITEM parse(JsonReader reader) throws IOException, ParseException, JSONException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// A null value is skipped before any key is checked, so a null field leaves its member
			// at its previous value.
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
			} else if ("id".equals(name)) {
				uid = reader.nextString();
			} else if ("dl".equals(name)) {
				deepLink = reader.nextString();
			} else if ("hl".equals(name)) {
				title = reader.nextString();
			} else if ("ag".equals(name)) {
				agency = reader.nextString();
			} else if ("dm".equals(name)) {
				deskName = reader.nextString();
			} else if ("wu".equals(name)) {
				webUrl = reader.nextString();
			} else if ("m".equals(name)) {
				mobileUrl = reader.nextString();
			} else if ("syn".equals(name)) {
				synopsis = reader.nextString();
			} else if ("Story".equals(name)) {
				storyHtml = reader.nextString();
			} else if ("category".equals(name)) {
				category = reader.nextString();
			} else if ("image".equals(name) && reader.peek() == JsonToken.BEGIN_ARRAY) {
				reader.beginArray();
				images = new LinkedList<DETAILIMAGE>();
				while (reader.hasNext()) {
					DETAILIMAGE img = new DETAILIMAGE(urls).parse(reader);
					if(img.getImageUrlData() != null && !TextUtils.isEmpty(img.getImageUrlData().getThumbnailUrl())) {
						images.add(img);
					}
				}
				reader.endArray();
			} else if ("vdo".equals(name) && reader.peek() == JsonToken.BEGIN_ARRAY) {
				reader.beginArray();
				videos = new LinkedList<DETAILVIDEO>();
				while (reader.hasNext()) {
					videos.add(new DETAILVIDEO(urls).parse(reader));
				}
				reader.endArray();
			} else if ("similar".equals(name) && reader.peek() == JsonToken.BEGIN_ARRAY) {
				reader.beginArray();
				similarItems = new LinkedList<>();
				while (reader.hasNext()) {
					GenericListItem item = new DorlaViaNewsListItem(urls, sectionId).parse(reader);
					if (item != null) {
						similarItems.add(item);
					}
				}
				reader.endArray();
			} else if ("sec".equals(name)) {
				section = reader.nextString();
				// Only one leading slash is removed, e.g. "/india/delhi" becomes "india/delhi".
				if (!TextUtils.isEmpty(section) && section.charAt(0) == '/') {
					section = section.substring(1);
				}
			} else if ("pnu".equals(name)) {
				parentUrl = reader.nextString();
			} else if ("pid".equals(name)) {
				publisherId = reader.nextString();
			} else if ("pn".equals(name)) {
				publisherName = reader.nextString();
			} else {
				reader.skipValue();
			}
		}
		// This runs after the whole object is read, so the referrer is set even when "pid" comes
		// after "vdo" in the JSON.
		if (videos != null && videos.size() > 0) {
			for (int i = 0; i < videos.size(); i++) {
				videos.get(i).setReferrer(publisherId);
			}
			hasVideos = true;
			blocks.addAll(videos);
		}

		if (images != null && images.size() > 0) {
			blocks.addAll(images);
		}


		// Captions take the title only for articles without videos; title has not yet gone through
		// fromHtml here, because release runs below.
		if (!hasVideos) {

			if (images != null) {
				for (DETAILIMAGE image : images) {
					CharSequence title = getTitle();
					image.setCaption(title != null ? title.toString() : null);
				}
			}

		}


		if (!TextUtils.isEmpty(storyHtml)) {
			parseInlineContent(storyHtml);
		}

		// articleUrl is assigned inside the condition; it stays null when urls is null or uid is
		// empty. For example, a template ".../<articleId>.cms" with uid "123" gives ".../123.cms".
		if (urls != null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(articleUrl = urls.nprssRelatedNewsUrl())) {

			if (articleUrl.contains("<articleId>")) {
				articleUrl = articleUrl.replace("<articleId>", uid);
			}
		}


		// Runs after parseInlineContent, so the newly built inline items are released too.
		release();

		reader.endObject();
		return this;
	}

	@Override
	public String getMessage() {
		return deskName;
	}

	@Override
	public String getSlug() {
		return publisherName;
	}

	/**
	 * Splits the story HTML on the listed tag names and resolves each token by the first tag test
	 * it matches, in the order below, so a token containing both an iframe and an img becomes a
	 * video item. A token matching no test resolves to null. The sequence is then passed to
	 * insertModelItems along with storyAds and sourceTag.
	 */
	private void parseInlineContent(String content) {

		// Maps each embedded tag of the story HTML to its inline item
		inlineItems = EmbedItemParser.insertModelItems(EmbedItemParser.parseSequence(content, new EmbedItemParser.ItemResolver() {
			@Override
			public AdModelBase resolve(String token) {
				AdModelBase storyTemplate = null;

				if (token.contains("<iframe")) {
					storyTemplate = EmbedItemParser.buildVideoItem(token, true, false, getUID());
				} else if (token.contains("<twitter")) {
					storyTemplate = EmbedItemParser.buildTweetItem(token);

				} else if (token.contains("<instagram")) {
					storyTemplate = EmbedItemParser.buildInstagramItem(token);

				} else if (token.contains("<facebook")) {
					storyTemplate = EmbedItemParser.buildFacebookItem(token);

				} else if (token.contains("<ad")) {
					storyTemplate = EmbedItemParser.buildAdItem(token);

				} else if (token.contains("<inlineStories")) {

					storyTemplate = EmbedItemParser.parseInlineStories(token, urls, sectionId);

				} else if (token.contains("<img")) {
					storyTemplate = EmbedItemParser.buildPhotoItem(token, true, false);

				} else if (token.contains("<video")) {

					// When the photo url template is null, an empty string is passed instead.
					String photoUrl = "";

					if(urls.photoUrl() != null) {
						photoUrl = urls.photoUrl();
					}

					storyTemplate = EmbedItemParser.buildMediaItem(token, true, false, getUID(), photoUrl);
				}
				return storyTemplate;
			}
		}, "twitter", "iframe", "instagram", "facebook", "inlineStories", "video", "img"), storyAds, sourceTag);

	}

	/**
	 * Returns the first image's thumbnail. The first video's url is used only when no image array
	 * was read at all, so an empty image list gives "" even when videos exist.
	 */
	@Override
	public String getFooter() {
		List<DETAILIMAGE> data = getImages();
		if (data != null && data.size() > 0) {
			DETAILIMAGE detailImage = data.get(0);
			String url = detailImage.getImageUrlData().getThumbnailUrl();
			return !TextUtils.isEmpty(url) ? url : "";
		} else if (getImages() == null && getVideos() != null && getVideos().size() > 0) {
			return getVideos().get(0).getVideoUrl();
		} else if (getImages() != null && getImages().size() > 0) {
			return getImages().get(0).getImageUrlData().getThumbnailUrl();
		}
		return "";
	}

	@Override
	public String getTag() {
		return deepLink;
	}

	@Override
	public CharSequence getSummary() {
		return synopsis;
	}


	/**
	 * Called at the end of parse. It converts synopsis and title from HTML and calls release on
	 * every inline and similar item.
	 */
	@Override
	public void release() {
		synopsis = UrlHelper.fromHtml(synopsis);
		title = UrlHelper.fromHtml(title);
		if (inlineItems != null) {
			for (AdModelBase pnNewsItem : inlineItems) {
				pnNewsItem.release();
			}
		}

		if (similarItems != null) {
			for (GenericListItem itm : similarItems) {
				itm.release();
			}
		}
	}

	/**
	 * Takes effect only if called before parse, which passes sectionId to similar items and inline
	 * stories.
	 */
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
}
