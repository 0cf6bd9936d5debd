/*
 * Matches items from a fetched JSON array to the ad slots of a request and dispatches a response
 * to each slot. The constructor builds every response at once, so dispatch can follow directly.
 * Each item is parsed into an ItemResponse keyed by ad slot. Each request then gets its matching
 * response, with its listener and request code attached, or an empty response carrying the fetch
 * exception. dispatch also tells each response whether its request has a placement id and ad
 * sizes.
 */
package ads.response;

import android.text.TextUtils;

import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.service.AdRequestParams;
import com.ixvevel.colombia.android.service.AdRequestResponse;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseDispatcher {
    public final com.ixvevel.colombia.android.service.d_2 request;
    public Collection<AdRequestResponse> requests;

    public AdResponseDispatcher(com.ixvevel.colombia.android.service.d_2 request, ItemJsonResult response) throws JSONException {
        this.request = request;
        buildResponses(request, response);
    }

    public void dispatch() {
        for (AdRequestResponse response : requests) {
            response.dispatchResponse(request, isValidRequest(response));
        }
    }

    public final void buildResponses(com.ixvevel.colombia.android.service.d_2 request, ItemJsonResult itemJsonResult) throws JSONException {
        HashMap<String, ItemResponse> responseMap = new HashMap<>();
        requests = request.getAdRequests();
        JSONArray jsonArray = itemJsonResult.getJsonArray();

        if (jsonArray != null) {
            // The first non-empty event post URL is carried forward. With items A (none), B (u)
            // and C (none), A keeps an empty URL and C gets u.
            String baseEventPostUrl = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                AdRequestParams params = new AdRequestParams()
                        .setVideoAutoPlay(CommonUtil.toBoolean(request.shouldVideoAutoPlay()))
                        .setAdManager(request.getAdManager());
                ItemResponse response = new ItemResponse(params);
                response.parseJSONResponse((JSONObject) jsonArray.get(i), false, false);

                if (TextUtils.isEmpty(baseEventPostUrl) && !TextUtils.isEmpty(response.getEventPostURL()))
                    baseEventPostUrl = response.getEventPostURL();
                if (TextUtils.isEmpty(response.getEventPostURL()))
                    response.setEventPostURL(baseEventPostUrl);

                // Failure details from the fetch are copied onto every parsed item.
                if (itemJsonResult.isFailed() || !itemJsonResult.isParsed() || itemJsonResult.getException() != null) {
                    response.setException(itemJsonResult.getException());
                }

                // Two items with the same ad slot leave only the later one in the map.
                responseMap.put(response.getAdSlot(), response);
            }
        }

        for (AdRequestResponse requestResponse : requests) {
            // Requests are matched by ad slot; unmatched ones fall to the else branch below.
            ItemResponse itemResponse = responseMap.get(requestResponse.getAdSlot());
            if (itemResponse != null) {
                // The listener and request code come from the request, since the parsed item
                // carries neither.
                itemResponse.getAdRequestParams().setAdListener(requestResponse.getAdListener())
                        .setRequestCode(requestResponse.getRequestCode());
                requestResponse.setResponse(itemResponse);
            } else {
                // No item came back for this slot: answer it with an empty response carrying the error
                AdRequestParams adRequestParams = new AdRequestParams()
                        .setVideoAutoPlay(CommonUtil.toBoolean(request.shouldVideoAutoPlay()))
                        .setAdManager(request.getAdManager())
                        .setAdListener(requestResponse.getAdListener())
                        .setRequestCode(requestResponse.getRequestCode())
                        .setAdSlotParam(requestResponse.getAdUnitId(), requestResponse.getPosition(), requestResponse.getSectionId());
                ItemResponse nullResponse = new ItemResponse(adRequestParams);
                // The exception is null on a successful fetch that simply lacked this slot.
                nullResponse.setException(itemJsonResult.getException());
                requestResponse.setResponse(nullResponse);
            }
        }
    }

    public final boolean isValidRequest(AdRequestResponse request) {
        try {
            // A request is valid only with a non-empty placement id and at least one ad size.
            if (TextUtils.isEmpty(request.getPlacementId()) || (request.getGamAdSizes() == null || request.getGamAdSizes().length == 0))
                return false;

        } catch (Exception e) {
            // Any exception from the getters also counts as invalid rather than propagating out of
            // dispatch.
            return false;
        }
        return true;
    }
}
