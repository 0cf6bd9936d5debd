/*
 * Turns one oEmbed-style JSON object into a TweetDataItem, keeping only url, author_name and html.
 */
package twitter;

import network.RemoteSource;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class TweetParser implements RemoteSource.Parser<TweetDataItem> {

    @Override
    public TweetDataItem parse(JsonReader reader) {
        try {
            // Checked IO, parse and JSON exceptions are rethrown wrapped in a RuntimeException, so
            // callers see an unchecked failure.
            return parseTweet(reader);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private TweetDataItem parseTweet(JsonReader reader) throws IOException, ParseException, JSONException {
        String url = null;
        String authorName = null;
        String html = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Null values are skipped before any nextString call, because nextString on a null
            // token would throw. A null field ends up as an empty string.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("url".equals(name)) {
                url = reader.nextString();
            } else if ("author_name".equals(name)) {
                authorName = reader.nextString();
            } else if ("author_url".equals(name)) {
                // These known fields are read and thrown away. nextString also accepts numeric
                // tokens, so width and height may be numbers or strings.
                reader.nextString();
            } else if ("html".equals(name)) {
                html = reader.nextString();
            } else if ("width".equals(name)) {
                reader.nextString();
            } else if ("height".equals(name)) {
                reader.nextString();
            } else if ("type".equals(name)) {
                reader.nextString();
            } else if ("cache_age".equals(name)) {
                reader.nextString();
            } else if ("provider_name".equals(name)) {
                reader.nextString();
            } else if ("provider_url".equals(name)) {
                reader.nextString();
            } else if ("version".equals(name)) {
                reader.nextString();
            }else {
                // Unknown names are skipped whole, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        TweetDataItem.Builder builder = TweetDataItem.builder();
        // Missing or empty values become "". For example, {"url":null,"html":"<p>"} gives url "",
        // authorName "" and html "<p>".
        builder.setUrl(TextUtils.isEmpty(url) ? "" : url);
        builder.setAuthorName(TextUtils.isEmpty(authorName) ? "" : authorName);
        builder.setHtml(TextUtils.isEmpty(html) ? "" : html);
        return builder.build();
    }
}
