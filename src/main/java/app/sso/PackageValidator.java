/*
 * Decides whether a calling package may use the SSO service by matching its package name and
 * signature hash against an allow-list served by the appList endpoint. fetchAppList POSTs an empty
 * JSON body and returns the appList array as a string; checkProviderHash runs it off the main
 * thread and, on a match, records the package, saves the fresh list and stamps the update date via
 * SsoErrors and AppUtils. isPackageAllowed answers from the previously stored list instead, which
 * is what main-thread callers get while a refresh runs in the background. syncRunning is shared
 * between the caller and that background task to keep at most one main-thread refresh pending.
 */
package app.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.login.nativesso.preferences.SsoPreferenceStore;

public class PackageValidator {

    /**
     * Set while a refresh started from the main thread is pending, and blocks starting another. It
     * is reset after a failed or empty fetch, a parsed list with no match, or a JSON error.
     */
    static Boolean syncRunning = false;

    /**
     * Blocking network call; it must not run on the Android main thread, which is why both paths
     * in checkProviderHash call it from a worker thread.
     */
    static String getAppList(Context context) {
        return fetchAppList(context);
    }

    /**
     * Matches against the stored list only, with no network access: an entry's package must equal
     * packageName exactly and its hashkey must equal providedHash ignoring case. Returns false
     * when nothing is stored, the stored text is not a JSON array, or no entry matches; a match
     * also records the package as allowed.
     */
    public static boolean isPackageAllowed(Context context, String packageName, String providedHash) {

        JSONObject providerInfo;

        String existingProviderData = getStoredAppList(context);
        if (existingProviderData == null) {
            return false;
        }
        try {
            JSONArray providerArray = new JSONArray(existingProviderData);
            for (int i = 0; i < providerArray.length(); i++) {
                providerInfo = providerArray.getJSONObject(i);

                String packageFeed = providerInfo.optString("package");
                String hashFeed = providerInfo.optString("hashkey");
                if (packageName.equals(packageFeed) && providedHash.equalsIgnoreCase(hashFeed)) {

                    SharedPreferences preferences = SsoPreferenceStore.getInstance().getPreferences(context);
                    SsoErrors.storeAllowedPackage(packageName,preferences);
                    return true;
                }
            }
        } catch (JSONException ex) {
            Logger.logException(ex);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    /**
     * Returns the appList array serialized as a string only when the server answers HTTP 200 with
     * status "SUCCESS" (any case) and a data.appList array; any other status code, a different
     * status value, missing fields, a timeout or any other exception yields null.
     */
    private static String fetchAppList(Context context) {

        String totalResponse;
        HttpURLConnection httpURLConnection = null;
        try {
            // The stored "channel" preference goes out as a request header; the body itself is
            // only an empty JSON object.
            String channel = SsoPreferenceStore.getInstance().getString("channel",context);
            URL url = new URL(ApiUrls.appListUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("channel", channel);
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            // Each timeout is 4 seconds; they bound how long the blocking path in
            // checkProviderHash can hang on an unresponsive server.
            httpURLConnection.setConnectTimeout(4000);
            httpURLConnection.setReadTimeout(4000);

            OutputStream os = httpURLConnection.getOutputStream();
            byte[] input = "{}".getBytes("utf-8");
            try {
                os.write(input, 0, input.length);
            } finally {
                os.close();
            }
            int statusCode = httpURLConnection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
                try {
                    while ((inputLine = bufferedReader.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    bufferedReader.close();
                }
                totalResponse = response.toString();

                Logger.logDebug("TotalResponse: " + totalResponse);

                JSONObject responseObject = new JSONObject(totalResponse);
                String status = responseObject.optString("status");
                if (status.equalsIgnoreCase("SUCCESS")) {
                    JSONObject dataObject = responseObject.getJSONObject("data");
                    JSONArray providerArray = dataObject.getJSONArray("appList");
                    String appList = providerArray.toString();
                    Logger.logDebug("AppList : " + appList);
                    return appList;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            // disconnect runs on every exit, including the returns inside the try block.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * On the main thread it cannot wait for the network, so it starts at most one background
     * refresh and immediately answers from the stored list through isPackageAllowed; the refreshed
     * list replaces the stored one only if it contains a matching entry. On any other thread it
     * fetches synchronously and answers from the fresh list alone, ignoring the stored one, with
     * any failure giving false.
     */
    public static boolean checkProviderHash(final Context context, String packageName, String providerHash) {
        JSONObject providerInfo;
        String existingProviderData;

        // One-element array so the anonymous Runnable below can hand back the fetched list, since
        // captured locals must be effectively final.
        final String[] receivedData = {null};
        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            // On the main thread the list is refreshed in the background and the caller is checked against the stored list
            if (!syncRunning){
                syncRunning = true;
                // A new single-thread executor per refresh; calling shutdown right after submit
                // lets the queued task finish and then releases the thread.
                ExecutorService threadpool = Executors.newSingleThreadExecutor();
                threadpool.submit(new Runnable() {
                    @Override
                    public void run() {
                        String existingProviderData = getAppList(context);
                        if (!TextUtils.isEmpty(existingProviderData)){
                            try {

                                JSONArray providerArray = new JSONArray(existingProviderData);
                                Logger.logDebug("existingProviderData Size: " + providerArray.length());
                                for (int i = 0; i < providerArray.length(); i++) {
                                    JSONObject providerInfo = providerArray.getJSONObject(i);

                                    String packageFeed = providerInfo.optString("package");
                                    // An entry with the right package but a different hash does
                                    // not end the scan, so a later entry for the same package with
                                    // a matching hash still succeeds.
                                    if (packageName.equals(packageFeed)) {
                                        Logger.logDebug("yey");


                                        String hashFeed = providerInfo.optString("hashkey");

                                        if (providerHash.equalsIgnoreCase(hashFeed)) {
                                            Logger.logDebug("Hash matched");

                                            SharedPreferences preferences = SsoPreferenceStore.getInstance().getPreferences(context);

                                            // Stamping today makes AppUtils.isUpdateDue false for
                                            // the rest of the local day.
                                            AppUtils.saveUpdateDate(context);

                                            SsoErrors.storeAllowedPackage(packageName, preferences);
                                            // Only a list containing the caller's matching entry
                                            // is persisted, so a fetched list that would reject
                                            // the caller never overwrites the stored one.
                                            SsoErrors.storeAppList(context, existingProviderData);
                                            // Returning here leaves syncRunning set, so later
                                            // main-thread calls skip the refresh and answer from
                                            // the list just stored.
                                            return;
                                        }
                                        Logger.logDebug("Hash not matched");
                                    }
                                }
                                syncRunning = false;
                            } catch (JSONException ex) {
                                Logger.logException(ex);
                                syncRunning = false;
                            }
                        } else {
                            syncRunning = false;
                        }
                    }
                });
                threadpool.shutdown();

            }

            // Answers from the list stored before this call; the refresh started above has most
            // likely not finished, so its result only affects later calls.
            return isPackageAllowed(context, packageName, providerHash);
        }else {

            try {
                // Logs anything the fetch thread throws; receivedData[0] then stays null and the
                // method returns false.
                Thread.UncaughtExceptionHandler h = new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread th, Throwable ex) {
                        Log.e("Provider", "Uncaught exception: " + ex);
                    }
                };
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        receivedData[0] = getAppList(context);
                    }
                });
                thread.setUncaughtExceptionHandler(h);
                thread.start();
                // join blocks the calling thread until the fetch returns, which the connection
                // timeouts in fetchAppList bound.
                thread.join();

            } catch (Exception e) {
                Logger.logException(e);
            }
            // Null when the fetch failed or the server did not report success; on this path the
            // stored list is not used as a fallback.
            existingProviderData = receivedData[0];
            Logger.logDebug("existingProviderData: " + existingProviderData);
            if (TextUtils.isEmpty(existingProviderData)) {
                return false;
            }
            try {

                JSONArray providerArray = new JSONArray(existingProviderData);
                Logger.logDebug("existingProviderData Size: " + providerArray.length());
                for (int i = 0; i < providerArray.length(); i++) {
                    providerInfo = providerArray.getJSONObject(i);

                    String packageFeed = providerInfo.optString("package");
                    if (packageName.equals(packageFeed)) {
                        Logger.logDebug("yey");


                        String hashFeed = providerInfo.optString("hashkey");

                        if (providerHash.equalsIgnoreCase(hashFeed)) {
                            Logger.logDebug("Hash matched");

                            SharedPreferences preferences = SsoPreferenceStore.getInstance().getPreferences(context);

                            AppUtils.saveUpdateDate(context);

                            SsoErrors.storeAllowedPackage(packageName, preferences);
                            SsoErrors.storeAppList(context, existingProviderData);
                            return true;

                        }
                        Logger.logDebug("Hash not matched");
                    }
                }
            } catch (JSONException ex) {
                Logger.logException(ex);
            }
            // Reached when no entry matches or the fetched text is not a valid JSON array; nothing
            // is stored in either case.
            return false;
        }


    }

    /**
     * Delegates to SsoErrors.loadStoredAppList; isPackageAllowed treats a null result as not
     * allowed.
     */
    private static String getStoredAppList(Context context) {
        return SsoErrors.loadStoredAppList(context);
    }
}
