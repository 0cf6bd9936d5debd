/*
 * Screen controller for the video player list. On create it first lets the base class run, then
 * initializes the presenter with the video item and list args from its arguments. It then
 * subscribes to the player communicator's video item stream and passes each emitted item to the
 * presenter to change the shown video. The subscription is handed to the base class through
 * addDisposable.
 */
package com.fentatro.dorlavia.viewcontroller.screen.player.video.list;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListPresenter;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListViewModel;
import com.fentatro.dorlavia.viewcontroller.BaseController;

public class VideoPlayerListController extends BaseController<VideoPlayerListViewModel> {

    private final VideoPlayerListPresenter presenter;
    private final PlayerCommunicator playerCommunicator;
    private final VideoPlayerListArgs arguments;

    public VideoPlayerListController(VideoPlayerListArgs arguments, VideoPlayerListViewModel viewModel,
                                        ConnectionManager connectionManager,
                                        VideoPlayerListPresenter presenter,
                                        PlayerCommunicator playerCommunicator) {

        super(arguments, viewModel, connectionManager);
        this.presenter = presenter;
        this.playerCommunicator = playerCommunicator;
        this.arguments = arguments;

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialization comes before the subscription, so an item emitted as soon as the stream
        // is subscribed meets an already initialized view model.
        presenter.initWithVideoItem(getViewModel(), arguments.getVideoItem(), arguments.getVideoListArgs());
        addDisposable(playerCommunicator.observeVideoItem()
                .subscribeWith(new DisposableOnNextObserver<VideoItemArgs>() {
                    @Override
                    public void onNext(VideoItemArgs videoItemArgs) {
                        presenter.changeVideoItem(getViewModel(), videoItemArgs);
                    }
                }));
    }

    /**
     * Returns the same object passed to the constructor.
     */
    public VideoPlayerListArgs getVideoPlayerListArgs() {
        return arguments;
    }
}
