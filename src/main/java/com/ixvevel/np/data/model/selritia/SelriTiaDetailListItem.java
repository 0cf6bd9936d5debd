/*
 * Reads one entry of a detail page from a JSON object, then derives its media: an image for type
 * "m", or a stream url plus a preview image for type "v". Raw keys are gathered first and the
 * derivation runs only after endObject, so it works whatever order the keys arrive in. The URLS
 * passed to the constructor supplies both the stream url and the photo base. parse ends by calling
 * release, which passes title and smallDesc through UrlHelper.fromHtml.
 */
package com.ixvevel.np.data.model.selritia;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;

import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;

public class SelriTiaDetailListItem implements IJsonModel {
    private ImageUrlData image;
    private String type;
    private String msId;
    private CharSequence title;
    private CharSequence smallDesc;
    private String link;
    private String descriptionXml;
    private String shortDateTime;
    private String videoUrl;
    private final URLS urls;

    public SelriTiaDetailListItem(URLS urls) {
        this.urls = urls;
    }

    public String getLink() {
        return link;
    }

    public String getDescriptionXml() {
        return descriptionXml;
    }

    public String getShortDateTime() {
        return shortDateTime;
    }

    public CharSequence getSmallDesc() {
        return smallDesc;
    }

    public ImageUrlData getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public SelriTiaDetailListItem parse(JsonReader r) throws IOException {
        r.beginObject();
        // These locals hold raw values only while parsing. url ends up as the image source chosen
        // below, or stays null.
        String url = null, imgUrl = null, videoImgUrl = null;

        while (r.hasNext()) {
            String n = r.nextName();
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }
            switch (n) {
                case "imgUrl":
                    imgUrl = r.nextString();
                    break;

                case "videoImgUrl":
                    videoImgUrl = r.nextString();
                    break;

                case "smallDesc":
                    smallDesc = r.nextString();
                    break;
                case "shortDateTime":
                    shortDateTime = r.nextString();
                    break;
                case "lbmdescrptionXML":
                    descriptionXml = r.nextString();
                    break;
                case "hoverridLink":
                    link = r.nextString();
                    break;

                case "msid":
                    msId = r.nextString();
                    break;

                case "type":
                    type = r.nextString();
                    break;
                case "title":
                    title = r.nextString();
                    break;


                default:
                    r.skipValue();
                    break;
            }

        }
        r.endObject();

        // "m" items carry an image, "v" items a video with an optional preview image
        if ("m".equalsIgnoreCase(type) && !TextUtils.isEmpty(imgUrl)) {
            url = "http://" + imgUrl;
        } else if ("v".equalsIgnoreCase(type)) {
            // The stream url is built for every "v" item from urls, the msid and the fixed
            // argument "t", even when msid is null.
            videoUrl = UrlHelper.buildStreamUrl(urls, msId, "t");
            if (TextUtils.isEmpty(videoImgUrl)) {
                // Without a preview image, the msid itself is passed on as the image source.
                url = msId;
            } else {
                url = videoImgUrl;
            }

        }

        // Items of any other type, and "m" items without an imgUrl, get no image. urls must be
        // non-null whenever an image is built, because photoUrl is called on it.
        if (!TextUtils.isEmpty(url)) {
            image = ImageUrlFactory.create(new ImageUrlConfig(urls.photoUrl(), url, ImageSizeConfig.FullWidth4X3.INSTANCE));
        }


        release();

        return this;
    }

    @Override
    public void release() {
        title = UrlHelper.fromHtml(title);
        smallDesc = UrlHelper.fromHtml(smallDesc);
    }
}
