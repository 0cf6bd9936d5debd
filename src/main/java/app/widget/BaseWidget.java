/*
 * Base for widgets that each fetch one model over Volley, inflate one view per container and tell
 * registered listeners when their item count or content changes. A subclass supplies the layout,
 * the holder, the item count, the fetch in loadData and the handling of parsed data. Volley
 * success goes to onDataLoaded and then onFinished; errors go to onRequestError. Holders are kept
 * per container ViewGroup, so one widget can appear in several places and rebind them all
 * together. setup must run before listeners are added or views requested, because it creates the
 * holder map and listener set and primes the cached count.
 */
package app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import analytics.AnalyticsEvents;
import app.volley.VolleyRequestHelper;
import app.feed.AppUtils;

public abstract class BaseWidget<T> implements VolleyResponse.ResponseListener<T>, VolleyResponse.ErrorListener {

    private final Context context;
    protected PublicationsManager.PubLang language;
    protected Set<WidgetListener> listeners;
    private Map<ViewGroup, ViewHolder> holders;
    private int langId;
    private VolleyRequestHelper dataSource;
    /**
     * Count seen at the last notification; notifyListeners compares it with a fresh getItemCount
     * to decide which callback to send.
     */
    private int lastCount = 0;
    /**
     * -1 marks the count as stale; getCount then asks getItemCount once and reuses that answer
     * until notifyListeners sees the count change.
     */
    private int cachedCount = -1;
    private int layoutMode;
    private String url;
    private FragmentManager fragmentManager;

    public BaseWidget(Context context) {
        this.context = context;
    }

    public void onResume() {

    }

    public void init(PublicationsManager.PubLang language, String url, VolleyRequestHelper dataSource) {
        setup(language, url, dataSource, null);
    }

    /**
     * Subclass constructors call this before any data has loaded, so for both widgets shown here
     * getCount returns 0 and lastCount and cachedCount both start at 0.
     */
    public void setup(PublicationsManager.PubLang language, String url, VolleyRequestHelper dataSource, FragmentManager fm) {
        this.language = language;
        this.dataSource = dataSource;
        this.url = url;
        holders = new HashMap<>();
        // Reset first so the getCount below recomputes instead of reusing a value from an earlier
        // setup.
        cachedCount = -1;
        lastCount = getCount();
        listeners = new HashSet<>();
        fragmentManager = fm;
    }

    protected void applyLanguage(LanguageFontTextView langTextView) {
        if (langTextView != null && language != null) {
            langTextView.setLanguage(language.languageId);
        }
    }

    protected void applyLanguageEdit(LanguageFontEditText langTextView) {
        if (langTextView != null && language != null) {
            langTextView.setLanguage(language.languageId);
        }
    }

    /**
     * Null or empty text hides the view with GONE, which frees its space; otherwise the view is
     * shown and filled.
     */
    protected void setTextOrHide(TextView textView, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    public void setLangId(int id) {
        this.langId = id;
    }

    protected void logError(VolleyError error) {
        AppUtils.showErrorToast(getContext(), language, error);
    }

    /**
     * setup must have run first, because the set is created there; a listener added twice is kept
     * once.
     */
    public void addListener(WidgetListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners are told before the close event is logged; the event label reads
     * language.shortName, so language must be set.
     */
    protected void dismiss(Context context) {
        for (final WidgetListener l : listeners) {
            l.onWidgetClosed(context);
        }
        AnalyticsEvents.trackNamedEvent(context, language, getWidgetName(), "Cross", language.shortName);
    }

    /**
     * Returns null while the widget has no items, so callers must handle a missing holder. On
     * first use for a container it inflates the layout and stores a holder; every call, new or
     * cached, ends with refreshViews so all holders show current data.
     */
    public ViewHolder getOrCreateHolder(ViewGroup container) {
        if (getCount() <= 0) {
            return null;
        }
        ViewHolder holder = holders.get(container);
        if (holder == null) {
            // Inflated without a parent, so the caller attaches the view; the tag lets code that
            // holds only the view reach this widget.
            View v = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            v.setTag(this);
            holder = createViewHolder(v);
            holders.put(container, holder);
        }
        refreshViews();
        return holder;
    }

    public void removeHolder(ViewGroup container) {
        holders.remove(container);
    }

    protected abstract void refreshViews();

    protected abstract ViewHolder createViewHolder(View v);

    public abstract void loadData();

    protected abstract int getItemCount();

    public abstract String getWidgetName();

    public Context getContext() {
        return context;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Example: setup caches 0; after a load makes getItemCount return 1, this still returns 0
     * until notifyListeners clears the cache.
     */
    public int getCount() {
        if (cachedCount == -1) {
            cachedCount = getItemCount();
        }
        return cachedCount;
    }

    /**
     * Replaces every literal "<langID>" with the number from setLangId, or 0 if it was never set;
     * "/feed/<langID>" with id 5 becomes "/feed/5". Null or empty URLs come back unchanged.
     */
    protected String replaceLangId(String url) {
        return (!TextUtils.isEmpty(url) ? url.replaceAll("<langID>", String.valueOf(langId)) : url);
    }

    protected abstract int getLayoutId();

    public VolleyRequestHelper getDataSource() {
        return dataSource;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    protected abstract void onRequestError(VolleyError error);

    @Override
    public final void onErrorResponse(VolleyError error) {
        onRequestError(error);
    }

    /**
     * An exception from onDataLoaded is printed and swallowed, and onFinished still runs, so
     * listeners still hear about a count change.
     */
    @Override
    public final void onResponse(VolleyResponse<T> vr, T model) {
        try {
            onDataLoaded(vr, model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFinished();
    }

    protected abstract void onDataLoaded(VolleyResponse<T> vr, T model);

    public String getUrl() {
        return url;
    }

    public Collection<ViewHolder> getHolders() {
        return holders.values();
    }

    public ViewHolder findHolder(ViewGroup parent) {
        return holders.get(parent);
    }

    protected void onFinished() {
        notifyListeners(false);
    }

    /**
     * With widgetUpdated false, listeners get onCountChanged only when the count differs from
     * lastCount. With true, they get onWidgetUpdated either way. Example: lastCount 0, count 1,
     * true: each listener gets onWidgetUpdated, the cache is cleared and lastCount becomes 1; a
     * following call with false then sends nothing.
     */
    protected void notifyListeners(boolean widgetUpdated) {
        int count = getItemCount();
        if (lastCount != count) {
            // Clears the cache so the next getCount picks up the new count.
            cachedCount = -1;
            for (final WidgetListener l : listeners) {
                if (widgetUpdated) {
                    l.onWidgetUpdated(this);
                } else {
                    l.onCountChanged();
                }
            }
            lastCount = count;
        } else if (widgetUpdated) {
            for (final WidgetListener l : listeners) {
                l.onWidgetUpdated(this);
            }
        }
    }

    public void onPause() {

    }
    
    public void trackEvent(String category, String action, String label) {
        AnalyticsEvents.trackNamedEvent(context, language, category, action, label);
    }

    public interface WidgetListener {
        void onWidgetUpdated(BaseWidget<?> widget);

        void onWidgetClosed(Context context);

        void onCountChanged();
    }

    public abstract class ViewHolder {
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final View getItemView() {
            return itemView;
        }
    }
}
