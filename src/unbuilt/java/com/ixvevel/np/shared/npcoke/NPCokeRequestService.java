/*
 * Sends JSON payloads on behalf of RequestServiceBase, which calls sendJsonObject for one string
 * and sendJsonObjects for a list. A single string is parsed into a JSONObject and sent in an l
 * request. A list is parsed item by item into a JSONArray and sent as one k request built with 1
 * as its first argument. Both paths share the requestManager field, fetching it from
 * CoreController if it is still null. They return true only when the value read after queuing lies
 * in 200–299; parse errors and the caught checked exceptions give false.
 */
package com.ixvevel.np.shared.npcoke;

import android.text.TextUtils;

import com.ixvevel.np.b.a.a.k;
import com.ixvevel.np.b.a.a.l;
import com.ixvevel.np.b.a.a.q;
import com.ixvevel.np.coke.manager.RequestServiceBase;
import com.ixvevel.np.core.controller.CoreController;
import com.ixvevel.np.log.AppLogger;
import com.ixvevel.np.network.RequestManager;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NPCokeRequestService extends RequestServiceBase {

    /**
     * Looked up by the name "CokeRequestManager"; set in onCreate and fetched again by the post
     * methods while it is null.
     */
    private RequestManager requestManager;

    @Override
    public void onCreate() {
        // load request manager.
        requestManager = CoreController.getInstance(getApplicationContext()).getRequestManagerProvider().getRequestManager("CokeRequestManager");
        // The field is set before super.onCreate runs, so anything the base class's onCreate
        // triggers already sees it.
        super.onCreate();
    }

    @Override
    protected boolean sendJsonObject(String jsonString, String url) {
        return postJsonObject(url, jsonString);
    }

    @Override
    protected boolean sendJsonObjects(List<String> jsonStringArray, String url) {
        return postJsonObjects(url, jsonStringArray);
    }

    /*
    Post single json object to the server
     */
    private boolean postJsonObject(String url, String payload) {

        // Stays false for a null or empty payload, because then no request is built or queued.
        boolean success = false;
        int statusCode = 0;
        if (!TextUtils.isEmpty(payload)) {
            try {

                JSONObject jsonObject = new JSONObject(payload);
                q future = q.a();
                // The object from q.a() is passed as both of the last two constructor arguments,
                // and its b() later supplies the value stored in statusCode.
                l jsonObjectRequest = new l(url, jsonObject, future, future) {

                    @Override
                    protected com.ixvevel.np.b.a.q<JSONObject> a(com.ixvevel.np.b.a.l response) {

                        // When response.a is from 200 to 299, e.g. 204, the result is built here
                        // with null as the middle argument; anything else, including a null
                        // response, goes to the superclass.
                        if (response != null && response.a >= 200 && response.a <= 299) {

                            return com.ixvevel.np.b.a.q.a(response, null, com.ixvevel.np.b.a.a.f_2.a(response));
                        }

                        return super.a(response);
                    }
                };

                jsonObjectRequest.c(false);
                // load request manager.
                if (requestManager == null) {
                    // Covers calls that arrive before onCreate has set the field.
                    requestManager = CoreController.getInstance(getApplicationContext()).getRequestManagerProvider().getRequestManager("CokeRequestManager");
                }
                requestManager.addRequest(jsonObjectRequest);
                // A value of 299 counts as success; 300 does not.
                statusCode = future.b().e.a;

                if (statusCode >= 200 && statusCode <= 299) {
                    success = true;
                }

                // Logged only when no exception was caught, so a non-2xx statusCode still appears
                // here.
                AppLogger.debug("COKE_DEBUG_NP", "URL " + url + " \nPayload " + payload + "\nStatusCode " + statusCode);

            } catch (JSONException e) {
                e.printStackTrace();
                success = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
                success = false;
            } catch (ExecutionException e) {
                e.printStackTrace();
                success = false;
            }
        }

        return success;
    }

    /*
    Post multiple json objects to the server
     */
    private boolean postJsonObjects(String url, List<String> payload) {

        boolean success = false;
        try {
            JSONArray jsonArray = new JSONArray();
            // Null or empty strings are skipped, so a list holding only empty strings sends "[]",
            // while a list of two objects becomes one two-element array.
            for (String jsonString : payload) {
                if (!TextUtils.isEmpty(jsonString)) {

                    JSONObject jsonObject = new JSONObject(jsonString);
                    jsonArray.put(jsonObject);
                }
            }

            // The array is serialized here and parsed again in postJsonArray; any exception, such
            // as a parse error in a single item, returns false and sends nothing.
            success = postJsonArray(url, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }


    private boolean postJsonArray(String url, String payload) {

        boolean success = false;
        int statusCode = 0;
        // JSONArray.toString gives at least "[]", so for calls from postJsonObjects this check
        // always passes.
        if (!TextUtils.isEmpty(payload)) {
            try {

                JSONArray jsonArray = new JSONArray(payload);
                q future = q.a();
                // Unlike the single-object path, this request takes 1 as an extra first argument.
                k jsonObjectRequest = new k(1, url, jsonArray, future, future) {

                    @Override
                    protected com.ixvevel.np.b.a.q<JSONArray> a(com.ixvevel.np.b.a.l response) {

                        if (response != null && response.a >= 200 && response.a <= 299) {

                            return com.ixvevel.np.b.a.q.a(response, null, com.ixvevel.np.b.a.a.f_2.a(response));
                        }

                        return super.a(response);
                    }
                };

                jsonObjectRequest.c(false);

                // load request manager.
                if (requestManager == null) {
                    requestManager = CoreController.getInstance(getApplicationContext()).getRequestManagerProvider().getRequestManager("CokeRequestManager");
                }
                requestManager.addRequest(jsonObjectRequest);
                statusCode = future.b().e.a;

                if (statusCode >= 200 && statusCode <= 299) {
                    success = true;
                }

                AppLogger.debug("COKE_DEBUG_NP", "URL " + url + " \nPayload " + payload + "\nStatusCode " + statusCode);

            } catch (JSONException e) {
                e.printStackTrace();
                success = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
                success = false;
            } catch (ExecutionException e) {
                e.printStackTrace();
                success = false;
            }
        }

        return success;
    }

}
