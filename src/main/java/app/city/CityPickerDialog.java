/*
 * Lets the user pick a city in a full-screen dialog built from one composite grid holding two
 * sections, popular cities first and the local list second. On creation it reads arguments and
 * preferences and builds and appends both sections. Once a publication is known, it sends a
 * request for each list model not yet cached, using id 103 for popular and 104 for local. Success
 * and error handlers set per-list loaded flags that drive the progress view and error view. The
 * search field filters the local list, and the filter button opens a state dialog whose choice
 * narrows it. Tapping a city saves its name and state, notifies the listener and dismisses.
 */
package app.city;

import android.app.Dialog;
import app.recyclerview.RecyclerViewHelper;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.others.LocalCityItem;
import com.ixvevel.np.data.model.others.LocalCityListModel;
import com.ixvevel.np.data.model.others.PopularCityItem;
import com.ixvevel.np.data.model.others.PopularCityListModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.widget.LanguageFontEditText;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.fragment.BaseAdFragment;
import app.prefs.PreferenceStore2;
import app.recycler.BaseFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recyclerview.DividerItemDecoration;
import app.recyclerview.StickyHeaderDecoration;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import home.widgets.LocalCityAdapter;
import home.widgets.PopularCitiesSection;
import network.json.RawJsonPostRequest;
import analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.TreeMap;

public class CityPickerDialog extends BaseAdFragment implements
        PublicationsManager.PublicationsListener,
        RecyclerViewHelper.OnRecyclerItemClickListener, LanguageDialogFragment.OnLanguageSelectedListener,
        View.OnClickListener {
    /**
     * Receives the chosen city name. It may be null, and every call checks for that.
     */
    private SelectionListener listener;

    private PopularCitiesSection popularSection;
    private LocalCityAdapter localSection;
    private CompositeAdapter adapter;

    /**
     * Each flag is cleared when its request is sent and set once that request succeeds or fails;
     * together they decide when the progress view hides.
     */
    private boolean popularLoaded;
    private boolean localLoaded;

    /**
     * When isStateSelected is true, the local list shows only the cityMap entry for
     * selectedStateName. screenTracked keeps trackScreenView to one event until an item click
     * resets it.
     */
    private boolean isStateSelected = false, screenTracked;
    private String selectedStateName;
    /**
     * Set only once a model with a non-empty list has been applied. A null model is why
     * loadCachedOrFetch requests again.
     */
    private LocalCityListModel localModel;
    private PopularCityListModel popularModel;
    private MasterFeedCacheEntry publication;
    private String cityCode;
    /**
     * Comes from the "displayLanguageCode" preference (-1 when absent) and is appended to both
     * list URLs.
     */
    private int displayLanguageCode;
    private ManagersHub managersHub;

    public void setCityListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry publication, TranslationsCache translationsCache) {
        // Only the first publication is kept; later callbacks are ignored so an in-flight load is
        // not restarted.
        if (this.publication == null) {
            this.publication = publication;
            loadCachedOrFetch();
        }
    }
    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        loadCachedOrFetch();
    }

    @Override
    public void onConfigLoaded(String defLang, TranslationsCache masterConfig) {
    }

    @Override
    public void onLanguageSelected(String item, boolean isStateSelected) {
        this.selectedStateName  = item;
        this.isStateSelected = isStateSelected;
        if (localModel != null) {
            applyLocalModel(localModel);
        }

        if(getHolder()!=null)
        getHolder().recyclerView.removeItemDecorationAt(0);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter, (LocalCityAdapter) adapter.getAdapter(1));
        if(getHolder()!=null)
        getHolder().recyclerView.addItemDecoration(decoration, 0);
    }

    /**
     * The item animator is switched off before scrolling. While isComputingLayout() returns true, the scroll is
     * retried after 1000 ms, and only that delayed path puts a DefaultItemAnimator back.
     */
    protected void scrollToPosition(final int position) {
        if (getHolder() != null && getHolder().recyclerView != null) {
            getHolder().recyclerView.setItemAnimator(null);
            if (getHolder().recyclerView.isComputingLayout()) {
                // The retry calls scrollToPosition again, which turns the animator off once more.
                // The DefaultItemAnimator is restored only after that call has scrolled or posted
                // yet another retry.
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(position);
                        if(getHolder()!=null && getHolder().recyclerView!=null) {
                            getHolder().recyclerView.setItemAnimator(new DefaultItemAnimator());
                        }
                    }
                }, 1000);
            } else getHolder().recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {
        // The branch is chosen by the getSpanCount() value of the sub-adapter that owns the tapped
        // position. A value of 1007 takes the popular-city path; otherwise a LanguageCityHolder
        // takes the local-city path. Any other tap only resets screenTracked.
        int itemType = ((RequestRecyclerAdapter) parent.getAdapter()).obtainRef(position).adapter.getSpanCount();
        screenTracked = false;
        if (itemType == 1007) {
            Object item = ((RequestRecyclerAdapter) parent.getAdapter()).getItemAt(position);
            if (item instanceof PopularCityItem) {
                PopularCityItem city = (PopularCityItem) item;
                String cityName = city.getCityName();
                PreferenceStore2 preferences = getAdConfig();
                // The city name, not a code, is stored under "pref_city_code", together with the
                // state under "key_pref_state_code". The local branch below writes the same two
                // keys.
                preferences.putString("pref_city_code", cityName);
                preferences.putString("key_pref_state_code", city.getStateName());
                if (listener != null) listener.onSelected(cityName);
            }
            AppUtils.setLocalCityTag(getActivity(),true);
            // Exceptions from dismiss are printed and swallowed, so a failed dismiss does not stop
            // the click from completing.
            try {
                dismiss();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        } else if (holder instanceof LocalCityAdapter.LanguageCityHolder) {
            AppUtils.hideKeyboard(view);
            LocalCityItem item = (LocalCityItem) ((RequestRecyclerAdapter) parent.getAdapter()).getItemAt(position);
            String cityName = item.getCityName();
            PreferenceStore2 preferences = getAdConfig();
            preferences.putString("pref_city_code", cityName);
            preferences.putString("key_pref_state_code", item.getStateName());
            if (listener != null) listener.onSelected(cityName);
            // Only the local-city path hides the keyboard and refreshes publications before
            // dismissing.
            AppUtils.refreshPublications(getActivity());
            AppUtils.setLocalCityTag(getActivity(),true);
            try {
                dismiss();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * With a holder, any section that is currently empty is refilled from its cached model; the
     * apply methods ignore a null model. A request is then sent if either model is still missing.
     */
    private void loadCachedOrFetch() {
        if (getHolder() != null && getHolder() != null) {
            if (popularSection != null) {
                PopularCityAdapter adapter = (PopularCityAdapter) popularSection.getTailAdapter();
                if (adapter != null && adapter.getItems() != null) {
                    if (adapter.getItems().size() == 0) {
                        applyPopularModel(popularModel);
                    }
                }
            }
            if (localSection != null) {
                if (localSection.getItems() != null) {
                    if (localSection.getItems().size() == 0) {
                        applyLocalModel(localModel);
                    }
                }
            }
        }
        if (popularModel == null || localModel == null) {
            fetchCityLists();
        }
    }

    /**
     * Without a publication this asks managersHub to load one, and onPublicationReady later comes
     * back through loadCachedOrFetch. With one, only the missing lists are requested, each model
     * stamped with the language id as it is created.
     */
    private void fetchCityLists() {
        setProgressHidden(false);
        if(publication == null){
            managersHub.loadPublication(pubLang, this);
        }
        else {
            if (popularModel == null) {
                Request<PopularCityListModel> request = new RawJsonPostRequest<PopularCityListModel>(PopularCityListModel.class, this.getPopularCityUrl(), this, this) {
                    @Override
                    protected PopularCityListModel createModel() throws IllegalAccessException, java.lang.InstantiationException {
                        PopularCityListModel clm = super.createModel();
                        clm.setItemKey(pubLang.languageId);
                        return clm;
                    }
                };
                // onRequestError tells the two lists apart by ids 103 and 104, so these must stay
                // distinct.
                request.setReqId(103);
                popularLoaded = false;
                sendRequest(request);
            }

            if (localModel == null) {
                Request<LocalCityListModel> request = new RawJsonPostRequest<LocalCityListModel>(LocalCityListModel.class, this.getLocalCityUrl(), this, this) {
                    @Override
                    protected LocalCityListModel createModel() throws IllegalAccessException, java.lang.InstantiationException {
                        LocalCityListModel clm = super.createModel();
                        clm.setSourceId(pubLang.languageId);
                        return clm;
                    }
                };
                request.setReqId(104);
                localLoaded = false;
                sendRequest(request);
            }
        }
    }

    private int getPlaceholderIcon() {
        return DrawableIds.placeholderIcon;
    }

    /**
     * The URL is the feed's city URL with the language code appended: base "B" and code 3 give
     * "B3", and with no stored code "B-1".
     */
    private String getLocalCityUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(publication.getFeed().getUrls().cityTranslationUrl());
        sb.append(displayLanguageCode);
        return sb.toString();
    }

    private String getPopularCityUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(publication.getFeed().getUrls().popularCitiesUrl());
        sb.append(displayLanguageCode);
        return sb.toString();
    }

    private boolean bothListsLoaded() {
        return localLoaded && popularLoaded;
    }

    /**
     * True only when both requests have finished and neither produced a non-empty list, for
     * example when both failed.
     */
    private boolean bothListsEmpty() {
        return localLoaded && popularLoaded && popularModel == null && localModel == null;
    }

    private void setProgressHidden(boolean hidden) {
        if(getHolder()!=null) {
            getHolder().progressView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    private void initAdapters() {
        adapter = new CompositeAdapter();
        popularSection = new PopularCitiesSection(pubLang);
        localSection = new LocalCityAdapter();
    }

    /**
     * Shows search results without touching localModel, so the full list can be restored from the
     * cache.
     */
    private void applyLocalCityList(ArrayList<LocalCityItem> cities) {
        localSection.setLanguageIndex(displayLanguageCode);
        localSection.setCities(cities, isStateSelected);
    }

    /**
     * A null model or an empty city list leaves localModel and the section unchanged. With a state
     * selected, the section gets that state's cityMap entry, which TreeMap returns as null for an
     * unknown key.
     */
    private void applyLocalModel(LocalCityListModel model) {
        if (model != null) {
            ArrayList<LocalCityItem> cities = model.getCities();
            if (cities != null && cities.size() > 0) {
                localModel = model;
                TreeMap<String, ArrayList<LocalCityItem>> cityMap = model.getCityMap();
                localSection.setLanguageIndex(displayLanguageCode);
                localSection.setCities((isStateSelected ? cityMap.get(selectedStateName) : cities), isStateSelected);
            }
        }
    }

    /**
     * Only a non-empty list is cached and shown; the request queue is passed to the section along
     * with the cities.
     */
    private void applyPopularModel(PopularCityListModel model) {
        if (model != null) {
            ArrayList<PopularCityItem> cities = model.getItems();
            if (cities != null && cities.size() > 0) {
                popularModel = model;
                popularSection.updateCities(this.getRequestQueue(), cities);
            }
        }
    }

    private void loadLanguageCode(){
        if(this.getActivity() != null){
            displayLanguageCode = getAdConfig().getInt("displayLanguageCode",-1);
        }
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        setProgressHidden(bothListsLoaded());
        return bothListsEmpty();
    }

    @Override
    protected void showLoadingView() {
        // Hides the progress view after the superclass shows the loading view, so the two do not
        // appear together.
        super.showLoadingView();
        setProgressHidden(true);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.cityPickerLayout;
    }

    @Override
    protected void bindViews(AdPagerViewHolder holder, Bundle args) {
        super.bindViews(holder, args);
        if(getHolder()!=null){
            RecyclerViewHelper.setOnRecyclerItemClickListener(getHolder().recyclerView, this);
            getHolder().clearLabel.setOnClickListener(this);
            getHolder().closeButton.setOnClickListener(this);
            getHolder().filterButton.setOnClickListener(this);
        }
        // The language code is read before the hints are set and before any URL is built from it.
        loadLanguageCode();
        updateSearchHints();
    }

    /**
     * Holds the dialog's views and watches the search field. The constructor wires the grid to
     * adapter, so adapter must already exist, which onCreate ensures.
     */
    private class CityPickerViewHolder extends AdPagerViewHolder implements TextWatcher {
        private RecyclerView recyclerView;
        private LanguageFontEditText searchField;
        private View progressView;
        private ImageView closeButton;
        private FloatingActionButton filterButton;
        private LanguageFontTextView clearLabel;

        public CityPickerViewHolder(View rootView) {
            super(rootView);
            this.recyclerView = (RecyclerView) rootView.findViewById(ViewIds.recyclerView);
            this.searchField = (LanguageFontEditText) rootView.findViewById(ViewIds.searchField);
            searchField.addTextChangedListener(this);
            this.progressView = rootView.findViewById(ViewIds.progressView);
            this.clearLabel = (LanguageFontTextView) rootView.findViewById(ViewIds.clearLabel);
            this.closeButton = (ImageView) rootView.findViewById(ViewIds.closeButton);
            this.closeButton.setBackgroundResource(getPlaceholderIcon());
            this.filterButton = (FloatingActionButton) rootView.findViewById(ViewIds.filterButton);

            searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Hides the keyboard when the search field loses focus. The Done action below
                    // also hides it and consumes the event.
                    if (!hasFocus) {
                        AppUtils.hideKeyboard(v);
                    }
                }
            });
            searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        AppUtils.hideKeyboard(v);
                        return true;
                    }
                    return false;
                }
            });
            // The grid has 4 columns, and the composite adapter's lookup lets each section decide
            // how many columns an item spans.
            final int spanCount = 4;
            GridLayoutManager layoutManager =
                    new GridLayoutManager(rootView.getContext(), spanCount, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setSpanSizeLookup(
                    adapter.createSpanSizeLookup(layoutManager.getSpanCount()));
            DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder(rootView.getContext()).build();
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(itemDecoration);
            StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter, (LocalCityAdapter) adapter.getAdapter(1));
            recyclerView.setAdapter(adapter);
            // The sticky header goes in at index 0, ahead of the divider; onLanguageSelected
            // relies on this when it removes index 0.
            recyclerView.addItemDecoration(decoration, 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Nothing is filtered until a non-empty local model is cached. An empty query restores
            // the full list and sets the popular limit to -1. Any other query sets that limit to 0
            // and filters.
            if (localModel != null && localModel.getCities() != null && localModel.getCities().size() != 0) {
                String query = s.toString();
                if (!TextUtils.isEmpty(query)) query = query.trim().toLowerCase();
                if (TextUtils.isEmpty(query)) {
                    applyLocalModel(localModel);
                    popularSection.setLimit(-1);
                    scrollToPosition(0);
                } else {
                    popularSection.setLimit(0);
                    ArrayList<LocalCityItem> matching = new ArrayList<>();
                    TreeMap<String, ArrayList<LocalCityItem>> cityMap = localModel.getCityMap();
                    // With a state selected, only that state's cities are searched.
                    ArrayList<LocalCityItem> city = (isStateSelected) ? cityMap.get(selectedStateName) : localModel.getCities();
                    // The query is trimmed and lowercased, so " Pun " matches a city name "Pune".
                    // City names and display names are lowercased and trimmed before comparing.
                    for (LocalCityItem item : city) {
                        String city_name = item.getCityName().toLowerCase().trim();
                        String display_name = item.getDisplayName().toLowerCase().trim();

                        if (city_name.contains(query)) {
                            matching.add(item);
                            // continue keeps a city whose two names both match from being added
                            // twice.
                            continue;
                        }
                        if (display_name.contains(query)) {
                            matching.add(item);
                        }
                    }
                    // When nothing matches, the section keeps its previous contents; for example
                    // "xyz" with no match leaves the last list on screen.
                    if (matching.size() > 0) applyLocalCityList(matching);
                }

            }

        }
    }

    @Override
    protected BaseFragment.BaseHolder createHolder(View rootView) {
        return new CityPickerViewHolder(rootView);
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // A failed request still counts as finished, so bothListsLoaded can become true and the
        // spinner can hide; other request ids change no flag.
        if(error.getNetworkResponse().request.getReqId() == 104){
            localLoaded = true;
        }
        else if(error.getNetworkResponse().request.getReqId()==103){
            popularLoaded = true;
        }
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
       // A response is applied only while no model is cached. A local response also clears
       // isStateSelected, so the first local list shown is unfiltered even if the arguments named
       // a state.
       if(data instanceof LocalCityListModel) {
            localLoaded = true;
            if (localModel == null) {
                LocalCityListModel model = ((LocalCityListModel) data);
                isStateSelected = false;
                applyLocalModel(model);
            }
        }
        else if(data instanceof PopularCityListModel){
            popularLoaded = true;
            if (popularModel == null) {
                applyPopularModel((PopularCityListModel) data);
                // After the popular list fills, the grid returns to the top.
                scrollToPosition(0);
            }
        }
        setProgressHidden(bothListsLoaded());
        super.onRequestSuccess(response,data);
    }

    @Override
    public void onPublicationError(String tag, VolleyError error) {
        // Hides the progress view, then shows the loading view, which hides it again.
        setProgressHidden(true);
        showLoadingView();
    }

    @Override
    public void onFeedAvailable(String tag, MasterFeedCacheEntry publication) {

    }

    @Override
    public CityPickerViewHolder getHolder() {
        return (CityPickerViewHolder) super.getHolder();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.clearLabel
                ) {
            if(getHolder()!=null) {
                // Clearing the text triggers afterTextChanged with an empty query, which restores
                // the full local list; the hint is then reset to the translated search text.
                getHolder().searchField.setText("");
                if(managersHub!=null)
                getHolder().searchField.setHint(managersHub.getSectionById(pubLang.languageId).getTranslations().getSearchCity());
            }
        } else if (v.getId() == ViewIds.retryButton) {
            // Retry hides the loading view and repeats the cache-or-fetch step, so only lists
            // still missing are requested.
            hideLoadingView();
            loadCachedOrFetch();
        } else if (v.getId() == ViewIds.closeButton) {
            try {
                dismiss();
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        } else if (v.getId() == ViewIds.filterButton) {
                trackCityEvent("Filter", "", "Tap", "");
            // The state dialog opens only once the local model is cached, because its choices are
            // that model's city keys.
            if (localModel != null) showStateSelectDialog(localModel.getCityKeys());
        } else {
            super.onClick(v);
        }
    }
    /**
     * Keeps the part of "pref_city_code" before the first ':' in cityCode. When there is no
     * non-empty suffix the preference is rewritten to that part; "abc:" splits to ["abc"] and is
     * stored back as "abc".
     */
    private void loadSavedCityCode() {
        PreferenceStore2 preferenceStore2 = getAdConfig();
        String code = preferenceStore2.getString("pref_city_code", null);
        if (!TextUtils.isEmpty(code)) {
            String[] strs = code.split(":");
            cityCode = strs[0];
            if (strs.length == 1 || TextUtils.isEmpty(strs[1])) {
                preferenceStore2.putString("pref_city_code", cityCode);
            }
        }
    }
    /**
     * An empty key list opens no dialog. The first choice is the translated "all" text (added only
     * when managersHub is set), followed by the state keys, and a pick comes back through
     * onLanguageSelected.
     */
    private void showStateSelectDialog(ArrayList<String> keys) {
        if (keys.size() > 0) {
            ArrayList<String> keys2 = new ArrayList<>();
            if(managersHub!=null)
            keys2.add(managersHub.getSectionById(pubLang.languageId).getTranslations().getAllText());
            keys2.addAll(keys);
            LanguageDialogFragment languageDialogFragment = new LanguageDialogFragment();
            languageDialogFragment.setPubLang(pubLang);
            if(managersHub!=null)
                languageDialogFragment.setTitleAndLanguage(managersHub.getSectionById(pubLang.languageId).getTranslations().getSelectStateText(), pubLang.languageId);
            languageDialogFragment.setListener(this);
            languageDialogFragment.addLanguages(keys2);
            languageDialogFragment.show(getFragmentManager(), "StateSelectDialog");
        }
    }
    private void trackCityEvent(String extra, String state, String action, String label) {
        // Returns without sending when the label is empty. Otherwise, extra "Filter", language
        // names "L" and no state give the name "CityLocal-Filter-L".
        if (!TextUtils.isEmpty(label)) {
            String trackingName = "CityLocal";
            if (!TextUtils.isEmpty(extra)) trackingName += "-" + extra;
            String languageNames = AppUtils.getSelectedLanguageNames(getActivity());
            trackingName += "-" + languageNames;
            if (!TextUtils.isEmpty(state)) trackingName += "-" + state;
            AnalyticsEvents.trackNamedEvent(getActivity(), pubLang, trackingName, action, label);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, -1);
        // The saved city is read and managersHub obtained here, before bindViews and
        // updateSearchHints use them.
        loadSavedCityCode();
        managersHub = ManagersHub.getInstance(this.getActivity());
        // Needs non-null arguments; "is_state_selected" and "selected_state_name" seed the first
        // local filter.
        isStateSelected = this.getArguments().getBoolean("is_state_selected");
        selectedStateName = this.getArguments().getString("selected_state_name");
        // The sections must be built and appended before the holder's constructor, which wires the
        // grid to adapter.
        initAdapters();
        attachAdapters();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Once started, the dialog window is stretched to fill the screen; when there is no
        // dialog, the layout is left unchanged.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reaching the screen through either onResume or a visibility change can send the event,
        // and screenTracked stops a second one.
        trackScreenView();
    }

    private void trackScreenView() {
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            if (!screenTracked) {
                screenTracked = true;
                String path = "CityLocal-Search" + "/list";
                DmpAnalytics.sendScreenEventWithExtra(this.getActivity(), ScreenTemplate.LISTING, path, this.pubLang, "CityLocal-Search");
            }
        }
    }

    private void attachAdapters() {
        // Order matters: popular is section 0 and local is section 1, which the casts of
        // adapter.getAdapter(1) depend on.
        adapter.appendAdapter(popularSection);
        adapter.appendAdapter(localSection);
    }
    private void updateSearchHints() {
        if (managersHub != null) {
            // Any exception here, including one from a null holder, is swallowed, and the field
            // keeps its previous hint and text.
            try {
                getHolder().searchField.setLanguage(pubLang.languageId);
                getHolder().searchField.setHint(managersHub.getSectionById(pubLang.languageId).getTranslations().getSearchCity());

                getHolder().clearLabel.setLanguage(pubLang.languageId);

                getHolder().clearLabel.setText(managersHub.getSectionById(pubLang.languageId).getTranslations().getClearText());
            } catch (Exception e) {
            }
        }
    }
}
