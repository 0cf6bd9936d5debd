/*
 * Shows local news for the user's saved city as three widgets (city, nearby and state), each
 * filled by its own request built from a URL template in the fragment arguments. Each response or
 * error is routed by its request id and recorded in loadedFeeds. Once all three feeds have a
 * status, updateLoadingState hides empty widgets, switches to a single paged list for the one feed
 * with data, or falls back to English content or a no-data message. In the paged-list mode the
 * base list fragment drives loading through getSectionUri and buildRequest, and success and error
 * callbacks go to it instead of the widget handlers. onCreate must run first: it restores the
 * city, builds the URLs and creates the widget adapters that later methods use directly.
 */
package app.city;

import ads.detail.TtsLaunchHelper;
import app.recyclerview.RecyclerViewHelper;
import analytics.AnalyticsEvents;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.ReadNewsCache;
import app.analytics3.TranslationsCache;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import app.home2.ArticleAdapter;
import app.home2.ArticleListAdapter;
import app.home2.NewsListFragment;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.prefs.PreferenceStore2;
import home.widgets.LanguageHeaderAdapter;
import network.json.RawJsonPostRequest;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.detail.comment.COMMENTITEM;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class CityLocalFragment extends NewsListFragment {
    private ManagersHub appConfig;
    /**
     * Key passed to getTranslationsById for every translated string; read once in onCreate.
     */
    private int languageId;
    private String nearbyNewsUrl;
    private String sectionUrl3;
    private String stateNewsUrl;
    /**
     * True while the city widget shows English fallback items. setUserVisibleHint uses it to
     * decide whether the progress indicators are shown, and each successful regular feed response
     * sets it back to false.
     */
    private boolean englishShown;
    /**
     * Set the first time the opted-in English reload runs, so a second round where all three feeds
     * fail goes to loadEnglishFallback instead of reloading again.
     */
    private boolean englishReloadTried;

    /**
     * Request ids tag each submitted request, and handleResponse and onRequestError read them back
     * from the network response to tell the feeds apart. Only the first three are tracked by
     * updateLoadingState.
     */
    private static final int SECTION_REQID = 10002;
    private static final int NEARBY_REQID = 10003;
    private static final int STATE_REQID = 10004;
    private static final int ENGLISH_REQID = 10005;

    private TextItem headerItem;
    private NewsWidgetAdapter cityList;
    private NewsWidgetAdapter nearbyList;
    private NewsWidgetAdapter stateList;
    private ToggleHeaderItem progressItem;
    private String cityName;
    private String stateName;
    private Reloadable callback;
    /**
     * Per-feed status keyed by request id. An absent key means still pending, true means a
     * response arrived, and false means the request failed or had no URL. The fetch methods skip
     * feeds already marked true, and updateLoadingState acts only once all three keys are present.
     */
    private HashMap<Integer, Boolean> loadedFeeds = new HashMap<>();
    /**
     * False shows the three widgets; true shows one paged list for currentUrl, with requests and
     * callbacks handled by the base fragment.
     */
    private boolean showingSection = false;
    private TitleSubtitleItem sectionHeader;
    /**
     * Source of getSectionUri. It stays empty until showSectionView sets it, and is reset to empty
     * before English reloads.
     */
    private String currentUrl;
    /**
     * Filtered items from each widget's last response. handleItemClick concatenates them in city,
     * nearby, state order to build the detail pager's list; a response with no items leaves null
     * here.
     */
    private ArrayList<GenericListItem> cityItems;
    private ArrayList<GenericListItem> nearbyItems;
    private ArrayList<GenericListItem> stateItems;
    /**
     * Item cap per widget from the publication config, set in onPublicationReady; until then it is
     * zero and filterItems keeps nothing.
     */
    private int maxItems;

    /**
     * Composite adapter whose sections are rebuilt by buildAdapterItems; getItemInfo resolves flat
     * list positions against it.
     */
    private final CompositeAdapter adapter10 = new CompositeAdapter();

    /**
     * stateName starts as a placeholder label and is replaced by the state name carried in the
     * state feed response.
     */
    public CityLocalFragment() {
        currentUrl = "";
        stateName = "State";
    }

   /**
    * Called when the language header row is tapped; does nothing until setCallback has supplied a
    * listener.
    */
   private void notifyListener(){
        if(callback != null){
            callback.reload();
        }
   }

   /**
    * Returns to widget mode and requests all three feeds again. Clearing loadedFeeds is required,
    * because the fetch methods skip any feed already marked true. Only the nearby and state URLs
    * are rebuilt here, with language id "1"; the section URL keeps whatever buildSectionUrl last
    * produced.
    */
   private void resetFeed(){
        showingSection = false;
        headerItem.setText("");
        cityList.clearNews();
        nearbyList.clearNews();
        stateList.clearNews();
        progressItem.setVisible(false);
        clearLoadedFeeds();
        buildNearbyUrl(true);
        buildStateUrl(true);
        fetchAllFeeds();
   }

   /**
    * Rebuilds the composite in display order: language header and text header, then either the
    * three widgets or the section header, paged list and page loader, and finally the progress
    * row. The get helpers create each adapter on first use, so the first call from onCreate is
    * what makes cityList, nearbyList, stateList, headerItem and progressItem non-null.
    */
   private void buildAdapterItems(CompositeAdapter adapter){
       adapter.clearAdapters();
       adapter.appendAdapter(new LanguageHeaderAdapter(lang));
       adapter.appendAdapter(getHeaderItem());
       if(!showingSection) {
           adapter.appendAdapter(getCityAdapter());
           adapter.appendAdapter(getNearbyAdapter());
           adapter.appendAdapter(getStateAdapter());
       }else{
           if(sectionHeader != null) {
               adapter.appendAdapter(sectionHeader);
           }
           adapter.appendAdapter(getListAdapter());
           adapter.appendAdapter(getPageLoader());
       }
       adapter.appendAdapter(getProgressItem());
       attachAdapter(adapter);
   }

    /**
     * Fills the nearby widget, titled with the translated nearby-city text whose <city>
     * placeholder is replaced by the saved display name.
     */
    private void showNearbyResults(List<DorlaViaNewsListItem> items3) {
        if(getActivity() != null) {
            String showMore = appConfig.getTranslationsById(languageId).getMore();
            // filterItems also hands the kept items to addItems; its result is kept for the
            // combined detail list.
            nearbyItems = filterItems((ArrayList) items3);


            String nearbyTitle = getPreferences().getString("pref_city_display_Name");
            String nearbyMessage = appConfig.getTranslationsById(languageId).getNearbyCity().replaceAll("<city>", nearbyTitle);
            nearbyList.fetchNews(getActivity(), getPaginator(), getAdCode(), sectionName, getFeedUrl(), getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending, sectionNameEng);
            nearbyList.showNewsItems(getActivity(), "", items3, getWidgetUrls(), 1004, nearbyMessage, maxItems);
            if(items3.size() > maxItems+1) {
                nearbyList.setSectionTitle(showMore);
            }else{
                nearbyList.setSectionTitle("");
            }
        }
    }

    /**
     * Fills the city widget using the city name and the saved display name; handleEnglishNews also
     * sends English fallback items through here.
     */
    private void showCityResults(List<DorlaViaNewsListItem> items3) {
        if(getActivity() != null) {
            String nearbyTitle = getPreferences().getString("pref_city_display_Name");
            String ShowMore = appConfig.getTranslationsById(languageId).getMore();
            cityItems = filterItems((ArrayList)items3);
            cityList.fetchNews(getActivity(),getPaginator(), getAdCode(), sectionName, getFeedUrl(), getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending, sectionNameEng);
            cityList.showNewsItems(getActivity(),cityName, items3, getWidgetUrls(), 1002, nearbyTitle, maxItems);
            // The "more" title appears only when the raw response, counted before filtering, has
            // at least two more items than the cap. With maxItems 5, seven items set it and six
            // clear it; the nearby and state widgets use the same rule.
            if(items3.size() > maxItems+1) {
                cityList.setSectionTitle(ShowMore);
            }else{
                cityList.setSectionTitle("");
            }
        }

    }

    /**
     * Fills the state widget, titled with stateName, which handleResponse has already updated from
     * the same response.
     */
    private void showStateResults(List<DorlaViaNewsListItem> items3) {
        if(getActivity() != null) {
            // This variable holds the translated "more" label used as the state widget's section
            // title.
            String nearbyTitle = appConfig.getTranslationsById(languageId).getMore();
            stateItems = filterItems((ArrayList)items3);
            stateList.fetchNews(getActivity(),getPaginator(), getAdCode(), sectionName, getFeedUrl(), getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending, sectionNameEng);
            stateList.showNewsItems(getActivity(),"", items3, getWidgetUrls(), 1006, stateName, maxItems);
            if(items3.size() > maxItems+1) {
                stateList.setSectionTitle(nearbyTitle);
            }else{
                stateList.setSectionTitle("");
            }
        }
    }

    private void clearLoadedFeeds() {
        loadedFeeds.clear();
    }
    /**
     * Rebuilds the section URL with language id "1" and requests it under ENGLISH_REQID. Its
     * response goes to handleEnglishNews and is never recorded as loaded. If the section URL is
     * empty, no request is sent.
     */
    private void loadEnglishFallback() {
        currentUrl = "";
        showingSection = false;
        buildSectionUrl(true);
        fetchFeed(ENGLISH_REQID);

    }

    /**
     * Takes the city from the "pref_city_code" preference, stored as a name or as name:code and
     * split on the colon. If the saved name matches the current cityName ignoring case, the field
     * is kept, and a value without a code part is rewritten as the bare name. Otherwise cityName
     * becomes the saved name: on the first call cityName is null, so a saved "town:7" sets it to
     * "town". An empty preference leaves cityName unchanged, so the URL builders skip and the
     * feeds record false.
     */
    private void restoreCityCode()
    {
        String prevName = cityName;
        PreferenceStore2 es = getPreferences();
        String cityObjectStr = es.getString("pref_city_code", null);
        if (!TextUtils.isEmpty(cityObjectStr)) {
            String[] cobjs = cityObjectStr.split(":");
            String lastSavedCity = cobjs[0];
            if (prevName != null && lastSavedCity != null) {
                if (lastSavedCity.equalsIgnoreCase(prevName)) { //everything OK
                    if(cobjs.length == 1 || TextUtils.isEmpty(cobjs[1])) {
                        es.putString("pref_city_code", this.cityName);
                    }
                    return;
                }
            }

            this.cityName = lastSavedCity;
        }
    }

    /**
     * Fills the "sectionUrl" argument template. "<location>" becomes the lowercased, URL-encoded
     * city name and "<langId>" the id from getLangId, then the fv parameter and the country code
     * are appended. With no arguments, city or template, nothing changes and the previous
     * sectionUrl3 stays.
     */
    private void buildSectionUrl(boolean isEnglish) {
        Bundle args = getArguments();
        if(args != null && !TextUtils.isEmpty(cityName)) {
            String url = args.getString("sectionUrl", "");
            if (!TextUtils.isEmpty(url)) {
                String termCity = url.replaceAll("<location>", URLEncoder.encode(cityName.toLowerCase())).replaceAll("<langId>", getLangId(isEnglish));
                sectionUrl3 = appendLanguage(AppUtils.appendFvParam(termCity));
            }
        }
    }

    /**
     * Same steps as buildSectionUrl, for the "nearbyNewsUrl" template, whose city placeholder is
     * "<searchTerm>".
     */
    private void buildNearbyUrl(boolean isEnglish) {
        Bundle args = getArguments();
        if(args != null && !TextUtils.isEmpty(cityName)) {
            String url = args.getString("nearbyNewsUrl", "");
            if (!TextUtils.isEmpty(url)) {
                String termCity = url.replaceAll("<searchTerm>", URLEncoder.encode(cityName.toLowerCase())).replaceAll("<langId>", getLangId(isEnglish));
                nearbyNewsUrl = appendLanguage(AppUtils.appendFvParam(termCity));
            }
        }
    }

    /**
     * Same steps as buildNearbyUrl, for the "stateNewsUrl" template and stateNewsUrl.
     */
    private void buildStateUrl(boolean isEnglish) {
        Bundle args = getArguments();
        if(args != null && !TextUtils.isEmpty(cityName)) {
            String url = args.getString("stateNewsUrl", "");
            if (!TextUtils.isEmpty(url)) {
                String termCity = url.replaceAll("<searchTerm>", URLEncoder.encode(cityName.toLowerCase())).replaceAll("<langId>", getLangId(isEnglish));
                stateNewsUrl = appendLanguage(AppUtils.appendFvParam(termCity));
            }
        }
    }

    /**
     * Reduces the list to the language header and shows the holder's loading view as a message
     * panel. If a translated no-city-news text exists, its <city> placeholder is filled and the
     * action button hidden. Without one, a default string is shown with the action button visible.
     */
    private void showNoDataMessage() {
        adapter10.clearAdapters();
        adapter10.appendAdapter(new LanguageHeaderAdapter(lang));
        CityViewHolder h = (CityViewHolder)getHolder();
        if(h != null){
            h.getLoadingView().setVisibility(View.VISIBLE);
            String noDataAvail = getPublicationsManager().getTranslationsById(languageId).getNoCityNewsAvailable();
            if(TextUtils.isEmpty(noDataAvail)){
                LanguageFontTextView titleView = CityViewHolder.getTitleView(h);
                titleView.setText(StringIds.noDataAvailable);
                h.getActionButton().setVisibility(View.VISIBLE);
            }else{
                LanguageFontTextView titleView = CityViewHolder.getTitleView(h);
                titleView.setText(noDataAvail.replaceAll("<city>", getPreferences().getString("pref_city_display_Name")));
                h.getActionButton().setVisibility(View.GONE);
            }
        }

       trackEvent("CityLocal-Nodataavailable", "",cityName);
    }

    /**
     * Switches to the single paged list for one feed and picks the header from the feed's request
     * id. The title is the city display name, the nearby-city text or the state name, each paired
     * with the local-news label and with the code the matching widget adapter was built with. Any
     * other id keeps the previous sectionHeader.
     */
    private void showSectionView(String url, int requestId) {
        showingSection = true;
        currentUrl = url;
        String sectionViewTitle = appConfig.getTranslationsById(languageId).getLocalNews();
        String cityLocalHeader = getPreferences().getString("pref_city_display_Name");
        switch (requestId){
            case SECTION_REQID:
                sectionHeader = new TitleSubtitleItem(cityLocalHeader, sectionViewTitle, 1001);
                break;
            case NEARBY_REQID:
                String nearbyHeader = appConfig.getTranslationsById(languageId).getNearbyCity();
                String noDataAvailMsg = nearbyHeader.replaceAll("<city>",cityLocalHeader);
                sectionHeader = new TitleSubtitleItem(noDataAvailMsg, sectionViewTitle, 1003);
                break;
            case STATE_REQID:
                sectionHeader = new TitleSubtitleItem(stateName, sectionViewTitle, 1005);
                break;
        }

        buildAdapterItems(adapter10);
        // Data comes from getSectionUri, so currentUrl must be set before this call.
        loadData(true);
    }
    /**
     * Controls two indicators: the progress row in this list, updated right away, and the parent
     * LocalCityFragment's progress view, updated by the posted task. The task checks the holder
     * when it runs, so if the view is torn down during the delay it is left alone.
     */
    private void setProgressVisibility(final int visibility){
        // The parent's progress view is updated after a short delay
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getHolder() != null){
                    Fragment fragment = getParentFragment();
                    if(fragment != null && fragment instanceof LocalCityFragment) {
                        LocalCityFragment localCityFragment = (LocalCityFragment) fragment;
                        localCityFragment.getProgressView().setVisibility(visibility);
                    }
                }
            }
        },300);
        if(visibility == View.VISIBLE){
            progressItem.setVisible(true);
        }else{
            progressItem.setVisible(false);
        }

    }
    /**
     * Adds the country code for the current layout key; every built feed URL passes through here
     * last.
     */
    private String appendLanguage(String url) {
        return AppUtils.appendCountryCode(url, getLayoutKey());
    }

    /**
     * Keeps at most maxItems items, skipping the listed item types and any item marked overridden,
     * and passes the kept list to the inherited addItems. With maxItems 2 and item types 1, 2, 3,
     * 5, type 1 is skipped, 2 and 3 are kept, and 5 is ignored because the cap is reached. A null
     * or empty input returns null; if nothing qualifies the result is an empty list.
     */
    private ArrayList<GenericListItem> filterItems(ArrayList<DorlaViaNewsListItem> all) {
        if (all == null || all.size() == 0)
            return null;
        ArrayList<GenericListItem> newModels = new ArrayList<GenericListItem>();

        for(int i = 0 , size = all.size();i < size; i++){
            if(newModels.size() < maxItems){
                GenericListItem ni = all.get(i);
                switch (ni.getType()) {
                    case 1:
                    case 4:
                    case 8:
                    case 17:
                    case 18:
                    case 29:
                    case 37:
                    case 40:
                    case 41:
                    case 77:
                        continue;
                    case 21:
                    case 22:
                    case 23:
                        continue;
                    case 25:
                    case 26:
                    case 27:
                        continue;
                }
                if (!ni.isOverridden()) {
                    newModels.add(ni);
                }
            }

        }

        addItems(newModels,false);
        return newModels;
    }

    /**
     * Requests the section feed from sectionUrl3 under the given id, which is SECTION_REQID or,
     * for the English fallback, ENGLISH_REQID. A feed already marked loaded is skipped, and an
     * empty URL is recorded as false without any request being sent.
     */
    private void fetchFeed(int requestId) {
        if (isFeedLoaded(requestId)) {
            return;
        }
        if (!TextUtils.isEmpty(sectionUrl3)) {
            RawJsonPostRequest<NEWS> request = new RawJsonPostRequest<NEWS>(NEWS.class, sectionUrl3, this, this) {
                @Override
                protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                    NEWS model = super.createModel();
                    model.setUrls(CityLocalFragment.this.getUrls());
                    model.setVideoEnabled(AppUtils.isNonEuUser(CityLocalFragment.this.getActivity()));

                    return model;
                }
            };
            request.setReqId(requestId);
            getRequestQueue().submit(request);
        }else{
            loadedFeeds.put(requestId, false);
        }
    }

    /**
     * Starts the three widget feeds; updateLoadingState decides the outcome only after all three
     * have reported.
     */
    private void fetchAllFeeds() {
        fetchFeed(SECTION_REQID);
        fetchNearbyFeed();
        fetchStateFeed();
    }

    /**
     * Same skip check and empty-URL handling as fetchFeed, for the nearby URL under NEARBY_REQID.
     */
    private void fetchNearbyFeed() {
        if (isFeedLoaded(NEARBY_REQID)) {
            return;
        }
        if (!TextUtils.isEmpty(nearbyNewsUrl)) {
            RawJsonPostRequest<NEWS> request = new RawJsonPostRequest<NEWS>(NEWS.class, nearbyNewsUrl, this, this) {
                @Override
                protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                    NEWS model = super.createModel();
                    model.setUrls(CityLocalFragment.this.getUrls());
                    model.setVideoEnabled(AppUtils.isNonEuUser(CityLocalFragment.this.getActivity()));
                    return model;
                }
            };
            request.setReqId(NEARBY_REQID);
            getRequestQueue().submit(request);
        }else{
            loadedFeeds.put(NEARBY_REQID, false);
        }
    }

    /**
     * Same skip check and empty-URL handling as fetchFeed, for the state URL under STATE_REQID.
     */
    private void fetchStateFeed() {
        if (isFeedLoaded(STATE_REQID)) {
            return;
        }
        if (!TextUtils.isEmpty(stateNewsUrl)) {
            RawJsonPostRequest<NEWS> request = new RawJsonPostRequest<NEWS>(NEWS.class, stateNewsUrl, this, this) {
                @Override
                protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                    NEWS model = super.createModel();
                    model.setUrls(CityLocalFragment.this.getUrls());
                    model.setVideoEnabled(AppUtils.isNonEuUser(CityLocalFragment.this.getActivity()));
                    return model;
                }
            };
            request.setReqId(STATE_REQID);
            getRequestQueue().submit(request);
        }else{
            loadedFeeds.put(STATE_REQID, false);
        }
    }

    /**
     * Created once and reused; onItemClick and showSectionView use the same code, 1001, for the
     * city header.
     */
    private NewsWidgetAdapter getCityAdapter() {
        if(cityList == null){
            cityList = new NewsWidgetAdapter(getSessionManager(), lang, "City", 1001);
        }
        return cityList;
    }

    private ToggleHeaderItem getProgressItem() {
        if(progressItem == null){
            progressItem = new ToggleHeaderItem();
        }
        return progressItem;
    }
    private RequestRecyclerAdapter getHeaderItem(){
        if(headerItem == null){
            headerItem = new TextItem();
        }
        return headerItem;
    }

    /**
     * Maps the item codes given to showNewsItems to a screen path: 1002 for city, 1004 for nearby,
     * and 1006 for state together with the saved state code. Any other code gets the plain path.
     */
    private String buildTrackingPath(int spanType) {
        switch(spanType){
            case 1002: return "Home/CityLocal-"+ cityName;
            case 1006: return "Home/CityLocal-State-"+getPreferences().getString("key_pref_state_code")+"-"+ cityName;
            case 1004: return "Home/CityLocal-Nearby-"+ cityName;
            default: return "Home/CityLocal";
        }
    }

    /**
     * Wraps text in a black font tag; used for the city and state names inside header messages.
     */
    private String colorizeText(String plain){
        return "<font color='#000000'>"+plain+"</font>";
    }


    /**
     * Returns "1" when English is requested, otherwise the selected language codes joined with
     * commas. "1" is also the value updateLoadingState looks for among the selected languages.
     */
    private String getLangId(boolean isEnglish) {
        String code = AppUtils.getSelectedLangsJoinedDefault(getActivity(),",");
        return isEnglish? "1": code;
    }

    private NewsWidgetAdapter getNearbyAdapter() {
        if(nearbyList == null){
            nearbyList = new NewsWidgetAdapter(getSessionManager(), lang, "Nearby", 1003);
        }
        return nearbyList;
    }

    private NewsWidgetAdapter getStateAdapter() {
        if(stateList == null){
            stateList = new NewsWidgetAdapter(getSessionManager(),lang, "State", 1005);
        }
        return stateList;
    }

    /**
     * Shows English fallback items in the city widget. The header comes from the translated
     * English-availability text, with <city> replaced by the colorized display name. The nearby
     * and state widgets are emptied with setLimit(0), and englishShown is set so later visibility
     * changes keep the progress indicators shown while this fragment is visible.
     */
    private void handleEnglishNews(NEWS data) {
        String c = colorizeText(getPreferences().getString("pref_city_display_Name"));

        colorizeText(AppUtils.getSelectedLanguageNames(getActivity()));
        String msg = appConfig.getTranslationsById(languageId).getCityNewsAvailableEnglish().replaceAll("<city>",c);

        headerItem.setText(msg);
        showCityResults(data.getNewsItems());
        nearbyList.setLimit(0);
        stateList.setLimit(0);
        englishShown = true;
        setProgressVisibility(View.VISIBLE);
        trackEvent("CityLocal-Englishdata-shown","",cityName);
    }

    /**
     * Waits until all three feeds have a status, then acts on the combination. If one feed failed
     * and the other two worked, that widget is hidden with setLimit(0); when the failed one is the
     * city feed, the header also shows the nearby message. If exactly one feed worked, the view
     * switches to a paged list of it: city true, nearby false, state false lists sectionUrl3. If
     * all three worked nothing changes; if all three failed, the result is English content or the
     * no-data message.
     */
    private void updateLoadingState(){
        Boolean mainFeedStatus = loadedFeeds.get(SECTION_REQID);
        Boolean nearbyFeedStatus = loadedFeeds.get(NEARBY_REQID);
        Boolean nearfeedstatus = loadedFeeds.get(STATE_REQID);
        String stateCode = getPreferences().getString("key_pref_state_code");
        if (mainFeedStatus == null || nearbyFeedStatus == null || nearfeedstatus == null) {
            return;
        }
        if (mainFeedStatus && nearbyFeedStatus && !nearfeedstatus) {
           trackEvent("CityLocal-State-Nodata","",cityName+"-"+stateCode);
            stateList.setLimit(0);
        } else if (mainFeedStatus && !nearbyFeedStatus && nearfeedstatus) {
            trackEvent("CityLocal-Nearby-Nodata","",cityName+"-Nearby");
            nearbyList.setLimit(0);
        } else if (mainFeedStatus && !nearbyFeedStatus && !nearfeedstatus) {
            trackEvent("CityLocal-State-Nodata","",cityName+"-"+stateCode);
            trackEvent("CityLocal-Nearby-Nodata","",cityName+"-Nearby");
            showSectionView(sectionUrl3, SECTION_REQID);
        } else if (!mainFeedStatus && nearbyFeedStatus && nearfeedstatus) {
            trackEvent("CityLocal-City-Nodata","",cityName);
            cityList.setLimit(0);
            setHeaderText(NEARBY_REQID);
        } else if (!mainFeedStatus && !nearbyFeedStatus && nearfeedstatus) {
            trackEvent("CityLocal-Nearby-Nodata","",cityName+"-Nearby");
            trackEvent("CityLocal-City-Nodata","",cityName);
            cityList.setLimit(0);
            nearbyList.setLimit(0);
            setHeaderText(STATE_REQID);
            showSectionView(stateNewsUrl, STATE_REQID);
        } else if (!mainFeedStatus && nearbyFeedStatus && !nearfeedstatus) {
            trackEvent("CityLocal-City-Nodata","",cityName);
            trackEvent("CityLocal-State-Nodata","",cityName+"-"+stateCode);
            cityList.setLimit(0);
            stateList.setLimit(0);
            setHeaderText(NEARBY_REQID);
            showSectionView(nearbyNewsUrl, NEARBY_REQID);
        } else if (!mainFeedStatus && !nearbyFeedStatus && !nearfeedstatus) {
            // This runs only when the selected languages lack "1", the id getLangId sends for
            // English; with "1" selected, the no-data message is shown directly.
            if(!AppUtils.getSelectedLangs(getActivity(),new LinkedHashSet<>()).contains("1")) {
                trackEvent("CityLocal-City-Nodata", "", cityName);
                trackEvent("CityLocal-Nearby-Nodata", "", cityName + "-Nearby");
                trackEvent("CityLocal-State-Nodata", "", cityName + "-" + stateCode);
                // No feed has data: reload in English once if the user opted in, else try the English fallback
                PreferenceStore2 esh = getPreferences();
                boolean optedFor = esh.getBoolean("city_english_news_opted", false);
                if (optedFor && !englishReloadTried) {
                    // Set before reloading so that the next round where all three feeds fail takes
                    // the else branch.
                    englishReloadTried = true;
                    currentUrl = "";
                    showingSection = false;
                    // resetFeed rebuilds only the nearby and state URLs, so the section URL is
                    // switched to language "1" here first.
                    buildSectionUrl(true);
                    resetFeed();
                } else {
                    loadEnglishFallback();
                }
            }else{
                showNoDataMessage();
            }
        }
    }

    /**
     * Routes a widget-mode response by the request id carried in its network response. Each
     * regular feed clears englishShown and fills its widget; the state response first replaces
     * stateName, so the widget and later headers use the returned state name. Every regular id is
     * then marked loaded, even when data is null or not a NEWS model, and updateLoadingState runs
     * again. ENGLISH_REQID is kept out of loadedFeeds and does not run updateLoadingState.
     */
    private void handleResponse(VolleyResponse response, Object data) {
        if(response != null) {
            NetworkResponse networkResponse = response.networkResponse;
            if(networkResponse != null && networkResponse.request != null) {
                int reqId = networkResponse.request.getReqId();
                if (data != null) {
                    if (data instanceof NEWS) {
                        if (reqId == SECTION_REQID) {
                            englishShown = false;
                            showCityResults(((NEWS) data).getNewsItems());
                        } else if (reqId == NEARBY_REQID) {
                            englishShown = false;
                            showNearbyResults(((NEWS) data).getNewsItems());
                        } else if (reqId == STATE_REQID) {
                            englishShown = false;
                            NEWS news = (NEWS) data;
                            stateName = news.getState();
                            showStateResults(news.getNewsItems());
                        } else if (reqId == ENGLISH_REQID) {
                            if (getActivity() != null) {
                                handleEnglishNews((NEWS) data);
                            }
                        }
                    }
                }
                if (reqId != ENGLISH_REQID) {
                    loadedFeeds.put(reqId, true);
                    updateLoadingState();
                }
                enableMaxPositionTracking();
            }
        }
    }

    /**
     * Opens a tapped widget item. The detail pager gets one list of city, nearby and state items
     * in that order. Items of the listed types do nothing, and overridden items with a deep link
     * go to cross navigation unless their type is 31. Type 4 opens a video instead of the pager.
     */
    private void handleItemClick(int position, RecyclerView.ViewHolder viewHolder) {

        RequestRecyclerAdapter adapter = getItemAdapter(position);
        RequestRecyclerAdapter.ItemRef info = getItemInfo(position);
        Object itemm = adapter.getItemAt(info.position);
        // The code reported by the row's adapter; buildTrackingPath turns it into the screen path
        // sent with the pager or video.
        int spanType = adapter.getSpanCount();
        List<GenericListItem> list = new ArrayList<>();

        if(cityItems != null && cityItems.size() > 0)
            list.addAll(cityItems);
        if(nearbyItems != null && nearbyItems.size() > 0)
            list.addAll(nearbyItems);
        if(stateItems != null && stateItems.size() > 0)
            list.addAll(stateItems);

        String trackingPath = buildTrackingPath(spanType);
        List<List<GenericListItem>> mlt = new ArrayList<>();
        mlt.add(list);
        if (itemm instanceof GenericListItem) {
            GenericListItem nitem = (GenericListItem) itemm;
            if (nitem != null && !(nitem instanceof COMMENTITEM)) {
                switch (nitem.getType()) {
                    case 17:
                    case 21:
                    case 22:
                    case 25:
                    case 29:
                        return;
                }

                String deeplinkUrl = nitem.getDeepLink();
                if(!TextUtils.isEmpty(deeplinkUrl) && nitem.isOverridden() && nitem.getType()!=31){
                    DeeplinkLauncher.broadcastCrossNavigation(getActivity(),nitem,lang, sectionName);
                    return;
                }

                PublicationsManager.PubLang parentPublication = null;
                if (nitem.getType() == 31) {
                    ((DorlaViaNewsListItem) nitem).getVideoData().setSortOrder(0);
                }

                // The publication id is parsed from the caption. A non-numeric caption throws
                // here; the exception is printed and parentPublication stays null, so the item
                // still opens, with no parent publication.
                if (!TextUtils.isEmpty(nitem.getCaption()) && !TextUtils.isEmpty(nitem.getSlug())) {
                    try {
                        parentPublication = PublicationsManager.PubLang.create(Integer.parseInt(nitem.getCaption()), nitem.getCaption() + ":" + nitem.getSlug() + ":" + nitem.getPartyId());
                        parentPublication.setLabel(nitem.getSourceUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A non-empty language value is passed to openYoutubeVideo. Otherwise a non-empty
                // pub URL opens the in-app player with the fixed Home-01 ad section. Either way,
                // or when both are empty, the pager is not opened.
                if (nitem.getType() == 4) {
                    DorlaViaNewsListItem vidien = (DorlaViaNewsListItem) nitem;
                    String url = vidien.getPubUrl();
                    String langId = vidien.getLanguage();
                    if (!TextUtils.isEmpty(langId)) {
                        DeeplinkLauncher.openYoutubeVideo(null, getContext(), langId, vidien.getTitle().toString(), trackingPath, lang);
                    } else if (!TextUtils.isEmpty(url)) {
                        final Bundle adinfo = new Bundle();
                        adinfo.putString("sectionAdCde", "Home-01");
                        adinfo.putString("videoPLayUrl", url);

                        String section = "Home-01";
                        DeeplinkLauncher.openVideoPlayer(getActivity(), getUrls(), nitem.getTitle().toString(), section, url, true,lang,parentPublication,false,null,adinfo);
                    }
                    return;
                }

                // Only items that reach the pager are marked read and counted as screen views.
                ReadNewsCache.getInstance(getActivity()).markAsRead(nitem.getUID());
                AppUsageTracker.incrementScreenViews(getActivity());


                // SECTION is created reflectively; if that fails, a SectionInfo with a null
                // section is used and the pager still opens.
                SECTION section;
                try {
                    section = SECTION.class.newInstance();
                    section.setSectionName(sectionName);
                    section.setSectionNameEnglish(sectionNameEng);
                    section.setUid(sectionId);
                } catch (java.lang.InstantiationException e) {
                    section = null;
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    section = null;
                    e.printStackTrace();
                }

                SectionInfo sectionInfo = section != null ? new SectionInfo(section) : new SectionInfo(null);
                sectionInfo.setItemLists(mlt);
                List<SectionInfo> sections = new LinkedList<SectionInfo>();
                if (sections.size() == 0) {
                    sections.add(sectionInfo);
                }

                // With two city items and three nearby items, tapping the first nearby item gives
                // index 2 in the combined list; an item not found in the list falls back to the
                // raw adapter position.
                int currentPosition = list.contains(nitem) ? list.indexOf(nitem) : position;
                Bundle args = BundleArgs.pageArgs(currentPosition, sectionId, adCode);
                args.putString("screenPath", trackingPath);
                args.putInt("mltIndex", -1);
                Bundle extras = BundleArgs.withPubLang(args, PublicationsManager.PubLang.withParent(lang, parentPublication));
                extras = BundleArgs.withSectionAd(extras, adTarget);
                extras.putString("category_name", "InlineVideos");
                extras.putString("sectionNameEng", sectionNameEng);
                openDetailPager(extras, sections, viewHolder);
            }

        }
    }

    /**
     * True only for a feed whose status is true; pending and failed feeds can be fetched again.
     */
    private boolean isFeedLoaded(int requestId) {
        Boolean status = loadedFeeds.get(requestId);
        return status != null && status;
    }

    /**
     * Starts the more-listing screen with a copy of this fragment's arguments, overriding the feed
     * URL, page title and screen path; this fragment's own arguments are not changed.
     */
    private void openListing(String feedUrl, String title, String screenPath) {
        if(getActivity() != null) {
            Bundle args = new Bundle(getArguments());
            args.putString("screenPath", screenPath);
            args.putString("sectionUrl", feedUrl);
            args.putString("detail_page_title", title);
            FragmentContentActivity.start(getActivity(), args, "my_city_more_listing", 0);
        }
    }

    /**
     * The section list is stored in ObjectHandoffHolder, and only the returned int travels as the
     * activity extra. Rows that TtsLaunchHelper recognises open its list pager instead of the news
     * detail screen.
     */
    private void openDetailPager(Bundle args, List<SectionInfo> sections, RecyclerView.ViewHolder viewHolder) {
        int putExtra = ObjectHandoffHolder.store(sections);
        args.putString("section_name_for_ads_webviews", "webviewother");
        if (!TtsLaunchHelper.isTtsListItem(viewHolder)) {
            FragmentContentActivity.start(getActivity(), args, "news_detail_content", putExtra);
            return;
        }
        TtsLaunchHelper.onTtsItemBound(lang, sectionNameEng, viewHolder);
        TtsLaunchHelper.openTtsList(getActivity(), args, "tts_pager", putExtra, lang);
    }


    /**
     * Builds the header from the no-city-news text, with <city> replaced by the colorized display
     * name, then a space and the availability message for the given feed. For the state feed,
     * <state> is replaced by the colorized stateName; any other id leaves the second part empty.
     */
    private void setHeaderText(int requestId) {
        String noDataMessage = appConfig.getTranslationsById(languageId).getNoCityNewsAvailable();
        String cityHeader = colorizeText(getPreferences().getString("pref_city_display_Name"));
        String stateDisplayName = colorizeText(stateName);

        String message = "";
        if(!TextUtils.isEmpty(noDataMessage)){
            if(noDataMessage.contains("<city>")){
                noDataMessage = noDataMessage.replaceAll("<city>",cityHeader);
            }
        }
        switch (requestId) {
            case NEARBY_REQID:
                 message = appConfig.getTranslationsById(languageId).getNearbyNewsAvailable();
                break;
            case STATE_REQID:
                 message = appConfig.getTranslationsById(languageId).getStateNewsAvailable();
                if(!TextUtils.isEmpty(message))
                message = message.replaceAll("<state>",stateDisplayName);

                break;
        }
        headerItem.setText(noDataMessage+ " "+message);
    }
    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry mfce, TranslationsCache transCache) {
        super.onPublicationReady(pubLang, mfce, transCache);
        maxItems = masterFeed.getPubConfig().getCityNewsItemCount();
        if(showingSection){
            super.onReadyToFetch();
        }else {
            fetchAllFeeds();
        }

    }

    @Override
    protected ItemListAdapter<?> createAdapter() {
        // The paged-list adapter for section mode, configured with the same inputs as the widget
        // adapters.
        ArticleListAdapter adapter = new ArticleAdapter<>(lang, getSessionManager());

        adapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName, getFeedUrl(), getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending, sectionNameEng);
        return adapter;
    }

    @Override
    protected Request<?> buildRequest(int pageCount, Uri uri) {
        if((uri != null && TextUtils.isEmpty(uri.toString())) || uri == null){
            return null;
        }
        Uri.Builder ub = uri.buildUpon();
        if(pageCount > 1){
            ub.appendQueryParameter("curpg", String.valueOf(pageCount));
        }
        return new RawJsonPostRequest<NEWS>(NEWS.class, String.valueOf(ub.build().toString()), this, this){
                @Override
                protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                    NEWS model = super.createModel();
                    model.setUrls(CityLocalFragment.this.getUrls());
                    model.setVideoEnabled(AppUtils.isNonEuUser(CityLocalFragment.this.getActivity()));
                    return model;
                }
            };
    }

    @Override
    protected boolean shouldRetry(VolleyResponse response) {
        return false;
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) { return false;}
    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
        return new CityViewHolder(view, ViewIds.recyclerView);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragmentCityLocal;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder h,Bundle b) {
        CityViewHolder holder = (CityViewHolder) h;
        if (h != null) {
            if (holder.getRecyclerView() != null) {
                RecyclerViewHelper.setOnRecyclerItemClickListener(h.getRecyclerView(), this);
                h.getRecyclerView().addOnScrollListener(getScrollListener());
            }
            stopRefreshing();
            holder.swipeRefresh.setOnRefreshListener(null);
            holder.swipeRefresh.setEnabled(false);
        }
    }

    @Override
    protected void onFeedLoaded() {
    }

    @Override
    protected void onRequestError(VolleyError error) {
        if (isAdded() && error != null) {
            if(showingSection){
                super.onRequestError(error);
            }else {

                int requestId = error.getNetworkResponse().request.getReqId();
                if (requestId != ENGLISH_REQID) {
                    loadedFeeds.put(requestId, false);
                    updateLoadingState();
                } else {
                    showNoDataMessage();
                }
            }
        }
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        if (isAdded()) {
            if(showingSection){
                super.onRequestSuccess(response,data);
            }else {
                handleResponse(response, data);
            }
        }
    }

    @Override
    public Uri getSectionUri() {
        return Uri.parse(currentUrl);
    }

    public RequestRecyclerAdapter getItemAdapter(int position) {
        return getItemInfo(position).adapter;
    }
    /**
     * Appends the selected language names to the event name, so "CityLocal-City-Nodata" becomes
     * "CityLocal-City-Nodata-" followed by those names. Nothing is sent without an activity.
     */
    protected void trackEvent(String eventName, String eventLabel, String screenPath) {
        if (getActivity() != null) {
            String langName = AppUtils.getSelectedLanguageNames(getActivity());
            eventName += "-" + langName;

            AnalyticsEvents.trackNamedEvent(getActivity(), lang, eventName, eventLabel, screenPath);
        }
    }

    /**
     * Resolves a flat list position to the section adapter holding it and to the position inside
     * that adapter.
     */
    public RequestRecyclerAdapter.ItemRef getItemInfo(int position) {
        return this.adapter10.obtainRef(position);
    }

    public void setCallback(Reloadable callback){
        this.callback = callback;
    }
    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, View view, RecyclerView recyclerView) {
        try{
            RequestRecyclerAdapter adapter = getItemAdapter(position);
            if(adapter instanceof LanguageHeaderAdapter){
                notifyListener();
            }
           String city = getPreferences().getString("pref_city_display_Name");
            switch (adapter.getSpanCount()) {
                case 1001:
                    openListing(sectionUrl3, city, "Home/CityLocal-" + cityName);
                    return;
                case 1003:
                    String nearbyHeader = appConfig.getTranslationsById(languageId).getNearbyCity();
                    String title = nearbyHeader.replaceAll("<city>",city);
                    openListing(nearbyNewsUrl, title, "Home/CityLocal-Nearby-" + cityName);
                    return;
                case 1005:
                    openListing(stateNewsUrl, stateName, "Home/CityLocal-State-" + cityName);
                    return;
                case 1002:
                case 1004:
                case 1006:
                    handleItemClick(position, viewHolder);
                    return;
            }
            super.onItemClick(position, viewHolder, view, recyclerView);
        }catch (Exception e){

        }
    }

    /**
     * Stores the English opt-in that updateLoadingState reads, then reloads the widgets. resetFeed
     * rebuilds the nearby and state URLs with language "1".
     */
    public void optInToEnglish() {
        englishShown = false;
        getPreferences().putBoolean("city_english_news_opted", true);
        resetFeed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appConfig = ManagersHub.getInstance(getActivity());
        this.languageId = AppUtils.getLanguageCode(getActivity());
        AppUtils.refreshPublications(getActivity());
        restoreCityCode();
        buildSectionUrl(false);
        buildNearbyUrl(false);
        buildStateUrl(false);
        buildAdapterItems(adapter10);
    }

    @Override
    public void onResume() {
        Fragment f = getParentFragment();
        if (f != null) {
            setUserVisibleHint(f.getUserVisibleHint());
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (englishShown && isVisibleToUser) {
            setProgressVisibility(View.VISIBLE);
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    @Override
    protected void setupAdapters(CompositeAdapter ca) {
    }

    @Override
    protected boolean shouldRefreshOnVisible(boolean visible) {
        Fragment f = getParentFragment();
        return f == null || !visible ? false : f.getUserVisibleHint();
    }

    /**
     * Adds the title text view used by showNoDataMessage and lays the rows out in a single
     * vertical column.
     */
    private class CityViewHolder extends NewsListFragment.ListHolder {
        private LanguageFontTextView titleView;


        public CityViewHolder(View rootView, int recyclerResId) {
            super(rootView, recyclerResId);
            titleView = (LanguageFontTextView) rootView.findViewById(ViewIds.titleText);
        }

        static LanguageFontTextView getTitleView(CityViewHolder holder) {
            return holder.titleView;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(getRootView().getContext(), 1, RecyclerView.VERTICAL, false);
        }
    }
}
