/*
 * Shows a news listing for the city the user last picked, reading the saved city code from
 * preferences both at creation and each time the section URI is requested. Until a master feed
 * exists, the loading view shows a city-selection hint and an action button. Once a feed exists,
 * it shows the translated local-news title instead. When the view is ready and visible, a listing
 * screen event is sent whose path embeds the city code. The first request's response (id 0) is
 * ignored when it carries no news items.
 */
package app.city;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;

import app.feed.DmpAnalytics;
import app.listing.NewsListFragment;
import app.prefs.PreferenceStore2;
import app.recycler.BaseRecyclerFragment;
import app.resources2.ResourceIds;
import app.resources2.StringIds;

import java.util.List;

public class CityLocalListFragment extends NewsListFragment {
    private String selectedCityCode = null;
    private String detailPageTitle;

    @Override
    protected String getListingScreenPath() {
        // The "screenPath" argument gets "/more" appended: "Home/City" gives "Home/City/more", and
        // a missing or empty value gives just "/more".
        String screenPath = this.getArguments().getString("screenPath");
        String name = "";
        if (!TextUtils.isEmpty(screenPath)) {
            name = screenPath;
        }
        name = name + "/" + "more";
        return name;
    }

    @Override
    protected boolean shouldTrackScreen() {
        return true;
    }

    @Override
    protected void showLoadingView() {
        NewsListFragment.NewsViewHolder holder = (NewsViewHolder) this.getHolder();
        if (holder != null) {
            holder.getLoadingView().setVisibility(View.VISIBLE);
            // Without a master feed there is nothing to title the list with, so the user is
            // prompted to choose a city through the action button.
            if(this.masterFeed==null) {
                holder.titleView.setText(StringIds.selectCityHint);
                holder.getActionButton().setVisibility(View.VISIBLE);
            }else{
                holder.titleView.setText(this.getPublicationsManager().getTranslations(this.lang.languageId).getLocalNews());
                holder.getActionButton().setVisibility(View.GONE);
            }

        }
    }
    private void trackListingView() {
        // Sends only when attached, visible to the user and bound to a holder, so an off-screen
        // fragment records no view.
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            String screenPath = this.getArguments().getString("screenPath");
            String localCityGA = "CITYLOCAL";
            // Example: no screenPath and city code "ABC" give the path "Home/CITYLOCAL-ABC/list";
            // with no city code it is "Home/CITYLOCAL/list".
            if(!TextUtils.isEmpty(selectedCityCode))
                localCityGA = localCityGA+"-"+selectedCityCode;
            String path = "";
                if(!TextUtils.isEmpty(screenPath))
                path  =screenPath;
                else
                path = "Home";
            path =  path +"/"+localCityGA + "/list";
                DmpAnalytics.sendScreenEventWithExtra(this.getActivity(), ScreenTemplate.LISTING, path, this.lang, this.getDisplaySectionName());
        }
    }
    @Override
    public void onViewReady() {
        super.onViewReady();
        trackListingView();
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.cityLocalListLayout;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle args) {
        super.bindViews(holder, args);
        // detailPageTitle comes from the "detail_page_title" argument read in onCreate, so it is
        // null when the fragment has no arguments.
        setToolbarTitle(detailPageTitle);
        ((NewsViewHolder) holder).titleView.setLanguage(lang.languageId);
    }

    @Override
    protected boolean isSelfPaging() {
        return true;
    }

    @Override
    public Uri getSectionUri() {
        // Reloads the city code first, so a city picked since the last load is reflected in
        // selectedCityCode before the URI is handed out.
        loadSavedCityCode();
        return Uri.parse(String.valueOf(super.getSectionUri().toString()));
    }
    /**
     * The stored value may be "code" or "code:suffix", and only the part before the first ':' is
     * compared. If it equals the current code (ignoring case) and has no non-empty suffix, the
     * current code is written back. Otherwise the stored code replaces selectedCityCode. A null or
     * empty preference changes nothing.
     */
    private void loadSavedCityCode() {

        String current_city_code = selectedCityCode;
        PreferenceStore2 preferenceStore2 = getPreferences();
        String code = preferenceStore2.getString("pref_city_code", null);
        if (!TextUtils.isEmpty(code)) {
            String[] strs = code.split(":");
            code = strs[0];
            if (current_city_code != null && code != null && code.equalsIgnoreCase(current_city_code)) {
                if (strs.length == 1 || TextUtils.isEmpty(strs[1])) {
                    preferenceStore2.putString("pref_city_code", selectedCityCode);
                }
            } else {
                selectedCityCode = code;
            }
        }
    }
    @Override
    protected boolean shouldHandleResponse(VolleyResponse response, Object model) {
        // Only the request with id 0 is filtered: a NEWS model with a null or empty item list is
        // rejected, and every other response goes to the superclass.
        if (response.networkResponse.request.getReqId() == 0) {
            if (model instanceof NEWS) {
                NEWS news = (NEWS) model;
                List<DorlaViaNewsListItem> list = news.getNewsItems();
                if (list == null || list.size() == 0) return false;
            }
        }
        return super.shouldHandleResponse(response, model);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the city code and title are already set while the
        // superclass creates the fragment.
        loadSavedCityCode();
        if (getArguments() != null) {
            detailPageTitle = getArguments().getString("detail_page_title");
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        this.markListReady();
    }
}
