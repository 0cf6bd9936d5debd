/*
 * Plays one YouTube video, identified by fragment arguments, inside a child
 * YouTubePlayerSupportFragment, and finishes the host activity when playback ends or navigation is
 * attempted. onCreate reads the arguments, and bindViews starts player initialization with this
 * fragment as the listener. onInitializationSuccess keeps the player, registers the state and
 * playback callbacks, and loads the video. When the video starts it records analytics, may pause
 * behind an info dialog that resumes playback on dismiss, and logs a listing view.
 */
package app.video;

import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.recycler.BaseFragment;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

public class VideoPlayerFragment extends BaseFragment implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaybackEventListener {

    /**
     * These fields are filled only by readArguments. Each stays null when the arguments bundle is
     * absent or lacks the key.
     */
    private String youtubeId;
    private String videoTitle;
    private String screenPath;
    private PublicationsManager.PubLang pubLang;
    /**
     * Set only after successful initialization with a non-empty video id, and cleared in
     * onDestroy. Outside that window resumePlayer and pauseAndShowDialog do nothing to the player.
     */
    private YouTubePlayer player;
    private String pubId;
    private String listing;
    private boolean closedByUser;
    /**
     * Keeps setOrientation from logging the listing view more than once. onVideoStarted calls
     * trackVideoView without checking or setting this flag.
     */
    private boolean listingTracked;


    /**
     * Removes the child player fragment, then finishes the activity. commitAllowingStateLoss lets
     * the removal go through even after state has been saved, where commit would throw.
     */
    private void closeFragment() {
        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            final YouTubePlayerSupportFragment j =
                    (YouTubePlayerSupportFragment) fm.findFragmentById(ViewIds.youtube_fragment);
            if (j != null) {
                fm.beginTransaction()
                        .remove(j)
                        .commitAllowingStateLoss();
            }
        }
        getActivity().finish();
    }


    /**
     * Builds the event label from the publication id and the selected language names. For example,
     * pubId "42" gives "Play-<42>-" followed by the names, and an empty or null pubId gives
     * "Play-<NotAvailable>-" plus the names.
     */
    private String buildPlayTag() {
        String tag;
        if (!TextUtils.isEmpty(pubId)) {
            tag = "Play-<" + pubId + ">";
        } else {
            tag = "Play-<NotAvailable>";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append("-");
        sb.append(AppUtils.getSelectedLanguageNames(getActivity()));

        return sb.toString();
    }

    @Override
    protected BaseHolder createHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_youtube_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void resumePlayer() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void onDestroy() {
        player = null;
        super.onDestroy();
    }


    /**
     * Logs only when an activity is attached and listing is non-empty. In portrait with listing
     * "sports" the action reads "VideoContent-Portrait-sports", and any non-portrait orientation
     * is labelled Landscape.
     */
    private void trackVideoView() {
        if (getActivity() != null) {
            int orientation = getActivity().getResources().getConfiguration().orientation;
            String view = orientation == Configuration.ORIENTATION_PORTRAIT ? "Portrait" : "Landscape";
            if (!TextUtils.isEmpty(listing)) {
                String ga = "VideoContent-" + view + "-" + listing;
                AnalyticsEvents.trackNamedEvent(getContext(), pubLang, ga, buildPlayTag(), "youtube-" + videoTitle);
            }
        }
    }

    private void readArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            pubLang = BundleArgs.readPubLang(getArguments());
            youtubeId = args.getString("video_youtube_id");
            videoTitle = args.getString("video_title");
            screenPath = args.getString("screenPath");
            pubId = args.getString("video_pub_id");
            listing = args.getString("video_listing");

        }

    }

    @Override
    protected void bindViews(BaseFragment.BaseHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);

        // Relies on the layout declaring the child player fragment under youtube_fragment. The
        // result arrives through onInitializationSuccess or onInitializationFailure on this
        // fragment.
        YouTubePlayerSupportFragment youTubePlayerSupportFragment =
                (YouTubePlayerSupportFragment) getChildFragmentManager().findFragmentById(ViewIds.youtube_fragment);
        youTubePlayerSupportFragment.initialize(
                getActivity().getResources().getString(StringIds.youtube_api_key),
                this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pauses first, then takes the title and message from the translations for pubLang's language,
     * so pubLang must have been read from the arguments. Dismissing the dialog resumes playback
     * through resumePlayer.
     */
    private void pauseAndShowDialog() {
        if (player != null) {
            player.pause();
        }
        String title =
                ManagersHub.getInstance(getActivity()).getTranslationsById(
                        pubLang.languageId).getVideoPromptTitle();
        String message =
                ManagersHub.getInstance(getActivity()).getTranslationsById(
                        pubLang.languageId).getVideoDataPrompt();

        AppUtils.showInfoDialog(getActivity(), pubLang, title, message, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resumePlayer();
            }
        });
    }

    /**
     * Treats every navigation attempt as closing the video: the player fragment is removed, the
     * activity is finished, and true is returned.
     */
    @Override
    public boolean isNavigationLocked() {
        closeFragment();
        return true;
    }

    @Override
    protected void setOrientation(int orientation) {
        super.setOrientation(orientation);
        // Only the first call logs the listing view.
        if (!listingTracked) {
            trackVideoView();
            listingTracked = true;
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean restored) {
        // Skips all work if the fragment is no longer added when initialization reports back.
        if (!isAdded()) return;
        try {
            // With no video id there is nothing to load, so the user gets a toast and the activity
            // closes. Any exception in either branch is swallowed.
            if (!TextUtils.isEmpty(youtubeId)) {
                AnalyticsEvents.trackVideoRequestYoutube(getActivity(), pubLang, videoTitle, screenPath);
                player = youTubePlayer;
                youTubePlayer.setPlayerStateChangeListener(this);
                youTubePlayer.setPlaybackEventListener(this);
                youTubePlayer.loadVideo(youtubeId);
            } else {
                if (getActivity() != null) {
                    AppUtils.showShortToast(getActivity(),
                            "Unable to play video now. Please try again later.");
                    getActivity().finish();
                }


            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
    }


    /*YoutubePlayer Callbacks */

    @Override
    public void onVideoEnded() {
        // Reaching the end of playback takes the same close path as isNavigationLocked, then logs
        // completion.
        closeFragment();
        closedByUser = true;
        AnalyticsEvents.trackVideoComplete(getActivity(), pubLang, videoTitle, screenPath);
    }

    @Override
    public void onLoading() {
        // No op
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        // No Op
    }

    @Override
    public void onPlaying() {
        // No op
    }

    @Override
    public void onVideoStarted() {
        // Each start logs the view, may pause behind the data prompt, and logs the listing view
        // again regardless of listingTracked.
        AnalyticsEvents.trackVideoView(getActivity(), pubLang, videoTitle, screenPath);
        if (AppUtils.shouldShowVideoPromptSnackbar(getActivity())) {
            pauseAndShowDialog();
        }
        trackVideoView();

    }

    @Override
    public void onPaused() {
        // No op
    }

    @Override
    public void onStopped() {
        // No op
    }

    @Override
    public void onLoaded(String videoId) {
        // No Op
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason error) {
        // No op
    }

    @Override
    public void onAdStarted() {
        // No Op
    }

    @Override
    public void onBuffering(boolean isBuffering) {
        // No op
    }


    public class ViewHolder extends BaseHolder {


        public ViewHolder(View root) {
            super(root);

        }


    }
}
