/*
 * Sends up to two partner tracking requests until each has succeeded once. sendPartnerHits reads
 * two stored flags and, for each URL resource that is non-empty and not yet marked, builds the
 * final URL by decoding the template and filling in device details, then submits it on one Volley
 * helper. A successful response sets the matching flag; errors leave it unset, so a later call
 * sends again. The apsalar URL is built and submitted on a new thread, the ibeat one on the
 * caller's thread.
 */
package app.feed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.image.StringRequest;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import app.resources2.StringIds;
import app.volley.VolleyRequestHelper;
import news.app.SharedCacheHolder;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ComponentHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Sends one-time partner tracking hits.
 */
public class PartnerHitTracker {

    /**
     * ibeatUrl holds the URL from the most recent build call and is overwritten every time.
     * apsalarUrl is not written; the Apsalar build uses a local value.
     */
    private static String ibeatUrl;
    private static String apsalarUrl;

    private static String replaceOrAppendParam(String url, String parameterName, String value, String placeholder) {
        if (url.contains(placeholder)) {
            return url.replaceAll(placeholder, value);
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(parameterName, value);
        return builder.toString();
    }

    public static String buildIbeatUrl(Context context, String baseUrl) {
        String deviceId = AppUtils.getEncryptedDeviceId(context);
        try {
            // Decoding turns percent-encoded placeholders back into angle-bracket form, e.g.
            // "%3Cmodel%3E" into "<model>", so the replaces below can match; the result is kept in
            // the static ibeatUrl.
            ibeatUrl = URLDecoder.decode(baseUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String finalUrl = ibeatUrl.replace("<model>", Build.MODEL);
        finalUrl = finalUrl.replace("<make>", context.getString(StringIds.makeName));
        finalUrl = finalUrl.replace("<deviceId>", deviceId);
        finalUrl = finalUrl.replace(
                "<merchantId>",
                context.getResources().getString(StringIds.appName).replaceAll(" ", ""));
        finalUrl = finalUrl.replace("<os>", "Android");
        // Active time is the current epoch time in whole seconds.
        finalUrl = finalUrl.replace(
                "<activeTime>",
                String.valueOf(System.currentTimeMillis() / 1000L));
        RemoteLogger.debug("IBeatUrl", "Final Ibeat url: " + finalUrl);
        return finalUrl;
    }

    public static String buildApsalarUrl(Context context, String baseUrl) {
        String apsalarUrl = baseUrl;
        try {
            apsalarUrl = URLDecoder.decode(baseUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The advertising id goes under aifa when available, otherwise the Android id goes under
        // andi; either fills <AndroidId> if the template has it.
        if (!TextUtils.isEmpty(AppUtils.getAdvertisingId(context))) {
            apsalarUrl = replaceOrAppendParam(
                    apsalarUrl,
                    "aifa",
                    AppUtils.getAdvertisingId(context),
                    "<AndroidId>");
        } else {
            apsalarUrl = replaceOrAppendParam(
                    apsalarUrl,
                    "andi",
                    AppUtils.getAndroidId(context),
                    "<AndroidId>");
        }

        apsalarUrl += "&redirect=false";
        apsalarUrl += "&deviceID=" + AppUtils.getEncryptedDeviceId(context);

        RemoteLogger.debug("ApsalarUrl", "Final apsalar url: " + apsalarUrl);

        return apsalarUrl;
    }

    public static void sendPartnerHits(Context context) {
        Context appContext = context.getApplicationContext();
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);

        // oem_status marks the apsalar hit and ibeat_status the ibeat hit; each is set only by a
        // successful response.
        boolean oemHitSent = tracker.getBoolean("oem_status", false);
        VolleyRequestHelper volleyHelper = ComponentHolder.fromContext(context)
                .getAnalyticsTracker()
                .createMainLoader("appPartnerHits");

        boolean ibeatHitSent = tracker.getBoolean("ibeat_status", false);

        // Each hit runs only when its URL resource is non-empty and its flag is unset; both share
        // the same Volley helper.
        if (!TextUtils.isEmpty(appContext.getString(StringIds.apsalarUrlRes)) && !oemHitSent) {
            sendApsalarHit(appContext, context.getString(StringIds.apsalarUrlRes), volleyHelper);
        }

        if (!TextUtils.isEmpty(appContext.getString(StringIds.ibeatUrlRes)) && !ibeatHitSent) {
            sendIbeatHit(appContext, context.getString(StringIds.ibeatUrlRes), volleyHelper);
        }
    }

    private static void sendIbeatHit(final Context context, String baseUrl, VolleyRequestHelper volleyHelper) {
        String fullUrl = AppUtils.normalizeUrl(buildIbeatUrl(context, baseUrl));
        final PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);

        Request<String> ibeatRequest = new StringRequest(
                0,
                fullUrl,
                new VolleyResponse.ResponseListener() {
                    @Override
                    public void onResponse(VolleyResponse response, Object result) {
                        // Only success sets the flag; the empty error listener leaves it unset so
                        // the next sendPartnerHits retries.
                        tracker.putBoolean("ibeat_status", true);
                    }
                },
                new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // setShouldCache(true) lets the request queue cache the response.
        ibeatRequest.setShouldCache(true);
        volleyHelper.submit(ibeatRequest);
    }

    private static void sendApsalarHit(final Context context, String baseUrl, final VolleyRequestHelper volleyHelper) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String fullUrl = AppUtils.normalizeUrl(buildApsalarUrl(context, baseUrl));
                    final PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
                    Request<String> oemRequest = new StringRequest(
                            0,
                            fullUrl,
                            new VolleyResponse.ResponseListener<String>() {
                                @Override
                                public void onResponse(VolleyResponse response, String result) {
                                    // Success marks the apsalar hit sent, so sendPartnerHits skips
                                    // it afterwards.
                                    tracker.putBoolean("oem_status", true);
                                }
                            },
                            new VolleyResponse.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                    oemRequest.setShouldCache(true);
                    volleyHelper.submit(oemRequest);
                } catch (Exception e) {
                    // Failures while building or submitting are only printed, leaving oem_status
                    // unset.
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
