/*
 * Parses a streamed JSON detail response into a single VideoItem. parse walks the top-level
 * object, skipping null and unrecognised fields, and hands the "items" array to parseItems.
 * parseItems runs a fresh VideoListItemParser for each entry, passing that entry's position. All
 * constructor values are forwarded unchanged to each of those parsers.
 */
package app.videodetail;

import network.RemoteSource;

import android.util.JsonReader;
import android.util.JsonToken;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

import java.io.IOException;

import videolist.VideoListItemParser;

public class VideoListParser implements RemoteSource.Parser {
    private final String msid;
    private final PublicationInformation information;
    private PublicationInformationDataStore store;
    private long dfpTimeout;
    private Boolean autoPlayEnabled;

    public VideoListParser(String msid, PublicationInformation information, PublicationInformationDataStore store, long dfpTimeout, Boolean autoPlayEnabled) {
        this.msid = msid;
        this.information = information;
        this.store = store;
        this.dfpTimeout = dfpTimeout;
        this.autoPlayEnabled = autoPlayEnabled;
    }

    @Override
    public VideoItem parse(JsonReader reader) {
        VideoListItem parsedVideoItem = null;
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Null values are skipped before the name check, so "items": null leaves the
                // result null and leads to the exception below.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                if ("items".equals(name)) {
                    parsedVideoItem = parseItems(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Any read or parse failure, including malformed JSON, is rethrown unchecked with the
            // original as its cause.
            throw new RuntimeException(e);
        }
        // A response with no "items" key, a null one, or an empty array all end up here.
        if (parsedVideoItem == null) {
            throw new RuntimeException("Found null video id");
        }
        return (VideoItem) parsedVideoItem.getVideoItemObject();
    }

    // Only the last entry of the array is kept.
    private VideoListItem parseItems(JsonReader reader) throws IOException {
        int index = 0;
        VideoListItem parsedVideoItem = null;
        reader.beginArray();
        while (reader.hasNext()) {
            // index counts from 0, so the second entry in the array is built with index 1.
            VideoListItemParser videoListItemParser = new VideoListItemParser(msid, information, store, index, dfpTimeout, autoPlayEnabled);
            parsedVideoItem = videoListItemParser.parse(reader);
            index++;
        }
        reader.endArray();
        return parsedVideoItem;
    }
}
