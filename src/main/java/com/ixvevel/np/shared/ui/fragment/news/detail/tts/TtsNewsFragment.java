/*
 * Loads one news list page for the text-to-speech screen. When the base fragment is ready to
 * fetch, the publication is loaded once through ManagersHub. A news request is then submitted for
 * the "url" argument, and its model is filled with the feed URLs, excluded ids and photo-gallery
 * flags. A success stores the result and hands it to a waiting NewsLoadListener once. An error
 * sets hasError, so the page can show the error later when it becomes visible. Visibility changes
 * and request outcomes toggle the holder's progress view.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import app.analytics3.PhotoCache;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import util.LocationUtils;
import app.fragment.BundleArgs;
import resources.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.prefs.PreferenceStore2;

import news.app.SharedCacheHolder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.PublicationsManager.PublicationListener;

import java.net.URLEncoder;
import java.util.Set;

import network.json.RawJsonPostRequest;

public class TtsNewsFragment extends TTSSingleItemFragment {
    /**
     * Last successful response; once set, shouldShowErrorView returns false.
     */
    private Object result;
    private PhotoCache settings;
    /**
     * Kept after the first feed callback, so later fetches skip loading the publication.
     */
    private MasterFeedCacheEntry loadedPublication;
    private PubLang pubLang;
    /**
     * Set by every request error and never cleared in this class; setUserVisibleHint reads it.
     */
    private boolean hasError;
    /**
     * Notified at most once, because onRequestSuccess clears it after the first success.
     */
    private NewsLoadListener listener;

    /**
     * Derived from the url argument, so fragments for the same URL get the same hash; arguments
     * must be present.
     */
    @Override
    public long getDetailIdHash() {
        return getArguments().getString("url").hashCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = ((ManagerApplication)
                ComponentHolder
                    .fromContext(getActivity())).getSettingsManager();
        // Arguments, when present, supply the publication language; otherwise the stored
        // preference is used.
        if (getArguments() != null) {
            pubLang = BundleArgs.readPubLang(getArguments());
        } else {
            pubLang = PubLang.fromPreferences(getActivity());
        }
    }

    private Request<?> createNewsRequest(String url, final URLS urls) {
        // Both placeholders are replaced only when a local city code exists; otherwise the URL is
        // sent with them still in it.
        final int type = getArguments().getInt("type");
        // This feed type carries language and location placeholders in its url
        if (!TextUtils.isEmpty(url) && type == 19) {
            String cityCode = LocationUtils.getLocalCityCode(getActivity());
            if (!TextUtils.isEmpty(cityCode)) {
                // The language placeholder becomes the selected language ids joined by commas, and
                // the location becomes the lower-cased, URL-encoded city code.
                url = url
                        .replaceAll("<langId>", AppUtils.getSelectedLangsJoinedDefault(getActivity(), ","))
                        .replaceAll("<location>", URLEncoder.encode(cityCode.toLowerCase()));
            }
        }

        final String sectionId = getResources().getString(StringIds.sourceId);

        Class<NEWS> clazz = NEWS.class;
        Request<NEWS> newsRequest = new RawJsonPostRequest<NEWS>(clazz,
                url, this, this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                NEWS baseData = super.createModel();
                baseData.setUrls(urls);
                Set<String> allIds = settings.getKeys();
                PreferenceStore2 prefs = SharedCacheHolder.createTracker(getActivity());
                boolean hidePhotoGalleryWidget = prefs.getBoolean("never_show_photo_gallery_widgets", false);
                String photoOptOutPref = prefs.getString("key_photogallery_optout_saved_value", "");
                boolean photoGalleryOptedOut = photoOptOutPref.equalsIgnoreCase("like");
                baseData.setExcludedIds(allIds);
                baseData.setVideoEnabled(AppUtils.isNonEuUser(getActivity()));
                baseData.setFlags(hidePhotoGalleryWidget, photoGalleryOptedOut);
                baseData.setSectionId(sectionId);
                return baseData;
            }
        };
        newsRequest.setCacheType(4);
        return newsRequest;
    }

    public void setListener(NewsLoadListener listener) {
        this.listener = listener;
    }

    /**
     * onFeedAvailable requests the news, and publication errors are passed to onRequestError, which
     * sets hasError.
     */
    private void fetchPublication() {
        if (getActivity() != null) {
            ManagersHub
                    .getInstance(getActivity())
                    .loadPublication(pubLang, new PublicationListener() {

                        @Override
                        public void onPublicationReady(PubLang requested, MasterFeedCacheEntry liveData, TranslationsCache translations) {
                        }

                        @Override
                        public void onFeedAvailable(String id, MasterFeedCacheEntry resolvedData) {
                            requestNews(resolvedData);
                        }

                        @Override
                        public void onPublicationError(String id, VolleyError ex) {
                            if (getActivity() != null) {
                                onRequestError(ex);
                            }
                        }

                        @Override
                        public void onConfigLoaded(String id, TranslationsCache liveData) {
                        }
                    });
        }
    }

    /**
     * Remembers the feed for later fetches and submits the request, whose listener pair is this
     * fragment, to the fragment's queue.
     */
    private void requestNews(MasterFeedCacheEntry resolvedData) {
        if (getActivity() != null) {
            loadedPublication = resolvedData;
            URLS urls = loadedPublication.getFeed().getUrls();
            Request<?> newsReq = createNewsRequest(getArguments().getString("url"), urls);
            getRequestQueue().submit(newsReq);
        }
    }

    /**
     * The progress view is shown only for the visible page; an already loaded publication is
     * reused instead of loaded again.
     */
    @Override
    protected void onReadyToFetch() {
        if (getHolder() != null && getUserVisibleHint()) {
            TtsNewsViewHolder.getProgressView(getHolder()).setVisibility(View.VISIBLE);
        }
        if (loadedPublication == null) {
            fetchPublication();
        } else {
            requestNews(loadedPublication);
        }
    }

    @Override
    protected TtsNewsViewHolder createHolder(View v) {
        return new TtsNewsViewHolder(v);
    }

    @Override
    public TtsNewsViewHolder getHolder() {
        return (TtsNewsViewHolder) super.getHolder();
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.ttsNewsFragment;
    }

    public Object getResult() {
        return result;
    }

    /**
     * Errors are shown only on the visible page, and only before any result has arrived.
     */
    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        return getUserVisibleHint() && result == null && super.shouldShowErrorView(error);
    }

    /**
     * Progress is hidden before the base handling, and hasError lets setUserVisibleHint show the
     * error later if the page was not visible.
     */
    @Override
    protected void onRequestError(VolleyError ex) {
        if (getHolder() != null && getUserVisibleHint()) {
            TtsNewsViewHolder
                    .getProgressView(getHolder())
                    .setVisibility(View.GONE);
        }
        hasError = true;
        super.onRequestError(ex);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse resp, Object glob) {
        // hideLoadingView runs only when a listener was waiting. The listener is then dropped, so
        // a later success does not notify again.
        super.onRequestSuccess(resp, glob);
        this.result = glob;
        if (listener != null) {
            listener.onLoaded(this, glob);
            listener = null;
            if (getHolder() != null) {
                hideLoadingView();
            }
        }
    }

    /**
     * Becoming visible with a recorded error, and no result yet, calls showLoadingView and hides
     * progress; otherwise progress is shown. Becoming hidden hides both.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getHolder() != null) {
            if (isVisibleToUser) {
                if (hasError && shouldShowErrorView((VolleyError) null)) {
                    showLoadingView();
                    TtsNewsViewHolder
                            .getProgressView(getHolder())
                            .setVisibility(View.GONE);
                } else {
                    TtsNewsViewHolder
                            .getProgressView(getHolder())
                            .setVisibility(View.VISIBLE);
                }
            } else {
                hideLoadingView();
                TtsNewsViewHolder
                        .getProgressView(getHolder())
                        .setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the progress bar lookup to the base holder; the static accessor lets the fragment read
     * it.
     */
    class TtsNewsViewHolder extends TTSViewHolder {
        private View progressView;

        TtsNewsViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(ViewIds.progressBar);
        }

        static View getProgressView(TtsNewsViewHolder holder) {
            return holder.progressView;
        }
    }

    /**
     * Receives the fragment that loaded and the parsed response object, at most once for each
     * setListener call.
     */
    public interface NewsLoadListener {
        void onLoaded(TtsNewsFragment ttsNewsFragment, Object glob);
    }
}
