/*
 * Turns video-screen events into analytics calls through AnalyticsBridge events, DmpAnalytics
 * screen and search events, and AnalyticsEvents named events, all using the held Context. The
 * Observable dispatch methods do their tracking synchronously before returning Observable.just, so
 * the work happens at call time, not at subscription. Page hits and swipes share the section and
 * publication-language helpers but name screens differently: buildScreenPath for page hits,
 * buildScreenName for swipes. Durations are mapped to second ranges by durationBucket before being
 * sent.
 */
package app.articleshow;

import app.attribution.AnalyticsBridge;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoAnalyticsParams;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoAnalyticsScreenType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoCokeAnalyticsParams;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.PublicationsManager;

import analytics.AnalyticsEvents;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;

public class VideoListAnalyticsGatewayImpl implements VideoListAnalyticsGateway {

    private final Context context;

    public VideoListAnalyticsGatewayImpl(Context context) {
        this.context = context;
    }

    @Override
    public io.reactivex.Observable<Boolean> dispatchVideoReceiveAnalytics(VideoAnalyticsInput input, VideoItem item) {
        // Input and item are not read. The event is sent only when getInstance returns a tracker,
        // yet TRUE is emitted either way.
        AnalyticsBridge tracker = AnalyticsBridge.Companion.getInstance(context);
        if (tracker != null) {
            tracker.trackEvent("video.watched");
        }

        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    /**
     * Maps only the list and detail screen types. Any other type, including null, gives null,
     * which callers pass on into screen paths and watch sections.
     */
    private String getScreenTypeLabel(VideoAnalyticsParams params) {
        if (params.getVideoAnalyticsScreenType() == VideoAnalyticsScreenType.VIDEO_ANALYTICS_SCREEN_TYPE_LIST) {
            return "List";

        } else if (params.getVideoAnalyticsScreenType() == VideoAnalyticsScreenType.VIDEO_ANALYTICS_SCREEN_TYPE_DETAIL) {
            return "Detail";
        } else {
            return null;
        }

    }

    /**
     * information must be non-null. The sub-publication's pair, when present, is passed to
     * withParent alongside the main pair; otherwise null is passed.
     */
    private PublicationsManager.PubLang buildPubLang(PublicationInformation information) {
        PublicationsManager.PubLang lang = PublicationsManager.PubLang.create(information.getLanguageID(),
                Integer.toString(information.getPublicationID()));
        PublicationInformation subInfo = information.getSubPublicationInformation();
        lang = PublicationsManager.PubLang.withParent(lang,
                subInfo != null ? PublicationsManager.PubLang.create(subInfo.getLanguageID(), Integer.toString(subInfo.getPublicationID())) : null);
        return lang;
    }

    @Override
    public void dispatchVideoDuration(Integer duration) {
        String category = "InlineVideos";
        // duration is unboxed in this comparison, so a null value throws, and zero or negative
        // durations send nothing. For 7400 ms the label is "6s-10s" and the event goes out under
        // category "InlineVideos".
        if (duration > 0 && !TextUtils.isEmpty(category)) {
            String subCategory = "";
            if (!TextUtils.isEmpty(subCategory))
                category += ("-" + subCategory);
            String label = durationBucket(duration);
            trackInlineDuration(category, label);
        }
    }


    // Maps a duration in milliseconds to its seconds range label
    private String durationBucket(float ms) {
        // Ranges are inclusive and contiguous from 2 to 1500 seconds. They must stay in ascending
        // "Ns-Ms" form because the loop parses each bound from the text.
        final String[] bucketLabels = {
                "2s-5s",
                "6s-10s",
                "11s-20s",
                "21s-30s",
                "31s-45s",
                "46s-60s",
                "61s-90s",
                "91s-120s",
                "121s-150s",
                "151s-180s",
                "181s-210s",
                "211s-240s",
                "241s-300s",
                "301s-360s",
                "361s-420s",
                "421s-480s",
                "481s-540s",
                "541s-600s",
                "601s-720s",
                "721s-840s",
                "841s-960s",
                "961s-1200s",
                "1201s-1500s"
        };
        // Rounds to the nearest whole second: 1499 ms gives 1 and so "0s-1s", while 1500 ms rounds
        // 1.5 up to 2 and lands in "2s-5s".
        int sec = (int) Math.round(ms / 1000.0);
        if (sec >= 0 && sec <= 1) return "0s-1s";
        if (sec > 1500) return "1501s- above";
        // Each label is split on "-" and stripped of "s", so "121s-150s" yields 121 and 150; the
        // first range whose bounds contain sec wins.
        for (String range : bucketLabels) {
            String[] arr = range.split("-");
            int from = Integer.parseInt(arr[0].replace("s", "").trim());
            int to = Integer.parseInt(arr[1].replace("s", "").trim());
            if (sec >= from && sec <= to) return range;
        }
        // Reached only for a negative second count, since 0 to 1500 is covered above.
        // trackInlineDuration then sends nothing for the empty label.
        return "";
    }

    private void trackInlineDuration(String category, String duration) {
        if (!TextUtils.isEmpty(duration)) {
            AnalyticsEvents.trackVideoPlayDuration(context, null, category, duration);
        }
    }

    @Override
    public io.reactivex.Observable<Boolean> dispatchVideoSwipeEventAnalytics(VideoAnalyticsInput input, VideoItem item) {
        // TRUE is emitted even when trackSwipe returns early without sending anything.
        trackSwipe(input, item);
        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    private void trackSwipe(VideoAnalyticsInput input, VideoItem item) {
        // prepare the screen name before sending
        String screenName = buildScreenName(input, true);
        if (screenName == null) return; // nothing is getting tracked
        PublicationInformation pubInfo = input.getPublicationInformation();
        // The item's own publication is preferred over the input's when an item has one.
        PublicationsManager.PubLang lang = buildPubLang(item != null && item.getPublicationInformation() != null ? item.getPublicationInformation() : pubInfo);

        // Uses the VIDEO_SHOW template whatever the screen type; the search event follows with the
        // same screen name and language.
        DmpAnalytics.sendScreenEventWithExtra(context,
                ScreenTemplate.VIDEO_SHOW,
                screenName, lang, getSectionLabel(input));
        DmpAnalytics.sendSearchEventAsync(context, lang, screenName, true, false);
    }

    @Override
    public io.reactivex.Observable<Boolean> dispatchPageHitAnalytics(VideoAnalyticsParams params) {
        return trackPageHit(params);
    }

    private io.reactivex.Observable<Boolean> trackPageHit(VideoAnalyticsParams params) {
        // params and its input must be non-null. The steps run in order: screen event, search
        // event, then the optional bridge event.
        VideoAnalyticsInput input = params.getVideoAnalyticsInput();
        PublicationsManager.PubLang lang = buildPubLang(input.getPublicationInformation());
        String section = getSectionLabel(input);
        String screenType = getScreenTypeLabel(params);
        // With an empty screen path, English section "News", list screen type and item position
        // "3", the name is "Home/News/List/Pos=3".
        String screenName = buildScreenPath(true, params, screenType);
        DmpAnalytics.sendScreenEventWithExtra(context,
                toScreenTemplate(params.getVideoAnalyticsScreenType()),
                screenName, lang, section);
        DmpAnalytics.sendSearchEventAsync(context, lang, screenName, true, false);
        // For English section "News" this yields "watch.News", so the bridge event is
        // "all.watch.News.viewed". A null or empty result skips the event.
        String watch_section = buildWatchSection(params, screenType);
        if (!TextUtils.isEmpty(watch_section)) {
            AnalyticsBridge tracker = AnalyticsBridge.Companion.getInstance(context.getApplicationContext());
            if (tracker != null) {
                tracker.trackEvent("all." + watch_section + ".viewed");
            }
        }
        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    private String buildWatchSection(VideoAnalyticsParams params, String screenType) {
        String englishVideosource = params.getVideoAnalyticsInput().getSectionNameEnglish();
        String videosource = params.getVideoAnalyticsInput().getSectionName();
        if (TextUtils.isEmpty(englishVideosource)) englishVideosource = videosource;
        if (TextUtils.isEmpty(englishVideosource)) return null;
        String w = null;
        // A section already named "watch" (any case) gets the screen type appended, e.g.
        // "Watch.List", and nothing when the screen type is also "watch". Any other section is
        // prefixed, e.g. "watch.Sports".
        if ("watch".equalsIgnoreCase(englishVideosource)) {
            if (!"watch".equalsIgnoreCase(screenType)) {
                w = englishVideosource + "." + screenType;
            }
        } else {
            w = "watch." + englishVideosource;
        }
        return w;
    }

    private String buildScreenPath(boolean includePos, VideoAnalyticsParams params, String screenType) {
        String englishVideosource = params.getVideoAnalyticsInput().getSectionNameEnglish();
        String previousScreenPath = params.getVideoAnalyticsInput().getScreenPath();
        // Unlike buildScreenName, both a null and an empty previous path become "Home", and the
        // English section name is used without fallback.
        if (TextUtils.isEmpty(previousScreenPath)) previousScreenPath = "Home";
        String screenName = previousScreenPath + "/" + englishVideosource + "/" + screenType;
        String itemPos = params.getVideoAnalyticsInput().getItemPosition();
        if (!TextUtils.isEmpty(itemPos) && includePos) screenName += "/" + "Pos=" + itemPos;
        return screenName;
    }

    private ScreenTemplate toScreenTemplate(VideoAnalyticsScreenType videoAnalyticsScreenType) {
        // Only the list type maps to LISTING; detail, any other type and null all give VIDEO_SHOW.
        if (VideoAnalyticsScreenType.VIDEO_ANALYTICS_SCREEN_TYPE_LIST == videoAnalyticsScreenType) {
            return ScreenTemplate.LISTING;
        } else {
            return ScreenTemplate.VIDEO_SHOW;
        }
    }

    private String buildScreenName(VideoAnalyticsInput input, boolean includePos) {
        // Both fallbacks here trigger only on null, not on empty strings, unlike getSectionLabel.
        String englishName = null != input.getSectionNameEnglish() ? input.getSectionNameEnglish() : input.getSectionName();
        String englishGAScreenName = null != input.getVideoSource() ? input.getVideoSource() : input.getSectionNameEnglish();
        // With neither a video source nor an English section name there is no screen name, and
        // trackSwipe sends nothing.
        if (null == englishGAScreenName) {
            return null;
        }
        // Any source containing "watch" in any case, such as "WatchTab", collapses to
        // "Watch/Channel" regardless of the previous path. With position 2 this gives
        // "Watch/Channel/Pos=2".
        boolean isWatchScreen = englishGAScreenName.toLowerCase().contains("watch");
        String screenName;
        String section = englishName;
        if (isWatchScreen) {
            screenName = "Watch/Channel";
        } else {
            String previousScreenPath = input.getScreenPath();
            // Only a null path becomes "Home"; an empty path is kept, giving names such as
            // "/News".
            if (previousScreenPath == null) previousScreenPath = "Home";
            screenName = previousScreenPath + "/" + section;
        }
        String itemPos = input.getItemPosition();
        if (!TextUtils.isEmpty(itemPos) && includePos) screenName += "/" + "Pos=" + itemPos;
        return screenName;
    }

    @Override
    public io.reactivex.Observable<Boolean> dispatchVideoWatchAnalytics(VideoCokeAnalyticsParams params) {
        String orientation = getOrientationLabel();
        String category = buildContentLabel(params, orientation);
        String name = buildPlayLabel(params);
        String label = buildSourceLabel(params);
        PublicationInformation information = params.getVideoItem().getPublicationInformation();
        PublicationsManager.PubLang lang = buildPubLang(information);
        VideoItem videoItem = params.getVideoItem();

        AnalyticsEvents.trackNamedEvent(context, lang, category, name, label);
        if (videoItem.getVideoType() == VideoType.YOUTUBE) {
            onYoutubeWatch(params, orientation);
        }

        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    private String getOrientationLabel() {
        Configuration configuration = context.getResources().getConfiguration();
        // Any orientation other than landscape, including undefined, is reported as "Portrait".
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Portrait";
    }

    private void onYoutubeWatch(VideoCokeAnalyticsParams params, String orientation) {

    }

    private String buildSourceLabel(VideoCokeAnalyticsParams params) {
        VideoItem item = params.getVideoItem();
        String videoName = item.getTitle();
        String label = null;
        // A YouTube video titled "Budget" gives "youtube:-Budget". Any other type with an empty or
        // null title gives just "internal:".
        if (item.getVideoType() == VideoType.YOUTUBE) {
            label = "youtube:";
        } else {
            label = "internal:";
        }
        if (videoName != null && !videoName.isEmpty()) label += ("-" + videoName);
        return label;
    }

    private String buildPlayLabel(VideoCokeAnalyticsParams params) {
        PublicationInformation information = params.getVideoItem().getPublicationInformation();
        String pubid = null;
        if (information != null) {
            // The sub-publication's ID takes precedence when present. String.valueOf on an int is
            // never empty, so "NotAvailable" appears only when the item has no publication
            // information.
            if (information.getSubPublicationInformation() != null) information = information.getSubPublicationInformation();
            pubid = String.valueOf(information.getPublicationID());
        }
        String name = "Play";
        if (pubid != null && !pubid.isEmpty()) name += "-<" + pubid + ">";
        else name += "-<NotAvailable>";
        String lang = AppUtils.getSelectedLanguageNames(context);
        // With publication ID 12 the result is "Play-<12>-" followed by the selected language
        // names from AppUtils.
        return name + "-" + lang;
    }

    private String buildContentLabel(VideoCokeAnalyticsParams params, String orientation) {
        String category = "VideoContent-";
        category += (orientation + "-");
        String channelType = params.getScreenType();
        String videoCategory = params.getVideoCategory();
        String subSection = params.getRecommendedCategory();
        // A screen type starting with "FlashNews" adds "Sticky" with no separator, e.g.
        // "VideoContent-Portrait-StickyNews" for video category "News".
        if (!TextUtils.isEmpty(channelType) && channelType.startsWith("FlashNews")) {
            category += "Sticky";
        }

        if (!TextUtils.isEmpty(channelType) && channelType.equalsIgnoreCase("Channel")) {
            category += "Channel/";
        }
        if (!TextUtils.isEmpty(videoCategory)) category += videoCategory;
        if (!TextUtils.isEmpty(subSection)) {
            // The recommended category is appended unless the video category already contains it.
            // Channel type "Channel", category "Sports" and recommended "Cricket" in landscape
            // give "VideoContent-Landscape-Channel/Sports-Cricket". With category
            // "Sports-Cricket", nothing more is appended.
            if (TextUtils.isEmpty(videoCategory) || (!TextUtils.isEmpty(videoCategory) && !videoCategory.contains(subSection)))
                category += ("-" + subSection);
        }
        return category;
    }

    @Override
    public io.reactivex.Observable<Boolean> dispatchVideoShareEventAnalytics(VideoItem item, String channelType) {
        // A null item or missing publication information sends nothing and emits FALSE. This is
        // the only dispatch method that can emit FALSE.
        if (item == null) return io.reactivex.Observable.just(Boolean.FALSE);
        PublicationInformation pubInfo = item.getPublicationInformation();
        if (pubInfo == null) return io.reactivex.Observable.just(Boolean.FALSE);
        String videoName = item.getTitle();
        String medium = "Share-" + pubInfo.getPublicationName();
        // For channel type "Channel" and title "T", the label is "Channel-Video-T" and the
        // category is "Share-" plus the publication name.
        String source = channelType + "-Video-" + videoName;
        PublicationsManager.PubLang lang = buildPubLang(pubInfo);
        AnalyticsEvents.trackNamedEvent(context, lang, medium,
                "VideoShare-TitleCard", source);
        return io.reactivex.Observable.just(Boolean.TRUE);
    }

    /**
     * Prefers the English section name, falling back to the plain name only when the English one
     * is null or empty.
     */
    public String getSectionLabel(VideoAnalyticsInput input) {
        return TextUtils.isEmpty(input.getSectionNameEnglish()) ? input.getSectionName() : input.getSectionNameEnglish();
    }
}
