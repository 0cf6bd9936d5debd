/*
 * Posts a raw JSON request for the publications feed, then prunes the parsed model in place so it
 * keeps only allowed languages and their allowed publications. The constructor takes a set of
 * language keys. parseNetworkResponse maps each key through PublicationsManager.PubLang to a
 * language id and a short name. It drops every language whose code is not among those ids, then
 * drops app items whose English name is not among the short names. createModel and deliverResponse
 * only forward to the parent, so the trimmed model is what listeners receive.
 */
package app.home4;

import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import network.json.RawJsonPostRequest;

public class LanguageFilteredPublicationsRequest extends RawJsonPostRequest<NEWSPOINTPUBLICATIONS> {

    /**
     * The caller's set is kept as given and is read only when a response is parsed.
     */
    private final Set<String> allowedLangCodes;

    public LanguageFilteredPublicationsRequest(Set<String> langCodeSet,
                                               String url, VolleyResponse.ResponseListener<NEWSPOINTPUBLICATIONS> responseListener,
                                               VolleyResponse.ErrorListener errorListener) {
        super(NEWSPOINTPUBLICATIONS.class, url, responseListener, errorListener);
        allowedLangCodes = langCodeSet;
    }


    @Override
    protected NEWSPOINTPUBLICATIONS createModel() throws IllegalAccessException, InstantiationException {
        return super.createModel();

    }

    @Override
    protected void deliverResponse(VolleyResponse<NEWSPOINTPUBLICATIONS> response, NEWSPOINTPUBLICATIONS model) {
        super.deliverResponse(response, model);
    }

    @Override
    protected VolleyResponse<NEWSPOINTPUBLICATIONS> parseNetworkResponse(NetworkResponse response) {
        // The parent builds the model; the filter below edits r.result's lists directly and
        // returns the same response object.
        VolleyResponse<NEWSPOINTPUBLICATIONS> r = super.parseNetworkResponse(response);
        NEWSPOINTPUBLICATIONS model = r.result;
        Set<String> allowedLangCodes = this.allowedLangCodes;
        Set<Integer> allowedLangIds = new HashSet<>();
        Set<String> allowedPubShortNames = new HashSet<>();
        // Each key is resolved once through PubLang.fromKey, and only the resulting ids and short
        // names are used for matching.
        for (String langCodeStr : allowedLangCodes) {
            PublicationsManager.PubLang langCode = PublicationsManager.PubLang.fromKey(langCodeStr);
            allowedLangIds.add(langCode.languageId);
            allowedPubShortNames.add(langCode.shortName);
        }
        List<LANGUAGE> languages = model.getLanguages();
        // After removing index i, the next element shifts into slot i, so i-- makes the loop check
        // it. Example: for languages [A, B, C] with A rejected, A is removed, i goes back to 0,
        // and B is checked next.
        for (int i = 0; i < languages.size(); i++) {
            LANGUAGE language = languages.get(i);
            if (!allowedLangIds.contains(language.getLanguageCode())) {
                languages.remove(i);
                i--;
                continue;
            }
            // filter publications also
            List<APPITEM> appItems = language.getAppItems();
            // A language with a null or empty item list is kept unchanged.
            if (appItems != null && appItems.size() > 0) {
                for (int k = 0; k < appItems.size(); k++) {

                    APPITEM appitem = appItems.get(k);
                    // Uses the same step-back removal, matching each item's English name against
                    // the allowed short names.
                    if (!allowedPubShortNames.contains(appitem.getEngName())) {
                        appItems.remove(k);
                        k--;
                    }
                }
            }
        }
        return r;
    }
}
