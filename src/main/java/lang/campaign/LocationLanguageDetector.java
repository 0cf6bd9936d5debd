/*
 * Suggests a language from the user's location when none is selected yet, as a BaseComponent that
 * signals completion through markAsReady. onPrepare either finishes at once or registers a
 * publications listener. When a feed with a user-location URL arrives, a pool task fetches the
 * location-info URL and blocks on the result. A valid langCode is kept in the field and written as
 * a one-item set under a temporary shared-cache key; region is also kept from the response.
 * persistPendingLanguage later applies the kept code only if there is no selection and no
 * tmpselectedLangs set.
 */
package lang.campaign;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.image.RequestFuture;
import app.image.StringRequest;
import app.lifecycle.BaseComponent;
import app.lifecycle.NetworkComponent;
import app.logging2.RemoteLogger;

import news.app.SharedCacheHolder;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public class LocationLanguageDetector extends BaseComponent {
    /**
     * -1 means no code yet; it is replaced only after a 2xx response with a non-empty langCode.
     */
    private int langCode = -1;
    /**
     * Set from the response's region when present and non-empty; otherwise it keeps its previous
     * value.
     */
    private String region = "";

    public LocationLanguageDetector(Context context) {
        super(context);
    }

    /**
     * Runs on a pool thread and blocks on the future. After a request it calls markAsReady whether
     * a code was found, was missing, or an exception was thrown. An empty url or null context
     * skips the request and does not call it.
     */
    private void fetchLanguageFromUrl(final Context context, String url) {

        if (!TextUtils.isEmpty(url) && context != null) {
            RequestFuture<String> future = RequestFuture.newFuture();

            Request<String> request = new StringRequest(url,
                    future, future);
            request.setShouldCache(false);
            request.setCacheType(1);
            NetworkComponent.networkFactoryFor(context).createMainLoader("capmaign-languange").submit(request);
            try {

                VolleyResponse<String> resp = future.get();
                int statusCode = resp.networkResponse.statusCode;
                // code stays -1 for a non-2xx status or a body without a usable langCode, and the
                // method then only marks ready. Example: a body of {"langCode":"4","region":"x"}
                // gives code 4 and region "x".
                int code = -1;
                if (statusCode >= 200 && statusCode <= 299) {
                    JSONObject data = new JSONObject(new String(resp.networkResponse.data));
                    RemoteLogger.debug("lang-from-location", "URL " + url + " data " + data);
                    if (data.has("langCode") && !TextUtils.isEmpty(data.getString("langCode"))) {
                        code = Integer.parseInt(data.getString("langCode"));
                    }
                    if (data.has("region") && !TextUtils.isEmpty(data.getString("region"))) {
                        region = data.getString("region");

                    }
                }

                if (code == -1) {
                    markAsReady();
                    return;
                }
                langCode = code;
                // A one-entry LinkedHashSet, e.g. code 7 stores {"7"} under
                // tmpselectedLangs_from_city_mapping.
                Set<String> langSet = new LinkedHashSet<>();
                langSet.add(String.valueOf(langCode));

                SharedCacheHolder.createTracker(context)
                        .putStringSet("tmpselectedLangs_from_city_mapping", langSet);
                RemoteLogger.debug("lang-from-location", "URL " + url + "\nStatusCode " + statusCode + " langcode >> " + code);
                markAsReady();
            } catch (Exception e) {
                // JSON errors, number-format errors and future errors all end here, so a bad
                // response still completes preparation.
                markAsReady();
            }
        }
    }

    @Override
    public void onPrepare() {
        // A null selection set starts the location lookup. Any non-null set, even an empty one,
        // finishes preparation at once.
        Set<String> isSelectedLanguageAvailable = AppUtils.getSelectedLangs(context, null);
        if (isSelectedLanguageAvailable == null) {
            requestRegionCity();
        } else {
            markAsReady();
        }
    }

    public void requestRegionCity() {
        if (context != null) {
            ManagersHub.getInstance(context).registerPublicationsListener(new PublicationsManager.PublicationListener() {
                @Override
                public void onPublicationReady(PublicationsManager.PubLang publication, MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) {

                }

                @Override
                public void onConfigLoaded(String configKey, TranslationsCache translationsCache) {

                }

                @Override
                public void onFeedAvailable(String langkey, MasterFeedCacheEntry masterFeedCacheEntry) {
                    // The lookup starts only when userLocationFeed is non-empty; the request
                    // itself goes to locationRelatedInformationUrl.
                    URLS urls = masterFeedCacheEntry.getFeed().getUrls();
                    if (urls != null && !TextUtils.isEmpty(urls.userLocationFeed())) {
                        String url = urls.locationRelatedInformationUrl();
                        // Moved onto the app component's pool because fetchLanguageFromUrl blocks
                        // until the response arrives.
                        getAppComponent().executeOnPool(new Runnable() {
                            @Override
                            public void run() {
                                startLocationFetch(LocationLanguageDetector.this, context, url);
                            }
                        });

                    }
                }

                @Override
                public void onPublicationError(String langKey, VolleyError error) {

                }
            });
        }
    }

    static void startLocationFetch(final LocationLanguageDetector detector, final Context context, String url) {
        detector.fetchLanguageFromUrl(context, url);
    }

    public void onLocationReady() {

    }

    /**
     * Applies the kept code only if one was found, no language is selected, and tmpselectedLangs
     * is null or empty. The key written by fetchLanguageFromUrl is a different one and is not read
     * here.
     */
    public void persistPendingLanguage() {
        if (langCode != -1) {
            Set<String> isSelectedLanguageAvailable = AppUtils.getSelectedLangs(context, null);
            Set<String> tmpLangSet = SharedCacheHolder.createTracker(context)
                    .getStringSet("tmpselectedLangs", null);
            if (isSelectedLanguageAvailable == null && (tmpLangSet == null || tmpLangSet.isEmpty())) {
                AppUtils.fetchAndSetLanguage(context, String.valueOf(langCode));
            }
        }
    }
}
