/*
 * Shows a video by putting a Fragment, built by VideoFragmentControlHelper for the latest
 * VideoPlayerItem, into the fragmentContainer of its inflated layout, and forwards play and pause
 * events from the view model to that fragment. Binding and window attachment can happen in either
 * order. Item observation starts only once both have happened, tracked through isAttached,
 * isUnbinded and isObserving. Detaching removes the fragment but keeps the last item, so
 * reattaching rebuilds it. onUnBind disposes every subscription held in compositeDisposable.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerViewModel;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewcontroller.player.video.fragment.FragmentPlayerController;

public class FragmentPlayerView extends SegmentViewHolder<FragmentPlayerViewModel, FragmentPlayerController> {


    /**
     * The fragment currently shown; it is reassigned on every playVideo and stays null until the
     * first item plays.
     */
    private Fragment fragment;
    private final FragmentManager fragmentManager;
    /**
     * isAttached mirrors window attachment, isObserving prevents a second item subscription within
     * one binding, and isUnbinded is set in onUnBind and cleared in onBind.
     */
    private boolean isAttached = false;
    private boolean isObserving = false;
    private boolean isUnbinded;
    /**
     * Holds both the item and the event subscriptions of the current binding; it is recreated in
     * onBind and nulled in onUnBind.
     */
    private CompositeDisposable compositeDisposable;
    private final VideoFragmentControlHelper videoFragmentControlHelper;
    FrameLayout frameLayout = getView().findViewById(R.id.fragmentContainer);
    /**
     * Last item received during the current binding, kept so a later attach can rebuild the
     * fragment; cleared in onUnBind.
     */
    private VideoPlayerItem playerItem;

    public FragmentPlayerView(Context context, LayoutInflater inflater,
                              ViewGroup parent, FragmentManager fragmentManager, VideoFragmentControlHelper helper) {
        super(context, inflater, parent);
        this.fragmentManager = fragmentManager;
        this.videoFragmentControlHelper = helper;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_player_video_fragment, parent, false);
    }

    @Override
    public void onAttachedToWindow() {
        isAttached = true;
        // A detach removed the fragment, so a view that is still observing replays the stored
        // item; observeVideoItem then returns early because isObserving is still true.
        if (isObserving && playerItem != null) playItem(playerItem);
        observeVideoItem(getViewModel());
    }

    @Override
    protected void onBind() {
        Log.d("FRAGMENT","OnBind "+this.toString());
        isUnbinded = false;
        // A new container is needed for each binding because onUnBind disposes the previous one
        // and drops it.
        compositeDisposable = new CompositeDisposable();
        final FragmentPlayerViewModel viewModel = getViewModel();
        // Subscribes only if the view is already attached; otherwise onAttachedToWindow starts the
        // subscription.
        observeVideoItem(viewModel);
        compositeDisposable.add(observePlayerEvents(viewModel));
    }

    private Disposable observePlayerEvents(FragmentPlayerViewModel viewModel) {
        return viewModel.observePlayerEvents()
                .subscribeWith(new DisposableOnNextObserver<ControllerEvent>() {
                    @Override
                    public void onNext(ControllerEvent event) {
                        // Playback is only controlled while the view is attached and bound
                        if (isAttached && !isUnbinded) {
                            // PLAY starts the fragment, and every other ControllerEvent value
                            // pauses it.
                            switch (event) {
                                case PLAY:
                                    videoFragmentControlHelper.play(fragment);
                                    break;
                                default:
                                    videoFragmentControlHelper.pause(fragment);
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        isAttached = false;
        // Removes the fragment synchronously; any exception is printed and swallowed so detaching
        // still completes.
        try {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitNow();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void observeVideoItem(FragmentPlayerViewModel viewModel) {
        // Subscribing needs the view to be both attached and bound with a view model.
        if(!isAttached || isUnbinded || getViewModel() == null) return;
        if (isObserving) return;
        Log.d("FRAGMENT","ObserveVideoItem "+this.toString());
        isObserving = true;
        // Every emitted item rebuilds and replaces the fragment through playItem.
        compositeDisposable.add(viewModel.observePlayerItem()
                .subscribeWith(new DisposableOnNextObserver<VideoPlayerItem>() {
                    @Override
                    public void onNext(VideoPlayerItem data) {
                        playItem(data);
                    }
                }));
    }

    private void playItem(VideoPlayerItem data) {
        // The item is stored before the guard, so an item that arrives while the view is detached
        // is still kept and replayed on the next attach.
        playerItem = data;
        if (!isAttached || isUnbinded || getViewModel() == null) return;
        playVideo(data);
    }

    private void playVideo(VideoPlayerItem videoPlayerItem) {
        // A new fragment is created for each item with the controller's PlayerController, and
        // replace swaps out whatever currently sits in fragmentContainer.
        fragment = videoFragmentControlHelper
                .createFragment(videoPlayerItem, getController().getPlayerController());
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer,fragment);
        try {
            // If commitNow throws, the error is only printed, and the field still points at the
            // new fragment.
            transaction.commitNow();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onUnBind() {
        // Clearing isObserving lets the next binding subscribe again, and disposing the container
        // ends both the item and the event subscriptions.
        isObserving = false;
        playerItem = null;
        isUnbinded = true;
        compositeDisposable.dispose();
        compositeDisposable = null;
    }
}
