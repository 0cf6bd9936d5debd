/*
 * A process-wide singleton keeps at most one request in flight. loadConfig checks the requested
 * flag and whether a config has already arrived, finds the URL through the saved publication
 * language and its master feed entry, and then submits a request on the main loader. The response
 * and error callbacks clear the flag. A non-null response is pushed into a BehaviorSubject, which
 * replays the latest value to new subscribers. The flag is read and written under the instance
 * lock.
 */
package app.normeno;

import android.content.Context;
import android.text.TextUtils;

import app.analytics3.MasterFeedCacheEntry;
import app.network4.JsonModelRequest;
import app.volley.VolleyRequestHelper;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.adproduct.ValmeRoConfig;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the product-ad config from the current publication's master feed (valmeRoConfigURL). It is
 * requested on the first observeConfig that finds the URL, and again after a failed request;
 * observers get the last config and every later one.
 */
public final class ValmeRoManager implements VolleyResponse.ResponseListener<ValmeRoConfig>, VolleyResponse.ErrorListener {

    /**
     * Created on the first getInstance call and kept for the life of the process; the method is
     * synchronized so two threads cannot create two instances.
     */
    private static ValmeRoManager instance;

    private final Context context;
    private final BehaviorSubject<ValmeRoConfig> config = BehaviorSubject.create();
    private boolean requested;

    private ValmeRoManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the screen that
        // first called it.
        this.context = context.getApplicationContext();
    }

    public static synchronized ValmeRoManager getInstance(Context context) {
        if (instance == null) {
            instance = new ValmeRoManager(context);
        }
        return instance;
    }

    public Observable<ValmeRoConfig> observeConfig() {
        loadConfig();
        return config;
    }

    private synchronized void loadConfig() {
        // Once a config is held, no further request is made; while one is in flight, further calls
        // return at once.
        if (requested || config.hasValue()) return;
        String url = getConfigUrl();
        // With no URL the flag stays clear, so a later observeConfig tries again, for example
        // after a language has been chosen.
        if (TextUtils.isEmpty(url)) return;
        requested = true;
        VolleyRequestHelper requestQueue = ((SharedApplication) AppComponentManager.getInstance(context))
                .getSettings().getNetworkFactory().createMainLoader(toString());
        requestQueue.submit(new JsonModelRequest<>(ValmeRoConfig.class, url, this, this));
    }

    private String getConfigUrl() {
        PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(context);
        if (lang == null) return null;
        MasterFeedCacheEntry entry = ManagersHub.getInstance(context).getPublicationById(lang.code);
        if (entry == null || entry.getFeed() == null || entry.getFeed().getUrls() == null) return null;
        return entry.getFeed().getUrls().valmeRoConfigUrl();
    }

    @Override
    public void onResponse(VolleyResponse<ValmeRoConfig> response, ValmeRoConfig model) {
        synchronized (this) {
            // Cleared first, so a null model leaves no config and the next observeConfig sends a
            // new request.
            requested = false;
        }
        if (model != null) {
            config.onNext(model);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        synchronized (this) {
            // The error is not passed to observers; they keep waiting, and the next observeConfig
            // sends a new request.
            requested = false;
        }
    }
}
