/*
 * A RawJsonPostRequest for AdDetailModel that passes its arguments straight to the base request.
 * It only adds an adUrl value, which the constructor leaves null and setAdUrl fills for callers to
 * read back.
 */
package network;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.ads.AdDetailModel;

import network.json.RawJsonPostRequest;

/**
 * Ad details request
 */
public class AdDetailRequest extends RawJsonPostRequest<AdDetailModel> {

    private String adUrl;

    public AdDetailRequest(Class<AdDetailModel> type, String url,
                           VolleyResponse.ResponseListener<AdDetailModel> listener, VolleyResponse.ErrorListener errorListener) {

        super(type, url, listener, errorListener);

    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
