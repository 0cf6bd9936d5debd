/*
 * Shows one entry of a "you may like" list. The bound element holds the whole response plus a
 * position, and the entry at that position supplies the title, its language, and an image URL
 * loaded with a placeholder. Taps on the row, the listen icon and the share icon go to the
 * controller's article navigation with the entry's share parameters. The row and listen taps also
 * pass the response-with-position. The listen icon's visibility follows the controller's TTS state
 * stream, which each bind subscribes to in a CompositeDisposable that unBindView disposes.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import app.imageloader.ImageConfig;

import io.reactivex.disposables.CompositeDisposable;

import android.view.View;
import android.widget.ImageView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSState;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeListItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponseWithPosition;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.YouMayLikeItemController;
import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.sybezo.imageloader.imageview.TOIImageView;

public class YouMayLikeItemViewHolder extends RvViewHolder<YouMayLikeItemController> {
    private TOIImageView image;
    private LanguageFontTextView titleText;
    private ImageView wappShareIcon;
    private ImageView listenIcon;
    private View parentView;
    /**
     * Created anew in bindView, because a disposed composite would immediately dispose anything
     * added to it later.
     */
    private CompositeDisposable compositeDisposable;


    public YouMayLikeItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        // The icon listeners are set only once, because each click looks up the entry from the
        // current controller instead of capturing it.
        initListeners();
    }

    private YouMayLikeListItem getYouMayLikeListItem() {
        YouMayLikeResponseWithPosition youMayLikeResponseWithPosition = getYouMayLikeResponseWithPosition();
        int position = youMayLikeResponseWithPosition.getPosition();
        // For example, position 2 selects the third element of the response's data list. A
        // position past the end of the list throws IndexOutOfBoundsException.
        return (YouMayLikeListItem) youMayLikeResponseWithPosition.getYouMayLikeResponse().getDataList().get(position).getArticleElement();
    }

    private YouMayLikeResponseWithPosition getYouMayLikeResponseWithPosition() {
        ArticleElementItem articleElementItem = getController().getItem();
        return (YouMayLikeResponseWithPosition) articleElementItem.getArticleElement();
    }

    private void handleYouMayLikeItemBinding(YouMayLikeListItem youMayLikeListItem) {
        parentView.setOnClickListener(view -> {
            // The entry and response are read again at click time, so the click refers to
            // whichever item is bound then.
            YouMayLikeListItem youMayLikeListItem1 = getYouMayLikeListItem();
            getController().getArticleShowNavigation().youMayLikeListItemClick(getYouMayLikeResponseWithPosition(), youMayLikeListItem1.getArticleShareParamItem());
        });

    }

    private void initListeners() {
        wappShareIcon.setOnClickListener(this::whatsappShare);
        listenIcon.setOnClickListener(this::listenClick);
    }


    private void initView(View itemView) {
        image = itemView.findViewById(AppResources.ViewIds.image);
        titleText = itemView.findViewById(AppResources.ViewIds.titleText);
        listenIcon = itemView.findViewById(AppResources.ViewIds.listenIcon);
        wappShareIcon = itemView.findViewById(AppResources.ViewIds.wappShareIcon);
        parentView = itemView.findViewById(AppResources.ViewIds.parent);
        ViewUtils.setRoundCorner(image,8);

    }

    private void observeTTS() {
        DisposableOnNextObserver ttsStateObserver = new DisposableOnNextObserver<TTSState>() {
            @Override
            public void onNext(TTSState ttsState) {

                setVisibilityYouMayLikePlayIcon(ttsState);
            }
        };
        // No scheduler is given, so onNext runs on whatever thread the subject emits from.
        getController().observeTTSStateBehaviorSubject().subscribe(ttsStateObserver);

        compositeDisposable.add(ttsStateObserver);
    }

    private void setVisibilityYouMayLikePlayIcon(TTSState ttsState) {
        // Only DISABLED hides the icon; every other state shows it.
        if (!TTSState.DISABLED.equals(ttsState)) {
            listenIcon.setVisibility(View.VISIBLE);
        } else {
            listenIcon.setVisibility(View.GONE);
        }
    }


    @Override
    protected void bindView() {
        compositeDisposable = new CompositeDisposable();
        YouMayLikeListItem youMayLikeListItem = getYouMayLikeListItem();
        // The language comes from the entry's own publication information, not from the page's
        // load parameters.
        titleText.setLanguage(youMayLikeListItem.getPublicationInformation().getLanguageID());
        titleText.setText(youMayLikeListItem.getTitle());
        image.loadImage(new ImageConfig.ImageConfigBuilder(youMayLikeListItem.getImageURl()).setPlaceholderId(AppResources.drawable.ic_image_placeholder).build());
        handleYouMayLikeItemBinding(youMayLikeListItem);
        observeTTS();

    }

    public void listenClick(View view) {
        YouMayLikeListItem youMayLikeListItem = getYouMayLikeListItem();
        getController().getArticleShowNavigation().youMayLikeListenIconClick(getYouMayLikeResponseWithPosition(), youMayLikeListItem.getArticleShareParamItem());

    }


    public void whatsappShare(View view) {
        getController().getArticleShowNavigation().youMayLikeWappIconClick(getYouMayLikeListItem().getArticleShareParamItem());
    }

    @Override
    protected void unBindView() {
        // Releases the TTS subscription made in this bind, so state changes after unbind no longer
        // reach this holder's icon.
        compositeDisposable.dispose();
    }
}
