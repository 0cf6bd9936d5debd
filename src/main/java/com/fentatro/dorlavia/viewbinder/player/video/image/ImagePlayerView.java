/*
 * Shows a preview image for the image player and turns taps on it into a play request to the
 * controller. While bound, it subscribes to the view model's image URL stream on the injected
 * main-thread scheduler and reconfigures the NetworkImageView for each URL. onUnBind disposes that
 * subscription. The constructor finds the image view and attaches the click listener, so both
 * steps rely on getView() returning the inflated layout once the base constructor has run.
 */
package com.fentatro.dorlavia.viewbinder.player.video.image;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerViewModel;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.fentatro.dorlavia.viewcontroller.player.video.image.ImagePlayerController;
import com.fentatro.dorlavia.widget.NetworkImageView;

public class ImagePlayerView extends SegmentViewHolder<ImagePlayerViewModel, ImagePlayerController> {

    private final Scheduler mainThread;
    NetworkImageView imagePlayer;
    private DisposableOnNextObserver<String> imageUrlObserver;

    public ImagePlayerView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup,
                           @DetailMainThreadScheduler Scheduler mainThread) {
        super(context, layoutInflater, viewGroup);
        this.mainThread = mainThread;
        initView();
        initListeners();
    }

    private void initListeners() {
        getView().findViewById(AppResources.ViewIds.imagePlayer).setOnClickListener(this::handleImageClick);
    }

    private void initView() {
        imagePlayer = getView().findViewById(AppResources.ViewIds.imagePlayer);
    }


    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View containerView = layoutInflater.inflate(AppResources.layout.view_player_video_image
                , viewGroup
                , false);

        return containerView;
    }

    void handleImageClick(View view){
        getController().handlePlayAction();
    }

    @Override
    protected void onBind() {
        DisposableOnNextObserver<String> observer = new DisposableOnNextObserver<String>() {
            @Override
            public void onNext(String url) {
                imagePlayer.setDefaultImage(AppResources.drawable.ic_image_placeholder);

                // A URL starting with this prefix is shown with CENTER_CROP and the widget's own
                // cropping turned off. Any other URL is stretched with FIT_XY and has cropping
                // turned on.
                boolean isYoutube = url.startsWith("https://img.youtube.com/vi/");
                imagePlayer.setIsCroppingEnabled(!isYoutube);

                imagePlayer.setScaleType(isYoutube ? ImageView.ScaleType
                        .CENTER_CROP : ImageView.ScaleType.FIT_XY);

                imagePlayer.setImageUrl(url);
            }
        };
        // The returned disposable is kept so onUnBind can end the subscription; without it, URL
        // updates would keep reaching the image view after unbinding.
        imageUrlObserver = getViewModel().observeImageUrl()
        .observeOn(mainThread)
        .subscribeWith(observer);
    }

    @Override
    protected void onUnBind() {
        if (imageUrlObserver != null) {
            imageUrlObserver.dispose();
            imageUrlObserver = null;
        }
    }
}
