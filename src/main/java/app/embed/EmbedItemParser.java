/*
 * Turns story body markup into display models and inserts ad and banner models into item lists.
 * parseSequence drives the parsing: splitAroundTags cuts the input at the earliest of the given
 * tags, textBlocks and htmlParagraphs turn the text before it into HtmlTextItem paragraphs, the
 * tag goes to an ItemResolver, and the remainder is parsed recursively. The build methods read tag
 * attributes through Jsoup and pack the values into generic model fields. The insert methods add
 * items to the caller's list in place and return that same list. Every member is static and no
 * state is shared between calls.
 */
package app.embed;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.ads.AdUnit;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.detail.storymodels.StoryAdViewItem;
import com.ixvevel.np.data.model.photo.detail.AmazonPhotoBannerItem;

import app.ads.model.AdModelBase;
import app.ads.model.AdRequestData;
import app.ads.model.ArticleItem;
import app.ads.model.CaptionItem;
import app.ads.model.HtmlTextItem;
import app.ads.model.LabelItem;
import app.ads.model.NewsListHolder;
import app.ads.model.SummaryItem2;
import app.ads.model.ToggleItem;
import app.ads.model.UrlItem;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * ArticleItem fields as StoryItemMapper reads them: position is the view type, title the
 * thumbnail, gaLabel the video url, footer the slike id, textColor the YouTube id, label the
 * channel id and ctaText the embed html; subtitle, altDeeplink and deeplink keep the video title,
 * caption and section.
 */
public class EmbedItemParser {

    /**
     * Pairs the index where a tag's opening "<name" was found with the closing-tag text "</name>"
     * to look for; a start of -1 is String.indexOf's not-found result and means the tag is absent.
     */
    private static class Range {
        private int start;
        private String end;

        public Range(int start, String end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * return new instance of Range
     *
     * @param start the starting index
     * @param end   the ending Tag
     * @return the new Object of Range
     */
    private static Range range(int start, String end) {
        return new Range(start, end);
    }

    /**
     * Picks the ad code for a slot, clamping the index to the last entry, so with three units an
     * index of 5 reads unit 2. A ctn request uses the ctn list when that list is non-null, and an
     * empty ctn list yields null with no fallback. A ctn request whose ctn list is null, and every
     * other request, reads the DFP list instead. The method returns null when detailsAd or the
     * chosen list is missing.
     */
    private static String adUnitText(int index, boolean isCtn, DetailsAd detailsAd, String section) {
        if (detailsAd != null) {
            if (isCtn && detailsAd.getContentCtnAds() != null) {
                if (detailsAd.getContentCtnAds().isEmpty()) return null;
                index = Math.min(index, detailsAd.getContentCtnAds().size() - 1);
                return detailsAd.getContentCtnAds().get(index).getAdCode(section);
            } else if (detailsAd.getContentDfpAds() != null && !detailsAd.getContentDfpAds().isEmpty()) {
                index = Math.min(index, detailsAd.getContentDfpAds().size() - 1);
                return detailsAd.getContentDfpAds().get(index).getAdCode(section);
            }
        }

        return null;
    }

    /**
     * Reads type and id from the last element Jsoup builds for the tag. A type equal to "ctn" in
     * any case gives an AdRequestData titled with the id. Any other type, including an empty one,
     * gives a StoryAdViewItem that carries the type and id.
     */
    public static AdModelBase buildAdItem(String tag) {
        String type = lastAttr(tag, "type");
        String id = lastAttr(tag, "id");

        if ("ctn".equalsIgnoreCase(type)) {
            AdRequestData item = new AdRequestData();
            item.setTitle(id);
            return item;
        } else {
            StoryAdViewItem item = new StoryAdViewItem();
            item.setAdType(type);
            item.setAdUnitId(id);
            return item;
        }
    }


    /**
     * Builds a slot item without looking up an ad code, so it never returns null. A ctn item takes
     * its slot index from the ctn counter, and any other item takes it from the non-ctn counter.
     * For ctn the model's adType becomes the item's ad type, while for other items the model's
     * type and adType become type and type code.
     */
    private static AdModelBase buildModelItem(StoryAdModel model, int index, int adTypeIndex) {
        if ("ctn".equalsIgnoreCase(model.getType())) {
            AdRequestData item = new AdRequestData();
            item.setAdType(model.getAdType());
            item.setSlotIndex(index);
            return item;
        } else {
            StoryAdViewItem item = new StoryAdViewItem();
            item.setAdType(model.getType());
            item.setAdTypeCode(model.getAdType());
            item.setSlotIndex(adTypeIndex);
            return item;
        }
    }

    /**
     * Same split as buildModelItem, but the ad code is resolved first, and the method returns null
     * when there is none. This way the caller's counters only advance for slots that actually
     * received a code.
     */
    private static AdModelBase buildModelAdItem(StoryAdModel model, int index, int adTypeIndex, DetailsAd detailsAd, String sectionType) {
        boolean isCtn = "ctn".equalsIgnoreCase(model.getType());
        String adUnitText = adUnitText(isCtn ? index : adTypeIndex, isCtn, detailsAd, sectionType);

        if (TextUtils.isEmpty(adUnitText)) return null;

        if (isCtn) {
            AdRequestData item = new AdRequestData();
            item.setAdType(model.getAdType());
            item.setSlotIndex(index);

            item.setTitle(adUnitText);

            return item;
        } else {
            // Reads the tracking code from the DFP list at the same clamped slot index that
            // adUnitText used for the unit id.
            String adCode = adUnitValue(adTypeIndex, detailsAd, sectionType);

            StoryAdViewItem item = new StoryAdViewItem();
            item.setAdType(model.getType());
            item.setAdTypeCode(model.getAdType());
            item.setSlotIndex(adTypeIndex);

            item.setAdUnitId(adUnitText);
            item.setTrackingUrl(adCode);

            return item;
        }
    }

    private static AdModelBase newPhotoBanner() {
        return new AmazonPhotoBannerItem();
    }

    /**
     * Jsoup.parse wraps the fragment in html, head and body, and getAllElements lists elements in
     * document order. The last element is therefore the fragment's last tag, which for nested
     * markup is the inner tag rather than the outer one. Jsoup returns "" for an absent attribute.
     */
    private static String lastAttr(String source, String attr) {
        Elements elements = Jsoup.parse(source).getAllElements();
        return elements.get(elements.size() - 1).attr(attr);
    }

    /**
     * getElementsByAttribute keeps only the elements that carry the attribute, and Elements.attr
     * returns the value from the first of them, or "" when there are none.
     */
    private static String attrValue(String source, String attr) {
        return Jsoup.parse(source).getElementsByAttribute(attr).attr(attr);
    }

    /**
     * Reads only the DFP list, clamped to its last entry. It returns null when detailsAd, the list
     * or the chosen entry is missing, or when the list is empty.
     */
    private static String adUnitValue(int index, DetailsAd detailsAd, String section) {
        if (detailsAd != null && detailsAd.getContentDfpAds() != null && !detailsAd.getContentDfpAds().isEmpty()) {
            index = Math.min(index, detailsAd.getContentDfpAds().size() - 1);
            AdUnit adUnit = detailsAd.getContentDfpAds().get(index);
            if (adUnit != null)
                return adUnit.getAdCode(section);
        }

        return null;
    }

    /*
     * FaceBook Handler
     * */
    public static UrlItem buildFacebookItem(String content) {
        // Removes every wrapper tag wherever it appears; the remaining text, untrimmed, becomes
        // the URL. A null content throws at contains.
        UrlItem item = new UrlItem();

        if (content.contains("<facebook>"))
            content = content.replace("<facebook>", "");
        if (content.contains("</facebook>"))
            content = content.replace("</facebook>", "");

        item.setUrl(content);
        return item;
    }

    /*
     * Video Handler
     * */
    public static AdModelBase buildVideoItem(String videoTag, boolean isTelugu, boolean isDayTheme, String section) {
        String url = lastAttr(videoTag, "src");
        String videourl = lastAttr(videoTag, "videourl");
        String className = lastAttr(videoTag, "class");
        String id = lastAttr(videoTag, "slikeid");
        String imageurl = null;

        if (!TextUtils.isEmpty(url) && url.contains("www.youtube.com")) {

            if (url.contains("//"))
                url = url.replace("//", "");
            if (url.contains("www.youtube.com/embed/"))
                url = url.replace("www.youtube.com/embed/", "");
            if (url.contains("https:"))
                url = url.replace("https:", "");
            if (url.contains("http:"))
                url = url.replace("http:", "");
            if (url.contains("?"))
                url = url.split("\\?")[0];

            String videoId = url;
            imageurl = "https://img.youtube.com/vi/" + videoId + "/maxresdefault.jpg";


            ArticleItem item = new ArticleItem();
            // The language and theme flags travel in the visible and clickable fields, as they do
            // in the kaltura and slikeid branches.
            item.setPosition(1001);
            item.setTitle(imageurl);
            item.setImageUri(Uri.parse("https://www.youtube.com/watch?v=" + videoId));
            item.setVisible(isTelugu);
            item.setClickable(isDayTheme);
            item.setDeeplink(section);
            item.setTextColor(videoId);
            return item;
        } else if (!TextUtils.isEmpty(videourl) && lastAttr(videoTag, "type").equalsIgnoreCase("kaltura")) {
            // The embedid value is placed between braces inside the thumbnail path.
            imageurl = "http://cdn.kaltura.com/p/303912/thumbnail/entry_id/{" + lastAttr(videoTag, "embedid") + "}/width/400/height/300/type/1/quality/100";

            ArticleItem item = new ArticleItem();
            item.setTitle(imageurl);
            item.setVisible(isTelugu);
            item.setClickable(isDayTheme);
            item.setDeeplink(section);
            item.setGaLabel(videourl);
            item.setPosition(1003);
            return item;
        } else if (!TextUtils.isEmpty(className) && className.contains("instagram")) {
            ArticleItem item = new ArticleItem();
            item.setPosition(1006);
            // The whole raw tag is kept so that it can be rendered as an embed.
            item.setCtaText(videoTag);
            return item;
        } else if (!TextUtils.isEmpty(url)) {
            // A src that does not point to YouTube is passed on unchanged as a label.
            LabelItem item = new LabelItem();
            item.setLabel(url);
            return item;
        } else if (!TextUtils.isEmpty(id)) {
            // Unlike the other lookups here, imageurl comes from the first element that carries
            // the attribute. The galabel may be "" because a non-empty videourl was not required
            // on this path.
            imageurl = attrValue(videoTag, "imageurl");

            ArticleItem item = new ArticleItem();
            item.setTitle(imageurl);
            item.setVisible(isTelugu);
            item.setClickable(isDayTheme);
            item.setDeeplink(section);
            item.setGaLabel(videourl);
            item.setFooter(id);
            item.setPosition(1005);
            return item;
        }

        return null;
    }

    /*
     * Photo Handler
     * */
    public static ToggleItem buildPhotoItem(String photoTag, boolean isTelugu, boolean isDayTheme) {
        // Returns null when the last element has no src. The language and theme flags are stored
        // as selected and expanded, and the caption is set only when some element has a non-empty
        // title.
        String url = lastAttr(photoTag, "src");

        if (!TextUtils.isEmpty(url)) {
            ToggleItem item = new ToggleItem();
            item.setName(url);
            item.setSelected(isTelugu);
            item.setExpanded(isDayTheme);
            String caption = attrValue(photoTag, "title");
            if (!TextUtils.isEmpty(caption))
                item.setDescription(caption);
            return item;
        }

        return null;
    }

    /*
     * Inline Stories Handler
     * */
    public static AdModelBase parseInlineStories(String content, URLS urls, String deeplink) {
        // Strips the wrapper tags and reads the rest as a JSON object. Only the "items" key is
        // used, and only when its value is an array; each element is parsed by
        // DorlaViaNewsListItem and null results are dropped, while other keys are skipped. Any
        // exception is swallowed. Because items are stored only after the whole array is read, a
        // failure inside the array leaves the holder without items.
        NewsListHolder holder = new NewsListHolder();

        if (content.contains("<inlineStories>"))
            content = content.replace("<inlineStories>", "");
        if (content.contains("</inlineStories>"))
            content = content.replace("</inlineStories>", "");

        try {
            ByteArrayInputStream is = new ByteArrayInputStream(content.getBytes());
            JsonReader reader = new JsonReader(new InputStreamReader(is));
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if ("items".equals(name)) {
                    name = reader.peek().name();
                    if (JsonToken.BEGIN_ARRAY.name().equals(name)) {
                        reader.beginArray();
                        ArrayList<DorlaViaNewsListItem> listItems = new ArrayList<>();
                        while (reader.hasNext()) {
                            DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, deeplink).parse(reader);
                            if (item != null)
                                listItems.add(item);
                        }
                        holder.setItems(listItems);
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endArray();
        } catch (Exception e) {
        }

        return holder;
    }

    /*
     * Instagram Handler
     * */
    public static SummaryItem2 buildInstagramItem(String instaTag) {
        // The summary is set only when the first element carrying a class attribute has exactly
        // the class instagram-media, ignoring case. Otherwise the method returns a SummaryItem2
        // without a summary.
        SummaryItem2 item = new SummaryItem2();

        String className = attrValue(instaTag, "class");
        String instaUrl = "";
        if (!TextUtils.isEmpty(className) && className.equalsIgnoreCase("instagram-media")) {
            String content = instaTag;
            if (content.contains("<instagram>"))
                content = content.replace("<instagram>", "");
            if (content.contains("</instagram>"))
                content = content.replace("</instagram>", "");

            // Only the exact text "<script>" suppresses appending the embed script.
            if (!content.contains("<script>"))
                content += "<script async defer src=\"//platform.instagram.com/en_US/embeds.js\"></script>";

            instaUrl = content;

            item.setSummary(instaUrl);
        }

        return item;
    }

    /**
     * Asks ImageUrlFactory for a full-width image URL built from both values. If that URL is
     * empty, it falls back to dynamicText, and then to "". It never returns null.
     */
    private static String resolveText(String text, String dynamicText) {
        String resolvedText = null;
        ImageUrlConfig config = new ImageUrlConfig(text, dynamicText, ImageSizeConfig.FullWidthDefault.INSTANCE);
        resolvedText = ImageUrlFactory.create(config).getImageUrl();
        if (!TextUtils.isEmpty(resolvedText))
            return resolvedText;

        if (!TextUtils.isEmpty(dynamicText))
            return dynamicText;

        return "";
    }

    /**
     * Returns the list untouched when it is null, when startsAt is negative or past the last
     * index, or when period is not positive. The same AmazonPhotoBannerItem instance is inserted
     * at every slot.
     */
    public static <T extends AdModelBase> List<T> insertBanners(List<T> list, int startsAt, int period) {
        if (list == null || startsAt < 0 || period <= 0 || (startsAt > list.size() - 1))
            return list;

        AdModelBase item = newPhotoBanner();
        list.add(startsAt, (T) item);

        if (period > 0) {
            int currentIndex = startsAt;
            // Each banner is followed by period original items before the next one, and no banner
            // is appended after the last index. Example: with ten items, startsAt 2 and period 3,
            // banners land at indexes 2, 6 and 10; the next candidate, 14, lies past the last
            // index 12, and the loop ends.
            while (++currentIndex < list.size()) {
                currentIndex += period;
                if (currentIndex <= (list.size() - 1)) {
                    list.add(currentIndex, (T) item);
                }
            }
        }

        return list;
    }


    /**
     * Returns the list unchanged when either list is null or empty. A non-empty menuName is
     * written onto the caller's first model.
     */
    public static <T extends AdModelBase> List<T> insertModelAds(List<T> list, List<StoryAdModel> modelList, String menuName, DetailsAd detailsAd, String sectionType) {

        if (list == null || list.size() <= 0 || modelList == null || modelList.size() <= 0)
            return list;

        if (!TextUtils.isEmpty(menuName))
            modelList.get(0).setMenuName(menuName);

        int ctnCount = 0, adSlotCount = 0;

        for (int i = 0; i < modelList.size(); i++) {
            StoryAdModel storyAd = modelList.get(i);
            int position = storyAd.getPosition();
            // Adding i offsets each target index by the number of models before it, whether or not
            // those models produced an item. Only indexes inside the current list are used, so ads
            // are never appended at the end. Example: with eight items and positions 2 and 5, the
            // first ad goes to index 2 and the second to index 6.
            position += i;

            if (position <= list.size() - 1) {
                // The two counters index the ctn and DFP ad lists separately, so the nth ctn item
                // placed gets the nth ctn code. A null result leaves both counters and the list
                // unchanged.
                AdModelBase adViewItem = buildModelAdItem(modelList.get(i), ctnCount, adSlotCount, detailsAd, sectionType);
                if (adViewItem != null) {

                    if (adViewItem instanceof AdRequestData) {
                        ctnCount++;
                    } else if (adViewItem instanceof StoryAdViewItem) {
                        adSlotCount++;
                    }

                    list.add(position, (T) adViewItem);
                }
            }
        }

        return list;
    }


    /**
     * Same placement rules as insertModelAds, but items carry no ad codes. buildModelItem never
     * returns null, so every model whose index is in range inserts one item.
     */
    public static <T extends AdModelBase> List<T> insertModelItems(List<T> list, List<StoryAdModel> modelList, String menuName) {

        if (list == null || list.isEmpty() || modelList == null || modelList.size() <= 0)
            return list;

        if (!TextUtils.isEmpty(menuName))
            modelList.get(0).setMenuName(menuName);

        int ctnCount = 0, adSlotCount = 0;

        for (int i = 0; i < modelList.size(); i++) {
            StoryAdModel storyAd = modelList.get(i);
            int position = storyAd.getPosition();
            position += i;

            if (position <= list.size() - 1) {
                AdModelBase adViewItem = buildModelItem(modelList.get(i), ctnCount, adSlotCount);

                if (adViewItem instanceof AdRequestData) {
                    ctnCount++;
                } else if (adViewItem instanceof StoryAdViewItem) {
                    adSlotCount++;
                }

                list.add(position, (T) adViewItem);
            }
        }

        return list;
    }

    /**
     * Creates an item from a tag found in the text.
     */
    public interface ItemResolver {
        AdModelBase resolve(String text);
    }

    /**
     * splitAroundTags always returns three entries: the text before the tag, the tag, and the text
     * after it. The resolver's null results are dropped. The remainder is parsed recursively, one
     * level per tag found, until no tag is left, and an empty remainder adds nothing. Example:
     * with tag "video", "intro<video src=\"v\"/>outro" yields the paragraphs of "intro", the
     * resolved video item, and then the paragraphs of "outro".
     */
    public static ArrayList<AdModelBase> parseSequence(String input, ItemResolver callback, String... tags) {
        ArrayList<AdModelBase> items = new ArrayList<>();

        List<String> sequence = splitAroundTags(input, tags);

        if (sequence.get(1) == null) {
            items.addAll(textBlocks(sequence.get(0), true));
        } else {
            items.addAll(textBlocks(sequence.get(0), true));
            AdModelBase adModel = callback.resolve(sequence.get(1));
            if (adModel != null) items.add(adModel);
            if (sequence.get(2) != null)
                items.addAll(parseSequence(sequence.get(2),  callback, tags));
        }

        return items;
    }


    /**
     * Each tag is searched for as the prefix "<name", so a longer tag name that starts with it
     * also matches. When no tag is found, the result is the whole text followed by two nulls.
     */
    public static ArrayList<String> splitAroundTags(String text, String... tags) {
        ArrayList<String> wrapper = new ArrayList<>();

        Range ranges[] = new Range[tags.length];
        for (int i = 0; i < tags.length; i++)
            ranges[i] = range(text.indexOf("<" + tags[i]), "</" + tags[i] + ">");

        Range earliest = earliestRange(ranges);
        if (earliest.getStart() >= 0) {
            String secondPart = text.substring(earliest.getStart());
            int tagLength;
            // With a closing tag present, a "/>" appearing before the next "<" marks a
            // self-closing tag. Otherwise the tag runs through its closing tag. Example: "x<video
            // src=\"v\"></video>y" gives "x", "<video src=\"v\"></video>" and "y".
            if (secondPart.contains(earliest.getEnd())) {
                // Get the length of Tag like this: <aaa/>
                tagLength = secondPart.indexOf("/>");
                if (tagLength > 0 && tagLength < secondPart.indexOf("<", 1)) {
                    tagLength += 2;
                } else if (secondPart.contains(earliest.getEnd())) {
                    tagLength = secondPart.indexOf(earliest.getEnd()) + earliest.getEnd().length();
                } else {
                    tagLength = secondPart.length();
                }
            } else {
                // With no closing tag, the tag ends at the first "/>". Example: "ab<tweet
                // id=\"5\"/>cd" finds "/>" at offset 13, so the tag part is 15 characters long and
                // "cd" remains.
                tagLength = secondPart.indexOf("/>");
                tagLength += 2;
            }

            wrapper.add(text.substring(0, earliest.getStart()));
            wrapper.add(secondPart.substring(0, tagLength));
            wrapper.add(secondPart.substring(tagLength));
        } else {
            wrapper.add(text);
            wrapper.add(null);
            wrapper.add(null);
        }

        return wrapper;
    }

    /**
     * Returns the range with the smallest non-negative start; on a tie, the tag listed first wins
     * because the comparison is strict. When no tag is found, the result has start -1 and a null
     * end.
     */
    private static Range earliestRange(Range... ranges) {
        Range tempRange = range(-1, null);

        for (Range range : ranges) {
            if (range.getStart() >= 0) {
                if (tempRange.getStart() == -1) {
                    tempRange.setStart(range.getStart());
                    tempRange.setEnd(range.getEnd());
                }

                if (tempRange.getStart() > range.getStart()) {
                    tempRange.setStart(range.getStart());
                    tempRange.setEnd(range.getEnd());
                }
            }
        }
        return tempRange;
    }

    /**
     * Turns non-breaking spaces into plain spaces, trims, and splits on the literal "<p>". Closing
     * tags are stripped, and the raw HTML of each piece is kept. Html.fromHtml is used only to
     * drop pieces that render to nothing, such as "<b></b>".
     */
    private static ArrayList<HtmlTextItem> htmlParagraphs(String text) {
        ArrayList<HtmlTextItem> output = new ArrayList<>();
        if (!TextUtils.isEmpty(text))
            text = text.replace(String.valueOf('\u00A0'), " ").trim();
        if (TextUtils.isEmpty(text) || text.equalsIgnoreCase("\n"))
            return output;

        String tagParts[] = text.split("<p>");
        for (String paragraph : tagParts) {
            if (!TextUtils.isEmpty(paragraph)) {
                paragraph = paragraph.replaceAll("</p>", "");
                Spanned spanned = Html.fromHtml(paragraph, Html.FROM_HTML_MODE_LEGACY);
                if (!TextUtils.isEmpty(paragraph) && !TextUtils.isEmpty(spanned)) {
                    HtmlTextItem item = new HtmlTextItem();
                    item.setText(paragraph);
                    output.add(item);
                }
            }
        }
        return output;
    }

    /**
     * Doubles every newline and turns each br form into a blank line. Blockquotes are set apart on
     * blocks of their own, justified p tags are reduced to "<p>", and the text is then split on
     * blank lines. With recur set, each block passes through the same splitting once more before
     * htmlParagraphs builds its items. Empty blocks yield nothing.
     */
    private static ArrayList<HtmlTextItem> textBlocks(String text, boolean recur) {
        ArrayList<HtmlTextItem> output = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            String split[] = text.replaceAll("\n", "\n\n").
                    replaceAll("<br>", "\n\n").
                    replaceAll("<br />", "\n\n").
                    replaceAll("</br>", "\n\n").
                    replaceAll("<br/>", "\n\n").
                    replaceAll("\n \n", "\n\n").
                    replaceAll("<blockquote", "\n\n<blockquote").
                    replaceAll("/blockquote>", "/blockquote>\n\n").
                    replaceAll("<p style=\"text-align:justify\">", "<p>").
                    split("\n\n");

            for (String st : split) {
                if (recur) {
                    output.addAll(textBlocks(st, false));
                } else {
                    ArrayList<HtmlTextItem> tempList = htmlParagraphs(st);
                    if (tempList != null && !tempList.isEmpty())
                        output.addAll(tempList);
                }
            }
        }
        return output;
    }

    /**
     * The id comes from the last element, with every slash removed.
     */
    public static CaptionItem buildTweetItem(String tweetTag) {
        CaptionItem item = new CaptionItem();

        if (lastAttr(tweetTag, "id") != null) {
            String tweetId = lastAttr(tweetTag, "id");
            if (tweetId.contains("/"))
                tweetId = tweetId.replace("/", "");
            item.setCaption(tweetId);
        }

        // Without an id attribute, take the status id from a twitter.com status URL in the text
        if (TextUtils.isEmpty(item.getCaption())) {
            String startStr = "https:\\/\\/twitter.com\\/([^/]+)\\/status\\/[0-9]+";

            Pattern pattern = Pattern.compile(startStr);
            Matcher matcher = pattern.matcher(tweetTag);
            while (matcher.find()) {
                String found = matcher.group();
                if (!TextUtils.isEmpty(found)) {
                    String replaceWith = "https:\\/\\/twitter.com\\/([^/]+)\\/status\\/";
                    found = found.replaceAll(replaceWith, "");
                    if (!TextUtils.isEmpty(found)) {
                        item.setCaption(found);
                    }
                }
            }
        }

        return item;
    }

    /**
     * The type decides the fields. The youtube and kaltura branches read from the last element,
     * while the livetv and internal branches read from the first element carrying each attribute.
     * The kaltura branch sets no position. Any other type returns null, and every item that is
     * returned gets the section as its deeplink.
     */
    public static AdModelBase buildMediaItem(String mediaTag, boolean isTelugu, boolean isDayTheme, String section, String dynamicDefaultImageUrl) {
        ArticleItem mediaItem = new ArticleItem();


        if (lastAttr(mediaTag, "type").equalsIgnoreCase("youtube")) {
            String thumb = lastAttr(mediaTag, "thumburl");
            String videoId = lastAttr(mediaTag, "id");
            Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + videoId);

            mediaItem.setPosition(1001);
            mediaItem.setImageUri(uri);
            mediaItem.setTitle(thumb);
            mediaItem.setTextColor(videoId);
        } else if (lastAttr(mediaTag, "type").equalsIgnoreCase("kaltura")) {
            String thumb = "http://cdn.kaltura.com/p/303912/thumbnail/entry_id/{" + lastAttr(mediaTag, "embedid") + "}/width/400/height/300/type/1/quality/100";
            String videoUrl = lastAttr(mediaTag, "videourl");

            mediaItem.setTitle(thumb);
            mediaItem.setGaLabel(videoUrl);
        } else if (attrValue(mediaTag, "type").equalsIgnoreCase("livetv")) {
            String thumb = attrValue(mediaTag, "imageurl");
            String videoUrl = attrValue(mediaTag, "videourl");
            String caption = attrValue(mediaTag, "videoTitle");
            String statement = attrValue(mediaTag, "caption");
            String channelId = attrValue(mediaTag, "channel_id");
            String videoId = attrValue(mediaTag, "slikeid");

            mediaItem.setPosition(1004);
            mediaItem.setTitle(thumb);
            mediaItem.setGaLabel(videoUrl);
            mediaItem.setSubtitle(caption);
            mediaItem.setAltDeeplink(statement);
            mediaItem.setLabel(channelId);
            mediaItem.setFooter(videoId);
        } else if (attrValue(mediaTag, "type").equalsIgnoreCase("internal")) {
            String thumb = attrValue(mediaTag, "imageurl");
            String videoUrl = attrValue(mediaTag, "videourl");
            String caption = attrValue(mediaTag, "videoTitle");
            String statement = attrValue(mediaTag, "caption");
            String videoId = attrValue(mediaTag, "slikeid");

            // Passes the thumbnail through resolveText, so that an unusable imageurl can fall back
            // to the dynamic default, or to "" when there is no usable URL at all.
            thumb = resolveText(thumb, dynamicDefaultImageUrl);

            mediaItem.setPosition(1005);
            mediaItem.setTitle(thumb);
            mediaItem.setGaLabel(videoUrl);
            mediaItem.setSubtitle(caption);
            mediaItem.setAltDeeplink(statement);
            mediaItem.setFooter(videoId);
        } else
            return null;

        mediaItem.setDeeplink(section);

        return mediaItem;
    }

}
