/*
 * Binds a promotional row holding a title, a share-the-app entry and a rate-on-store entry, all
 * filled from an ArticleShareViewItem. Each entry's whole container is clickable. A tap gives
 * haptic feedback, hands the item's share parameters to the controller's navigation, then logs an
 * analytics event. Unbind tells the controller the row is no longer visible.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareViewItem;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ShareAppItemController;
import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ShareAppItemViewHolder extends RvViewHolder<ShareAppItemController> {

    LanguageFontTextView redText;

    View clShare;
    ImageView shareImage;
    LanguageFontTextView shareText;

    View clLike;
    ImageView likeImage;
    LanguageFontTextView likeText;

    public ShareAppItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        initListeners();
    }

    @Override
    protected void bindView() {
        // The element is fetched once per bind and gives both the language code and the three
        // texts.
        ArticleShareViewItem shareViewItem = getArticleShareViewItem();
        // The language is set before the text, on the title and the share label.
        redText.setLanguage(shareViewItem.getLangCode());
        shareText.setLanguage(shareViewItem.getLangCode());
        redText.setText(shareViewItem.getTitle());
        shareText.setText(shareViewItem.getShareTheAppText());
        likeText.setText(shareViewItem.getRateOnStoreText());

    }

    @Override
    protected void unBindView() {
        // The controller is told the row has left view whenever it is unbound.
        getController().setInVisible();
    }

    private void initView(View itemView) {
        redText = itemView.findViewById(AppResources.ViewIds.redText);
        clShare = itemView.findViewById(AppResources.ViewIds.clShare);
        shareImage = itemView.findViewById(AppResources.ViewIds.shareImage);
        shareText = itemView.findViewById(AppResources.ViewIds.shareText);
        clLike = itemView.findViewById(AppResources.ViewIds.clLike);
        likeImage = itemView.findViewById(AppResources.ViewIds.likeImage);
        likeText = itemView.findViewById(AppResources.ViewIds.likeText);
    }

    private void initListeners() {
        // Listeners go on the containers, so a tap anywhere in each block counts, not only on its
        // icon or label.
        clShare.setOnClickListener(this::shareTheAppClick);
        clLike.setOnClickListener(this::rateOnAppStore);
    }

    private ArticleShareViewItem getArticleShareViewItem() {
        // The casts throw ClassCastException unless the item is an ArticleElementItem wrapping an
        // ArticleShareViewItem.
        return (ArticleShareViewItem) ((ArticleElementItem) getController().getItem()).getArticleElement();
    }

    public void shareTheAppClick(View v) {
        ViewUtils.addHaptic(v);
        // Navigation runs before the analytics call, and both read the share parameters from the
        // currently bound item.
        getController().getArticleShowNavigation().shareTheAppClick(getArticleShareViewItem().getArticleSharePAramItem());
        // The third argument prefixes the article title, so a title "Budget" is sent as
        // "Article-Budget".
        getController().sendGAEventsShareViewItemRv("Share-", "Show-AppShare", "Article-"+getArticleShareViewItem().getArticleSharePAramItem().getArticleTitle());
    }

    public void rateOnAppStore(View v) {
        ViewUtils.addHaptic(v);
        getController().getArticleShowNavigation().rateOnAppStore(getArticleShareViewItem().getArticleSharePAramItem());
        // Here the article title is passed as it is, with no prefix.
        getController().sendGAEventsShareViewItemRv("Like-", "Show-AppRate", getArticleShareViewItem().getArticleSharePAramItem().getArticleTitle());

    }
}
