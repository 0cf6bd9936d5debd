/*
 * Turns the event-tracking part of an item's JSON into a map from EventTag to lists of
 * TrackingData. Each event entry carries a meta template, tracker URLs and a tag array, and every
 * tag gets its own TrackingData with the meta's NT_MACRO placeholder filled from that tag's type.
 * CPD data, when supplied, adds one more entry built from html and link lists. Malformed entries
 * are logged and skipped rather than failing the whole parse. The LinkedHashMap keeps keys in
 * first-seen order.
 */
package ads.response;

import android.text.TextUtils;

import com.ixvevel.colombia.android.internal.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackerParser {
    public static EventTag parseTag(JSONObject tagObj, String impressionId, String itemId, int position) throws Exception {
        // optString yields an empty string for missing keys, so a tag without "t" fails in
        // parseInt and is dropped by the catching caller.
        return new EventTag(tagObj.optString("e"), tagObj.optString("t"), impressionId, itemId, position);
    }

    public static List<String> parseStringList(JSONArray stringJsonArray) throws JSONException {
        List<String> strings = new ArrayList<>();
        // A missing array gives an empty, mutable list rather than null.
        if (stringJsonArray == null) {
            return strings;
        }

        for (int i = 0; i < stringJsonArray.length(); i++) {
            strings.add(stringJsonArray.getString(i));
        }
        return strings;
    }

    public static List<EventTag> parseTags(JSONArray tagsJsonArray, String impressionId,
                                           String itemId, int position) {
        List<EventTag> tags = new ArrayList<>();

        if (tagsJsonArray == null || tagsJsonArray.length() <= 0)
            return tags;

        // Each element has its own try, so one bad tag loses only itself, not the rest of the
        // array.
        for (int i = 0; i < tagsJsonArray.length(); i++) {
            try {
                JSONObject tagObj = tagsJsonArray.getJSONObject(i);
                tags.add(parseTag(tagObj, impressionId, itemId, position));
            } catch (Exception e) {
                Log.internal("Col:aos:7.3.0", "Error in parsing event's tag : " + e.getMessage());
            }
        }
        return tags;
    }

    public static Map<EventTag, List<TrackingData>> parseEventTrackers(JSONArray eventsJsonArray,
                                                                       String impressionId,
                                                                       String itemId, int position, JSONObject cpdObject) {
        Map<EventTag, List<TrackingData>> eventTagListMap = new LinkedHashMap<>();

        if (eventsJsonArray != null && eventsJsonArray.length() > 0) {
            for (int i = 0; i < eventsJsonArray.length(); i++) {
                try {
                    JSONObject dataObj = eventsJsonArray.getJSONObject(i);
                    String meta = dataObj.optString("meta");
                    List<String> trackerUrls = parseStringList(dataObj.optJSONArray("trackers"));

                    // An entry is skipped only when both meta and trackers are empty; either one
                    // alone is enough to keep it.
                    if (TextUtils.isEmpty(meta) && trackerUrls.size() == 0) {
                        Log.internal("Col:aos:7.3.0", "Error in parsing event. Meta value is null or empty");
                        continue;
                    }

                    List<EventTag> tags = parseTags(dataObj.optJSONArray("tag"), impressionId, itemId, position);
                    for (EventTag tagItem : tags) {
                        String trackerMeta = null;
                        if (!TextUtils.isEmpty(meta)) {

                            // With meta "ev=NT_MACRO", type "300px" gives "ev=300px", while any
                            // type without "px" is prefixed, giving "ev=mrc_" plus the type.
                            if (tagItem.percentage)
                                trackerMeta = meta.replace("NT_MACRO", "mrc_" + tagItem.eventType);
                            else
                                trackerMeta = meta.replace("NT_MACRO", tagItem.eventType);
                        }
                        // All tags from one entry share the same trackerUrls list instance.
                        TrackingData trackingData = new TrackingData(trackerMeta, trackerUrls);

                        List<TrackingData> trackingDataList;
                        // Every tag in one call has the same position, so tags equal under equals
                        // also hash alike, and equal tags from different entries merge into one
                        // list.
                        if (eventTagListMap.containsKey(tagItem)) {
                            trackingDataList = eventTagListMap.get(tagItem);
                        } else {
                            trackingDataList = new ArrayList<>();
                        }

                        trackingDataList.add(trackingData);
                        eventTagListMap.put(tagItem, trackingDataList);
                    }

                } catch (Exception e) {
                    // A failing entry is skipped, and entries already added stay in the map.
                    Log.internal("Col:aos:7.3.0", "Error in parsing event data : " + e.getMessage());
                }
            }
        }

        // CPD trackers are added even when there are no event trackers
        parseCpdTrackers(eventTagListMap, cpdObject, impressionId, itemId, position);

        return eventTagListMap;
    }

    public static void parseCpdTrackers(Map<EventTag, List<TrackingData>> eventTagListMap, JSONObject cpdObject, String imprId, String itemId, int position) {
        try {
            if (cpdObject != null){
                // getJSONObject throws when "tag" is absent, which the catch logs, leaving the map
                // unchanged.
                EventTag eventTag = parseTag(cpdObject.getJSONObject("tag"), imprId, itemId, position);
                List<String> htmlArray = parseStringList(cpdObject.optJSONArray("html"));
                List<String> linkArray = parseStringList(cpdObject.optJSONArray("link"));

                List<TrackingData> trackingDataList;
                if (eventTagListMap.containsKey(eventTag))
                    trackingDataList = eventTagListMap.get(eventTag);
                else
                    trackingDataList = new ArrayList<>();

                // CPD data uses the html and link shape of TrackingData, not meta and trackers.
                TrackingData trackingData = new TrackingData(htmlArray, linkArray);
                if (trackingDataList != null) {
                    trackingDataList.add(trackingData);
                    eventTagListMap.put(eventTag, trackingDataList);
                }
            }
            else {
                Log.debug("Col:aos:7.3.0", "CPD trackers data is not available");
            }
        } catch (Exception e) {
            Log.internal("Col:aos:7.3.0", "Error in parsing CPD trackers data : " + e.getMessage());
        }
    }

}
