/*
 * Shows one news article in a recycler list, and loads it only after the publication's master feed
 * is available. onReadyToFetch shows the loading container and asks ManagersHub for the
 * publication. When the feed arrives, buildNewsRequest fills URL placeholders and submits a JSON
 * request, and createModel configures the parsed NEWS model with exclusion keys, preference flags
 * and the section id. onRequestSuccess stores the result in loadedData, which drives isLoading,
 * getLoadedData and whether errors may be shown, and hands it once to a pending listener. A
 * failure sets hasFailed so the failed state can be redrawn when the page later becomes visible.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.article.ArticleDetailFragment;
import app.recycler.BaseRecyclerFragment;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PhotoCache;
import app.analytics3.TranslationsCache;
import app.prefs.PreferenceStore2;
import app.ui.article.PublicationFollowFragment;
import network.json.RawJsonPostRequest;
import res.Ids;
import res.Layouts;
import res.Strings;
import news.app.SharedCacheHolder;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

import java.net.URLEncoder;
import java.util.Set;

public class NewsDetailFragment extends ArticleDetailFragment {

    /**
     * Set by onRequestError and never cleared in this class; setUserVisibleHint uses it to redraw
     * the failed state once the page is shown.
     */
    private boolean hasFailed;

    /**
     * Settings source obtained in onCreate. Its key set becomes the excluded ids of each NEWS
     * model created, so onCreate must have run before any response is turned into a model.
     */
    private PhotoCache appConfig;

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        // The holder may not exist yet, hence the null check before showing the loading container.
        if (getHolder() != null) {
            getHolder().loadingContainer.setVisibility(View.VISIBLE);
        }
        // Without an activity there is no context for ManagersHub, so no request is started at
        // all.
        if (getActivity() != null) {
            ManagersHub.getInstance(getActivity())
                    .loadPublication(pubLang, new PublicationsManager.PublicationListener() {

                        @Override
                        public void onPublicationError(String error, VolleyError err) {
                            // Errors arriving after the fragment lost its activity are dropped;
                            // otherwise they follow the same path as a failed article request.
                            if (getActivity() != null) {
                                NewsDetailFragment.this.onRequestError(err);
                            }

                        }

                        // Publication-ready and config callbacks are not acted on here; only the
                        // feed callback starts the article request.
                        @Override
                        public void onPublicationReady(PublicationsManager.PubLang pub, MasterFeedCacheEntry feed,
                                                       TranslationsCache config) {

                        }

                        @Override
                        public void onFeedAvailable(String id, MasterFeedCacheEntry feed) {
                            // The article URL comes from the fragment arguments under "url", and
                            // the feed's URL configuration is passed through so createModel can
                            // attach it to the parsed model.
                            if (getActivity() != null) {
                                Request request = buildNewsRequest(getArguments()
                                        .getString("url"), feed.getFeed().getUrls());
                                getRequestQueue().submit(request);
                            }
                        }

                        @Override
                        public void onConfigLoaded(String id, TranslationsCache config) {
                        }
                    });
        }
    }

    @Override
    protected Request<?> buildDetailRequest() {
        return null;
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // The loading container is hidden only for the page the user is looking at.
        if (getHolder() != null && getUserVisibleHint()) {
            getHolder().loadingContainer.setVisibility(View.GONE);
        }

        hasFailed = true;
        super.onRequestError(error);
    }

    @Override
    protected int getLayoutRes() {
        return Layouts.newsDetail;
    }

    private Object loadedData;
    private OnDataLoadedListener pendingListener;

    /**
     * One-shot callback: it fires from onRequestSuccess and is then cleared, and setting it after
     * data has already loaded does not call it.
     */
    public static interface OnDataLoadedListener {
        void onDataLoaded(NewsDetailFragment fragment, Object data);
    }

    @Override
    public void onItemClick(final int pos, final RecyclerView.ViewHolder holder, final View v,
                            final RecyclerView lv) {

    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object deResponse) {
        super.onRequestSuccess(response, deResponse);
        // Stored before notifying, so isLoading and getLoadedData already report the data when the
        // listener runs.
        loadedData = deResponse;
        if (pendingListener != null) {
            pendingListener.onDataLoaded(this, deResponse);
            pendingListener = null;
            if (getHolder() != null) {
                hideLoadingView();
            }
        }
    }

    @Override
    protected void refreshFontSize() {

    }

    /**
     * Builds the POST request for the article: it fills placeholders for one article type, then
     * leaves model setup to createModel.
     */
    protected Request<?> buildNewsRequest(String url, final URLS urlConfig) {
        int type = getArguments().getInt("type");

        // Placeholders are filled only for type 19 with a non-empty URL, and the URL is sent
        // unchanged when no local city code is stored. Example: "...&l=<langId>&c=<location>" with
        // selected languages joined as "en,hi" and city "NYC" becomes "...&l=en,hi&c=nyc".
        if (!TextUtils.isEmpty(url) && (type == 19)) {
            String location = DeeplinkLauncher.getLocalCityCode(getActivity());
            if (!TextUtils.isEmpty(location)) {
                url = url.replaceAll("<langId>", AppUtils.getSelectedLangsJoinedDefault(getActivity(), ","));
                url = url.replaceAll("<location>", URLEncoder.encode(location.toLowerCase()));
            }
        }

        // Resolved once while the request is built, so createModel uses only the captured string.
        final String sectionId = getResources().getString(Strings.detailSectionId);
        return new RawJsonPostRequest<NEWS>(NEWS.class, url,
                this, this) {

            @Override
            protected NEWS createModel() throws IllegalAccessException,
                    java.lang.InstantiationException {

                // Settings and preferences are read here each time a model is created, not when
                // the request was built.
                NEWS resp = super.createModel();
                resp.setUrls(urlConfig);

                Set<String> excludedIds = appConfig.getKeys();

                PreferenceStore2 mTracker = SharedCacheHolder.createTracker(NewsDetailFragment.this.getActivity());
                // Missing preferences fall back to false and an empty string. The opt-out counts
                // only when the saved value equals "like" ignoring case, so "LIKE" also matches.
                boolean neverShowPhotoGalleryWidgets = mTracker.getBoolean("never_show_photo_gallery_widgets", false);
                String prefVal = mTracker.getString("key_photogallery_optout_saved_value", "");
                boolean isPhotoGalleryWidgetOptedOut = prefVal.equalsIgnoreCase("like");
                resp.setExcludedIds(excludedIds);
                resp.setVideoEnabled(AppUtils.isNonEuUser(NewsDetailFragment.this.getActivity()));
                resp.setFlags(neverShowPhotoGalleryWidgets, isPhotoGalleryWidgetOptedOut);
                resp.setSectionId(sectionId);
                return resp;
            }
        };
    }

    /**
     * Holder that lays out the article blocks with a vertical LinearLayoutManager bound to the
     * activity.
     */
    class NewsDetailLayoutHolder extends ArticleHolder {

        NewsDetailLayoutHolder(View v, int id) {
            super(v, id);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getActivity());
        }
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View v) {
        return new NewsDetailLayoutHolder(v, Ids.recyclerView);
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        // Errors are shown only on the visible page and only while nothing has loaded, so a later
        // failure does not cover content already displayed.
        return getUserVisibleHint() && loadedData == null && super.shouldShowErrorView(error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application component must be a ManagerApplication, or this cast throws.
        appConfig = ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getSettingsManager();
    }

    /**
     * True until the first successful response; a failure leaves it true.
     */
    public boolean isLoading() {
        return loadedData == null;
    }

    public Object getLoadedData() {
        return loadedData;
    }

    @Override
    protected PublicationFollowFragment getTrackingInfo() {
        return null;
    }

    protected int getHeaderCount() {
        return 0;
    }

    @Override
    protected int getToolbarMenuState() {
        return 0;
    }

    @Override
    public boolean isPhotoOrNewsLayout() {
        return false;
    }

    public void setOnDataLoadedListener(OnDataLoadedListener onDataLoadedListener) {
        this.pendingListener = onDataLoadedListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When a failed page becomes visible, shouldShowErrorView(null) re-checks visibility and
        // absence of data. The loading view is then shown and its container hidden, matching what
        // onRequestError does for a visible page.
        if (hasFailed && shouldShowErrorView(null) && getHolder() != null) {
            showLoadingView();
            getHolder().loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSpeechProgress(String currentWord, float progress) {

    }
}
