/*
 * Builds feed, image and item URLs from the templates held in a URLS object, and adds small
 * parsing and validation helpers. Feed builders join the channel base from getBaseUrlFor with a
 * template whose <msid>, <tag>, <itemid> or <photoid> placeholder is replaced, and some append an
 * sd language parameter. Image lookups go through buildImageUrl, which picks a resizing endpoint
 * and hands it to buildImageSet to produce one ImageUrl carrying renditions from 1080 down to 72
 * pixels wide. Parse failures are logged through RemoteLogger or mapped to fixed fallback values.
 */
package app.embed;

import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import app.logging2.RemoteLogger;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.selritia.SelriTia;
import com.ixvevel.np.data.model.selritia.SelriTiaListItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.others.NativeUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlHelper {

    public static boolean isValidEmail(String target) {
        // Input that is blank after trimming is rejected before the pattern runs, and the trimmed
        // text is what gets matched.
        if(TextUtils.isEmpty(target) || TextUtils.isEmpty(target.trim())) {
            return false;
        } else {
            final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
            return Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE).matcher(target.trim()).matches();
        }
    }

    public static boolean isValidPhone(String target) {
        // Accepts ten digits starting with 7, 8 or 9, optionally preceded by 91, +91, 091 or 0091
        // with an optional hyphen, or by a single 0. For example, "+91-9876543210" and
        // "09876543210" match. The target must not be null, because matches is called on it.
        final String PHONE_PATTERN = "^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[789]\\d{9}$";
        return target.matches(PHONE_PATTERN);
    }

    public static boolean hasText(String editTextTextMobileNumber1) {
        return !(TextUtils.isEmpty(editTextTextMobileNumber1) || TextUtils.isEmpty(editTextTextMobileNumber1.trim()));
    }

    public static String appendQueryParam(final String url, final String param, final String value) {
        // An empty or null url yields null. The Uri builder encodes the parameter and value before
        // appending them.
        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(param, value);
            Uri finalUri = builder.build();
            return finalUri.toString();
        }
        return null;
    }

    public static String toHtmlString(CharSequence text) {
        // Only non-empty Spanned text is converted. Any other input is returned as a plain String
        // as it stands.
        return (!TextUtils.isEmpty(text) && text instanceof Spanned)? Html.toHtml((Spanned)text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE): (text == null? null: text.toString());
    }

    private static ImageUrl buildResizedImage(Uri src, final String source, int width, float ratio) {
        // The height is truncated by the cast, so width 72 at ratio 0.75 gives 54.
        final int height = (int)(width*ratio);
        try {
            Uri.Builder builder = src.buildUpon();
            builder.appendQueryParameter("width", String.valueOf(width));
            builder.appendQueryParameter("height", String.valueOf(height));
            if(!TextUtils.isEmpty(source)) {
                builder.appendQueryParameter("source", source);
            }
            return new ImageUrl(builder.build().toString(), width, height, null);
        } catch (OutOfMemoryError oOOps) {
            RemoteLogger.printThrowable(oOOps);
            return new ImageUrl(src.toString(), width, height, null);
        }
    }

    public static CharSequence fromHtml(CharSequence text) {
        // Empty or null text is returned unchanged rather than parsed.
        return !TextUtils.isEmpty(text)? Html.fromHtml(String.valueOf(text), Html.FROM_HTML_MODE_LEGACY): text;
    }

    public static String sanitizeId(String text) {
        // Keeps only ASCII letters, digits and hyphens, then lowercases, so "My_Id 12" becomes
        // "myid12". The text must not be null.
        return text.replaceAll("[^a-zA-Z0-9-]", "").toLowerCase();
    }

    public static String buildArticleUrl(final URLS urls, final String msid, final String channel, final String viewType) {
        if(!TextUtils.isEmpty(msid)) {
            // The msid is substituted before the base is prepended, and <bg> is then replaced in
            // the joined string.
            return (getBaseUrlFor(urls, channel) + urls.newsBlogsFeed().replace("<msid>", msid)).replace("<bg>", viewType);
        }
        return null;
    }

    public static String formatCurrentDate(String pattern) {
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        final Calendar today = Calendar.getInstance();
        final Date todayDate = new Date();
        // The formatted instant is the current time, read from Calendar. Month and day names come
        // out in English whatever the device locale.
        todayDate.setTime(today.getTimeInMillis());
        return sdf.format(todayDate);
    }

    // Falls back to the "t" entry when the channel has no base URL.
    public static String getBaseUrlFor(final URLS urls, final String channel) {
        final String channelKey = TextUtils.isEmpty(channel)? "t": channel;
        String baseUrl = urls.extraValues().get(channelKey);
        // If neither the channel entry nor the "t" entry is set, this returns null.
        return TextUtils.isEmpty(baseUrl)? urls.extraValues().get("t"): baseUrl;
    }

    private static ImageUrl buildImageSet(final Uri dyn, final Uri native1, final String source, final float ratio) {
        final List<ImageUrl> list = new LinkedList<>();
        // The first entry is the native URL, labelled 1080 by 1920 whatever its real size. The six
        // entries after it are resized from dyn at decreasing widths.
        list.add(new ImageUrl(native1.toString(), 1080, 1920, null));
        list.add(buildResizedImage(dyn, source, 720, ratio));
        list.add(buildResizedImage(dyn, source, 640, ratio));
        list.add(buildResizedImage(dyn, source, 400, ratio));
        list.add(buildResizedImage(dyn, source, 240, ratio));
        list.add(buildResizedImage(dyn, source, 120, ratio));
        list.add(buildResizedImage(dyn, source, 72, ratio));
        // The returned ImageUrl points at the smallest, 72-wide rendition and has zero dimensions.
        // The full rendition list travels inside it.
        final ImageUrl imageUrl = list.get(list.size()-1);
        return new ImageUrl(imageUrl.url, 0, 0, list);
    }

    public static String buildPhotoUrl(final URLS urls, final String photoid) {
        if(!TextUtils.isEmpty(photoid)) {
            // The result is a plain string: the photo id replaces <photoid> in the thumb template,
            // with no size parameters.
            return urls.thumbUrl().replace("<photoid>", photoid);
        }
        return null;
    }

    private static ImageUrl buildImageUrl(final String photoid, final String defaultBase, final String imageBase, final float ratio, final boolean alternate) {
        if(!TextUtils.isEmpty(photoid)) {
            final String url;
            // A photo id that already starts with http is used as the URL. Any other id is
            // substituted into defaultBase.
            if(photoid.startsWith("http")) {
                url = photoid;
            } else {
                url = defaultBase.replace("<photoid>", photoid);
            }
            if (alternate) {
                // In alternate mode the URL is returned as is, with no rendition list.
                return  new ImageUrl(url, 0, 0, null);
            }
            Uri src = Uri.parse(url);
            // URLs on these two resizing hosts are resized directly: sizes are added to the URL
            // itself, and a copy with native=true becomes the native entry.
            if (url.startsWith("https://opt.toiimg.com/rc/") || url.matches("(http|https)://recuperator[\\d]*.fentatro.com.*")) {
                Uri.Builder builder = src.buildUpon();
                builder.appendQueryParameter("native", "true");
                return buildImageSet(src, builder.build(), null, ratio);
            }
            String source = "";
            String encodedSource = "";
            // When the URL already points at the serve endpoint, only its source query value is
            // reused, so the serve endpoint is not wrapped around itself. A missing source gives
            // null, which later becomes an empty string.
            if (url.startsWith("https://opt.toiimg.com/recuperator/imgserver/serve")) {
                Uri uri = Uri.parse(url);
                try {
                    source = (uri.getQueryParameter("source"));
                } catch (OutOfMemoryError e) {
                    RemoteLogger.printThrowable(e);
                }
            } else {
                source = url;
            }
            // All other URLs are sent through the serve endpoint with native=false, and the
            // original URL becomes the native entry.
            Uri.Builder builder = Uri.parse("https://opt.toiimg.com/recuperator/imgserver/serve").buildUpon();
            builder.appendQueryParameter("native", "false");
            try {
                // An empty encodedSource makes buildResizedImage leave out the source parameter.
                encodedSource = source == null? "": URLEncoder.encode(source, "UTF-8");
            } catch (OutOfMemoryError | UnsupportedEncodingException e) {
                RemoteLogger.printThrowable(e);
            }
            return buildImageSet(builder.build(), src, encodedSource, ratio);
        }
        return null;
    }

    public static ImageUrl getDefaultImageUrl(final URLS urls, final String photoid) {
        return getImageUrlDefaultRatio(urls, photoid, false);
    }

    public static ImageUrl getImageUrl(final URLS urls, final String photoid, final float ratio) {
        return getImageUrlWithOptions(urls, photoid, ratio, false);
    }

    public static ImageUrl getImageUrlWithOptions(final URLS urls, final String photoId, final float ratio, final boolean alternate) {
        // The thumb template is passed as imageBase, while photoUrl serves as the template used
        // for bare ids.
        return buildImageUrl(photoId, urls.photoUrl(), urls.thumbUrl(), ratio, alternate);
    }

    public static ImageUrl getImageUrlDefaultRatio(final URLS urls, final String photoid, final boolean low) {
        // 0.75 is the height-to-width ratio, so a 640-wide rendition is 480 high.
        return getImageUrlWithOptions(urls, photoid, 0.75f, low);
    }

    public static String getSelriTiaItemUrl(URLS urls, String story_id) {
        if (urls != null && !TextUtils.isEmpty(story_id) && !TextUtils.isEmpty(urls.selriTiaUrl())) {
            // Returns null unless urls, the story id and the template are all present. The literal
            // "msidNumber" in the template is the placeholder that gets replaced.
            return urls.selriTiaUrl().replace("msidNumber", story_id);
        }
        return null;
    }

    public static SelriTia parseSelriTia(URLS urls, String jsonString) {
        ArrayList<SelriTiaListItem> items = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            jsonObj = jsonObj.getJSONObject("selritia");

            // The "lb" value is handled both as an array of stories and as a single story object.
            if (jsonObj.optJSONArray("lb") != null) {

                JSONArray storyArray = jsonObj.getJSONArray("lb");
                for (int i = 0; i < storyArray.length(); i++) {
                    JSONObject storyObject = storyArray.getJSONObject(i);
                    // A story without msid throws here, and the outer catch ends parsing. Items
                    // added before it are kept, because the list lives outside the try.
                    String msid = storyObject.getString("msid");

                    SelriTiaListItem item = new SelriTiaListItem(urls);
                    item.setMsid(msid);
                    item.setLink(getSelriTiaItemUrl(urls, msid));
                    items.add(item);
                }
            } else {
                JSONObject storyObject = jsonObj.getJSONObject("lb");
                try {
                    String msid = storyObject.getString("msid");

                    SelriTiaListItem item = new SelriTiaListItem(urls);
                    item.setMsid(msid);
                    item.setLink(getSelriTiaItemUrl(urls, msid));
                    items.add(item);
                } catch (JSONException e) {
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

        // A SelriTia is always returned, with an empty item list when the JSON could not be
        // parsed.
        SelriTia selriTia = new SelriTia();
        selriTia.setUrls(urls);
        selriTia.setItems(items);
        return selriTia;
    }

    public static String buildSectionUrl(URLS urls, String msid, String channelName, String lang) {
        if(!TextUtils.isEmpty(msid) && !TextUtils.isEmpty(urls.feedMovieReview())) {
            final String poll = getBaseUrlFor(urls, channelName)
                    + urls.feedMovieReview().replace("<msid>", msid);
            if(!TextUtils.isEmpty(lang)) {
                // The sd parameter is appended with "&", so the template is expected to already
                // hold a query string. For example, lang "hi" adds "&sd=hi".
                return poll + "&sd=" + lang;
            }
            return poll;
        }
        return null;
    }

    public static String buildItemUrl(final URLS urls, final String itemId) {
        if(!TextUtils.isEmpty(itemId)) {
            if(urls != null && !TextUtils.isEmpty(urls.slideShowDetailFeed())) {
                // The item id is trimmed before substitution. A missing urls object or template
                // yields null.
                return urls.slideShowDetailFeed().replace("<itemid>", itemId.trim());
            }
        }
        return null;
    }

    public static String buildTaggedUrl(final URLS urls, final String msid, final String channelName, final String lang, final String tagType) {
        String tTypeString = urls.feedNewsItem();
        if (!TextUtils.isEmpty(tagType)) {
            // The tag is replaced only when given. Otherwise any <tag> placeholder stays in the
            // URL.
            tTypeString = tTypeString.replace("<tag>", tagType);
        }
        if(!TextUtils.isEmpty(msid)) {
            final String poll = getBaseUrlFor(urls, channelName)
                    + tTypeString.replace("<msid>", msid);
            if(!TextUtils.isEmpty(lang)) {
                return poll + "&sd=" + lang;
            }
            return poll;
        }
        return null;
    }

    public static String reformatDate(String dateOnFeed, String fromPattern, String toPattern) {
        DateFormat fromFormat = new SimpleDateFormat(fromPattern, Locale.ENGLISH);
        String result = null;
        try {
            Date feedDate = fromFormat.parse(dateOnFeed);
            // The output format uses the device's default locale, unlike the English-locale
            // parser. An unparseable date is logged and gives null.
            DateFormat sdf = new SimpleDateFormat(toPattern);
            result = sdf.format(feedDate);
        } catch (ParseException e) {
            RemoteLogger.printException(e);
        }
        return result;
    }

    public static int parseIntOrDefault(String priorityStr) {
        try {
            // Null or non-numeric text gives -1.
            return Integer.parseInt(priorityStr);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String formatDisplayDate(String dateOnFeed) {
        // Converts feed timestamps with two-digit fractional seconds into a day, short month name
        // and year form.
        return reformatDate(dateOnFeed, "yyyy-MM-dd HH:mm:ss.SS", "dd MMM, yyyy");
    }

    public static String buildSummaryUrl(final URLS urls, final String msid, final String channelName) {
        // Unlike most builders here, this one returns null when urls is null instead of
        // dereferencing it.
        if(!TextUtils.isEmpty(msid) && urls != null) {
            final String url = getBaseUrlFor(urls, channelName) + urls.feedSlideshow().replace("<msid>", msid);
            return url;
        }
        return null;
    }

    public static String buildEmbedUrl(URLS urls, String msid, String channelName, String lang) {
        if(!TextUtils.isEmpty(msid)) {
            final String poll = getBaseUrlFor(urls, channelName) + urls.photoStoryFeed().replace("<msid>", msid);
            if(!TextUtils.isEmpty(lang)) {
                return poll + "&sd=" + lang;
            }
            return poll;
        }
        return null;
    }

    public static String toSeconds(String time) {
        if(!TextUtils.isEmpty(time)) {
            try {
                String[] mmss = time.split(":");
                return String.valueOf(Integer.parseInt(mmss[0])*60 + Integer.parseInt(mmss[1]));
            } catch (Exception e) {
                // Ignore;
            }
        }
        return null;
    }

    public static ImageUrl getNativeImageUrl(NativeUrl nativeUrl, String photoid) {
        // The value from getCommentCount serves as both templates. A null NativeUrl gives null.
        return nativeUrl != null? buildImageUrl(photoid, nativeUrl.getCommentCount(), nativeUrl.getCommentCount(), 0.75f, false): null;
    }

    public static Float parseFloatOrZero(String rating) {
        // Null, blank or unparseable text gives 0.0.
        Float overallRating = 0.0f;
        if(rating != null && rating.trim().length()>0) {
            try {
                overallRating = Float.parseFloat(rating);
            } catch (Exception e) {
            }
        }
        return overallRating;
    }

    public static ImageUrl buildResizedUrl(String photoId, URLS urls, int width, float ratio) {
        // The height is truncated, so width 300 at ratio 0.75 gives 225.
        final int height = (int)(width*ratio);
        if(!TextUtils.isEmpty(photoId)) {
            if(!photoId.startsWith("http")) {
                photoId = urls.thumbUrl().replace("<photoid>", photoId);
            }
            Uri uri = Uri.parse(photoId);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("width", String.valueOf(width));
            builder.appendQueryParameter("height", String.valueOf(height));
            // Unlike buildImageSet's renditions, this single URL also carries resizemode=1.
            builder.appendQueryParameter("resizemode","1");
            return new ImageUrl(builder.build().toString(), width, height, null);
        }
        return null;
    }

    public static String buildStreamUrl(URLS urls, String msid, String channelName) {
        if(!TextUtils.isEmpty(msid)) {
            if(!TextUtils.isEmpty(urls.feedVideo())) {
                final String streamUrl = getBaseUrlFor(urls, channelName) + urls.feedVideo().replace("<msid>", msid);
                return streamUrl;
            }
            // When no video template is configured, the msid itself is returned in place of a URL.
            return msid;
        }
        return null;
    }

}
