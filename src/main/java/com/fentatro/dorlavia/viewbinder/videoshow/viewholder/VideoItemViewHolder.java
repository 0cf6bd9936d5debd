/*
 * Binds one row of the video list: a thumbnail, a title, a duration label that shows only when
 * present, and a "now playing" label whose text and visibility come from two controller streams.
 * bindView sets the static views and then subscribes both observers into a CompositeDisposable
 * created for that bind. unBindView disposes them, so the two calls come in pairs. A tap anywhere
 * on the root layout is passed to the controller's onItemClick.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import io.reactivex.disposables.CompositeDisposable;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListItemController;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.NetworkImageView;

public class VideoItemViewHolder extends RvViewHolder<VideoListItemController> implements View.OnClickListener, AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    ConstraintLayout layout;
    ImageView playIcon;
    NetworkImageView videoImage;
    TextView videoTitle;
    TextView currentPlayingVideoSideText;
    TextView durationTextView;
    /**
     * Holds the observers of the current bind only; it is replaced on each bindView and disposed
     * in unBindView.
     */
    private CompositeDisposable compositeDisposable;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        currentPlayingVideoSideText = (TextView)itemView.findViewById(R.id.tv_now_playing);
        durationTextView = (TextView) itemView.findViewById(R.id.tv_duration);
        videoImage = (NetworkImageView) itemView.findViewById(R.id.imageView);
        videoTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
        playIcon = (ImageView) itemView.findViewById(R.id.playIcon);
        layout = itemView.findViewById(R.id.video_view_item_root);
    }


    @Override
    protected void bindView() {
        // A new CompositeDisposable is made on every bind and unBindView disposes it. Each bind's observers
        // therefore belong to that bind alone.
        compositeDisposable = new CompositeDisposable();
        // The root layout is the click target, so the whole row responds to taps and each one
        // reaches onClick below.
        layout.setOnClickListener(this);

        VideoItem videoItem = getController().getViewModel();
        videoImage.setDefaultImage(R.drawable.ic_image_placeholder);
        videoImage.setRatio(0.56f);
        videoImage.setImageUrl(videoItem.getThumbnailUrl());
        playIcon.setImageResource(R.drawable.ic_detail_video_play);

        videoTitle.setText(videoItem.getTitle());

        // TextUtils.isEmpty is true for both null and "", so a missing duration hides the label.
        // Both branches set the visibility because holders are recycled and would otherwise keep
        // the previous row's state.
        if (!TextUtils.isEmpty(videoItem.getDuration())) {
            durationTextView.setText(videoItem.getDuration());
            durationTextView.setVisibility(View.VISIBLE);
        } else {
            durationTextView.setVisibility(View.GONE);
        }
        // Must run after compositeDisposable is assigned above, because both observers are added
        // to it.
        observePlayNow();
    }

    @Override
    protected void unBindView() {
        compositeDisposable.dispose();
    }

    @Override
    public void onClick(View v) {
        getController().onItemClick();
    }

    /**
     * Leaves outRect untouched, so this row asks for no spacing change of its own.
     */
    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {

    }

    private void observePlayNow(){
        DisposableOnNextObserver<String> observer = new DisposableOnNextObserver<String>() {
            @Override
            public void onNext(String t) {
                currentPlayingVideoSideText.setText(t);
            }
        };
        // The observer goes into the composite before it subscribes. distinctUntilChanged drops a
        // string equal to the last one, so setText runs only when the text really changes.
        compositeDisposable.add(observer);
        getController().observeNowPlayingString().distinctUntilChanged().subscribe(observer);
        // subscribeWith returns the same observer it subscribes, so subscribing and registering
        // for disposal happen in one step. Unlike the text stream, every visibility value is
        // applied, repeats included.
        compositeDisposable.add(getController().isShowPlayNowStrip().subscribeWith(new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean visibility) {

                    currentPlayingVideoSideText.setVisibility(visibility ? View.VISIBLE : View.GONE);

            }
        }));
    }
}
