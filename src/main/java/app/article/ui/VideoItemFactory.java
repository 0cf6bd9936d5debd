/*
 * Converts a feed VideoListItem into a VideoItem for the player. toVideoItem first settles an
 * identifier and returns null when none can be made. It then copies fields, picks the video type
 * and takes the matching play URL. Helpers supply the quality list, a thumbnail with fallbacks and
 * publication info, which falls back to the user's PubLang when the item's own values are
 * incomplete. Every method is static and keeps no state.
 */
package app.article.ui;

import android.content.Context;
import android.text.TextUtils;

import app.feed.AppUtils;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.videoshow.domainobject.PlayUrl;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.livetv.VIDEOQUALITY;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoItemFactory {

    /**
     * Maps each quality entry to a PlayUrl with its bitrate and URL, keeping the order. A null
     * input gives null rather than an empty list, and an empty input gives an empty list.
     */
    private static List<PlayUrl> toPlayUrls(List<VIDEOQUALITY> videoqualities) {
        if (videoqualities == null) {
            return null;
        }
        List<PlayUrl> list = new ArrayList<>();
        for (VIDEOQUALITY videoquality : videoqualities) {
            PlayUrl.Builder builder = PlayUrl.builder();
            builder.setBitRate(videoquality.getBitrate());
            builder.setUrl(videoquality.getUrl());
            list.add(builder.build());
        }
        return list;
    }

    public static VideoItem toVideoItem(VideoListItem videoListItem,
                                        Context context,
                                        PublicationsManager.PubLang pubLang) {
        String id = videoListItem.getUID();
        // Without a UID, an item with neither a headline nor a YouTube id is dropped by returning
        // null. Otherwise the id becomes a random int as a string, which can be negative and
        // differs on every call for the same item.
        if (id == null || id.length() == 0) {
            if (TextUtils.isEmpty(videoListItem.getHeadline()) &&
                    TextUtils.isEmpty(videoListItem.getYoutubeId())) {
                return null;
            }
            id = "" + new Random().nextInt();
        }

        VideoItem.Builder builder = VideoItem.builder();
        builder.setIsLiveTv(false);
        builder.setIdentifier(id);
        builder.setAdTagUrl(videoListItem.getCategory());
        builder.setDuration(videoListItem.getDetailUrl());
        builder.setMicronUrl(videoListItem.getMediaTag());
        builder.setAg(videoListItem.getPrerollAdGroup());
        builder.setPlayUrls(toPlayUrls(videoListItem.getQualities()));
        // The title is never null, since a missing title becomes "". The subtitle takes the
        // section, then the story, then "".
        if (!TextUtils.isEmpty(videoListItem.getTitle())) {
            builder.setTitle(videoListItem.getTitle().toString());
        } else {
            builder.setTitle("");
        }
        String subTitle = videoListItem.getSection() != null ? videoListItem.getSection() :
                videoListItem.getStory();
        builder.setSubTitle(subTitle != null ? subTitle : "");
        builder.setThumbnailUrl(getThumbnailUrl(videoListItem));
        // The resolved type decides below which field supplies the play URL.
        VideoType videoType = resolveVideoType(videoListItem);
        builder.setVideoType(videoType);
        builder.setAutoPlayEnabled(AppUtils.isAdsEnabled(context));
        // SLIKE plays the external id, YOUTUBE plays the YouTube id, and NATIVE plays the headline
        // field.
        if (videoType == VideoType.SLIKE) {
            builder.setPlayUrl(videoListItem.getExternalId());
        } else if (videoType == VideoType.YOUTUBE) {
            builder.setPlayUrl(videoListItem.getYoutubeId());
        } else {
            builder.setPlayUrl(videoListItem.getHeadline());
        }
        builder.setWebUrl(videoListItem.getWebUrl());
        builder.setPublicationInformation(resolvePublicationInformation(videoListItem, context,
                pubLang));
        return builder.build();
    }

    /**
     * A null image data object falls back to the item's thumbnail URL. Otherwise the image URL is
     * preferred, then the thumbnail URL, then the original image URL. A null result is returned as
     * "".
     */
    private static String getThumbnailUrl(VideoListItem videoListItem) {
        String thumbnailUrl = null;
        ImageUrlData imageUrlData = videoListItem.getImageData();
        if (null == imageUrlData) {
            thumbnailUrl = videoListItem.getThumbnail().url;
        } else {
            if (!TextUtils.isEmpty(imageUrlData.getImageUrl())) {
                thumbnailUrl = imageUrlData.getImageUrl();
            } else if (!TextUtils.isEmpty(imageUrlData.getThumbnailUrl())) {
                thumbnailUrl = imageUrlData.getThumbnailUrl();
            } else {
                thumbnailUrl = imageUrlData.getOriginalImageUrl();
            }
        }
        return thumbnailUrl != null ? thumbnailUrl : "";
    }

    /**
     * Starts from the item's party id, caption and app item id. A present APPITEM replaces them
     * with its pid (when non-null), English name and lid, and a null id then falls back to the
     * slug.
     */
    private static PublicationInformation resolvePublicationInformation(VideoListItem videoListItem,
                                                                        Context context,
                                                                        PublicationsManager.PubLang pubLang) {
        int iPid = videoListItem.getPartyId();
        String lid = videoListItem.getCaption();
        String id = videoListItem.getAppItemId();
        APPITEM appItem = videoListItem.getAppItem();
        if (appItem != null) {
            if (null != appItem.getPid()) {
                iPid = Integer.valueOf(appItem.getPid());
            }
            id = appItem.getEngName();
            lid = appItem.getLid();
        }

        if (id == null) {
            id = videoListItem.getSlug();
        }


        PublicationInformation response = null;

        // A party id of -1, an empty or null language id, or a missing id falls back to the user's
        // PubLang. For example, an APPITEM with pid "12", English name "news" and lid "3" instead
        // yields createResponse(12, "news", 3).
        if (iPid == -1
                || lid == null || lid.length() <= 0 || id == null) {
            response = PublicationInformation.createResponse(
                    pubLang.priority,
                    pubLang.shortName,
                    pubLang.languageId
            )
                    .setLanguageNameForId(AppUtils.getLanguageNameForCode(context.getApplicationContext(), pubLang.languageId))
                    .build();
            return response;
        }

        // The language id must be numeric; a non-numeric lid makes Integer.parseInt throw
        // NumberFormatException.
        int iLang = Integer.parseInt(lid);

        response = PublicationInformation.createResponse(
                iPid,
                id,
                iLang
        ).setLanguageNameForId(AppUtils.getLanguageNameForCode(context.getApplicationContext(), iLang))
                .build();


        return response;
    }

    /**
     * An external id takes priority over a YouTube id, so an item with both becomes SLIKE. An item
     * with neither becomes NATIVE.
     */
    private static VideoType resolveVideoType(VideoListItem videoListItem) {
        VideoType videoType;
        if (!TextUtils.isEmpty(videoListItem.getExternalId())) {
            videoType = VideoType.SLIKE;
        } else if (!TextUtils.isEmpty(videoListItem.getYoutubeId())) {
            videoType = VideoType.YOUTUBE;
        } else {
            videoType = VideoType.NATIVE;
        }
        return videoType;
    }
}
