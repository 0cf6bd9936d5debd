/*
 * Shows a YouTube player in the youtubeContainer frame of the inflated layout and links it to the
 * view model and controller. A player fragment is placed only while the holder is both attached to
 * a window and bound to a view model. Either callback may come first, and each calls
 * bindYoutubeFragment, which acts once both flags are set. While bound, view model streams drive
 * the helper: ids load videos, state events play or pause, and duration requests send the helper's
 * duration to the controller.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerViewModel;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewcontroller.player.video.youtube.YoutubePlayerController;

public class YoutubePlayerView extends SegmentViewHolder<YoutubePlayerViewModel, YoutubePlayerController> {

    FrameLayout frameLayout;
    private Fragment youtubeFragment;
    private final YoutubeViewHelper youtubeViewHelper;

    /**
     * Set by onBind and cleared by onUnBind; together with isAttached it gates fragment creation
     * and id delivery.
     */
    private boolean isBound;
    private boolean isAttached;
    /**
     * The current id subscription, kept so the next fragment bind can drop it from the composite.
     */
    private Disposable youtubeIdObserver;
    private CompositeDisposable compositeDisposable;

    public YoutubePlayerView(Context context,
            LayoutInflater inflater,
            ViewGroup parent, YoutubeViewHelper youtubeViewHelper) {
        super(context, inflater, parent);
        initView();
        this.youtubeViewHelper = youtubeViewHelper;
    }

    private void initView() {
        frameLayout = (FrameLayout) getView().findViewById(R.id.youtubeContainer);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_player_video_youtube, parent, false);
    }

    @Override
    public void onAttachedToWindow() {
        AppLog.d("YOUTUBE", "Attached " + toString());
        isAttached = true;
        bindYoutubeFragment();
    }

    /**
     * unBind ignores a null fragment, so a detach with no fragment placed does nothing to the
     * helper; the view model subscriptions stay alive until onUnBind.
     */
    @Override
    public void onDetachedFromWindow() {
        AppLog.d("YOUTUBE", "Detached " + toString());
        youtubeViewHelper.unBind(youtubeFragment);
        youtubeFragment = null;
        // With the flag cleared, the id observer drops ids until the next attach places a new
        // fragment.
        isAttached = false;
    }

    @Override
    protected void onBind() {
        AppLog.d("YOUTUBE", "Bind " + toString());
        isBound = true;
        // A new composite is needed on every bind because onUnBind disposes the old one, and a
        // disposed CompositeDisposable at once disposes anything later added to it.
        compositeDisposable = new CompositeDisposable();
        bindYoutubeFragment();
        compositeDisposable.add(getViewModel().observeDurationRequests()
                .subscribeWith(new DisposableOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // getDuration gives -1 when no player is loaded or the read fails, and
                        // that value is still sent to the controller.
                        int duration = youtubeViewHelper.getDuration();
                        getController().updateVideoDuration(duration);
                    }
                }));
        // PLAY plays the loaded player; every other requested state pauses it.
        compositeDisposable.add(getViewModel().observePlayerState()
                .subscribeWith(new DisposableOnNextObserver<ControllerEvent>() {
                    @Override
                    public void onNext(@NonNull ControllerEvent event) {
                        if (event == ControllerEvent.PLAY) {
                            youtubeViewHelper.play();
                        } else {
                            youtubeViewHelper.pause();
                        }
                    }
                }));
    }

    private void bindYoutubeFragment() {
        // Does nothing until both attach and bind have happened and a view model is present.
        if (!isAttached || !isBound || getViewModel() == null) {
            return;
        }
        // Removes an older fragment first, so this holder keeps at most one player fragment.
        if (youtubeFragment != null) {
            youtubeViewHelper.unBind(youtubeFragment);
        }
        AppLog.d("YOUTUBE", "BindYoutube " + toString());
        // bind returns null once the helper has been stopped; the id subscription is still made,
        // and playVideo then only stores the id.
        youtubeFragment = youtubeViewHelper.bind(R.id.youtubeContainer);

        // The id subscription is made anew for each fragment, so the new one gets the current id
        // and the old one stops passing ids on.
        if (youtubeIdObserver != null) {
            // remove also disposes the old subscription.
            compositeDisposable.remove(youtubeIdObserver);
        }
        youtubeIdObserver = observeYoutubeID(getViewModel());
        compositeDisposable.add(youtubeIdObserver);
    }

    private Disposable observeYoutubeID(YoutubePlayerViewModel viewModel) {
        return viewModel.observeYoutubeID()
                .subscribeWith(new DisposableOnNextObserver<String>() {
                    @Override
                    public void onNext(@NonNull String id) {
                        // Ids that arrive after detach or unbind are dropped instead of reaching
                        // the helper.
                        if (!isAttached || !isBound || getViewModel() == null) {
                            return;
                        }
                        youtubeViewHelper.playVideo(id);
                    }
                });
    }

    @Override
    protected void onUnBind() {
        AppLog.d("YOUTUBE", "Unbind " + toString());
        isBound = false;
        // Ends every subscription added since onBind; the fragment itself stays until detach.
        compositeDisposable.dispose();
    }
}
