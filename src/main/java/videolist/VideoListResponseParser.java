/*
 * Streams one page of the video list. The "items" array is handed element by element to new
 * VideoListItemParser instances, and the "pg" object is read through Pagination. All other keys
 * are skipped. A page with no items is rejected, and the feed's one-based current page is
 * converted to the zero-based number that VideoListRepository sends as pageNumber.
 */
package videolist;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.common.Pagination;
import network.RemoteSource;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.entity.videoshow.reponse.VideoListResponse;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoListResponseParser implements RemoteSource.Parser {

    private final String urlTemplate;
    private final PublicationInformation publicationInformation;
    private PublicationInformationDataStore publicationInformationDataStore;
    /**
     * Forwarded to every item parser for DFP ad entries.
     */
    private long dfpTimeout;

    public VideoListResponseParser(final String iTemplate,
                                   final PublicationInformation iPublicationInformation,
                                   PublicationInformationDataStore publicationInformationDataStore,
                                   final long timeout,
                                   Boolean autoPlayEnabled) {
        urlTemplate = iTemplate;
        publicationInformation = iPublicationInformation;
        this.publicationInformationDataStore = publicationInformationDataStore;
        dfpTimeout = timeout;
        this.autoPlayEnabled = autoPlayEnabled;
    }
    private Boolean  autoPlayEnabled;

    private VideoListResponse parseVideoListResponse(JsonReader reader) throws IOException {

        // Both stay 0 when the feed has no "pg" key; page number 0 then also results after the
        // conversion below.
        int pgCount = 0;
        int curPg = 0;
        List<VideoListItem> videoListItems = null;

        reader.beginObject();
        while(reader.hasNext()) {
            String name = reader.nextName();

            // A null "items" value is skipped here, which leaves the list null and triggers the
            // empty-items exception.
            if(reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if("items".equals(name)) {
                videoListItems = parseVideoItems(reader);
                continue;
            }

            if("pg".equals(name)) {
                Pagination pageInfo = new Pagination();
                pageInfo.parse(reader);
                pgCount = pageInfo.getTotalPages();
                curPg = pageInfo.getCurrentPage();
                continue;
            }

            reader.skipValue();
        }
        reader.endObject();

        // Missing, null or empty items all throw here, and parse wraps the exception so the whole
        // page fails.
        if(videoListItems == null || videoListItems.size() == 0) {
            throw new RuntimeException("Empty items received!");
        }

        VideoListResponse.Builder responseBuilder = VideoListResponse.builder();

        // The feed counts pages from 1, the response from 0
        if (curPg > 0)
        {
            // Example: feed page 3 becomes page number 2.
            curPg--;
        }
        else
        {
            // A feed page of 0 or less also becomes 0, so pages 0 and 1 both map to 0.
            curPg = 0;
        }

        responseBuilder.setVideoItemList(videoListItems)
                .setPageNumber(curPg)
                .setPageCount(pgCount);

        return responseBuilder.build();
    }

    /**
     * Each element gets a new VideoListItemParser because that parser keeps per-entry state in
     * fields. index is the element's array position and becomes the ad slot position. An exception
     * from any element stops the loop and fails the whole page.
     */
    private List<VideoListItem> parseVideoItems(JsonReader reader) throws IOException {
        List<VideoListItem> videoListItems = new ArrayList<>();

        reader.beginArray();
        int index = 0;
        while(reader.hasNext()) {
            VideoListItemParser parser = new VideoListItemParser(urlTemplate,
                    publicationInformation,publicationInformationDataStore,
                    index,dfpTimeout, autoPlayEnabled);
            VideoListItem videoListItem = parser.parse(reader);
            if(videoListItem != null)
                videoListItems.add(videoListItem);
            // index advances even when an item is not added, so positions always match the feed's
            // array order.
            index++;
        }
        reader.endArray();

        return videoListItems;
    }

    /**
     * Any IOException or RuntimeException from parsing is rethrown wrapped in a RuntimeException.
     */
    @Override
    public VideoListResponse parse(JsonReader reader) {
        try {
            return parseVideoListResponse(reader);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
