/*
 * Parses one video block and, once the object is closed, derives a video url and a share url from
 * the parsed ids and the injected URLS. Keys land in the inherited fields the same way as in
 * DETAILIMAGE (id to url, dm to text, tn to kind, cap to id), plus pu, yt and imageid. The photo
 * id is the imageid value when it is non-empty, otherwise the block's own url.
 */
package com.ixvevel.np.data.model.news.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;

import app.embed.UrlHelper;

public class DETAILVIDEO extends DetailBlock implements IJsonModel {
    private final URLS urls;
    private String referrer;
    private String videoUrl;
    private String photoId;
    private String shareUrl;
    private String youtubeId;
    private String playbackUrl;

    public DETAILVIDEO(URLS urls) {
        this.urls = urls;
    }
    public String getShareUrl() {
        return shareUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public URLS getUrls() {
        return urls;
    }

    @Override
    public DETAILVIDEO parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        // Kept local because it only feeds the choice of photoId below.
        String imageid = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("id".equals(name)) {
                url = reader.nextString();
            } else if ("dm".equals(name)) {
                text = reader.nextString();
            } else if ("tn".equals(name)) {
                kind = MediaType.parseMediaType(reader.nextString());
            } else if ("cap".equals(name)) {
                id = reader.nextString();
            } else if ("pu".equals(name)) {
                playbackUrl = reader.nextString();
            } else if ("yt".equals(name)) {
                youtubeId = reader.nextString();
            } else if ("imageid".equals(name)) {
                imageid = reader.nextString();
            } else {
                reader.skipValue();
            }
        }

        // The object is closed first so that the derivation below sees every key, whatever order
        // they arrived in.
        reader.endObject();

        String photoUrl = urls.photoUrl();
        String photoSecureUrl = photoUrl;
        // Used only as a prefix when the photo template is not absolute.
        String number = UrlHelper.getBaseUrlFor(urls,text);

        photoId = TextUtils.isEmpty(imageid) ? this.url : imageid;

        // Absolute ids are used as is, otherwise the photo url template is filled in
        if (!TextUtils.isEmpty(photoId)) {
            if (photoId.startsWith("http")) {
                videoUrl = photoId;
            } else {
                if (!TextUtils.isEmpty(photoSecureUrl)) {
                    if (photoSecureUrl.startsWith("http")) {
                        videoUrl = photoSecureUrl.replace("<photoid>", photoId);
                    } else {
                        videoUrl = number + photoSecureUrl.replace("<photoid>", photoId);
                    }
                } else {
                    videoUrl = photoId;
                }
            }
        }
        // Built whether or not a video url was found, from the raw id value and text.
        shareUrl = UrlHelper.buildStreamUrl(urls, this.url, text);
        return this;
    }

    public boolean hasYoutubeId() {
        return !TextUtils.isEmpty(youtubeId);
    }

    /**
     * MOVIEDETAILITEM sets this to its parent id after parsing.
     */
    public void setReferrer(String value) {
        referrer = value;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }
}
