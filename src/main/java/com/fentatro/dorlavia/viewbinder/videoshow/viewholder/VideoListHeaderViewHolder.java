/*
 * Binds the header of the video screen: title, share buttons, a play/pause icon with its label, an
 * optional points icon with an animation view, and left and right side cards that swipe to the
 * neighbouring item. The constructor finds the views and wires the share, play and points clicks
 * once. Each bindView creates a fresh CompositeDisposable, and every observe helper subscribes an
 * observer and returns it so bindView can add it there. unBindView disposes the whole set. Taps
 * are only forwarded to the controller, and the side-card visibility stream drives fade
 * transitions on the root layout.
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
import androidx.transition.TransitionManager;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.presenter.videoshow.PlaybackIcon;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoPlayHeaderItemController;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoPlayHeaderViewModel;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.ui.AnimationUtils;
import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.fentatro.dorlavia.ui.RoundLinerLayoutNormal;
import com.fentatro.dorlavia.ui.SideCardUtils;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.NetworkImageView;

public class VideoListHeaderViewHolder extends RvViewHolder<VideoPlayHeaderItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    TextView titleText;
    ImageView mediaIcon;
    TextView mediaPlayText;
    ImageView whatsAppIcon;
    ImageView shareIcon;
    ImageView facebookIcon;
    NetworkImageView tpIcon;
    RightCardView rightSwipeView;
    LeftCardView leftSwipeView;
    ConstraintLayout rootLayout;
    RoundLinerLayoutNormal cardView;
    View tpIconAnimation;
    /**
     * All subscriptions of the current bind. The points-visibility observer also adds to it later,
     * from inside onNext, so it must still be this bind's instance when that happens.
     */
    private CompositeDisposable disposable;

    public VideoListHeaderViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        initListeners(itemView);
    }

    /**
     * Called from each bindView, so the listeners are set again on every bind. Left calls
     * swipeToNext(false) and right calls swipeToNext(true).
     */
    private void handleSideCardOnClick() {
        leftSwipeView.setOnClickListener(v -> getController().getArticleSwipeGateway().swipeToNext(false));
        rightSwipeView.setOnClickListener(v -> getController().getArticleSwipeGateway().swipeToNext(true));
    }

    /**
     * beginDelayedTransition is called before the visibility changes so that they fade instead of
     * jumping. Only the cards the controller marks as shown are touched, and INVISIBLE keeps their
     * space in the layout.
     */
    private void hideDummyCard() {
        TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
        if (getController().getSideCardVisibility().isShowRightCard()) {
            rightSwipeView.setVisibility(View.INVISIBLE);
        }
        if (getController().getSideCardVisibility().isShowLeftCard()) {
            leftSwipeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides both cards at once, with no transition and without checking the controller's flags.
     */
    private void hideSideCards() {
        rightSwipeView.setVisibility(View.INVISIBLE);
        leftSwipeView.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs once from the constructor, not on each bind. The play label and the play icon share one
     * handler, so both toggle playback.
     */
    private void initListeners(View itemView) {
        whatsAppIcon.setOnClickListener(this::openShareToWhatsApp);
        shareIcon.setOnClickListener(this::openOsShareSheet);
        facebookIcon.setOnClickListener(this::openShareToFacebook);
        mediaPlayText.setOnClickListener(this::playOrPauseMedia);
        mediaIcon.setOnClickListener(this::playOrPauseMedia);
        itemView.findViewById(R.id.tp_icon).setOnClickListener(this::openTimesPoint);
    }

    private void initView(View itemView) {
        titleText = (TextView) itemView.findViewById(R.id.titleText);
        mediaIcon = (ImageView) itemView.findViewById(R.id.listenIcon);
        mediaPlayText = (TextView) itemView.findViewById(R.id.play_audio_text);
        whatsAppIcon = (ImageView) itemView.findViewById(R.id.whatsapp_icon);
        shareIcon = (ImageView) itemView.findViewById(R.id.share_icon);
        facebookIcon = (ImageView) itemView.findViewById(R.id.facebook_icon);
        tpIcon = (NetworkImageView) itemView.findViewById(R.id.tp_icon);
        leftSwipeView = (LeftCardView) itemView.findViewById(R.id.leftSwipeView);
        rightSwipeView = (RightCardView) itemView.findViewById(R.id.rightSwipeView);
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.root_layout_video_header);
        cardView = (RoundLinerLayoutNormal) itemView.findViewById(R.id.overlappingCardView);
        tpIconAnimation = itemView.findViewById(R.id.tp_icon_animation);
    }

    /**
     * PLAY shows the play drawable and the playing text, and any other value shows the stop
     * drawable and the not-playing text. A label is written only when it is non-empty, so an empty
     * one leaves the current text in place, which may have been set by the play-string stream.
     */
    private DisposableOnNextObserver observeMediaIcon(VideoPlayHeaderViewModel headerViewModel) {
        DisposableOnNextObserver<PlaybackIcon> observer = new DisposableOnNextObserver<PlaybackIcon>() {
            @Override
            public void onNext(PlaybackIcon t) {
                switch (t) {
                    case PLAY:
                        mediaIcon.setImageResource(R.drawable.ic_video_play_grey);
                        if (!TextUtils.isEmpty(headerViewModel.getVideoPlayHeader().getPlayingText())) {
                            mediaPlayText.setText(headerViewModel.getVideoPlayHeader().getPlayingText());
                        }
                        break;
                    default:
                        mediaIcon.setImageResource(R.drawable.ic_stop_grey);
                        if (!TextUtils.isEmpty(headerViewModel.getVideoPlayHeader().getNotPlayingText())) {
                            mediaPlayText.setText(headerViewModel.getVideoPlayHeader().getNotPlayingText());
                        }
                        break;
                }
            }
        };
        // Subscribes here; the caller adds the returned observer to the composite for disposal.
        headerViewModel.getPlaybackIconObservable().subscribe(observer);
        return observer;
    }

    /**
     * Writes straight into the same mediaPlayText as the icon observer, so whichever of the two
     * streams emits last decides the label.
     */
    private DisposableOnNextObserver observeMediaPlayText(VideoPlayHeaderViewModel headerViewModel) {
        DisposableOnNextObserver<String> observer = new DisposableOnNextObserver<String>() {
            @Override
            public void onNext(String t) {
                mediaPlayText.setText(t);
            }
        };
        headerViewModel.getPlayStringObservable().subscribe(observer);
        return observer;
    }

    /**
     * true shows the cards and false hides them. distinctUntilChanged keeps a repeated value from
     * starting another fade transition.
     */
    private DisposableOnNextObserver observeSideCardVisibility() {
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) showDummyCard();
                else hideDummyCard();
            }
        };
        getController().observeDummyCardBehaviour().distinctUntilChanged().subscribe(observer);
        return observer;
    }

    /**
     * The controller is captured once when the subscription is made. Each message is passed, with
     * the animation view, to checkAndAnimateTpIcon, which decides what to show.
     */
    private DisposableOnNextObserver observeTimesPointMessages() {
        VideoPlayHeaderItemController controller = getController();
        DisposableOnNextObserver<Object> observer = new DisposableOnNextObserver<Object>() {
            @Override
            public void onNext(Object t) {
                if (controller != null) {
                    controller.checkAndAnimateTpIcon(t, tpIconAnimation);
                }
            }
        };
        controller.observeTimesPointMessages().subscribe(observer);
        return observer;
    }

    /**
     * On true it sets a placeholder, loads the controller's icon URL, shows the icon, and only
     * then starts observing points messages in the same composite. On false it does nothing, so
     * the icon stays GONE as bindView left it.
     */
    private DisposableOnNextObserver observeTpIconVisibility(VideoPlayHeaderViewModel headerViewModel) {
        VideoPlayHeaderItemController controller = getController();
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean t) {
                if (t) {
                    tpIcon.setDefaultImage(R.drawable.ic_tp_circle_placeholder);
                    tpIcon.setImageUrl(controller.getTpImageIcon());
                    tpIcon.setImageVisibility(View.VISIBLE);
                    disposable.add(observeTimesPointMessages());
                }
            }
        };
        headerViewModel.isTimesPointEnabled().subscribe(observer);
        return observer;
    }

    /**
     * Mirror of hideDummyCard: it fades in only the cards the controller marks as shown.
     */
    private void showDummyCard() {
        TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
        if (getController().getSideCardVisibility().isShowRightCard()) {
            rightSwipeView.setVisibility(View.VISIBLE);
        }
        if (getController().getSideCardVisibility().isShowLeftCard()) {
            leftSwipeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindView() {
        // A new CompositeDisposable is made per bind and disposed in unBindView.
        disposable = new CompositeDisposable();
        // The composite must exist before this point, because every observer subscribed below is
        // added to it.
        VideoPlayHeaderViewModel headerViewModel = getController().getHeaderViewModel();

        // Holders are recycled, so both branches set all three buttons. The drawables are assigned
        // only when the buttons will be visible.
        if (headerViewModel.isShareButtonVisible()) {
            whatsAppIcon.setImageResource(R.drawable.ic_detail_new_whatsapp);
            shareIcon.setImageResource(R.drawable.ic_detail_share);
            facebookIcon.setImageResource(R.drawable.ic_detail_facebook);
            whatsAppIcon.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            facebookIcon.setVisibility(View.VISIBLE);
        } else {
            whatsAppIcon.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            facebookIcon.setVisibility(View.GONE);
        }
        // Reset before the points-visibility subscription at the end of bindView, so a true value,
        // even one delivered during subscribe, is not overwritten.
        tpIcon.setImageVisibility(View.GONE);
        titleText.setText(headerViewModel.getTitle());
        disposable.add(observeMediaIcon(headerViewModel));
        disposable.add(observeMediaPlayText(headerViewModel));
        SideCardUtils.setupSideCard(rightSwipeView, leftSwipeView,
                getController().getSideCardVisibility().isShowRightCard(),
                getController().getSideCardVisibility().isShowLeftCard());
        // The dummy-card stream is observed only when side cards are enabled; otherwise both cards
        // are hidden at once and no observer is added.
        if (getController().getSideCardVisibility().isShowSideCard()) {
            disposable.add(observeSideCardVisibility());
        } else {
            hideSideCards();
        }
        disposable.add(observeTpIconVisibility(headerViewModel));
        handleSideCardOnClick();
    }

    @Override
    protected void onScreenIsInFocus() {
        super.onScreenIsInFocus();
    }

    public void openOsShareSheet(View view) {
        getController().onOsShareButtonTapped();
    }

    public void openShareToFacebook(View view) {
        getController().onFbShareButtonTapped();
    }

    public void openShareToWhatsApp(View view) {
        getController().onShareButtonTapped();
    }

    public void openTimesPoint(View view) {
        getController().onTimesPointsButtonTapped();
    }

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {
        // Zero insets on every side, so the header gets no decoration spacing.
        outRect.set(0, 0, 0, 0);
    }

    public void playOrPauseMedia(View view) {
        getController().onPlayOrPauseButtonTapped();
    }

    @Override
    protected void unBindView() {
        // Also disposes any points-message subscription that the points-visibility observer added
        // during this bind.
        disposable.dispose();
    }
}
