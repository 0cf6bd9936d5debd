/*
 * Fetches a list of ChannelVisiblityInfo entries from a URL and keeps it in memory for the
 * process, answering lookups by id from that list. fetchZenveLia answers synchronously once the
 * list is present; otherwise it submits a high-priority request through the given
 * VolleyRequestHelper and answers the callback when the response or error arrives. An error leaves
 * the list null, so the next call fetches again.
 */
package app.analytics3;

import android.content.Context;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfo;
import com.ixvevel.np.data.model.livetv.ChannelVisiblityInfoList;

import network.json.ArrayWrappingJsonRequest;

import app.volley.VolleyRequestHelper;

public class ZenveLiaManager {
    private ChannelVisiblityInfoList channelList;
    private static ZenveLiaManager instance;

    /**
     * The context goes to the constructor, which does not keep it.
     */
    public static ZenveLiaManager getInstance(Context context) {
        if (instance == null) {
            instance = new ZenveLiaManager(context);
        }
        return instance;
    }

    /**
     * The url is used only while nothing is cached; once a list is stored, calls with a different
     * url still read that same list.
     */
    public void fetchZenveLia(VolleyRequestHelper requestHelper, String url, final String id, final ZenveLiaCallback callback) {
        ChannelVisiblityInfoList list = channelList;
        if (list != null) {
            callback.onSuccess(list.getInfo(id));
        } else {
            Request<ChannelVisiblityInfoList> request = new ArrayWrappingJsonRequest<ChannelVisiblityInfoList>(ChannelVisiblityInfoList.class, url,
                    new VolleyResponse.ResponseListener<ChannelVisiblityInfoList>() {
                        @Override
                        public void onResponse(VolleyResponse<ChannelVisiblityInfoList> response, ChannelVisiblityInfoList data) {
                            // If fetches overlap, only the first response is stored. Every
                            // callback is answered from the stored list.
                            if (channelList == null) {
                                channelList = data;
                            }
                            callback.onSuccess(channelList.getInfo(id));
                        }
                    }, new VolleyResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError(error);
                }
            });
            // HIGH priority lets Volley dispatch this request ahead of normal-priority ones in its
            // queue.
            request.setPriority(Request.Priority.HIGH);
            requestHelper.submit(request);
        }
    }

    public ChannelVisiblityInfoList getCachedChannelList() {
        return channelList;
    }

    public interface ZenveLiaCallback {
        void onSuccess(ChannelVisiblityInfo channelVisiblityInfo);
        void onError(VolleyError volleyError);
    }

    /**
     * Starts with no list, so the first fetch goes to the network.
     */
    private ZenveLiaManager(Context applicationContext) {
        reset();
    }

    private void reset() {
        channelList = null;
    }
}
