/*
 * Streams one entry of a video list out of JSON, storing each recognised key in instance fields
 * and then turning those fields into either an ad entry or a playable video entry. The fields are
 * written by parseVideoListItem and read only after the entry's closing brace by
 * buildVideoListItem, buildVideoItem and buildAdItem, so key order inside the entry does not
 * matter. Because that state is never reset, one instance serves exactly one entry;
 * VideoListResponseParser creates a new instance for each array element. Publication details are
 * looked up through the data store from ids inside the entry, falling back to the default given to
 * the constructor.
 */
package videolist;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import network.RemoteSource;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.PlayUrl;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItemObject;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListItemParser implements RemoteSource.Parser {

    private final String urlTemplate;
    /**
     * Zero-based index of this entry in the feed's items array, used only as the ad slot position.
     */
    private final int position;
    private PublicationInformation defaultPublicationInformation;
    /**
     * Passed to the ad item as its DFP response timeout; video entries do not use it.
     */
    private final long dfpTimeout;
    private PublicationInformationDataStore publicationInformationDataStore;

    public VideoListItemParser(final String iTemplate,
                               final PublicationInformation iPublicationInformation,
                               PublicationInformationDataStore publicationInformationDataStore,
                               int position, final long timeout, Boolean autoPlayEnabled) {
        this.urlTemplate = iTemplate;
        this.defaultPublicationInformation = iPublicationInformation;
        this.publicationInformationDataStore = publicationInformationDataStore;
        this.position = position;
        dfpTimeout = timeout;
        this.autoPlayEnabled = autoPlayEnabled;
    }

    /**
     * Per-entry parse state: each field stays null (or false/empty) until its key appears with a
     * non-null value.
     */
    private String title = null;
    private String imageId = null;
    private String videoId = null;
    private String duration = null;
    private String playUrl = null;
    private String subTitle = null;
    private String webUrl = null;
    private String youtubeId = null;
    private String micronUrl = null;
    private String agency = null;
    private String viewType = null;
    private String adCode = null;
    private String ctnBackFillCode = null;
    private PublicationInformation publicationInformation = null;
    private String youtubeUrl = null;
    private boolean locationEnabled = false;
    /**
     * Collects every complete url/bitrate pair from "playurls"; pairs missing either part are
     * never added.
     */
    private List<PlayUrl> playUrls = new ArrayList<>();
    private Boolean  autoPlayEnabled;

   /**
    * Builds the ad entry from adcode, ctnBackFill and position; both slot types are fixed, so only
    * those three values and the timeout vary between ads.
    */
   private  VideoItemObject buildAdItem() {

        ArticleAdItem articleAdItem = ArticleAdItem.builder()
                .setAdCode(adCode)
                .setCTNBackFillCode(ctnBackFillCode)
                .setSlotType(AdsSlotType.DFP_TYPE_SLOT_DETAIL)
                .setCTNBackFillSlotType(AdsSlotType.CTN_TYPE_SLOT_DETAIL_MIDDLE)
                .setPosition(position)
                .setTimeOutForDFPResponse(dfpTimeout)
                .build();
        return articleAdItem;
    }

    /**
     * Only the first "<photoid>" is replaced, for example template "img/<photoid>/thumb" with id
     * "123" gives "img/123/thumb". A null template becomes "", which has no placeholder, so the
     * result is "". photoId passes through regex replacement rules, where $ and backslash have
     * special meaning.
     */
    private static String replacePhotoId(String urlTemplate, String photoId) {
        if(urlTemplate == null)
        urlTemplate = "";

        return urlTemplate.replaceFirst("<photoid>", photoId);
    }

    /**
     * Returns null when either part is null or empty, and the caller then drops the pair instead
     * of building a partial PlayUrl.
     */
    private PlayUrl buildPlayUrl(String url, String bitrate) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(bitrate)) {
            return null;
        }

        PlayUrl.Builder playUrlBuilder = PlayUrl.builder()
                .setBitRate(bitrate)
                .setUrl(url);
        return playUrlBuilder.build();

    }

    /**
     * Reads pid, lid and an app name from "appname" or "pn". When both of those keys are present,
     * whichever comes later in the object wins. Returns null if any of the three is missing or
     * empty. pid and lid must be numeric text, since Integer.parseInt throws NumberFormatException
     * otherwise, and parse wraps that in a RuntimeException.
     */
    private PublicationInformation parsePublicationInfo(JsonReader reader) throws IOException {
        String publicationId = null;
        String langCode = null;
        String appName = null;

        reader.beginObject();
        while(reader.hasNext()) {
            String name = reader.nextName();

            // JSON nulls are consumed here because nextString on a NULL token would throw.
            if(reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if("pid".equals(name)) {
                publicationId = reader.nextString();
                continue;
            }

            if("lid".equals(name)) {
                langCode = reader.nextString();
                continue;
            }

            if("appname".equals(name)) {
                appName = reader.nextString();
                continue;
            }

            if("pn".equals(name)) {
                appName = reader.nextString();
                continue;
            }


            // Unknown keys, including nested objects or arrays, are skipped whole so the reader
            // stays aligned on the next name.
            reader.skipValue();
        }
        // Consuming the closing brace leaves a shared reader positioned for the rest of the entry.
        reader.endObject();

        if(TextUtils.isEmpty(publicationId)
                || TextUtils.isEmpty(langCode)
                || TextUtils.isEmpty(appName))
            return null;

        return publicationInformationDataStore.getPublicationInformation(Integer.parseInt(publicationId), Integer.parseInt(langCode), appName);
    }

    /**
     * Fails on a missing or empty id. Type is chosen in order: non-empty yt gives YOUTUBE with
     * playUrl set to the yt id; else a non-empty "youtube" value gives YOUTUBE with playUrl set to
     * that URL; else a non-empty pu gives NATIVE; otherwise EMPTY. Example: yt "abc" and youtube
     * "u" give YOUTUBE with playUrl "abc".
     */
    private VideoItemObject buildVideoItem(){
        if (videoId == null || videoId.length() == 0) {
            throw new RuntimeException("Null video Id found while parsing..");
        }

        VideoType videoType = VideoType.EMPTY;
        if (youtubeId != null && youtubeId.length() > 0) {
            videoType = VideoType.YOUTUBE;
            // This overwrites any "pu" value, so a YouTube entry never keeps its native play URL.
            playUrl = firstNonEmpty(youtubeId, youtubeUrl);
        } else if (youtubeUrl != null && youtubeUrl.length() > 0) {
            videoType = VideoType.YOUTUBE;
            playUrl = firstNonEmpty(youtubeId, youtubeUrl);
        } else if (playUrl != null && playUrl.length() > 0) {
            videoType = VideoType.NATIVE;
        }

        String thumbnailUrl = resolveThumbnailUrl(imageId);

        VideoItem.Builder builder = VideoItem.builder()
                .setTitle(title)
                .setAdTagUrl("")
                .setVideoType(videoType)
                .setDuration(duration)
                .setIdentifier(videoId)
                .setPlayUrl(playUrl)
                .setSubTitle(subTitle)
                .setThumbnailUrl(thumbnailUrl)
                .setVideoRestrictionsCheckRequired(locationEnabled)
                .setWebUrl(webUrl)
                .setMicronUrl(micronUrl)
                .setAg(agency)
                .setAutoPlayEnabled(autoPlayEnabled)
                .setIsLiveTv(false);

        // A pubinfo block that resolved through the data store takes precedence over the
        // constructor's default.
        if (publicationInformation != null) {
            builder.setPublicationInformation(publicationInformation);
        } else {
            builder.setPublicationInformation(defaultPublicationInformation);
        }

        // The list is passed only when at least one valid pair was read; otherwise the builder's
        // own default stands.
        if (playUrls.size() > 0) {
            builder.setPlayUrls(playUrls);
        }

        return builder.build();

    }

    /**
     * A "tn" value of "ad_dfp", in any case, makes a DFP entry whose identifier is the decimal
     * text of a random int, because ad entries do not use videoId. Every other value, including
     * none, makes a VIDEO entry keyed by videoId.
     */
    private VideoListItem buildVideoListItem() {
        VideoListItem.Builder builder = VideoListItem.builder();
        if(!TextUtils.isEmpty(viewType) && "ad_dfp".equalsIgnoreCase(viewType)) {
            builder.setVideoListViewType(VideoListViewType.DFP)
            .setIdentifier(""+new Random().nextInt())
            .setVideoItemObject(buildAdItem());
        } else {
            // This branch throws through buildVideoItem when the entry has no id, which aborts the
            // whole page.
            builder.setVideoListViewType(VideoListViewType.VIDEO)
            .setIdentifier(videoId)
            .setVideoItemObject(buildVideoItem());
        }

        return builder.build();
    }

    /**
     * Keys match case-sensitively except "youtube", which is compared after lowercasing, and
     * "pubinfo", which ignores case.
     */
    private VideoListItem parseVideoListItem(JsonReader reader) throws IOException, ParseException, JSONException {

        reader.beginObject();
        while(reader.hasNext()) {
            String name = reader.nextName();

            if(reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if("location_enabled".equals(name)) {
                // True only for "yes" in any letter case; any other text gives false. Lowercasing
                // uses the default locale.
                locationEnabled = reader.nextString().toLowerCase().equals("yes");
                continue;
            }

            if("hl".equals(name)) {
                title = reader.nextString();
                continue;
            }

            if("imageid".equals(name)) {
                imageId = reader.nextString();
                continue;
            }

            if("id".equals(name)) {
                videoId = reader.nextString();
                continue;
            }

            if("du".equals(name)) {
                duration = reader.nextString();
                continue;
            }

            if("pu".equals(name)) {
                playUrl = reader.nextString();
                continue;
            }

            // Matches "youtube", "YouTube", "YOUTUBE" and so on; the URL goes to youtubeUrl, while
            // "yt" below holds the id.
            if("youtube".equals(name.toLowerCase())) {
                youtubeUrl = reader.nextString();
                continue;
            }

            if("Story".equals(name)) {
                subTitle = reader.nextString();
                continue;
            }

            if("wu".equals(name)) {
                webUrl = reader.nextString();
                continue;
            }

            if("yt".equals(name)) {
                youtubeId = reader.nextString();
                continue;
            }
            if("m".equals(name)) {
                micronUrl = reader.nextString();
                continue;
            }

            if("adcode".equals(name)) {
                adCode = reader.nextString();
                continue;
            }

            if("ctnBackFill".equals(name)) {
                ctnBackFillCode = reader.nextString();
                continue;
            }

            if("tn".equals(name)) {
                viewType = reader.nextString();
                continue;
            }

            if("ag".equals(name)) {
                agency = reader.nextString();
                if(!TextUtils.isEmpty(agency)) {
                    // Keeps only ASCII letters, digits and hyphens, then lowercases, so "Press
                    // Wire-1!" becomes "presswire-1".
                    agency = agency.replaceAll("[^a-zA-Z0-9-]","");
                    agency = agency.toLowerCase();
                }
                continue;
            }

            if("pubinfo".equalsIgnoreCase(name)) {

                // Publication info may arrive either as an embedded JSON string or as an object
                if(reader.peek() == JsonToken.STRING) {
                    // An empty string leaves publicationInformation as it was, so the default
                    // still applies.
                    String pubInfoStr = reader.nextString();
                    if(!TextUtils.isEmpty(pubInfoStr)) {
                        // Malformed text throws JSONException here. The object is re-serialised
                        // and streamed through a separate JsonReader so parsePublicationInfo can
                        // read it the same way as the inline form.
                        JSONObject pubInfoObj = new JSONObject(pubInfoStr);
                        InputStream inputStream = new ByteArrayInputStream(pubInfoObj.toString().getBytes());
                        JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream));
                        publicationInformation = parsePublicationInfo(jsonReader);
                    }
                }
                else if(reader.peek() == JsonToken.BEGIN_OBJECT) {
                    publicationInformation = parsePublicationInfo(reader);
                } else {
                    // Numbers, booleans or arrays under pubinfo are ignored rather than rejected.
                    reader.skipValue();
                }

                continue;
            }

            // Expects an array of objects; a non-object element makes beginObject throw.
            if("playurls".equals(name)) {

                reader.beginArray();
                while(reader.hasNext()) {
                    String url = null;
                    String bitRate = null;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String playUrlKey = reader.nextName();

                        if(reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            continue;
                        }
                        if("url".equals(playUrlKey)) {
                            url = reader.nextString();
                            continue;
                        }
                        if("bitrate".equals(playUrlKey)) {
                            bitRate = reader.nextString();
                            continue;
                        }

                        reader.skipValue();
                    }
                    reader.endObject();

                    // This local shadows the playUrl field, which keeps the "pu" value.
                    PlayUrl playUrl = buildPlayUrl(url, bitRate);
                    if(playUrl != null) playUrls.add(playUrl);
                }
                reader.endArray();

                continue;
            }

            // Unknown keys are skipped whole so the next nextName call lands on a name.
            reader.skipValue();
        }
        reader.endObject();
        // Building only after endObject means values are final no matter where each key appeared
        // in the object.
        return buildVideoListItem();
    }

    /**
     * Returns key when it is non-empty, otherwise value unchanged, which may itself be null or
     * empty.
     */
    private String firstNonEmpty(String key,String value) {
        if(key != null && key.length() > 0) return key;
        return value;
    }

    /**
     * Any imageid containing "http" anywhere is used as-is. Other ids are put into the URL
     * template, and a null id gives "".
     */
    private String resolveThumbnailUrl(String imageId) {

        if(imageId != null) {
            if(imageId.contains("http")) {
                return imageId;
            } else {
                return replacePhotoId(urlTemplate, imageId);
            }
        }

        return "";
    }

    /**
     * Every failure, including the missing-id RuntimeException, is wrapped in a new
     * RuntimeException, so callers see one unchecked exception type and never a partial item.
     */
    @Override
    public VideoListItem parse(JsonReader reader) {
        try {
            return parseVideoListItem(reader);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
