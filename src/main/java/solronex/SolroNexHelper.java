/*
 * Shows one sticky notification of stories fetched for a SolroNexData. start waits for the current
 * publication, whose urls go to load; load submits a request to the data's api url and hands the
 * parsed stories to a new SolroNexController. The helper asks its Callback to stop when the
 * stories are missing or empty, when the publication or the request fails, or when the controller
 * reports it has finished. The callbacks share context, request and stopped, and after stop each
 * of them returns without calling back.
 */
package solronex;

import android.content.Context;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.lifecycle.NetworkComponent;
import app.solronex.SolroNexController;
import app.volley.VolleyRequestHelper;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.solronex.model.SolroNexData;

import java.util.ArrayList;
import java.util.List;

import network.json.RawJsonPostRequest;

/**
 * Runs one sticky notification: loads the stories from the data's api url, shows them through a
 * SolroNexController, and asks its callback to stop once the notification is up or nothing can be
 * shown.
 */
public class SolroNexHelper implements VolleyResponse.ResponseListener<NEWS>,
        VolleyResponse.ErrorListener, SolroNexController.ServiceCallback {

    /**
     * Called when the run has nothing left to do. Events that arrive after stop never reach it.
     */
    public interface Callback {
        void onStopRequested();
    }

    private final SolroNexData data;
    private final boolean showNewNotification;
    private final Callback callback;
    /**
     * Application context set by start. load reads it, so start must run before any load.
     */
    private Context context;
    /**
     * The request in flight, or null once it has answered, failed or been cancelled.
     */
    private Request<NEWS> request;
    /**
     * Set by stop and never cleared, so a later start loads nothing.
     */
    private boolean stopped;

    public SolroNexHelper(SolroNexData data, boolean showNewNotification, Callback callback) {
        this.data = data;
        this.showNewNotification = showNewNotification;
        this.callback = callback;
    }

    public void start(Context context) {
        // Keeping the application context means the helper holds no reference to the caller's
        // Activity or Service while it waits on async callbacks.
        this.context = context.getApplicationContext();
        // The stories read their image urls from the publication's urls, so the current
        // publication is loaded first.
        ManagersHub.getInstance(this.context).registerPublicationsListener(new PublicationsManager.PublicationListener() {
            @Override
            public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry entry, TranslationsCache translations) {
                load(entry.getFeed().getUrls());
            }

            @Override
            public void onConfigLoaded(String key, TranslationsCache translations) {
            }

            @Override
            public void onFeedAvailable(String key, MasterFeedCacheEntry entry) {
            }

            @Override
            public void onPublicationError(String key, VolleyError error) {
                // A publication error ends the run the same way as a failed story request.
                onErrorResponse(error);
            }
        });
    }

    private void load(final URLS urls) {
        // stop may come before the publication is ready, so this check keeps a request from being
        // sent after it.
        if (stopped) {
            return;
        }
        // toString isn't overridden here, so the loader's name is the class name plus the identity
        // hash, which differs for each helper.
        VolleyRequestHelper queue = NetworkComponent.networkFactoryFor(context).createMainLoader(toString());
        request = new RawJsonPostRequest<NEWS>(NEWS.class, data.getApiUrl(), this, this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, InstantiationException {
                // Each model this request creates gets the captured urls before it is returned.
                NEWS news = super.createModel();
                news.setUrls(urls);
                return news;
            }
        };
        queue.submit(request);
    }

    /**
     * Cancels a load still in flight. A notification already shown stays.
     */
    public void stop() {
        // The flag is set before the cancel so that any callback running afterwards sees it.
        stopped = true;
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onResponse(VolleyResponse<NEWS> response, NEWS news) {
        // Cleared first so that a later stop doesn't cancel a request that has already answered.
        request = null;
        if (stopped) {
            return;
        }
        // A null model and a null or empty list all end the run the same way.
        List<DorlaViaNewsListItem> items = news == null ? null : news.getNewsItems();
        if (items == null || items.isEmpty()) {
            callback.onStopRequested();
            return;
        }
        // The copy gives the controller its own list, apart from the model's. Passing this as the
        // ServiceCallback brings onUpdateFinished back here.
        new SolroNexController(context, data, new ArrayList<>(items), this).updateNotification(showNewNotification);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request = null;
        if (!stopped) {
            callback.onStopRequested();
        }
    }

    /**
     * Every story's image has been handled and the notification posted.
     */
    @Override
    public void onUpdateFinished() {
        // A controller that finishes after stop gets no further response.
        if (!stopped) {
            callback.onStopRequested();
        }
    }
}
