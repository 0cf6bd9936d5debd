/*
 * Assembles the budget widget as a head-and-tail adapter. The head is the dismissible header; the
 * tail is a composite of the loader, scroll and list adapters, all fed by the same
 * `BudgetWidgetModel` responses. `bind` sets up the tail and makes the first request, but only
 * when the dismissal window has passed. Each response decides whether the tail is always shown and
 * reads the refresh interval and reappear minutes from header fields. It then schedules the next
 * request on the main looper. Pausing defers that timer until resume. Dismissing the header
 * cancels it through the shared listener.
 */
package app.budget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.feed.AppUtils;
import app.prefs.PreferenceStore2;
import app.recycler2.CompositeAdapter;
import app.recycler2.HeadTailAdapter;
import app.volley.VolleyRequestHelper;
import app.recycler2.RequestRecyclerAdapter;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.news.budget.BudgetHeaderModel;
import com.ixvevel.np.data.model.news.budget.BudgetList;
import com.ixvevel.np.data.model.news.budget.BudgetListItem;
import com.ixvevel.np.data.model.news.budget.BudgetScroll;
import com.ixvevel.np.data.model.news.budget.BudgetWidgetModel;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.home.budget.BudgetScrollAdapter;

import java.util.ArrayList;
import java.util.Date;

import news.app.SharedCacheHolder;

import network.json.RawJsonPostRequest;

public class BudgetWidget extends HeadTailAdapter {

    private BudgetWidget2 loader;
    private String requestUrl;
    /**
     * Refetch delay in seconds; it is replaced only by a positive value parsed from the response
     * header.
     */
    private long refreshIntervalSeconds = 30;
    /**
     * Replaced on every schedule; holds at most one pending refetch.
     */
    private Handler handler;
    private int lastCount;
    private Context context;
    /**
     * Overwritten on each `shouldShowWidget` call from the stored value, which defaults to 15.
     */
    private int reappearMinutes = 1;
    private boolean paused;
    /**
     * Set when a refetch came due while paused; `setPaused(false)` then schedules a new one.
     */
    private boolean refreshSkipped;
    /**
     * Kept from `bind` so the delayed runnable can submit its request later.
     */
    private VolleyRequestHelper host;
    private Listener listener;
    private PublicationsManager.PubLang lang;
    private CompositeAdapter adapter;

    /**
     * The `lang` field is assigned only in `bind`, before the tail is built. The header adapter
     * gets the constructor's language instead.
     */
    public BudgetWidget(Context context, PublicationsManager.PubLang lang){
        this.context = context;
        setHeadAdapter(new BudgetHeaderAdapter(lang, ensureListener()));
    }

    /**
     * Creates the listener lazily and reuses one instance, shared with the header adapter.
     */
    private Listener ensureListener(){
        if (listener == null){
            listener = new Listener() {
                @Override
                public void onRefresh() {
                    lastCount = getItemCount();
                }

                @Override
                public void onDismiss(boolean userDismiss) {
                    // A user dismissal clears the skipped flag, so a later resume does not restart
                    // the timer. It also drops any posted refetch.
                    if (userDismiss){
                        refreshSkipped = false;
                    }
                    if (userDismiss && handler != null){
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            };
        }
        return listener;
    }

    // The widget shows again once the reappear interval has passed since the last dismissal.
    private boolean shouldShowWidget() {

        boolean decision = false;
        try {

            PreferenceStore2 store = SharedCacheHolder.createTracker(context);

            long current = new Date().getTime();

            long dismissMillis = store.getLong(BudgetHeaderAdapter.KEY_LAST_DISMISS_TIME, 0);

            // The 1000-minute default when no dismissal is stored makes any reappear interval up
            // to 1000 pass. Integer division truncates: dismissed 14m59s ago gives 14. With 15
            // reappear minutes, 20 minutes elapsed shows the widget and 10 minutes does not.
            long retryDiffMinutes = 1000;
            if (dismissMillis > 0){
                retryDiffMinutes = (current - dismissMillis)/(1000*60);
            }

            reappearMinutes = store.getInt(BudgetHeaderAdapter.KEY_RE_APPERANCE_TIME, 15);

            if (retryDiffMinutes >= reappearMinutes){
                decision = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return decision;
    }

    // Re-fetches the widget after the server-given interval, bypassing the cache.
    private void scheduleRefresh() {

        // While paused, no timer is set; the flag lets `setPaused(false)` restart the cycle.
        if (paused){
            refreshSkipped = true;
            return;
        }

        // Clears the old handler's callbacks before replacing it, so two refetches are never
        // pending at once.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        handler = new Handler(Looper.getMainLooper());
        // The delay is the interval times 1000, for example 30000 ms for the default 30 seconds.
        // The runnable checks `paused` again, because pausing after posting does not cancel it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!paused){
                    requestWidget(host, true);
                } else {
                    refreshSkipped = true;
                }
            }
        }, refreshIntervalSeconds * 1000);
    }

    public BudgetWidget2 ensureLoader(){
        if (loader == null){
            loader = new BudgetWidget2(context, lang);
        }
        return loader;
    }

    /**
     * The timer passes `forceRefresh` true; the first request from `bind` passes false.
     */
    protected void requestWidget(VolleyRequestHelper host, boolean forceRefresh){

        RawJsonPostRequest<BudgetWidgetModel> request = new RawJsonPostRequest<>(BudgetWidgetModel.class, requestUrl, this, this);

        if (forceRefresh){
            request.setCacheType(1);
        }

        host.submit(request);
    }

    public void bind(VolleyRequestHelper host, String widgetUrl, boolean autoAttach, PublicationsManager.PubLang lang) {

        this.host = host;
        this.lang = lang;

        setTailAdapter(buildAdapter(host, lang));
        setAutoLoad(true);
        this.requestUrl = widgetUrl;
        // A fetch needs a host, a non-empty URL, `autoAttach` and an elapsed dismissal window.
        // Otherwise the tail is set up but nothing is requested, so no refresh cycle starts.
        if (this.host != null && !TextUtils.isEmpty(widgetUrl) && autoAttach && shouldShowWidget()) {
            // `String.replace` swaps every occurrence of the language token for the current
            // language code.
            requestUrl = requestUrl.replace(BudgetHeaderAdapter.PARAM_LANG, String.valueOf(AppUtils.getLanguageCode(context)));
            requestWidget(this.host, false);
        }
    }

    public void selectIndex(int position) {
        // Does nothing until `ensureLoader` has created the loader.
        BudgetWidget2 loader2 = loader;
        if (loader2 != null){
            loader2.setSelectedPosition(position);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Resuming reschedules only if a refetch was skipped during the pause.
        if (!paused && refreshSkipped){
            refreshSkipped = false;
            scheduleRefresh();
        }
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {
        return super.onRequestError(request, error);
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object result) {

        if (result instanceof BudgetWidgetModel){
            BudgetWidgetModel widgetModel = (BudgetWidgetModel) result;
            BudgetHeaderModel header = widgetModel.getHeader();
            BudgetScroll scrollItem = widgetModel.getScrollItem();
            ArrayList<BudgetListItem> gridItems = widgetModel.getGridItems();
            BudgetList listItem = widgetModel.getListItem();

            int listCount = 0;

            // A list counts only when it exists and holds at least one item.
            if (listItem != null && listItem.getItems() != null && listItem.getItems().size() > 0){
                listCount = listItem.getItems().size();
            }

            // The tail is always shown when any one of scroll, grid or list has content. For
            // example, a null scroll item, an empty grid and a list of two still set it to true.
            if (scrollItem == null && (gridItems == null || gridItems.size() <= 0) && listCount <= 0){
                setAlwaysShowTail(false);
            }else{
                setAlwaysShowTail(true);
            }

            if (header != null){
                // The department text is parsed as seconds. For example, "60" sets a 60-second
                // interval, while "0", a negative number or non-numeric text keep the previous
                // value.
                if (!TextUtils.isEmpty(header.getDepartment())) {
                    try {
                        long seconds = Long.parseLong(header.getDepartment());
                        if (seconds > 0){
                            refreshIntervalSeconds = seconds;
                        }
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
                // The story type text is parsed as the reappear minutes and stored for the next
                // `shouldShowWidget`. Non-numeric text leaves the stored value unchanged.
                if (!TextUtils.isEmpty(header.getStoryType())){
                    PreferenceStore2 store = SharedCacheHolder.createTracker(context);
                    try {
                        store.putInt(BudgetHeaderAdapter.KEY_RE_APPERANCE_TIME, Integer.parseInt(header.getStoryType()));
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }

            lastCount = getItemCount();
        }

        // Runs for every response, including results that are not a `BudgetWidgetModel`, so the
        // refetch cycle continues.
        scheduleRefresh();
        return super.onRequestResponse(request, response, result);
    }

    @Override
    public void bindItemView(RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        super.bindItemView(holder, position);
    }

    @Override
    protected boolean shouldSkipResponse(Request<?> request, VolleyResponse<?> response) {
        // Returns true whenever the widget already reports rows, and false only while it is empty.
        return getItemCount() != 0;
    }

    public interface Listener {
        /**
         * The header adapter calls this before it clears its header.
         */
        void onRefresh();
        /**
         * The header adapter calls this with true after saving the dismissal time.
         */
        void onDismiss(boolean userDismiss);
    }

    private CompositeAdapter buildAdapter(VolleyRequestHelper host, PublicationsManager.PubLang lang) {

        // Built once and cached. A later `bind` reuses it, so the scroll and list adapters keep
        // the host and language from the first call. The three adapters are appended in the order
        // loader, scroll, list.
        if (adapter == null){
            adapter = new CompositeAdapter();
            adapter.appendAdapter(ensureLoader());
            adapter.appendAdapter(new BudgetScrollAdapter(host, lang));
            adapter.appendAdapter(new BudgetListAdapter(lang));
        }

        return adapter;
    }
}
