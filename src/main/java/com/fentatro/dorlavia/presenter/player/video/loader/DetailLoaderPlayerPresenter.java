/*
 * Resolves a video's play URL for a loader screen: subscribeVideoURLResponse shows the loader,
 * hides retry, then subscribes to the URL stream. On each successful response it rebuilds the
 * VideoItem held by PlayerCommunicator with the new play URL; on each failed response it hides the
 * loader and shows retry on the given view model. The caller holds the returned Disposable, and
 * disposing it stops further responses from being handled.
 */
package com.fentatro.dorlavia.presenter.player.video.loader;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.NPResponse;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

public class DetailLoaderPlayerPresenter {

    private final PlayerCommunicator playerCommunicator;
    private final PlayerController playerController;

    private DetailLoaderPlayerViewModel inFocus;

    public DetailLoaderPlayerPresenter(PlayerCommunicator playerCommunicator, PlayerController playerController) {
        this.playerCommunicator = playerCommunicator;
        this.playerController = playerController;
    }

    public void setInFocus(DetailLoaderPlayerViewModel vm) {
        vm.setInFocus(true);
    }

    public void setOutOfFocus(DetailLoaderPlayerViewModel vm) {
        vm.setInFocus(false);
    }

    public Disposable subscribeVideoURLResponse(DetailLoaderPlayerViewModel vm, Observable<NPResponse<String>> url) {

        // Loader and retry states are reset before subscribing, so a retry after a failure starts
        // from loading with the retry view hidden.
        vm.showLoader();
        vm.hideRetry();

        return url.subscribeWith(new DisposableOnNextObserver<NPResponse<String>>() {
            @Override
            public void onNext(NPResponse<String> npResponse) {
                // Every emission is handled, not only the first, so a stream that emits several
                // responses may switch between showing retry and updating the item more than once.
                if (npResponse.isSuccess()) {
                    forwardSuccess(DetailLoaderPlayerPresenter.this, npResponse.getObject());
                } else {
                    forwardFailure(DetailLoaderPlayerPresenter.this, vm);
                }
            }
        });

    }

    // Reached from the anonymous observer to call the private handlers.
    static void forwardFailure(DetailLoaderPlayerPresenter presenter, DetailLoaderPlayerViewModel vm) {
        presenter.handleFailure(vm);
    }

    static void forwardSuccess(DetailLoaderPlayerPresenter presenter, String url) {
        presenter.handleSuccess(url);
    }

    private void handleFailure(DetailLoaderPlayerViewModel vm) {
        vm.hideLoader();
        vm.showRetry();
    }

    private void handleSuccess(String url) {

        // Reads the current args from the communicator, so this relies on a video item already
        // being set there before a success arrives.
        VideoItemArgs videoItemArgs = playerCommunicator.getVideoItem();
        VideoItem videoItem = videoItemArgs.getVideoItem();

        VideoItem updateItem = videoItem.toBuilder()
                .setPlayUrl(url)
                .build();

        // Analytics input is carried over from the previous args, while the recommended flag is
        // always reset to false.
        playerCommunicator.setVideoItem(VideoItemArgs.builder()
                .setVideoItem(updateItem)
                .setVideoAnalyticsInput(videoItemArgs.getVideoAnalyticsInput())
                .setIsRecommendedVideo(false)
                .build());

    }

}
