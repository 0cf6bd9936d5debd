/*
 * Segment view that owns one LibVideoPlayerView and drives it from two view-model streams. The
 * player-item stream feeds toVideoPlayItem and then bindVideo, and the controller-event stream
 * plays, pauses or stops the player. Both subscriptions share one CompositeDisposable, which
 * onUnBind disposes before it stops the player. playerView is set only in createView, and every
 * later method depends on it.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikePlayerController;

/**
 * Plays the view model's current item in a LibVideoPlayerView and follows the player state that
 * the controller requests: play, pause, or stop.
 */
public class SlikePlayerView extends SegmentViewHolder<SlikePlayerViewModel, SlikePlayerController> {

    private LibVideoPlayerView playerView;
    private CompositeDisposable compositeDisposable;

    public SlikePlayerView(Context context, LayoutInflater inflater, ViewGroup parent) {
        super(context, inflater, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        playerView = new LibVideoPlayerView(inflater.getContext());
        return playerView;
    }

    @Override
    protected void onBind() {
        // A fresh container is needed on each bind, because the one disposed in onUnBind would
        // immediately dispose anything added to it later.
        compositeDisposable = new CompositeDisposable();
        DisposableOnNextObserver<VideoPlayerItem> itemObserver = new DisposableOnNextObserver<VideoPlayerItem>() {
            @Override
            public void onNext(VideoPlayerItem item) {
                // bindVideo needs an Activity; when the context chain holds none, the item is
                // dropped without being bound.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    playerView.bindVideo(activity, toVideoPlayItem(item), true);
                }
            }
        };
        DisposableOnNextObserver<ControllerEvent> eventObserver = new DisposableOnNextObserver<ControllerEvent>() {
            @Override
            public void onNext(ControllerEvent event) {
                switch (event) {
                    case PLAY:
                        playerView.playVideo(0L);
                        break;
                    case PAUSE:
                        playerView.pause();
                        break;
                    case STOP:
                    // STOP and DESTROY make the same call, and any other event is ignored.
                    case DESTROY:
                        playerView.stopVideo(true);
                        break;
                    default:
                        break;
                }
            }
        };
        // Adding both observers before subscribing lets the single dispose in onUnBind end both
        // subscriptions.
        compositeDisposable.add(itemObserver);
        compositeDisposable.add(eventObserver);
        // The item is bound before the requested state is applied to it.
        getViewModel().observePlayerItem().subscribe(itemObserver);
        getViewModel().observePlayerEvents().subscribe(eventObserver);
    }

    @Override
    protected void onUnBind() {
        compositeDisposable.dispose();
        playerView.stopVideo(false);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until an Activity turns up. A
        // context that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * YouTube items play by their YouTube id, Slike items by the media id kept as video URL, and
     * every other item as a plain stream URL.
     */
    static VideoPlayItem toVideoPlayItem(VideoPlayerItem item) {
        VideoType type;
        String videoId;
        if (item.getType() == VideoPlayerItem.Type.YOUTUBE) {
            type = VideoType.YOUTUBE;
            videoId = item.getYoutubeID();
        } else {
            type = item.getType() == VideoPlayerItem.Type.SLIKE ? VideoType.SLIKE : VideoType.URL;
            videoId = item.getVideoUrl();
        }
        // A null analytics input, section name or id each becomes "", so the non-null String
        // parameters of VideoPlayItem never receive null. For example, a SLIKE item with video URL
        // m1 gives id m1, type SLIKE, age restriction false, an empty section path and both column
        // ids -1.
        String sectionName = item.getVideoAnalyticsInput() != null ? item.getVideoAnalyticsInput().getSectionName() : "";
        return new VideoPlayItem(videoId != null ? videoId : "", type, item.getImageUrl(), false,
                sectionName != null ? sectionName : "", "", -1, -1, null, null, false,
                null, null, null, null, 0L, 0L);
    }
}
