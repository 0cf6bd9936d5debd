/*
 * A RawJsonPostRequest for the publication list that tags the model from the base createModel with
 * the language given at construction.
 */
package network;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.publication.LANGUAGE;

import network.json.RawJsonPostRequest;

/**
 * Getting publication List
 */
public class PubListRequest extends RawJsonPostRequest<PubListModel> {

    private final LANGUAGE language;

    public PubListRequest(Class<PubListModel> type, LANGUAGE lang, String url,
                          VolleyResponse.ResponseListener<PubListModel> listener, VolleyResponse.ErrorListener errorListener) {
        super(type, url, listener, errorListener);
        this.language = lang;
    }

    @Override
    protected PubListModel createModel() throws IllegalAccessException, InstantiationException {
        PubListModel model = super.createModel();
        model.setLanguage(language);
        return model;
    }

    public int getLanguageId() {
        // Returns -1 when the request was built without a language; createModel still passes that
        // null language to the model.
        return null != language ? language.getLanguageCode() : -1;
    }
}
