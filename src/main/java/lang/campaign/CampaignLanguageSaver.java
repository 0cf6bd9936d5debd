/*
 * Works out a language for an install campaign and applies it. It is a Runnable so that
 * fetchCampaignLanguage, which blocks, can be handed to a thread. The campaign id is first looked
 * up in a bundled asset JSON that maps ids to codes; if absent, a campaign feed is requested and
 * the future is awaited. A found code goes through applyLanguageCode to storeLanguage, which sets
 * it only when getSelectedLangs returns null. Missing params, a code of -1, a non-2xx status, a
 * feed without a code, and caught JSON or future errors end in AppUtils.registerSyncCallback
 * instead.
 */
package lang.campaign;

import app.feed.AppUtils;
import app.image.JsonObjectRequest;
import app.image.RequestFuture;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.logging2.RemoteLogger;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Load  campaign language
 * Http request for campaign language
 * get the campaign language and persist
 */

public class CampaignLanguageSaver implements Runnable {

    /**
     * Holds the application context of the argument, not the argument itself; it stays null when
     * the constructor gets null.
     */
    private Context context;
    private final Map<String, String> campaignParams;

    public CampaignLanguageSaver(Context context, Map<String, String> campaignParams) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        // The params are copied, so later changes to the caller's map do not affect the lookup.
        this.campaignParams = new HashMap<>();
        this.campaignParams.putAll(campaignParams);
    }

    /**
     * -1 means no language: the sync callback is registered and nothing is stored. Any other code
     * is stored as its decimal string, e.g. 3 becomes "3".
     */
    private void applyLanguageCode(String campaignId, int langCode) {
        if (langCode != -1) {
            storeLanguage(campaignId, String.valueOf(langCode));
        } else {
            AppUtils.registerSyncCallback(context);
        }
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, dropping line breaks.
     * Read errors are swallowed, and whatever was read before the error is kept.
     */
    public String readAssetText(String fileName) {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        BufferedReader in =
                null;
        try {
            json = context.getAssets().open(fileName);
            in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        // Empty content, as from an empty or unreadable asset, gives null rather than an empty
        // string.
        return !TextUtils.isEmpty(buf.toString()) ? buf.toString() : null;
    }

    /**
     * Acts only when getSelectedLangs returns null. It logs the selection with the language from
     * preferences, then fetches and sets the campaign code; campaignId + "" sends a null id as the
     * text "null".
     */
    public void storeLanguage(String campaignId, String langcode) {
        Set<String> selectedLang = AppUtils.getSelectedLangs(context, null);
        if (selectedLang == null) {
            PublicationsManager.PubLang selectedLangLocal = PublicationsManager.PubLang.fromPreferences(context);
            AnalyticsEvents.trackGoogleCampaignLanguageSelection(context, selectedLangLocal, "lang set", campaignId + "");
            AppUtils.fetchAndSetLanguage(context, langcode);
        }
    }


    /**
     * Blocks the calling thread while waiting for the campaign feed, which the Runnable form lets
     * callers move off the UI thread.
     */
    public void fetchCampaignLanguage() {
        if (this.campaignParams == null || this.campaignParams.isEmpty()) {
            AppUtils.registerSyncCallback(context);
            return;
        }
        String response = "";
        // Only the "campaignid" key is used; params without it fall through to registering the
        // sync callback.
        if (this.campaignParams.containsKey("campaignid")) {
            try {
                String campaignid = this.campaignParams.get("campaignid");
                // The bundled map is checked first, and a hit skips the network. Its values are
                // strings parsed as ints, so a stored "5" applies code 5.
                JSONObject jsonObject = new JSONObject(readAssetText("bundled_campaign_language.json"));
                if (jsonObject.has(campaignid)) {
                    applyLanguageCode(campaignid, Integer.parseInt(jsonObject.getString(campaignid)));
                } else {
                    // Uri.encode keeps characters such as & or spaces in the id from breaking the
                    // query string.
                    String url = "https://feeds.example/campaign.cms?feedtype=sjson&campaignid=" + Uri.encode(campaignid);

                    RequestFuture<JSONObject> future = RequestFuture.newFuture();

                    Request<JSONObject> request = new JsonObjectRequest(url,
                            null, future, future);
                    // Caching is off, so each lookup goes to the network.
                    request.setShouldCache(false);
                    ComponentHolder.fromContext(context).getAnalyticsTracker().createMainLoader("capmaign-languange").submit(request);
                    try {
                        // Waits with no timeout on the future, which was passed as both the
                        // response and the error listener.
                        VolleyResponse<JSONObject> resp = future.get();
                        int statusCode = resp.networkResponse.statusCode;
                        // Any 2xx status counts as success, e.g. 200 or 204. The body is decoded
                        // with the platform default charset and parsed as JSON.
                        if (statusCode >= 200 && statusCode <= 299) {
                            response = new String(resp.networkResponse.data);
                            JSONObject data = new JSONObject(response);
                            // A code is applied only when a campaign object exists and its
                            // langcode is non-empty. A campaign object without a langcode key
                            // makes getString throw JSONException, which is caught below.
                            if (data.has("campaign") && !TextUtils.isEmpty(data.getJSONObject("campaign").getString("langcode"))) {
                                applyLanguageCode(campaignid, Integer.parseInt(data.getJSONObject("campaign").getString("langcode")));
                            } else {
                                AppUtils.registerSyncCallback(context);
                            }
                        } else {
                            AppUtils.registerSyncCallback(context);
                        }
                        // Logged after either branch of the status check, with the URL and status.
                        RemoteLogger.debug("SaveCampaignLanguage", "URL " + url + "\nStatusCode " + statusCode);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        AppUtils.registerSyncCallback(context);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        AppUtils.registerSyncCallback(context);
                    }
                }
            } catch (JSONException e) {
                // Parse failures from both the bundled asset and the feed land here and fall back
                // to the sync callback.
                e.printStackTrace();
                AppUtils.registerSyncCallback(context);
            }
        } else {
            AppUtils.registerSyncCallback(context);
        }
    }

    @Override
    public void run() {
        fetchCampaignLanguage();
    }
}
