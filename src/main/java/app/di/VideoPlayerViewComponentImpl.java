/*
 * Assembles, by hand, the objects behind one video player view. The builder takes five
 * dependencies in its constructor, and a player communicator and player controller through
 * setters. build() copies all seven into final fields. Each segment factory accessor wraps
 * suppliers that build a controller, view model and presenter for one player kind. Every such
 * controller receives the one shared playerController, and several also get playerCommunicator.
 * Both setters must run before build(); otherwise those fields hold null and every controller
 * built from them receives null.
 */
package app.di;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.articleshow.VideoListAnalyticsGatewayImpl;
import com.fentatro.dorlavia.interactor.detail.videoshow.VideoPlayUrlLoaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerViewModel;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerViewModel;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerViewModel;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerViewModel;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerViewModel;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerViewModel;
import com.fentatro.dorlavia.viewbinder.player.video.VideoPlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.VideoPlayerViewSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.FragmentPlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.FragmentPlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.fragment.VideoFragmentControlHelper;
import com.fentatro.dorlavia.viewbinder.player.video.html.HtmlPlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.html.HtmlPlayerViewSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.image.ImagePlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.image.ImagePlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.loader.DetailLoaderPlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.loader.DetailLoaderPlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.slike.SlikePlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.slike.SlikePlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.youtube.YoutubePlayerSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.youtube.YoutubePlayerViewFactory;
import com.fentatro.dorlavia.viewbinder.player.video.youtube.YoutubeViewHelper;
import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerControllerFactory;
import com.fentatro.dorlavia.viewcontroller.player.video.fragment.FragmentPlayerController;
import com.fentatro.dorlavia.viewcontroller.player.video.html.HtmlPlayerController;
import com.fentatro.dorlavia.viewcontroller.player.video.image.ImagePlayerController;
import com.fentatro.dorlavia.viewcontroller.player.video.loader.DetailLoaderPlayerController;
import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikePlayerController;
import com.fentatro.dorlavia.viewcontroller.player.video.youtube.YoutubePlayerController;

/**
 * The graph of one video player view, written by hand as a child of the video player list graph:
 * the player communicator and controller given to its builder are shared by every player kind.
 */
final class VideoPlayerViewComponentImpl implements VideoPlayerViewComponent {
    /**
     * A fresh module per component instance. Its provider methods run each time a supplier below
     * is invoked, so nothing obtained through it is cached by this class.
     */
    private final ArticleShowModule module = new ArticleShowModule();
    private final Context context;
    private final VideoPlayerListScreenComponentImpl parent;
    private final ArticleShowComponent articleShow;
    private final FragmentManager fragmentManager;
    private final VideoFragmentControlHelper controlHelper;
    private final PlayerCommunicator playerCommunicator;
    private final PlayerController playerController;

    /**
     * Values are copied once, so setter calls made on the builder after build() do not reach an
     * already built component.
     */
    private VideoPlayerViewComponentImpl(Builder builder) {
        context = builder.context;
        parent = builder.parent;
        articleShow = builder.articleShow;
        fragmentManager = builder.fragmentManager;
        controlHelper = builder.controlHelper;
        playerCommunicator = builder.playerCommunicator;
        playerController = builder.playerController;
    }

    @Override
    public VideoPlayerViewFactory videoPlayerViewFactory() {
        // The method reference is handed over instead of a builder, so each time the view factory
        // invokes it the parent yields a new builder and thus a separate child graph.
        return new VideoPlayerViewFactory(parent::videoPlayerViewComponentBuilder);
    }

    @Override
    public VideoPlayerViewSegmentFactory videoPlayerViewSegmentFactory() {
        // Nothing is constructed until the controller factory calls its suppliers. Each presenter
        // supply creates a new analytics gateway around the context. Each TTS supply builds a
        // detail API helper and combines it with the article-show component's TTS service. The
        // trailing method reference gives a new VideoPlayerViewFactory per call.
        return new VideoPlayerViewSegmentFactory(
                () -> new VideoPlayerControllerFactory(VideoPlayerViewModel::new, module::provideConnectionManager,
                        () -> new VideoPlayerPresenter(playerController, VideoListAnalyticsGatewayFactory
                                .provideVideoListAnalyticsGateway(module, new VideoListAnalyticsGatewayImpl(context))),
                        () -> playerCommunicator, () -> playerController,
                        () -> module.provideTTSGateway(context, module.provideDetailApiHelper(context), articleShow.getTTSService())),
                this::videoPlayerViewFactory);
    }

    @Override
    public YoutubePlayerSegmentFactory youtubePlayerSegmentFactory() {
        // The view helper is created per view factory and bound to the fragment manager captured
        // when this component was built.
        return new YoutubePlayerSegmentFactory(
                () -> new YoutubePlayerController(playerController, new YoutubePlayerViewModel(), new YoutubePlayerPresenter()),
                () -> new YoutubePlayerViewFactory(() -> new YoutubeViewHelper(fragmentManager)));
    }

    @Override
    public SlikePlayerSegmentFactory slikePlayerSegmentFactory() {
        // The constructor reference lets the segment factory create a new view factory on demand,
        // without extra dependencies.
        return new SlikePlayerSegmentFactory(
                () -> new SlikePlayerController(playerController, new SlikePlayerViewModel(), new SlikePlayerPresenter()),
                SlikePlayerViewFactory::new);
    }

    @Override
    public ImagePlayerSegmentFactory imagePlayerSegmentFactory() {
        // The image presenter also holds playerController, and its controller additionally gets
        // playerCommunicator. All of them share the instances passed to the builder. The view
        // factory obtains its scheduler from the module on each request.
        return new ImagePlayerSegmentFactory(
                () -> new ImagePlayerController(playerController, new ImagePlayerViewModel(),
                        new ImagePlayerPresenter(playerController), playerCommunicator),
                () -> new ImagePlayerViewFactory(module::provideDetailMainThreadScheduler));
    }

    @Override
    public HtmlPlayerViewSegmentFactory htmlPlayerViewSegmentFactory() {
        // The HTML controller's constructor takes the view model before playerController, unlike
        // the other player kinds, so argument order here must match it.
        return new HtmlPlayerViewSegmentFactory(
                () -> new HtmlPlayerController(new HtmlPlayerViewModel(), playerController, new HtmlPlayerPresenter()),
                HtmlPlayerViewFactory::new);
    }

    @Override
    public DetailLoaderPlayerSegmentFactory detailLoaderPlayerSegmentFactory() {
        // The URL loader reads from the parent's video detail store, fetched from the parent each
        // time a controller is supplied. Both the presenter and the controller receive the same
        // communicator and controller.
        return new DetailLoaderPlayerSegmentFactory(
                () -> new DetailLoaderPlayerController(playerController, new DetailLoaderPlayerViewModel(),
                        new DetailLoaderPlayerPresenter(playerCommunicator, playerController), playerCommunicator,
                        new VideoPlayUrlLoaderInteractor(parent.videoDetailDataStore())),
                () -> new DetailLoaderPlayerViewFactory(module::provideDetailMainThreadScheduler));
    }

    @Override
    public FragmentPlayerSegmentFactory fragmentPlayerSegmentFactory() {
        // The view factory gets suppliers that always return the fragment manager and control
        // helper captured at build time, not values looked up later.
        return new FragmentPlayerSegmentFactory(
                () -> new FragmentPlayerController(playerController, new FragmentPlayerViewModel(), new FragmentPlayerPresenter()),
                () -> new FragmentPlayerViewFactory(() -> fragmentManager, () -> controlHelper));
    }

    /**
     * Required context comes through the constructor; the two player objects are set fluently.
     * build() may be called more than once, and each result shares the same inputs.
     */
    static final class Builder implements VideoPlayerViewComponent.Builder {
        private final Context context;
        private final VideoPlayerListScreenComponentImpl parent;
        private final ArticleShowComponent articleShow;
        private final FragmentManager fragmentManager;
        private final VideoFragmentControlHelper controlHelper;
        /**
         * Not final because they are assigned after construction. They stay null until their
         * setter is called.
         */
        private PlayerCommunicator playerCommunicator;
        private PlayerController playerController;

        Builder(Context context, VideoPlayerListScreenComponentImpl parent, ArticleShowComponent articleShow,
                FragmentManager fragmentManager, VideoFragmentControlHelper controlHelper) {
            this.context = context;
            this.parent = parent;
            this.articleShow = articleShow;
            this.fragmentManager = fragmentManager;
            this.controlHelper = controlHelper;
        }

        @Override
        public Builder playerCommunicator(PlayerCommunicator communicator) {
            playerCommunicator = communicator;
            return this;
        }

        @Override
        public Builder playerController(PlayerController playerController) {
            this.playerController = playerController;
            return this;
        }

        @Override
        public VideoPlayerViewComponent build() {
            // Passes the builder itself; the component constructor reads its fields directly.
            return new VideoPlayerViewComponentImpl(this);
        }
    }
}
