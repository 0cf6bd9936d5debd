/*
 * Shows one news item as a read-aloud page and runs its speech playback through the shared
 * TextToSpeechDataManager. Arguments from the pager are read in onCreate. When the base fragment
 * is ready to fetch, the publication is loaded and onPublicationReady builds the detail url.
 * loadNewsDetail then requests the item once the user location manager is ready. Playback moves
 * through PlayState: startReadAloud or the play button asks to play, playIfRequested hands the
 * item to the speech manager when both the request and the loaded item are present, and the
 * manager's callbacks move the page to playing or stopped.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.tts;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.embed.UrlHelper;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.fragment.BundleArgs;
import app.lifecycle.BaseComponent;
import app.lifecycle.Task;
import app.recycler.BaseFragment;
import app.resources2.DrawableIds;
import resources.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.resources5.ResourceHelper;
import analytics.AnalyticsEvents;
import ads.detail.TtsLaunchHelper;
import network.json.RawJsonPostRequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.widget.NPIntermediateProgressBar;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.news.detail.NEWSDETAIL;
import com.ixvevel.np.data.model.news.detail.NEWSDETAILITEM;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.UserLocationManager;

public class TTSSingleItemFragment extends BaseFragment implements PublicationsManager.PublicationListener, TextToSpeechDataManager.TtsStateListener {

    private int detailPosition;
    private String detailId;
    private String newsTitle;
    private String thumbnailUrl;
    private PublicationsManager.PubLang pubLang;
    /**
     * Stays null until the first onPublicationReady; that null check keeps the url from being
     * built and fetched more than once.
     */
    private MasterFeedCacheEntry masterFeed;
    private String url;
    private int sectionType;
    private NEWSDETAILITEM newsItem;
    /**
     * False until a detail response carries an item; playIfRequested will not start reading
     * without it.
     */
    private boolean itemLoaded;
    private String sectionNameEng;
    private int sectionPosition;
    private PlayState playState;
    /**
     * One shared manager for all pages, so every page hears every speech callback; the callbacks
     * filter on visibility.
     */
    private TextToSpeechDataManager ttsDataManager;
    private ItemPositionListener positionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before any playback or analytics code uses pubLang, detailId or
        // the title.
        readArguments();
        playState = PlayState.DEFAULT;
        ttsDataManager = TextToSpeechDataManager.getInstance(getActivity());
        // The listener is removed again in onDestroy, so the shared manager stops calling back
        // into a destroyed fragment.
        ttsDataManager.addListener(this);
    }

    @Override
    public void onDestroy() {
        ttsDataManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen views are sent both here and when the page becomes visible, covering a page that
        // is already visible when it resumes.
        if (getUserVisibleHint()) {
            trackScreenView();
        }
    }

    public void setPositionListener(ItemPositionListener listener) {
        positionListener = listener;
    }

    public interface ItemPositionListener {
        void onPositionSelected(int detailPosition, int sectionPosition);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackScreenView();
        }
    }

    /**
     * DEFAULT is the initial state. REQUESTED_LOCAL means play was asked for but reading may still
     * wait on the item. PLAY_REQUESTED_TTS means startReading was called and the fragment waits
     * for onReset, which the speech manager sends when reading begins. STOPPED follows any stop.
     */
    private enum PlayState {
        DEFAULT,
        REQUESTED_LOCAL,
        PLAY_REQUESTED_TTS,
        PLAYING,
        STOPPED
    }

    class TTSViewHolder extends BaseHolder {

        private LanguageFontTextView titleView;
        private LanguageFontTextView readStoryView;
        private LanguageFontTextView summaryView;
        private NPNetworkImageView thumbnailView;
        private ImageView playButton;
        private ProgressBar loadingBar;
        private NPIntermediateProgressBar intermediateBar;
        private RelativeLayout contentLayout;
        private View actionPanel;

        TTSViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.title_view);
            readStoryView = view.findViewById(ViewIds.read_story_view);
            summaryView = view.findViewById(ViewIds.summary_view);
            thumbnailView = view.findViewById(ViewIds.thumbnail_view);
            playButton = view.findViewById(ViewIds.play_button);
            loadingBar = view.findViewById(ViewIds.loading_bar);
            intermediateBar = view.findViewById(ViewIds.intermediate_bar);
            contentLayout = view.findViewById(ViewIds.content_layout);
            actionPanel = view.findViewById(ViewIds.action_panel);
            thumbnailView.setDefaultImageResId(DrawableIds.default_thumbnail);
            thumbnailView.setHeightRatio(0.75f);
            // Consumes every touch on the loading bar, so touches never reach the bar's own
            // handling or the views behind it.
            loadingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    private void resetPlayback() {
        // Used for every stop path, so the page always ends in STOPPED with the progress cleared
        // to 0 and the play icon shown.
        playState = PlayState.STOPPED;
        updateProgress(0);
        updatePlayState();
    }

    private void updateProgress(final float progress) {
        // Posted to the main handler; the isAdded and holder checks run when the task runs,
        // because the fragment may detach before then.
        getMainHandler().post(new Runnable() {
            public void run() {
                if (isAdded() && getHolder() != null) {
                    ((TTSViewHolder) getHolder()).loadingBar.setProgress((int) progress);
                }
            }
        });
    }

    /**
     * Maps the state to the view: PLAYING shows the stop icon and summary, STOPPED shows the play
     * icon and hides the summary, the two requested states show the spinner instead of the button,
     * and DEFAULT only shows the play button.
     */
    private void updatePlayState() {
        if (playState == PlayState.PLAYING) {
            hideIntermediate();
            setPlayButtonIcon(DrawableIds.ic_stop);
            showSummary();
        } else if (playState == PlayState.STOPPED) {
            hideIntermediate();
            setPlayButtonIcon(DrawableIds.ic_play);
            hideSummary();
        } else if (playState == PlayState.REQUESTED_LOCAL || playState == PlayState.PLAY_REQUESTED_TTS) {
            showIntermediate();
            hidePlayButton();
        } else {
            hideIntermediate();
            showPlayButton();
        }
    }

    private void setupLanguage() {
        // Deferred until the speech manager is ready. The language is set unless the manager is
        // paused and already uses the item's language: paused on "hindi" with item language
        // "Hindi" is skipped, because the comparison ignores case.
        ttsDataManager.runWhenReady(new Task() {
            @Override
            public void execute() {
                if (isAdded()) {
                    String iLang = getItemLanguage();
                    if (!TextUtils.isEmpty(iLang)) {
                        if (!ttsDataManager.isPaused() || !iLang.equalsIgnoreCase(ttsDataManager.getLanguage())) {
                            ttsDataManager.setLanguage(getActivity(), iLang);
                        }
                    }
                }
            }
        });
    }

    private void setPlayButtonIcon(int id) {
        if (isAdded() && getHolder() != null) {
            TTSViewHolder holder = (TTSViewHolder) getHolder();
            holder.playButton.setImageDrawable(ResourceHelper.getDrawable(getActivity(), id));
            holder.playButton.setVisibility(View.VISIBLE);
        }
    }

    private void fetchNewsDetail() {
        // Loads at once if the location manager is ready; otherwise waits, and skips the load if
        // the fragment has detached by then.
        if (getActivity() != null) {
            BaseComponent umr = UserLocationManager.getInstance(getActivity());
            if (umr.isReady()) {
                loadNewsDetail();
            } else {
                umr.runWhenReady(new Task() {
                    @Override
                    public void execute() {
                        if (isAdded()) {
                            loadNewsDetail();
                        }
                    }
                });
            }
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            detailPosition = args.getInt("detail_position");
            sectionPosition = args.getInt("section_position");
            detailId = args.getString("detailID");
            newsTitle = args.getString("newsTitle");
            // A title that is the literal text "null" in any letter case becomes empty, so it is
            // never shown or tracked.
            if (newsTitle != null && newsTitle.equalsIgnoreCase("null")) {
                newsTitle = "";
            }
            thumbnailUrl = args.getString("thumbnailUrl");
            sectionType = args.getInt("sectionType");
            sectionNameEng = getArguments().getString("sectionNameEng");
            pubLang = BundleArgs.readPubLang(args);
        }
    }

    private Bundle buildSpeechArgs() {
        Bundle dataBundle = new Bundle();
        dataBundle.putString("title", newsTitle);
        dataBundle.putString("imageUrl", thumbnailUrl);
        // The index is the sum of the two positions, e.g. detail position 2 and section position 5
        // give 7.
        dataBundle.putInt("currentIndex", detailPosition + sectionPosition);
        dataBundle.putString("itemLanguage", getItemLanguage());
        dataBundle.putString("sectionNameEng", sectionNameEng);
        return dataBundle;
    }

    private String getItemLanguage() {
        return AppUtils.getLanguageName(getActivity(), pubLang);
    }

    private void notifyItemSelected() {
        if (positionListener != null) {
            positionListener.onPositionSelected(detailPosition, sectionPosition);
        }
    }

    private void hideSummary() {
        if (isAdded() && getHolder() != null) {
            ((TTSViewHolder) getHolder()).summaryView.setVisibility(View.GONE);
        }
    }

    private void hidePlayButton() {
        if (isAdded() && getHolder() != null) {
            ((TTSViewHolder) getHolder()).playButton.setVisibility(View.GONE);
        }
    }

    private void hideIntermediate() {
        if (isAdded() && getHolder() != null) {
            ((TTSViewHolder) getHolder()).intermediateBar.setVisibility(View.GONE);
        }
    }

    private void playIfRequested() {
        // Both the play request and the loaded item are needed, whichever comes last triggers the
        // start. Moving to PLAY_REQUESTED_TTS stops a later call from starting the same item
        // twice.
        if (itemLoaded && playState == PlayState.REQUESTED_LOCAL) {
            ttsDataManager.startReading(getActivity(), newsItem, pubLang, this, buildSpeechArgs());
            playState = PlayState.PLAY_REQUESTED_TTS;
        }
        updatePlayState();
    }

    private void togglePlay() {
        // From DEFAULT or STOPPED this starts a play request; from any requested or playing state
        // it stops, so one button works both ways.
        if (playState == PlayState.DEFAULT || playState == PlayState.STOPPED) {
            trackAction("InAppPlay");
            playState = PlayState.REQUESTED_LOCAL;
            playIfRequested();
        } else {
            ttsDataManager.stopFromNotification(getActivity(), buildSpeechArgs());
            trackAction("Stop");
            resetPlayback();
        }
    }

    private void requestPlay() {
        // Unlike togglePlay, this sends no analytics and does nothing while a play is already
        // pending or running, so repeated pager selections do not restart speech.
        if (playState == PlayState.DEFAULT || playState == PlayState.STOPPED) {
            playState = PlayState.REQUESTED_LOCAL;
            playIfRequested();
        }
    }

    private void trackAction(String action) {
        if (getActivity() != null) {
            // The label joins the app language, item language, section name and title with dashes.
            String label = TtsLaunchHelper.joinWithDash(AppUtils.getCurrentLanguageName(getActivity()), getItemLanguage(), sectionNameEng, newsTitle);
            AnalyticsEvents.trackListen(getActivity(), pubLang, action, label);
        }
    }

    private void loadNewsDetail() {
        UserLocationManager umr = UserLocationManager.getInstance(getActivity());
        // The country code comes from the last location, or "default" when no location manager
        // instance is returned.
        String requestUrl = umr != null ? AppUtils.appendCountryCode(url, umr.getLastLocation()) : AppUtils.appendCountryCode(url, "default");
        Request<NEWSDETAIL> req = new RawJsonPostRequest<NEWSDETAIL>(NEWSDETAIL.class, requestUrl, this, this) {
            @Override
            protected NEWSDETAIL createModel() throws IllegalAccessException, java.lang.InstantiationException {
                NEWSDETAIL obj = super.createModel();
                // createModel sets up each parsed model with this publication's feed urls and
                // source id; it relies on masterFeed already being set by onPublicationReady.
                obj.setup(masterFeed.getFeed().getUrls(), null, "");
                obj.setSourceId(TTSSingleItemFragment.this.getResources().getString(StringIds.source_id));
                return obj;
            }
        };
        // The visible page's request is fetched at high priority, and pages preloaded off screen
        // use normal priority.
        req.setPriority(getUserVisibleHint() ? Request.Priority.HIGH : Request.Priority.NORMAL);
        req.setReqId(1001);
        req.setCacheType(4);
        sendRequest(req);
    }

    private void trackScreenView() {
        if (getActivity() != null) {
            // The screen name is the section name, "/audioPost/" and the title joined in that
            // order.
            String sectionName = sectionNameEng + "/audioPost/" + newsTitle;
            DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.OTHERS, sectionName, PublicationsManager.PubLang.create(pubLang.languageId, pubLang.code), sectionNameEng);
        }
    }

    private void sizeThumbnail(TTSViewHolder holder) {
        try {
            // Height is three quarters of the screen width minus an 18dp margin on each side.
            int padding = AppUtils.dpToPixels(getActivity(), 18);
            // With a 1080 px wide screen and 18 dp equal to 54 px, the height is (1080 - 108) *
            // 0.75 = 729 px. It is applied to both the content layout and the action panel so they
            // match.
            int width = (int) ((AppUtils.getScreenWidth(getActivity()) - padding * 2) * 0.75);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            lp.height = width;
            holder.contentLayout.setLayoutParams(lp);
            lp = (RelativeLayout.LayoutParams) holder.actionPanel.getLayoutParams();
            lp.height = width;
            holder.actionPanel.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindContent(TTSViewHolder holder) {
        try {
            holder.titleView.setText(newsTitle);
            holder.readStoryView.setLanguage(pubLang.languageId);
            holder.readStoryView.setText(ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getReadThisStory());
            holder.summaryView.setLanguage(pubLang.languageId);
            holder.summaryView.setText(ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getTtsListenText());
            // Both views send their clicks to onClick below, which tells them apart by view id.
            holder.playButton.setOnClickListener(this);
            holder.readStoryView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSummary() {
        if (isAdded() && getHolder() != null) {
            ((TTSViewHolder) getHolder()).summaryView.setVisibility(View.VISIBLE);
        }
    }

    private void showPlayButton() {
        if (isAdded() && getHolder() != null) {
            ((TTSViewHolder) getHolder()).playButton.setVisibility(View.VISIBLE);
        }
    }

    private void showIntermediate() {
        if (isAdded() && getHolder() != null) {
            ((TTSViewHolder) getHolder()).intermediateBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopPlayback() {
        // A page still in DEFAULT never asked the manager to play, so there is nothing to stop.
        if (playState != PlayState.DEFAULT && getActivity() != null) {
            ttsDataManager.stopFromNotification(getActivity(), buildSpeechArgs());
            resetPlayback();
        }
    }

    public void stopPlaybackIfReady() {
        // Called by the pager on the page being left; pages that are detached or have no detail id
        // are skipped.
        if (getActivity() != null && !TextUtils.isEmpty(detailId)) {
            stopPlayback();
        }
    }

    public void stopIfRunning() {
        if (getActivity() != null && !TextUtils.isEmpty(detailId)) {
            if (playState != PlayState.DEFAULT && getActivity() != null) {
                // Same guard as stopPlayback, but stops through the manager's stopIfRunning
                // instead of stopFromNotification with the speech arguments.
                ttsDataManager.stopIfRunning(getActivity());
                resetPlayback();
            }
        }
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang key, MasterFeedCacheEntry mfce, TranslationsCache tc) {
        // Only the first callback is used. Section type 7 builds a section url, and every other
        // type builds a tagged url from the same feed urls.
        if (masterFeed == null && getActivity() != null) {
            masterFeed = mfce;
            if (sectionType == 7) {
                url = UrlHelper.buildSectionUrl(mfce.getFeed().getUrls(), detailId, "", "");
            } else {
                url = UrlHelper.buildTaggedUrl(mfce.getFeed().getUrls(), detailId, "", "", "");
            }
            fetchNewsDetail();
        }
    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        ((TTSViewHolder) getHolder()).thumbnailView.setImageUrl(thumbnailUrl, getRequestQueue().getImageCache());
        if (masterFeed == null) {
            ManagersHub.getInstance(getActivity()).loadPublication(pubLang, this);
        }
    }

    @Override
    public void onFeedAvailable(String key, MasterFeedCacheEntry mfce) {
    }

    @Override
    public void onConfigLoaded(String key, TranslationsCache tc) {
    }

    @Override
    public void onPublicationError(String key, VolleyError error) {
    }

    @Override
    public void onReset(String detailId) {
        // Only the visible, attached page reacts, because every page is registered with the shared
        // speech manager.
        if (isAdded() && getUserVisibleHint()) {
            // The manager sends this once reading begins, which ends the waiting state started by
            // playIfRequested.
            playState = PlayState.PLAYING;
            updatePlayState();
        }
    }

    @Override
    public void onSpeechProgress(String detailId, float progress) {
        if (isAdded() && getUserVisibleHint()) {
            updateProgress(progress);
        }
    }

    @Override
    public void onSpeechStopped(String detailId) {
        if (isAdded() && getUserVisibleHint()) {
            resetPlayback();
        }
    }

    /**
     * A speech start reported to this page resets it to STOPPED, the same as a stop.
     */
    @Override
    public void onSpeechStarted(String detailId) {
        if (isAdded() && getUserVisibleHint()) {
            resetPlayback();
        }
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.tts_child;
    }

    @Override
    protected TTSViewHolder createHolder(View root) {
        return new TTSViewHolder(root);
    }

    @Override
    protected void bindViews(BaseHolder holder, Bundle state) {
        super.bindViews(holder, state);
        TTSViewHolder viewHolder = (TTSViewHolder) holder;
        if (getActivity() != null) {
            sizeThumbnail(viewHolder);
            bindContent(viewHolder);
        }
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // Only the visible page reacts. Going back to DEFAULT shows the play button again, so
        // togglePlay can retry, and a translated network error toast is shown.
        if (getUserVisibleHint() && getActivity() != null) {
            hideIntermediate();
            playState = PlayState.DEFAULT;
            updatePlayState();
            String message = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getNetworkErrorToastMessage();
            AppUtils.showToast(pubLang.languageId, getActivity(), message);
        }
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        if (data instanceof NEWSDETAIL) {
            NEWSDETAIL newsDetail = (NEWSDETAIL) data;
            if (newsDetail != null) {
                newsItem = newsDetail.getItem();
                // A response without an item leaves itemLoaded false, so playIfRequested only
                // refreshes the view and no reading starts.
                itemLoaded = newsItem != null;
                playIfRequested();
            }
        }
    }

    public long getDetailIdHash() {
        // The String hash widened to long; the pager compares it with each section's stable id to
        // find this page's position.
        return detailId.hashCode();
    }

    public boolean startReadAloud() {
        // Returning false tells the pager the page could not start, so the pager retries the same
        // position on its next selection.
        if (getActivity() != null && !TextUtils.isEmpty(detailId)) {
            requestPlay();
            // The language is set up after the play request, and runs only once the speech manager
            // is ready.
            setupLanguage();
            return true;
        }
        return false;
    }

    public PublicationsManager.PubLang getPubLang() {
        return pubLang;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.play_button) {
            togglePlay();
        } else if (v.getId() == ViewIds.read_story_view) {
            // The read-story text tracks the action and reports this page's detail and section
            // positions to the position listener, if one is set.
            trackAction("ReadStory");
            notifyItemSelected();
        } else {
            super.onClick(v);
        }
    }
}
