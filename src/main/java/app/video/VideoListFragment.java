/*
 * Detail screen that finds its video from a section feed instead of a single detail item. onCreate
 * stores any URLS passed through ObjectHandoffHolder, lets the parent read its arguments, and then
 * reads the section URL, YouTube id and direct play URL. When the base class reports a request is
 * ready, loadContent uses the direct URL first, then the YouTube id, then a gallery request to the
 * section URL. The gallery response starts the first item either in this player or in the YouTube
 * app. playUri records that something has started, which stops a later gallery response or the
 * progress indicator from acting.
 */
package app.video;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.home.ObjectHandoffHolder;
import network.json.RawJsonPostRequest;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;

public class VideoListFragment extends VideoDetailFragment {
    /**
     * Null until a video starts here or is sent to YouTube; showProgress and onRequestSuccess
     * check it.
     */
    private Uri playUri;
    private String sectionUrl;
    private String sectionTitle;
    private String youtubeId;
    private String playUrl;
    /**
     * Once set, onResume finishes the activity, so coming back from the YouTube app closes this
     * screen.
     */
    private boolean isYoutube = false;
    private URLS urls;

    /**
     * Adds the progress view that is shown while the gallery request runs.
     */
    public static class VideoListViewHolder extends VideoDetailViewHolder {

        private View progressView;

        public VideoListViewHolder(View rootView) {
            super(rootView);
            this.progressView = rootView.findViewById(ViewIds.progressView);
        }

        @Override
        public void onClick(View view) {}
    }

    protected void updateLoadingState(boolean loading) {
        getHolder();
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.videoDetail;
    }

    @Override
    protected Request<?> retryRequest(Request<?> req) {
        return loadGallery();
    }

    @Override
    protected void onRequestReady() {
        // Content loads only while attached and after the holder exists, since playVideoUrl and
        // the progress view use the holder.
        if (getActivity() != null && getHolder() != null) {
            loadContent();
        }
    }

    private void loadContent() {
        AppUtils.showFragmentMessage(this, sectionTitle, publicationLang.languageId);
        updateLoadingState(true);
        // A direct URL takes precedence over a YouTube id, and the section gallery is used only
        // when neither is given.
        if (!TextUtils.isEmpty(playUrl)) {
            playVideoUrl(playUrl);
        } else if (!TextUtils.isEmpty(youtubeId)) {
            playYoutube(youtubeId, getAdTargeting());
        } else {
            loadGallery();
        }
    }

    @Override
    protected VideoAdHolder createHolder(View rootView) {
        ViewGroup adContainer = rootView.findViewById(ViewIds.adContainer);
        if (adsAdapter == null) {
            adsAdapter = playerFactory.createSession(this);
            View adRootView = adsAdapter.getAdContainer();
            adContainer.addView(adRootView);
        }
        VideoListViewHolder holder = new VideoListViewHolder(rootView);
        return holder;
    }

    @Override
    protected void onRequestError(VolleyError error) {
        hideProgress();
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse resp, Object data) {
        hideProgress();
        if (data instanceof VideoGallery) {
            if (playUri == null) {
                updateLoadingState(false);
                VideoGallery gallery = (VideoGallery) data;
                if (gallery != null && gallery.getVideoListItems() != null && gallery.getVideoListItems().size()>0) {
                    VideoListItem item = gallery.getVideoListItems().get(0);
                    if (!item.hasYoutubeId()) {
                        playVideoUrl(item.getHeadline());
                    } else {
                        playYoutube(item.getYoutubeId(), item.getTitle().toString());
                    }
                    if (!TextUtils.isEmpty(item.getPublicationId())) {
                        pubId = item.getPublicationId();
                    }
                }
            }
        } else {
            super.onRequestSuccess(resp, data);
        }
    }

    @Override
    protected void bindViews(VideoAdHolder h, Bundle savedInstanceState) {
        super.bindViews(h, savedInstanceState);
    }

    private Request<?> loadGallery() {

        Request<VideoGallery> request=new RawJsonPostRequest<VideoGallery>(VideoGallery.class, sectionUrl, this,
                this) {

            @Override
            protected VideoGallery createModel() throws IllegalAccessException, java.lang.InstantiationException {
                VideoGallery videoGallery = super.createModel();
                videoGallery.setUrls(urls);
                return videoGallery;
            }
        };
        request.setCacheType(4);
        sendRequest(request);
        showProgress();
        return request;
    }

    private void showProgress() {
        if (getHolder() != null && playUri == null) {
            getHolder().progressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (getHolder() != null) {
            getHolder().progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the URLs are already stored when the parent processes its
        // arguments.
        if (getArguments() != null) {
            Object extra =
                    ObjectHandoffHolder.retrieve(
                            getArguments().getInt("floatingArgsIdentifier", 0));

            if (extra != null && extra instanceof URLS) {
                setUrls((URLS) extra);
            }
        }
        super.onCreate(savedInstanceState);
        sectionTitle = getArguments().getString("sectionName");
        sectionUrl = getArguments().getString("sectionUrl");
        // Example: "...?msid=%2012" becomes "...?msid=12".
        if (!TextUtils.isEmpty(sectionUrl) && sectionUrl.contains("msid=%20")) {
            sectionUrl = sectionUrl.replace("msid=%20", "msid=");
        }
        youtubeId = getArguments().getString("video_youtube_id");
        // The same argument key is read by the parent into videoUri.
        playUrl = getArguments().getString("videoPLayUrl");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isYoutube) {
            finishActivity();
        }
    }

    @Override
    public VideoListViewHolder getHolder() {
        return (VideoListViewHolder) super.getHolder();
    }

    private void playYoutube(String youtubeId, String title) {
        playUri = Uri.parse("https://www.youtube.com/watch?v=" + youtubeId);
        isYoutube = true;
        DeeplinkLauncher.openYoutubeVideo(null, getActivity(), youtubeId, title, getScreenName(),
                publicationLang);
    }

    private void playVideoUrl(String url) {
        // Setting playUri first marks the video as started before the controller, content URL and
        // ad request are set up and playback begins.
        playUri = Uri.parse(url);
        getHolder().getMediaController().show();
        setContentUrl(url);
        if (getAdsController() != null) {
            getAdsController().setContentUrlForAds(url);
            getAdsController().requestAds();
        }
        getHolder().getVideoView().startWithNetworkCheck();
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }
}
