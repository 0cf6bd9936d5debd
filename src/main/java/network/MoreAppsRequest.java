/*
 * A RawJsonPostRequest for MoreApps that fetches the section's default URL. It attaches the URLS
 * object to the model created by the base request.
 */
package network;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.apps.MoreApps;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.sections.SECTION;

import network.json.RawJsonPostRequest;

/**
 * More Apps request
 */
public class MoreAppsRequest extends RawJsonPostRequest<MoreApps> {

    private final SECTION section;
    private final URLS urls;

    public MoreAppsRequest(final URLS urls, final SECTION section,
                           VolleyResponse.ResponseListener<MoreApps> listener,
                           VolleyResponse.ErrorListener errorListener) {
        // section must be non-null here, since its default URL is read while the super call's
        // arguments are evaluated.
        super(MoreApps.class, section.getDefaultUrl(), listener, errorListener);
        this.section = section;
        this.urls = urls;
    }

    @Override
    protected MoreApps createModel() throws IllegalAccessException, InstantiationException {
        MoreApps model = super.createModel();
        model.setUrls(urls);
        return model;
    }

    public SECTION getSection() {
        return section;
    }
}
