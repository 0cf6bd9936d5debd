/*
 * Drives an election widget in a list: load fetches a JSON model from a URL, and each response or
 * error reschedules another fetch on the main thread after an interval that the server supplies.
 * The head slot holds a header row and the tail slot a composite of a tabs adapter, a summary
 * adapter and a list adapter; each is created lazily on the first response that carries its data
 * and then kept. A dismissal, recorded in shared preferences by the header row, stops the refresh
 * timer and makes later load calls skip the widget for a stored number of minutes. The child
 * adapters read the pubLang field, which only load assigns.
 */
package app.election3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import app.recycler2.CompositeAdapter;
import app.recycler2.HeadTailAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.volley.VolleyRequestHelper;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.election.ElectionAllStateModel;
import com.ixvevel.np.data.model.election.ElectionHeaderModel;
import com.ixvevel.np.data.model.election.ElectionStatesInfo;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.data.model.news.budget.GenericWidgetList;
import com.ixvevel.np.shared.manager.PublicationsManager;
import app.prefs.PreferenceStore2;
import network.json.RawJsonPostRequest;
import news.app.SharedCacheHolder;

import java.util.Date;

public class ElectionAdapter extends HeadTailAdapter {

    private String widgetUrl;
    private PublicationsManager.PubLang pubLang;
    private ElectionHeaderAdapter headerAdapter;
    private VolleyRequestHelper requestQueue;
    private CompositeAdapter concatAdapter;
    private ElectionTabsAdapter stateAdapter;
    private ElectionSelriTiaAdapter selriTiaAdapter;
    private Context appContext;
    /**
     * Delay between auto refreshes in seconds; it starts at 30 and is overwritten by each response
     * header's getDisplayPosition(), so a header value of 60 gives a 60000 ms delay.
     */
    private long refreshIntervalSeconds = 30;
    /**
     * Created on the first autoRefresh call and bound to the main looper, so the posted fetches
     * run on the UI thread.
     */
    private Handler refreshHandler;
    /**
     * Set through setPaused; while true, autoRefresh schedules nothing, and a pending tick that
     * fires neither fetches nor reschedules.
     */
    private boolean paused;

    public ElectionAdapter(Context context, PublicationsManager.PubLang pubLang) {
        appContext = context.getApplicationContext();
        RemoteLogger.debug("ElectionAdapter", "Election Adapter init");
    }

    /**
     * Built once; later calls return the same composite even if a different pubLang is passed. The
     * order of appending fixes the row order: tabs, summary, then the list section.
     */
    private CompositeAdapter createConcatAdapter(PublicationsManager.PubLang pubLang) {
        if (concatAdapter == null) {
            concatAdapter = new CompositeAdapter();
            concatAdapter.appendAdapter(getStateAdapter());
            concatAdapter.appendAdapter(new ElectionSummaryAdapter(pubLang));
            concatAdapter.appendAdapter(getSelriTiaAdapter());
        }
        return concatAdapter;
    }

    private ElectionTabsAdapter getStateAdapter() {
        if (stateAdapter == null) {
            stateAdapter = new ElectionTabsAdapter(pubLang);
        }

        return stateAdapter;
    }

    private ElectionAdapterListener listener;

    /**
     * Shared with the header adapter: onDataChanged re-caches the item count, and
     * onDismissed(true) drops any pending refresh so the timer stops after the user closes the
     * widget.
     */
    private ElectionAdapterListener getListener() {
        if (listener == null) {
            listener = new ElectionAdapterListener() {
                @Override
                public void onDataChanged() {
                    itemCount = getItemCount();
                }

                @Override
                public void onDismissed(boolean dismissed) {
                    if (dismissed && refreshHandler != null) {
                        refreshHandler.removeCallbacksAndMessages(null);
                    }
                }
            };
        }

        return listener;
    }

    // Schedules the next widget reload after the refresh interval, unless paused.
    private void autoRefresh() {
        // Every response and every error calls this, so clearing pending callbacks first leaves
        // one scheduled tick instead of stacking a new chain for each reply.
        try {
            if (paused) return;

            if (refreshHandler != null) {
                refreshHandler.removeCallbacksAndMessages(null);
            }

            if (refreshHandler == null) {
                refreshHandler = new Handler(Looper.getMainLooper());
            }

            // The tick schedules the next one before fetching, so the chain continues even if this
            // request never calls back; the seconds become milliseconds, so 30 gives 30000.
            refreshHandler.postDelayed(() -> {
                if (!paused) {
                    autoRefresh();
                    fetchWidget(true);
                }
            }, refreshIntervalSeconds * 1000);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static interface ElectionAdapterListener {
        void onDataChanged();

        void onDismissed(boolean dismissed);
    }


    /**
     * With no saved dismiss time, diffMinutes stays 36000 and the widget shows unless the stored
     * reappear time is larger. Otherwise elapsed minutes are compared: a dismissal 20 minutes ago
     * gives 1200000 ms / 60000 = 20, which is at least the default 15, so it shows; at 10 minutes
     * it stays hidden. Any exception hides it.
     */
    private boolean shouldShowWidget() {
        try {
            PreferenceStore2 preferencesStore = SharedCacheHolder.createTracker(appContext);
            Date today = new Date();
            long currentTime = today.getTime();
            long dismissTime = preferencesStore.getLong("electionWidgetDismissTime", 0);
            long diffMinutes = 36000;
            if (dismissTime > 0) {
                long durationMillis = currentTime - dismissTime;
                diffMinutes = durationMillis / 60000;
            }
            // Also caches the value into reappearMinutes; the default 15 applies until a response
            // has stored a value.
            reappearMinutes = preferencesStore.getInt("electionWidgetReappearTime", 15);
            if (diffMinutes >= reappearMinutes) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    private ElectionHeaderAdapter getHeaderAdapter() {
        if (headerAdapter == null) {
            headerAdapter = new ElectionHeaderAdapter(pubLang, getListener());
        }

        return headerAdapter;
    }

    public ElectionSelriTiaAdapter getSelriTiaAdapter() {
        if (selriTiaAdapter == null) {
            selriTiaAdapter = new ElectionSelriTiaAdapter(pubLang);
        }
        return selriTiaAdapter;
    }

    /**
     * Written only by shouldShowWidget, which replaces this initial 1 on its first call.
     */
    private int reappearMinutes = 1;

    /**
     * Posts to widgetUrl with this adapter as both the response and the error listener, so results
     * come back through onRequestResponse and onRequestError. Auto-refresh requests set cache type
     * 1, while the first load keeps the request's default.
     */
    protected void fetchWidget(boolean isAutoRefresh) {
        RawJsonPostRequest<ElectionWidgetModel> liveRequest = new RawJsonPostRequest<>(
                ElectionWidgetModel.class, widgetUrl, this, this);

        if (isAutoRefresh) {
            RemoteLogger.debug("ElectionAdapter", "AutoRefresh call made. URL: " + liveRequest.getUrl());
            liveRequest.setCacheType(1);
        }
        requestQueue.submit(liveRequest);
    }

    /**
     * Must run before any fetch, since it sets the queue, pubLang and the URL. Only the first
     * fetch starts here; later ones come from the timer that its reply starts, so a skipped fetch
     * (no queue, empty URL, flag false or a recent dismissal) means no refresh chain at all.
     */
    public void load(VolleyRequestHelper requestQueue, String Url, boolean loadElectionWidget, PublicationsManager.PubLang pubLang) {
        this.requestQueue = requestQueue;
        this.pubLang = pubLang;
        setAutoLoad(true);
        widgetUrl = Url;
        if (this.requestQueue != null && !TextUtils.isEmpty(Url) && loadElectionWidget) {

            if (shouldShowWidget()) {
                // Fills the <userlang> placeholder with the app's language code; every later auto
                // refresh reuses the substituted URL.
                widgetUrl = widgetUrl.replace("<userlang>", String.valueOf(AppUtils.getLanguageCode(appContext)));
                fetchWidget(false);
            }

        }
    }

    /**
     * Cached item count, refreshed after each widget response and on the listener's onDataChanged.
     */
    private int itemCount;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The list fragments hide the widget (0) until their page loads, then lift the cap (-1).
     */
    public void setLoadState(int limit) {
        setLimit(limit);
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {
        RemoteLogger.debug("ElectionAdapter", "Received error response");

        // An error still reschedules, so a failed fetch is retried after the same interval.
        autoRefresh();
        return super.onRequestError(request, error);
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object data) {
        boolean responded = false;

        if (data instanceof ElectionWidgetModel) {

            RemoteLogger.debug("ElectionAdapter", "Received response");
            ElectionWidgetModel widgetModel = (ElectionWidgetModel) data;
            ElectionHeaderModel headerModel = widgetModel.getHeader();
            ElectionAllStateModel allStateModel = widgetModel.getAllStates();
            ElectionStatesInfo electionStateModel = widgetModel.getStates();
            GenericWidgetList selriTiaModel = widgetModel.getListItem();

            // The tail qualifies if all-states data exists, the states list is non-empty, or the
            // list section has at least one item; a header alone does not count.
            boolean shouldRespond = allStateModel != null || ((electionStateModel != null && electionStateModel.getStates().size() > 0))
                    || (selriTiaModel != null && selriTiaModel.getItems() != null && selriTiaModel.getItems().size() > 0);

            // The header row is attached once, the first time a response carries a header; a later
            // response without one leaves it attached.
            if (headerModel != null && headerAdapter == null) {
                setHeadAdapter(getHeaderAdapter());
            }


            if (shouldRespond) {
                if (concatAdapter == null) {
                    // The composite is attached the first time data qualifies and then stays; only
                    // alwaysShowTail is switched on each response.
                    setTailAdapter(createConcatAdapter(pubLang));
                    setAlwaysShowTail(true);
                }
                responded = true;
            }else{
                setAlwaysShowTail(false);
            }

            if(headerAdapter != null) {
                if (headerModel != null) {
                    // getDisplayPosition() becomes the refresh interval in seconds and
                    // getNameStyle() the reappear minutes saved for shouldShowWidget; both are
                    // read only once the header adapter exists.
                    refreshIntervalSeconds = headerModel.getDisplayPosition();
                    int persistTime = headerModel.getNameStyle();
                    PreferenceStore2 preferencesStore = SharedCacheHolder.createTracker(appContext);
                    preferencesStore.putInt("electionWidgetReappearTime", persistTime);
                }
            }
            itemCount = getItemCount();
        }

        // Reschedules for any payload, including ones that are not an ElectionWidgetModel.
        autoRefresh();
        // Only qualifying tail data hands the response on to the superclass; otherwise false is
        // returned, so a header-only response is not given to the superclass handling.
        if (responded) {
            return super.onRequestResponse(request, response, data);
        }
        return false;
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
    }

    @Override
    protected boolean shouldSkipResponse(Request<?> request, VolleyResponse<?> response) {
        // True whenever the adapter already has any rows; the superclass decides what skipping
        // means.
        return getItemCount() != 0;
    }

}
