/*
 * Builds the screen that shows a video player above a recommendation list, each run by its own
 * child segment manager chosen by tag 0 for the player and 1 for the list. The constructor builds
 * a player view component from the given player controller and communicator to get the player
 * segment factory. createView inflates the layout and caches the containers. onBind then starts
 * the player manager, starts the list manager and subscribes to the view model's visibility
 * stream, which shows the player and starts playback, or hides it. On each configuration change
 * the player container is resized and a black overlay is shown in landscape or hidden otherwise.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import io.reactivex.Scheduler;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Transition;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.SegmentManager;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoShareParams;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListViewModel;
import com.fentatro.dorlavia.viewbinder.BaseScreen;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewbinder.player.video.VideoPlayerViewSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenComponent;
import com.fentatro.dorlavia.viewbinder.videoshow.screen.VideoListSegmentFactory;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListController;

import io.reactivex.disposables.Disposable;

public class VideoPlayerListScreen extends BaseScreen<VideoPlayerListViewModel, VideoPlayerListController> {

    /**
     * Child manager tags. getChildManagerCallbacks and getNavigation must use the same values, or
     * a navigation request reaches the wrong host or fails.
     */
    private final int SEGMENT_MANAGER_PLAYER = 0;
    private final int SEGMENT_MANAGER_LIST = 1;

    /**
     * These view fields are filled by initView from createView. onBind, the visibility observer
     * and onConfigurationChanged all read them.
     */
    ViewGroup playerViewContainer;
    ViewGroup listViewContainer;
    ConstraintLayout rootLayout;
    View blackView;

    private final VideoPlayerViewSegmentFactory videoPlayerViewSegmentFactory;
    private final VideoListSegmentFactory videoListSegmentFactory;
    private final PlayerCommunicator playerCommunicator;
    private final VideoExternalNavigationGateway videoExternalNavigationGateway;
    private final TimesPointGateway timesPointGateway;

    public VideoPlayerListScreen(Context context, LayoutInflater layoutInflater,
                                 final ViewGroup container, @DetailMainThreadScheduler Scheduler uiThreadScheduler,
                                 VideoPlayerListScreenComponent videoPlayListScreenComponent,
                                 VideoPlayerViewComponent.Builder videoPlayerViewComponentBuilder,
                                 PlayerCommunicator playerCommunicator,
                                 PlayerController playerController,
                                 TimesPointGateway timesPointGateway,
                                 VideoExternalNavigationGateway videoExternalNavigationGateway) {
        super(context, layoutInflater, container, uiThreadScheduler);

        // The player view component gets this screen's player controller and communicator. The
        // same communicator instance is also passed to the list host and used by the visibility
        // observer.
        VideoPlayerViewComponent videoPlayerViewComponent =
                videoPlayerViewComponentBuilder.playerController(playerController)
                        .playerCommunicator(playerCommunicator)
                        .build();


        videoPlayerViewSegmentFactory = videoPlayerViewComponent.videoPlayerViewSegmentFactory();
        videoListSegmentFactory = videoPlayListScreenComponent.videoListSegmentFactory();
        this.playerCommunicator = playerCommunicator;
        this.videoExternalNavigationGateway = videoExternalNavigationGateway;
        this.timesPointGateway = timesPointGateway;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.screen_player_video_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public SegmentManager.SegmentHost getChildManagerCallbacks(int tag) {
        // Any tag other than the two constants throws a NullPointerException whose message
        // includes the tag.
        switch (tag) {
            case SEGMENT_MANAGER_PLAYER:
                return new VideoPlayerSectionCallbacks(videoPlayerViewSegmentFactory, playerViewContainer);
            case SEGMENT_MANAGER_LIST:
                // Each call makes a new list host with freshly built share params, so the params
                // reflect the controller's args at that moment.
                return new VideoListSegmentManagerCallbacks(
                        videoListSegmentFactory,
                        listViewContainer,
                        playerCommunicator,
                        videoExternalNavigationGateway,
                        createVideoShareParams(),
                        timesPointGateway);
            default:
                throw new NullPointerException("Navigation not supported " + tag);
        }
    }

    /**
     * Reads the section name and its English form from the controller's list args, so the
     * controller must already be set when this runs.
     */
    private VideoShareParams createVideoShareParams() {
        VideoShareParams.Builder videoShareParams = VideoShareParams.builder();

        videoShareParams.setSectionNameEnglish(getController().getVideoPlayerListArgs().getSectionNameEnglish());
        videoShareParams.setSectionName(getController().getVideoPlayerListArgs().getSectionName());

        return videoShareParams.build();
    }

    private static Transition getTransition() {
        Transition slide = new androidx.transition.Fade();

        slide.addTarget(R.id.playerView);
        slide.removeTarget(R.id.listViewContainer);
        slide.removeTarget(R.id.retryView);
        slide.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        slide.setDuration(800);
        return slide;
    }

    @Override
    protected void onBind() {
        // The base binding runs first. Then the player section starts before the list, and the
        // visibility subscription is registered through addDisposable.
        super.onBind();
        initPlayerView();
        initRecommendationList();
        addDisposable(observeVideoViewVisibility(getViewModel()));
    }


    private void initView(View view) {
        playerViewContainer = (ViewGroup) view.findViewById(R.id.playerView);
        rootLayout = (ConstraintLayout) view.findViewById(R.id.video_view_root);
        listViewContainer = (ViewGroup) view.findViewById(R.id.listViewContainer);
        blackView = view.findViewById(R.id.blackView);
    }

    private Disposable observeVideoViewVisibility(VideoPlayerListViewModel viewModel) {
        return viewModel.observeVideoViewVisibility().subscribeWith(new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // True makes the player container visible and asks the communicator to play. False
                // only sets the container to GONE.
                if (aBoolean) {
                    playerViewContainer.setVisibility(View.VISIBLE);
                    playerCommunicator.play();
                } else {
                    playerViewContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initPlayerView() {
        // The player segment starts with id 0 and no params.
        getNavigation(SEGMENT_MANAGER_PLAYER).navigateToScreen(new SegmentInfo<>(0, null));
    }

    private void initRecommendationList() {
        // The list segment starts with id 0 and the view model's list args, which later
        // openVideoShow calls copy and extend.
        getNavigation(SEGMENT_MANAGER_LIST).navigateToScreen(new SegmentInfo<>(0, getViewModel().getVideoListArgs()));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The cast needs the player container's parent to be a ConstraintLayout. Otherwise it
        // throws a ClassCastException.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) playerViewContainer.getLayoutParams();
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            int screenHeight;
            int screenWidth;
            // On API 30 and later the size comes from the current window metrics bounds. Older
            // versions use the default display's width and height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics =
                        getActivityContext().getWindowManager().getCurrentWindowMetrics();
                screenWidth = windowMetrics.getBounds().width();
                screenHeight = windowMetrics.getBounds().height();
            } else {
                Display display = getActivityContext().getWindowManager().getDefaultDisplay();
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }
            // Converts 40 dp to pixels. At a display density of 2.0 this gives 80 px.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    getView().getResources().getDisplayMetrics());
            // In landscape the ratio is dropped and the height is fixed to the shorter window side
            // minus the margin. A 2340x1080 window at density 2.0 gives 1080 - 80 = 1000 px.
            layoutParams.dimensionRatio = null;
            layoutParams.height = Math.min(screenWidth, screenHeight) - margin;

            // The overlay is made visible and given a click listener, so taps on it do not reach
            // the views beneath.
            blackView.setVisibility(View.VISIBLE);
            // Swallows clicks on the black overlay
            blackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            // In portrait, height 0 with a 16:9 ratio lets ConstraintLayout derive the height from
            // the width. A width of 1080 px gives about 607 px.
            layoutParams.dimensionRatio = "16:9";
            layoutParams.height = 0;
            blackView.setVisibility(View.GONE);
        }
        // Setting the layout params again is what applies the changed ratio and height to the
        // layout.
        playerViewContainer.setLayoutParams(layoutParams);

        // The base class handles the change after this screen's own layout updates.
        super.onConfigurationChanged(newConfig);
    }
}
