/*
 * Turns the stored country code into a GDPR status once UserLocationManager is ready and hands it
 * out three ways: getStatus reads the volatile field, the inherited listener gets onStatusChanged
 * for a known status, and each EuStatusListener from addListener is queued until ready, then
 * called once. The status is written before markAsReady, so a caller that sees the component ready
 * also sees the status. The request helpers share no state: they add two query parameters to a URL
 * and build an uncached JSON request.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.component.BeltaTia;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.gdpr.GDPRUserDataModel;
import com.ixvevel.np.data.model.gdpr.OTPResponseModel;
import com.ixvevel.np.data.model.master.TRANSLATIONS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.lifecycle.Task;
import network.json.RawJsonPostRequest;

/**
 * The EU (GDPR) status of the user, worked out from the country that UserLocationManager finds:
 * a country of the European Economic Area or the United Kingdom is IN_EU, any other known country
 * NOT_IN_EU, and no country UNDEFINED. It also builds the GDPR user-data and OTP requests.
 */
public class SharedBeltaTia extends BeltaTia {

    /**
     * Codes are matched after upper-casing, so a stored value in any case matches these upper-case
     * entries.
     */
    private static final Set<String> EU_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB"));
    private static SharedBeltaTia instance;

    private final List<EuStatusListener> statusListeners = new ArrayList<>();
    /**
     * Written when the location lookup ends and read by getStatus, possibly on another thread,
     * hence volatile; it stays UNDEFINED until then.
     */
    private volatile EUStatus status = EUStatus.UNDEFINED;

    public interface EuStatusListener {
        void onSuccess();

        void onFailure();
    }

    private SharedBeltaTia(Context context) {
        super(context);
    }

    public static synchronized SharedBeltaTia getInstance(Context context) {
        if (instance == null) {
            instance = new SharedBeltaTia(context);
            instance.observeLifecycle();
        }
        return instance;
    }

    /**
     * Example: null, "" or "DEFAULT" give UNDEFINED; "de" is upper-cased to "DE" and gives IN_EU;
     * "US" gives NOT_IN_EU. "default" is what getLastLocation returns before any lookup has
     * succeeded.
     */
    static EUStatus statusOf(String countryCode) {
        if (TextUtils.isEmpty(countryCode) || "default".equalsIgnoreCase(countryCode)) {
            return EUStatus.UNDEFINED;
        }
        return EU_COUNTRIES.contains(countryCode.toUpperCase(Locale.US)) ? EUStatus.IN_EU : EUStatus.NOT_IN_EU;
    }

    @Override
    public EUStatus getStatus() {
        return status;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        final UserLocationManager location = UserLocationManager.getInstance(getContext());
        // Deferred until UserLocationManager is ready, which it becomes after a lookup ends either
        // way, so even a failed lookup still yields a status and readiness.
        location.runWhenReady(new Task() {
            @Override
            public void execute() {
                onCountryKnown(location.getLastLocation());
            }
        });
    }

    private void onCountryKnown(String countryCode) {
        status = statusOf(countryCode);
        // UNDEFINED is not passed on, since onStatusChanged only takes a boolean for IN_EU versus
        // NOT_IN_EU.
        if (listener != null && status != EUStatus.UNDEFINED) {
            listener.onStatusChanged(status == EUStatus.IN_EU);
        }
        // Ready is set before draining: addListener tests readiness under the same lock, so each
        // listener is either in the snapshot below or notified directly.
        if (!isReady()) {
            markAsReady();
        }
        List<EuStatusListener> waiting;
        synchronized (statusListeners) {
            // The copy is notified outside the lock, and since the queue is cleared here each
            // queued listener is called once.
            waiting = new ArrayList<>(statusListeners);
            statusListeners.clear();
        }
        for (EuStatusListener l : waiting) {
            notifyStatus(l);
        }
    }

    private void notifyStatus(EuStatusListener l) {
        // UNDEFINED means no country was found (for example the stored "default"), which counts as
        // failure.
        if (status == EUStatus.UNDEFINED) {
            l.onFailure();
        } else {
            l.onSuccess();
        }
    }

    /**
     * Called once, when the status is known (at once when it already is).
     */
    public void addListener(EuStatusListener l) {
        synchronized (statusListeners) {
            if (!isReady()) {
                statusListeners.add(l);
                return;
            }
        }
        notifyStatus(l);
    }

    /**
     * The consent text shown to EU users, from the current publication's translations.
     */
    public String getEuTermsMessage() {
        PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(getContext());
        TRANSLATIONS translations = ManagersHub.getInstance(getContext()).getTranslationsById(lang.languageId);
        // Null when no translations are loaded for the language stored in preferences.
        return translations != null ? translations.getEuDetectedCloserMessage() : null;
    }

    /**
     * Asks for an OTP to the email, for a "DELETE" or "DOWNLOAD" of the user's data.
     */
    public Request createUserDataRequest(Context context, String url, String email, String requestType,
                                         VolleyResponse.ResponseListener listener, VolleyResponse.ErrorListener errorListener) {
        return jsonRequest(GDPRUserDataModel.class, withParams(url, "email", email, "requestType", requestType), listener, errorListener);
    }

    public Request createOtpRequest(Context context, String url, String email, String otp,
                                    VolleyResponse.ResponseListener listener, VolleyResponse.ErrorListener errorListener) {
        return jsonRequest(OTPResponseModel.class, withParams(url, "email", email, "otp", otp), listener, errorListener);
    }

    static String withParams(String url, String key1, String value1, String key2, String value2) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(key1, value1)
                .appendQueryParameter(key2, value2)
                .build().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends IJsonModel> Request jsonRequest(Class<T> type, String url,
                                                             VolleyResponse.ResponseListener listener, VolleyResponse.ErrorListener errorListener) {
        RawJsonPostRequest<T> request = new RawJsonPostRequest<>(type, url, listener, errorListener);
        // Caching is off so each data or OTP call reaches the server instead of reusing a stored
        // response.
        request.setShouldCache(false);
        return request;
    }
}
