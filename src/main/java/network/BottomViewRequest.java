/*
 * A RawJsonPostRequest for BottomViewModel whose model starts out holding the URLS and section
 * name given to the constructor.
 */
package network;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.browser.BottomViewModel;
import com.ixvevel.np.data.model.master.URLS;

import network.json.RawJsonPostRequest;

public class BottomViewRequest extends RawJsonPostRequest<BottomViewModel> {

    private final URLS urls;
    private String sectionName;

    public BottomViewRequest(final URLS urls, final String sectionName, final String url, VolleyResponse.ResponseListener<BottomViewModel> listener,
                             VolleyResponse.ErrorListener errorListener) {
        super(BottomViewModel.class, url, listener, errorListener);
        this.urls = urls;
        this.sectionName = sectionName;
    }

    @Override
    protected BottomViewModel createModel() throws IllegalAccessException, InstantiationException {
        return new BottomViewModel(urls, sectionName);
    }
}
