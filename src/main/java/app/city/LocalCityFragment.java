/*
 * Shows a city chooser and, once a city is picked, that city's news in a child fragment. The
 * chooser is a four-column grid with two sections: a popular-cities grid, then local cities
 * grouped by state under sticky headers. onCreate reads the saved city code and builds the
 * adapters, and the view holder wires them into the RecyclerView. When a publication arrives, two
 * JSON requests fetch the lists; their success or error sets loaded flags that drive the progress
 * and error views. A tapped city, a picker choice or a location lookup stores "pref_city_code" and
 * goes through selectCity, which flips viewCityNews and swaps in the news fragment. Fragment swaps
 * asked for while paused are queued and run shortly after resume.
 */
package app.city;

import app.home2.NewsListFragment;
import app.recyclerview.RecyclerViewHelper;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.others.LocalCityItem;
import com.ixvevel.np.data.model.others.LocalCityListModel;
import com.ixvevel.np.data.model.others.PopularCityItem;
import com.ixvevel.np.data.model.others.PopularCityListModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.attribution.AnalyticsBridge;
import app.fragment.BaseAdFragment;
import app.fragment.BundleArgs;
import app.fragment.LocationCountryFragment;
import fragment.helper.FragmentTransactionHelper;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.home.ObjectHandoffHolder;
import app.lifecycle.AppComponent;
import app.prefs.PreferenceStore2;
import app.recycler.ContentViewProvider;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recyclerview.DividerItemDecoration;
import app.recyclerview.StickyHeaderDecoration;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import analytics.AnalyticsEvents;
import home.widgets.LocalCityAdapter;
import home.widgets.PopularCitiesSection;
import network.json.RawJsonPostRequest;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Acts as the callback target for the publication manager, list clicks, preference changes, the
 * state dialog, view clicks, the city picker and the location dialog, so most of its work starts
 * in those callbacks.
 */
public class LocalCityFragment extends BaseAdFragment
        implements PublicationsManager.PublicationsListener, RecyclerViewHelper.OnRecyclerItemClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
        LanguageDialogFragment.OnLanguageSelectedListener, View.OnClickListener, Reloadable, ContentViewProvider, SelectionListener {
    /**
     * Holds popularAdapter at index 0 and localAdapter at index 1, in the order attachAdapters
     * appends them; the sticky header code reads index 1 as the LocalCityAdapter.
     */
    private CompositeAdapter concatAdapter;
    private PopularCitiesSection popularAdapter;
    private LocalCityAdapter localAdapter;
    /**
     * Set in onCreate and used to load the publication and to look up translations for the dialogs
     * and the title.
     */
    private ManagersHub publicationsManager;
    /**
     * Stays null until the first onPublicationReady; fetchCityLists asks for a publication while
     * it is null and builds the list URLs from it afterwards.
     */
    private MasterFeedCacheEntry publication;
    /**
     * Assigned only when a response with at least one city has been shown, so null means the list
     * still has to be fetched.
     */
    private LocalCityListModel localCityModel;
    private PopularCityListModel popularCityModel;
    /**
     * Read from the publication config and handed to the location dialog as the session location
     * city.
     */
    private String locationCity;
    /**
     * Code of the city whose news is shown; selectCity compares it case-insensitively to tell a
     * new choice from a repeat.
     */
    private String cityCode;
    /**
     * True when the child news fragment is shown instead of the chooser lists; most entry points
     * skip list fetching while it is set.
     */
    private boolean viewCityNews;
    /**
     * Guards trackScreenView so one visible stretch sends one screen event; pause, stop, hiding
     * and each new selection reset it.
     */
    private boolean screenTracked;
    /**
     * Together with selectedStateName, chooses whether the local list shows every city or only one
     * state's cities.
     */
    private boolean isStateSelected;
    /**
     * Display language from preferences, -1 if unset; appended to both list URLs.
     */
    private int languageCode;
    private String selectedStateName;
    private boolean skipRefresh;
    /**
     * Each of the two loaded flags means its request has finished, by success or error, and each
     * is reset to false when its request is sent.
     */
    private boolean popularLoaded;
    private boolean localLoaded;
    private String sectionName;
    /**
     * Set in onPause and cleared in onResume; loadCitiesIfNeeded queues fragment swaps while it is
     * true.
     */
    private boolean paused;

    /**
     * Tasks deferred while paused; runPendingTasks runs and clears them on the main thread 300 ms
     * after resume.
     */
    private ArrayList<Runnable> pendingTasks = new ArrayList<>();
    /**
     * True while the location dialog is open; onResume skips screen tracking then, so the dialog's
     * result can track the chosen city instead.
     */
    private boolean locationRequested = false;
    /**
     * Set when the screen becomes visible with no stored city, and cleared once
     * requestLocationCity shows the dialog, so the dialog is asked for once per need.
     */
    private boolean needsLocation;

    private void initAdapters() {
        concatAdapter = new CompositeAdapter();
        // pubLang comes from the base fragment; it must be ready before onCreate reaches this
        // point.
        popularAdapter = new PopularCitiesSection(pubLang);
        localAdapter = new LocalCityAdapter();
    }

    private void showLocalCities(LocalCityListModel model) {
        // A null or empty response leaves localCityModel untouched, so a later refreshCityList
        // still sees it as missing and fetches again.
        if (model == null)
            return;
        ArrayList<LocalCityItem> items = model.getCities();
        if (items == null || items.size() <= 0)
            return;

        localCityModel = model;
        TreeMap<String, ArrayList<LocalCityItem>> stateLocalTreeMap = model.getCityMap();
        localAdapter.setLanguageIndex(languageCode);
        // With a state selected, only that state's list from the model's map is passed; otherwise
        // the full list is passed along with the flag so the adapter can lay it out.
        localAdapter.setCities(isStateSelected ? stateLocalTreeMap.get(selectedStateName) : items, isStateSelected);

    }

    private void showPopularCities(PopularCityListModel model) {
        // Same empty-response rule as the local list: popularCityModel is set only when there is
        // at least one city to show.
        if (model == null)
            return;
        ArrayList<PopularCityItem> cities = model.getItems();

        if (cities == null || cities.size() <= 0)
            return;
        popularCityModel = model;
        // Passes the request queue along with the cities, so the section can make its own network
        // requests.
        popularAdapter.updateCities(getRequestQueue(), cities);
    }

    private void attachAdapters() {
        // Append order fixes the section indexes that the sticky header decoration and the holder
        // rely on.
        concatAdapter.appendAdapter(popularAdapter);
        concatAdapter.appendAdapter(localAdapter);
    }

    /**
     * Switches between news mode and list mode; the extra state-select view is hidden in both
     * cases.
     */
    public void updateViewState(boolean viewCityNews, boolean skipRefresh) {
        LocalCityHolder holder = getViewHolder();
        if (holder == null)
            return;

        holder.inflatedView.setVisibility(View.GONE);
        this.skipRefresh = skipRefresh;
        this.viewCityNews = viewCityNews;
        if (viewCityNews) {
            holder.filterHeader.setVisibility(View.GONE);
            holder.headerView.setVisibility(View.VISIBLE);
        } else {
            // In list mode, first re-fills empty adapters from cached models and fetches whatever
            // list is still missing.
            refreshCityList();
            holder.filterHeader.setVisibility(View.VISIBLE);
            holder.headerView.setVisibility(View.GONE);

            // Both floating buttons act on the local list (state filter and city picker), so they
            // stay hidden until it has loaded.
            if (localCityModel == null) {
                holder.mapFab.setVisibility(View.GONE);
                holder.filterFab.setVisibility(View.GONE);
            } else {
                holder.mapFab.setVisibility(View.VISIBLE);
                holder.filterFab.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry pub, TranslationsCache tc) {
        // Only the first publication is accepted; later callbacks are ignored so the URLs and
        // location city stay fixed.
        if (publication == null) {
            this.publication = pub;
            locationCity = pub.getFeed().getPubConfig().getSessionLocationPermissionCity();
            if (!viewCityNews) {
                fetchCityLists();
            }
            // Re-runs the visibility logic now that the publication exists, since
            // requestLocationCity does nothing while publication is null.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    protected void onReadyToFetch() {
        // In list mode this re-fills or fetches the lists; in news mode it re-selects the stored
        // city, which is a no-op apart from view state if it matches cityCode.
        super.onReadyToFetch();
        PreferenceStore2 pref = getAdConfig();
        String code = pref.getString("pref_city_code", null);
        if (!viewCityNews) {
            refreshCityList();
        } else if (!TextUtils.isEmpty(code)) {
            selectCity(code);
        }
    }

    /**
     * The item animator is removed for the jump. While isComputingLayout() returns true the scroll is retried
     * every 1000 ms, and the default animator is put back after a retry.
     */
    protected void scrollToPosition(final int position) {
        LocalCityHolder holder = getViewHolder();
        if (holder == null || holder.recyclerView == null)
            return;
        holder.recyclerView.setItemAnimator(null);
        if (holder.recyclerView.isComputingLayout()) {
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retried call may post itself again if layout is still running; the
                    // animator is put back only after that retried call returns.
                    scrollToPosition(position);
                    LocalCityHolder itemHolder = getViewHolder();
                    if (itemHolder == null || itemHolder.recyclerView == null)
                        return;
                    itemHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                }
            }, 1000);
        } else {
            holder.recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * "Loaded" here means finished; a failed request counts too, so the progress view is not left
     * spinning after errors.
     */
    private boolean bothLoaded() {
        return localLoaded && popularLoaded;
    }

    /**
     * True only when both requests have finished and neither produced a usable model, which is the
     * one case where the error view is wanted.
     */
    private boolean noDataLoaded() {
        return localLoaded && popularLoaded && popularCityModel == null && localCityModel == null;
    }

    @Override
    public void onLanguageSelected(String StateNameOrAll, boolean isStateSelected) {
        selectedStateName = StateNameOrAll;
        this.isStateSelected = isStateSelected;
        if (localCityModel != null)
            showLocalCities(localCityModel);
        LocalCityHolder holder = getViewHolder();
        // Replaces the sticky header decoration, which the holder inserted at index 0, with one
        // built over the freshly filtered local list.
        if (holder != null)
            holder.recyclerView.removeItemDecorationAt(0);


        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(concatAdapter,
                (LocalCityAdapter) concatAdapter.getAdapter(1));

        if (holder != null)
            holder.recyclerView.addItemDecoration(stickyHeaderDecoration, 0);
    }

    /**
     * Progress is hidden up front because a choice ends any list loading shown to the user. An
     * empty city changes nothing but the view state.
     */
    public void selectCity(String city) {
        setProgressHidden(true);
        if (!TextUtils.isEmpty(city)) {
            // A new code (for example "pune" after "Delhi") refreshes publications, records the
            // code and loads the news fragment; a repeat such as "PUNE" after "pune" only switches
            // to news mode.
            if (!city.equalsIgnoreCase(cityCode)) {
                AppUtils.refreshPublications(getActivity());
                cityCode = city;
                viewCityNews = true;
                loadCitiesIfNeeded();
            } else if (city.equalsIgnoreCase(cityCode)) {
                viewCityNews = true;
            }
        }

        // Runs on every path, so the headers and buttons always match viewCityNews afterwards.
        updateViewState(viewCityNews, false);
    }

    @Override
    public void onSelected(String selectedCity) {
        selectCity(selectedCity);
        trackScreenView();
    }

    private void setProgressHidden(boolean hidden) {
        LocalCityHolder holder = getViewHolder();
        if (holder != null)
            holder.progressView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View v, RecyclerView parent) {
        // The value compared below is the span count reported by the adapter that owns the clicked
        // position, looked up through the composite adapter.
        RequestRecyclerAdapter adapter = (RequestRecyclerAdapter) parent.getAdapter();
        int type = adapter.obtainRef(position).adapter.getSpanCount();
        // Reset so the selection below sends a fresh screen event.
        screenTracked = false;
        // popular city item
        if (type == 1007) {
            onPopularCityClicked(adapter, position);
        } else if (holder instanceof LocalCityAdapter.LanguageCityHolder) {
            AppUtils.hideKeyboard(v);
            // Only rows bound by LanguageCityHolder reach here; the item's city name becomes the
            // stored city code and its state name is stored alongside.
            LocalCityItem item = (LocalCityItem) adapter.getItemAt(position);
            String city = item.getCityName();
            PreferenceStore2 pref = getAdConfig();
            pref.putString("pref_city_code", city);
            pref.putString("key_pref_state_code", item.getStateName());
            selectCity(city);
            trackScreenView();
            // Marks the user as having a local city, after the code is saved and the city is
            // selected.
            AppUtils.setLocalCityTag(getActivity(), true);
        }
    }

    private void onPopularCityClicked(RequestRecyclerAdapter adapter, int position) {
        Object entry = adapter.getItemAt(position);
        // Entries of any other type are ignored, so nothing is stored or selected for them.
        if (entry instanceof PopularCityItem) {
            PopularCityItem item = (PopularCityItem) entry;
            String city = item.getCityName();
            PreferenceStore2 pref = getAdConfig();
            pref.putString("pref_city_code", city);
            pref.putString("key_pref_state_code", item.getStateName());
            selectCity(city);
            trackScreenView();
            AppUtils.setLocalCityTag(getActivity(), true);
        }
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        // Keeps the spinner up while the other request is still running, and allows the error view
        // only when neither list produced data.
        setProgressHidden(bothLoaded());
        return noDataLoaded();
    }

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
        setProgressHidden(true);
    }

    @Override
    public void onPublicationError(String s, VolleyError error) {
        setProgressHidden(true);
        showLoadingView();
    }

    @Override
    public void onFeedAvailable(String publicationID, MasterFeedCacheEntry feed) {
    }

    @Override
    public void onConfigLoaded(String publicationID, TranslationsCache tc) {
    }

    @Override
    public String getScreenName() {
        // Expects the fragment to have arguments; getArguments() is not checked for null here.
        return getArguments().getString("screenPath");
    }

    private void readLanguageCode() {
        // Without an activity the old languageCode is kept; an unset preference gives -1.
        if (getActivity() != null) {
            PreferenceStore2 pref = getAdConfig();
            languageCode = pref.getInt("displayLanguageCode", -1);
        }
    }

    /**
     * Decides the starting mode from the stored code, which is either a bare code or a "code:flag"
     * pair.
     */
    private void readPreferences() {
        viewCityNews = getArguments().getBoolean("view_city_news", false);
        PreferenceStore2 pref = getAdConfig();
        String code = pref.getString("pref_city_code", null);
        if (!TextUtils.isEmpty(code)) {
            // The literal text "null" is treated as no city, so the chooser lists are shown.
            if ("null".equalsIgnoreCase(code)) {
                viewCityNews = false;
            } else {
                String[] cities = code.split(":");
                cityCode = cities[0];
                // For example "Pune" or "Pune:" (split drops the trailing empty part) gives
                // cityCode "Pune" and news mode; "Pune:1" keeps the stored value unless the
                // arguments already asked for news mode.
                if (viewCityNews || cities.length == 1 || TextUtils.isEmpty(cities[1])) {
                    viewCityNews = true;

                    // store only the code part of a "code:flag" value
                    pref.putString("pref_city_code", cityCode);
                }
            }
        } else
            viewCityNews = false;
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // Maps the failed request back to its list by the ids set in fetchCityLists (101 popular,
        // 102 local), and sets the flag before the base handling runs.
        if (error.getNetworkResponse().request.getReqId() == 102) {
            localLoaded = true;
        } else if (error.getNetworkResponse().request.getReqId() == 101) {
            popularLoaded = true;
        }
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        // Only the first successful model of each kind is applied; a later duplicate response
        // still sets the flag but leaves the shown list alone.
        if (data instanceof LocalCityListModel) {
            localLoaded = true;
            if (localCityModel == null) {
                LocalCityListModel model = (LocalCityListModel) data;
                // A new local list starts unfiltered, dropping any earlier state choice.
                isStateSelected = false;
                showLocalCities(model);
                updateViewState(viewCityNews, false);
            }
        } else if (data instanceof PopularCityListModel) {
            popularLoaded = true;
            if (popularCityModel == null) {
                showPopularCities((PopularCityListModel) data);
                // Forces list mode and scrolls to the top, because the popular section heads the
                // grid.
                updateViewState(false, false);
                scrollToPosition(0);
            }
        }
        // Runs for every response type, so the spinner goes away once both lists have finished.
        setProgressHidden(bothLoaded());
        super.onRequestSuccess(response, data);
    }

    @Override
    public void reload() {
        // The reload action opens the city picker rather than fetching the lists again.
        showCityPicker();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(v);
        // The state filter needs the loaded local list for its state keys; without it the tap is
        // only logged.
        if (v.getId() == ViewIds.btn_floating_filter) {
            sendCityEvent("Filter", "", "Tap", "");
            if (localCityModel != null)
                showStateDialog(localCityModel.getCityKeys());
        } else if (v.getId() == ViewIds.btn_floating_map) {
            if (localCityModel == null)
                return;
            showCityPicker();
        } else if (v.getId() == ViewIds.tv_city_local_hd_title) {
            showStateList();
        } else if (v.getId() == ViewIds.btn_error_retry) {
            hideLoadingView();
            if (!viewCityNews)
                refreshCityList();
        } else {
            super.onClick(v);
        }
    }

    private void showStateList() {
        // Reads the holder without a null check, so this must only run while the view exists.
        getViewHolder().inflatedView.setVisibility(View.GONE);
        Fragment f = getChildFragmentManager().findFragmentById(ViewIds.layout_local_city_news_articles);
        if (f != null && f instanceof CityLocalFragment) {
            ((CityLocalFragment) f).optInToEnglish();
        }
    }

    private void showStateDialog(ArrayList<String> states) {
        // With no states there is nothing to filter, so no dialog appears.
        if (states.size() <= 0)
            return;

        ArrayList<String> newSortedList = new ArrayList<>();
        ManagersHub pubManager = publicationsManager;

        if (pubManager != null) {
            // The translated "all" entry goes first, ahead of the state names, and is shown only
            // when the manager exists.
            newSortedList.add(pubManager.getSectionById(pubLang.languageId).getTranslations().getAllText());
        }

        newSortedList.addAll(states);

        LanguageDialogFragment dialog = new LanguageDialogFragment();
        dialog.setPubLang(pubLang);
        if (pubManager != null)
            dialog.setTitleAndLanguage(pubManager.getSectionById(pubLang.languageId).getTranslations().getSelectStateText(), pubLang.languageId);
        dialog.setListener(this);
        dialog.addLanguages(newSortedList);
        // Showing a dialog after state is saved would throw, so the method returns quietly then;
        // other failures of show are only printed.
        if (getActivity() == null || getFragmentManager() == null || !isAdded() || isStateSaved())
            return;
        try {
            dialog.show(getFragmentManager(), "StateSelectDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            sectionName = getArguments().getString("sectionNameEng");
        // Runs before the adapters exist, so viewCityNews and cityCode are ready for the first
        // binding.
        readPreferences();
        publicationsManager = ManagersHub.getInstance(getActivity());
        // Registers for preference changes; onDestroy removes the same listener.
        getAdConfig().registerListener(this);
        initAdapters();
        // Adapters are built and attached here, before the view is created, because the holder
        // constructor reads concatAdapter and its second section.
        attachAdapters();
    }

    private void updateChildFragment() {
        try {
            Fragment f = getChildFragmentManager().findFragmentById(ViewIds.layout_local_city_news_articles);
            // Only a CityLocalListFragment child has its adapter reattached; any exception in the
            // lookup is swallowed.
            if (f != null && f instanceof CityLocalListFragment) {
                NewsListFragment fr = (NewsListFragment) f;
                if (fr.getRecyclerAdapter() != null) {
                    fr.attachAdapter(fr.getRecyclerAdapter());
                }
            }
        } catch (Exception ignore) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        getAdConfig().unregisterListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        screenTracked = false;
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the location dialog is open, so its result is what triggers tracking.
        if (!locationRequested)
            trackScreenView();

        runPendingTasks();
        // paused is cleared right after scheduling, and the queued tasks run 300 ms later on the
        // main thread.
        paused = false;
    }

    private void runPendingTasks() {
        final AppComponent appComponent = AppComponent.from(getActivity());
        appComponent.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs every queued task in order and then empties the queue, so each deferred
                // swap happens once.
                for (Runnable pendingTask : pendingTasks) {
                    pendingTask.run();
                }
                pendingTasks.clear();
            }
        }, 300);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to the selected languages reloads languageCode; the new value affects the
        // next list URLs.
        if (key.equals("selectedLangs")) {
            readLanguageCode();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        screenTracked = false;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.layout_local_city;
    }

    @Override
    protected AdPagerViewHolder createHolder(View view) {
        return new LocalCityHolder(view);
    }

    @Override
    protected void bindViews(AdPagerViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        LocalCityHolder cityHolder = getViewHolder();

        RecyclerViewHelper.setOnRecyclerItemClickListener(cityHolder.recyclerView, this);
        cityHolder.inflatedView.setOnClickListener(this);
        cityHolder.mapFab.setOnClickListener(this);
        cityHolder.filterFab.setOnClickListener(this);
        cityHolder.titleView.setOnClickListener(this);

        readLanguageCode();

        PreferenceStore2 pref = getAdConfig();
        String code = pref.getString("pref_city_code", null);
        // A stored code starts news mode and loads the child; with no code, selectCity gets an
        // empty value and only applies the view state.
        if (!TextUtils.isEmpty(code)) {
            viewCityNews = true;
            loadCitiesIfNeeded();
        } else
            selectCity(code);
    }

    private void loadCitiesIfNeeded() {
        // Does nothing unless the fragment is attached and in news mode.
        if (isAdded() && viewCityNews) {
            skipRefresh = false;
            // fragment transactions are deferred while paused
            if (paused) {
                pendingTasks.add(new Runnable() {
                    @Override
                    public void run() {
                        showStateFragment();
                    }
                });
            } else {
                showStateFragment();
            }
        }
    }

    private void showStateFragment() {
        LocalCityHolder holder = getViewHolder();
        if (holder == null)
            return;
        Bundle arg = getArguments();
        CityLocalFragment fragment = new CityLocalFragment();
        // The child receives this fragment's own arguments Bundle, not a copy, and reports choices
        // back through this fragment.
        fragment.setArguments(arg);
        fragment.setCallback(this);

        FragmentTransactionHelper.replaceFragment(getChildFragmentManager(), ViewIds.layout_local_city_news_articles, fragment);
        // The filter header belongs to list mode, so it is hidden once news is shown.
        holder.filterHeader.setVisibility(View.GONE);
    }

    /**
     * Builds the event label; for example ("Filter", "", "Tap", "") gives "CityLocal-Filter-" plus
     * the user type label, action "Tap" and an empty label.
     */
    private void sendCityEvent(String actionLabel, String eventLabel, String action, String label) {
        String sectionName = (TextUtils.isEmpty(actionLabel)) ? "CityLocal"
                : "CityLocal-" + actionLabel;
        sectionName += "-" + AppUtils.getUserTypeLabel(getActivity());
        if (!TextUtils.isEmpty(eventLabel)) {
            sectionName += "-" + eventLabel;
        }
        AnalyticsEvents.sendEvent(getActivity(), pubLang, sectionName, action, label);
    }

    private void showCityPicker() {
        if (getActivity() == null)
            return;
        Bundle arg = getArguments();
        // The current state filter is written into this fragment's arguments, so the picker can
        // open on the same state.
        arg.putBoolean("is_state_selected", isStateSelected);
        arg.putString("selected_state_name", selectedStateName);
        Bundle bundle = BundleArgs.withPubLang(arg, pubLang);
        // Reset so a choice from the picker sends a fresh screen event through onSelected.
        screenTracked = false;
        CityPickerDialog dialog = new CityPickerDialog();
        dialog.setArguments(bundle);
        dialog.setCityListener(this);

        // Checked again just before showing, and also rejects a finishing activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        dialog.show(getChildFragmentManager(), CityPickerDialog.class.getSimpleName());
    }

    /**
     * Re-fills empty adapters from cached models, which costs no request, then fetches only while
     * a model is missing and list mode is active.
     */
    private void refreshCityList() {
        LocalCityHolder holder = getViewHolder();

        if (holder != null) {
            if (popularAdapter != null) {
                // The popular section's tail adapter is the grid of city items; the cached model
                // is re-shown only when that grid is empty.
                ItemListAdapter gridAdapter = (PopularCityAdapter) popularAdapter.getTailAdapter();
                if (gridAdapter != null && gridAdapter.getItems() != null && gridAdapter.getItems().size() == 0) {
                    showPopularCities(popularCityModel);

                }
            }
            if (localAdapter != null && localAdapter.getItems() != null && localAdapter.getItems().size() == 0) {
                showLocalCities(localCityModel);
            }
        }
        if (popularCityModel == null || localCityModel == null) {
            if (!viewCityNews)
                fetchCityLists();
        }
    }

    private void fetchCityLists() {
        setProgressHidden(false);
        // Without a publication the manager is asked to load it, and onPublicationReady calls back
        // into this method once it arrives.
        if (publication == null) {
            publicationsManager.loadPublication(pubLang, this);
        } else {
            Request request = null;
            // Only lists that are still missing are requested, and each request resets its own
            // loaded flag, so a refetch of one list leaves the other's state alone.
            if (popularCityModel == null) {
                request = new RawJsonPostRequest<PopularCityListModel>(PopularCityListModel.class, popularCityUrl(), this, this) {
                    @Override
                    protected PopularCityListModel createModel() throws IllegalAccessException, java.lang.InstantiationException {
                        PopularCityListModel model = super.createModel();
                        // Each parsed model is tagged with the publication language id as soon as
                        // the request creates it.
                        model.setItemKey(pubLang.languageId);
                        return model;
                    }
                };
                // Ids 101 and 102 let onRequestError tell the two failures apart.
                request.setReqId(101);
                popularLoaded = false;
                sendRequest(request);
            }
            if (localCityModel == null) {
                request = new RawJsonPostRequest<LocalCityListModel>(LocalCityListModel.class, localCityUrl(), this, this) {
                    @Override
                    protected LocalCityListModel createModel() throws IllegalAccessException, java.lang.InstantiationException {
                        LocalCityListModel model = super.createModel();
                        model.setSourceId(pubLang.languageId);
                        return model;
                    }
                };
                request.setReqId(102);
                localLoaded = false;
                sendRequest(request);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the keyboard on any visibility change once the view exists; the rest runs only
        // when the screen becomes visible.
        LocalCityHolder holder = getViewHolder();
        if (holder != null)
            AppUtils.hideKeyboard(holder.getRootView());
        if (holder != null && getActivity() != null && isVisibleToUser) {
            trackScreenView();
            Fragment f = getChildFragmentManager().findFragmentById(ViewIds.layout_local_city_news_articles);
            if (f != null && f instanceof CityLocalFragment) {
                f.setUserVisibleHint(isVisibleToUser);
            }
            PreferenceStore2 pref = getAdConfig();
            String code = pref.getString("pref_city_code", null);
            if(!TextUtils.isEmpty(code)){
                viewCityNews = true;
            }
            // No stored city: mark the need and ask for the location city; while the code is still
            // empty the rest is skipped, and the dialog's result selects a city later.
            if (TextUtils.isEmpty(code) && isVisibleToUser) {
                this.needsLocation = true;
                requestLocationCity();
                if (TextUtils.isEmpty(pref.getString("pref_city_code", null))) {
                    return;
                }
            }
            // A stored bare code that differs from cityCode is selected; a stored "code:flag"
            // value is not selected here.
            if (!TextUtils.isEmpty(code) && !code.equalsIgnoreCase(cityCode)&&!code.contains(":")) {
                selectCity(code);
            } else if (!TextUtils.isEmpty(cityCode))
                updateViewState(true, false);
            else
                updateViewState(false, false);

            updateChildFragment();
        }
        // Hiding the screen resets tracking, so the next visible stretch reports again.
        if (!isVisibleToUser)
            screenTracked = false;
    }

    private void requestLocationCity() {
        // Runs only while attached, with a view, in list mode and with the need flag set; it also
        // needs the publication for its URLs.
        if (getActivity() == null || !isAdded() || getViewHolder() == null || viewCityNews || !needsLocation)
            return;
        if (publication != null) {
            URLS urls = publication.getFeed().getUrls();
            needsLocation = false;
            // The URLs object is passed to the dialog through ObjectHandoffHolder, keyed by the
            // returned id, and also set directly on the dialog.
            int objId = ObjectHandoffHolder.store(urls);
            locationRequested = true;
            Bundle bundle = BundleArgs.withPubLang(new Bundle(), pubLang);
            bundle.putBoolean("get_city_code", true);
            bundle.putString("session_gap_location_city", locationCity);
            bundle.putInt("floatingArgsIdentifier", objId);
            bundle.putBoolean("dialog_cancel", true);
            LocationCountryFragment f = new LocationCountryFragment();
            f.setCallback(new LocationCountryFragment.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // The result can arrive after this fragment is detached, in which case it is
                    // dropped.
                    if (getActivity() == null || !isAdded())
                        return;
                    locationRequested = false;
                    if (result != null && result instanceof String) {
                        String locationCityCode = (String) result;
                        // A non-empty city code is stored and selected, and tracked as a new
                        // screen view; an empty string changes nothing.
                        if (!TextUtils.isEmpty(locationCityCode)) {
                            if (getActivity() != null) {
                                PreferenceStore2 pref = getAdConfig();
                                pref.putString("pref_city_code", locationCityCode);
                            }
                            screenTracked = false;
                            selectCity(locationCityCode);
                            trackScreenView();
                        }

                    } else if (result == null) {
                        // A null result shows the no-location toast only if coarse location
                        // permission is granted.
                        if (AppUtils.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            int code = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
                            String failure = publicationsManager.getTranslationsById(code).getToastNoLocationDetected();
                            AppUtils.showToast(pubLang.languageId, getActivity(), failure);
                        }
                    }
                }
            });
            f.setArguments(bundle);
            f.setUrls(urls);
            // Same saved-state guard as the state dialog; the dialog is not shown once state is
            // saved.
            if (getActivity() == null || getFragmentManager() == null || !isAdded() || isStateSaved())
                return;
            try {
                f.show(getFragmentManager(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void trackScreenView() {
        // Sends at most one screen event until screenTracked is reset, and only while visible with
        // a view.
        if (screenTracked || getActivity() == null || !getUserVisibleHint())
            return;
        if (getViewHolder() == null)
            return;
        Bundle params = getArguments();

        String cityName = "CITYLOCAL";
        if (!TextUtils.isEmpty(cityCode))
            cityName += "-" + cityCode;
        String screenPath = params.getString("screenPath");
        if (TextUtils.isEmpty(screenPath))
            screenPath = "Home";
        // For example no screenPath and cityCode "Pune" give "Home/CITYLOCAL-Pune", and the screen
        // event uses "Home/CITYLOCAL-Pune/list".
        String trackingPath = screenPath + "/" + cityName;
        DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, trackingPath +
                        "/list",
                pubLang, getSectionName());
        DmpAnalytics.sendSearchEventAsync(getActivity(), pubLang, trackingPath, true, false);
        AnalyticsBridge fbal = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
        if (fbal != null)
            fbal.trackEvent("all.localcity.viewed");
        screenTracked = true;
    }

    private String localCityUrl() {
        // The language code is appended straight onto the base URL, so an unset preference adds
        // "-1".
        return publication.getFeed().getUrls().cityTranslationUrl() + languageCode;
    }

    private String popularCityUrl() {
        return publication.getFeed().getUrls().popularCitiesUrl() + languageCode;
    }

    public LocalCityHolder getViewHolder() {
        // Null until the base fragment has created the holder, which is why most callers check it.
        return (LocalCityHolder) getHolder();
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public View getContentView() {
        if (getViewHolder() != null) {
            // The content view is the separately inflated state-select layout, not the fragment
            // root.
            return getViewHolder().inflatedView;
        }
        return null;
    }

    public View getProgressView() {
        if (getViewHolder() != null) {
            return getViewHolder().progressView;
        }
        return null;
    }

    /**
     * Built by createHolder; its constructor reads concatAdapter, popularAdapter's section order,
     * publicationsManager and pubLang, so onCreate must have run first.
     */
    private class LocalCityHolder extends AdPagerViewHolder {
        private View progressView;
        private View headerView;
        private View filterHeader;
        private View inflatedView;
        private RecyclerView recyclerView;
        private FloatingActionButton filterFab;
        private FloatingActionButton mapFab;
        private LanguageFontTextView titleView;

        public LocalCityHolder(View v) {
            super(v);
            // Inflated from its own layout with no parent, apart from the root view v.
            inflatedView = View.inflate(v.getContext(), ResourceIds.layout_state_select_fragment, null);
            titleView = (LanguageFontTextView) inflatedView.findViewById(ViewIds.tv_city_local_hd_title);
            filterHeader = v.findViewById(ViewIds.layout_local_city_filter_section);
            recyclerView = (RecyclerView) v.findViewById(ViewIds.rv_city_local);
            progressView = v.findViewById(ViewIds.progress);
            headerView = v.findViewById(ViewIds.layout_local_city_news_articles);
            mapFab = (FloatingActionButton) v.findViewById(ViewIds.btn_floating_map);
            filterFab = (FloatingActionButton) v.findViewById(ViewIds.btn_floating_filter);
            GridLayoutManager layoutManager = new GridLayoutManager(v.getContext(), 4, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // The grid has 4 columns, and the composite adapter decides how many columns each row
            // takes across both sections.
            layoutManager.setSpanSizeLookup(concatAdapter.createSpanSizeLookup(layoutManager.getSpanCount()));
            titleView.setLanguage(pubLang.languageId);
            titleView.setText(publicationsManager.getTranslationsById(pubLang.languageId).getLocalNews());

            DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder(v.getContext()).build();
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(itemDecoration);

            StickyHeaderDecoration newsSticky = new StickyHeaderDecoration(concatAdapter,
                    (LocalCityAdapter)concatAdapter.getAdapter(1));

            recyclerView.setAdapter(concatAdapter);
            // The sticky header decoration goes in at index 0, ahead of the divider, so
            // onLanguageSelected can replace it by index.
            recyclerView.addItemDecoration(newsSticky, 0);
        }
    }

}
