/*
 * Photo-detail page of the article pager that builds its own request instead of using
 * buildDetailRequest. onReadyToFetch waits for the publication from ManagersHub, then submits a
 * RawJsonPostRequest. Each parsed model in that request is filled with the publication's URLs, ad
 * settings, page title, limit and offset. onRequestSuccess stores loadedData, which
 * isPhotoOrNewsLayout and shouldShowErrorView read, and notifies a one-shot
 * OnDetailLoadedListener. onRequestError sets loadFailed, so setUserVisibleHint can show the error
 * view once the page becomes visible.
 */
package app.ui.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PhotoCache;
import app.analytics3.TranslationsCache;
import app.article.ArticleDetailFragment;
import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.feed.DeeplinkLauncher;
import app.logging2.RemoteLogger;
import app.recycler.BaseRecyclerFragment;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.photo.detail.PhotoDetail;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import network.json.RawJsonPostRequest;

import java.net.URLEncoder;

public class PhotoDetailFragment extends ArticleDetailFragment {
    /**
     * Set in onPublicationReady before the request is created; createModel reads it while parsing
     * the response.
     */
    public MasterFeedCacheEntry publicationData;
    private String pageTitle;
    /**
     * Null until a request succeeds; once set, it suppresses the error view and makes
     * isPhotoOrNewsLayout return false.
     */
    private Object loadedData;
    private PhotoCache appComponent;
    private OnDetailLoadedListener listener;
    /**
     * Set in onRequestError and read by setUserVisibleHint to show the error view when the page
     * becomes visible.
     */
    private boolean loadFailed;

    @Override
    protected int getLayoutRes() {
        return ResourceIds.photoDetailLayout;
    }


    /**
     * Lets the anonymous request subclass read pageTitle from the enclosing fragment.
     */
    static String getPageTitle(PhotoDetailFragment fragment) {
        return fragment.pageTitle;
    }

    @Override
    protected Request<?> buildDetailRequest() {
        //have not been used as we are overriding
        return null;
    }

    /**
     * Shows the loading view, then waits for the publication before queuing the request. If the
     * activity is gone at either step, no request is made. A publication error is handled as a
     * failed request.
     */
    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        if (getHolder() != null)
            getHolder().loadingContainer.setVisibility(View.VISIBLE);
        if (getActivity() != null) {
            ManagersHub.getInstance(getActivity()).loadPublication(pubLang, new PublicationsManager.PublicationListener() {
                @Override
                public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry data, TranslationsCache translationsCache) {
                    if (getActivity() != null) {
                        publicationData = data;
                        Bundle bundle = getArguments();
                        // Without arguments no request is built; the page URL comes from the "url"
                        // argument.
                        if (getArguments() != null) {
                            String url = bundle.getString("url");
                            Request<?> request = createPhotoDetailRequest(url, publicationData.getFeed().getUrls());
                            getRequestQueue().submit(request);
                        }
                    }
                }

                @Override
                public void onPublicationError(String message, VolleyError error) {
                    onRequestError(error);
                }

                @Override
                public void onFeedAvailable(String message, MasterFeedCacheEntry entry) {

                }

                @Override
                public void onConfigLoaded(String message, TranslationsCache translationsCache) {

                }
            });
        }
    }

    @Override
    public void onSpeechProgress(String utteranceId, float progress) {

    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
        return new PhotoLayoutFactory(this, view, ViewIds.detailRecycler);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder evh, View item, RecyclerView parent) {
        //do nothing as of now
    }


    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        // The error view is shown only for the visible page and only while nothing has loaded, so
        // a failed load does not replace content that is already shown.
        return getUserVisibleHint() && loadedData == null && super.shouldShowErrorView(error);
    }

    @Override
    protected PublicationFollowFragment getTrackingInfo() {
        //do nothing as of now
        return null;
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // Some errors carry no network response, and then nothing is logged.
        if (error != null && error.getNetworkResponse() != null) {
            RemoteLogger.debug("alex", "FAiled Loading " + error.getNetworkResponse().request.getUrl());
        }
        // The spinner is hidden here only for a visible page; an off-screen page keeps it until
        // setUserVisibleHint handles the failure.
        if (getHolder() != null && getUserVisibleHint()) {

            getHolder().loadingContainer.setVisibility(View.GONE);
        }
            loadFailed = true;

        super.onRequestError(error);
    }

    @Override
    protected void refreshFontSize() {
        //do nothing as of now
    }

    public Object getLoadedData() {
        return loadedData;
    }

    public void setListener(OnDetailLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        super.onRequestSuccess(response, data);
        RemoteLogger.debug("alex", "Done Loading " + response.networkResponse.request.getUrl());


        // The listener is called once and then cleared, so later successes do not notify it again;
        // the loading view is hidden only in that case and only when a holder exists.
        loadedData = data;
        if (listener != null) {
            listener.onDetailLoaded(this, data);
            listener = null;
            if(getHolder()!=null) {
                hideLoadingView();
            }

        }

    }

    protected Request<?> createPhotoDetailRequest(String url, URLS urls) {
        // type defaults to 0 when missing. Placeholders are filled only for type 19 with a
        // non-empty URL and a known local city code; otherwise the URL is used unchanged.
        int type = getArguments().getInt("type");
        if (!TextUtils.isEmpty(url) && type == 19) {
            String cityId = DeeplinkLauncher.getLocalCityCode(getActivity());
            if (!TextUtils.isEmpty(cityId)) {
                // The city code is lowercased and URL-encoded, and the selected languages are
                // joined with commas before they replace the placeholders.
                cityId = cityId.toLowerCase();

                url = url.replaceAll("<langId>", AppUtils.getSelectedLangsJoinedDefault(getActivity(), ","));
                url = url.replaceAll("<location>", URLEncoder.encode(cityId));
            }
        }
        String mid = getResources().
                getString(StringIds.photoDetailLabel);
        Class<PhotoDetail> clazz = PhotoDetail.class;
        // The ad cookie is read once when the request is built and passed to the model parsed from
        // its response.
        String adCookie = CtnPersonalisedAbManager.getInstance(getActivity()).getDfpOrCtn();
        RawJsonPostRequest<PhotoDetail> request = new RawJsonPostRequest<PhotoDetail>(clazz, url, this, this) {
            @Override
            protected PhotoDetail createModel() throws IllegalAccessException, java.lang.InstantiationException {
                PhotoDetail data = super.createModel();
                data.setContext(publicationData.getFeed().getUrls(), publicationData.getFeed().getPubConfig().getInSlideShowAds(), adCookie);
                data.setSourceId(getPageTitle(PhotoDetailFragment.this));
                data.setLimit(publicationData.getFeed().getPubConfig().getLimit());
                data.setOffset(publicationData.getFeed().getPubConfig().getOffset());
                return data;
            }
        };
        return request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent = ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getSettingsManager();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // pageTitle falls back to an empty string when the argument is absent.
            pageTitle = arguments.getString("detail_page_title", "");
        }
    }

    @Override
    public boolean isPhotoOrNewsLayout() {
        // Returns true until data has loaded.
        return loadedData == null;
    }

    @Override
    protected int getToolbarMenuState() {
        return 8;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the page becomes visible after a failed load, the spinner is replaced by the empty
        // state. shouldShowErrorView is called with null here.
        if (loadFailed && shouldShowErrorView(null) && getHolder() != null) {

            showErrorView();

            getHolder().loadingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Registered through setListener and called at most once, on the first successful load after
     * registration.
     */
    public interface OnDetailLoadedListener {
        void onDetailLoaded(PhotoDetailFragment fragment, Object data);
    }
}
