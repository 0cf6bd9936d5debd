/*
 * Shows the publication header of an article, with its name, icon and date line, plus WhatsApp
 * share and bookmark actions. On each bind it subscribes to the controller's bookmark-change
 * stream, and unbind clears that subscription, so the bookmark icon follows whichever item is
 * bound. A flag records whether the user tapped bookmark during the current binding. When a change
 * arrives, it decides whether a confirmation toast appears, so changes pushed before any tap only
 * update the icon.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import app.imageloader.ImageConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.view.View;
import android.widget.ImageView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticlePubBookmarkItem;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.PubBookmarkItemController;
import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.sybezo.imageloader.imageview.TOIImageView;

public class PubBookmarkItemViewHolder extends RvViewHolder<PubBookmarkItemController> {
    TOIImageView ivPublicationImage;
    ImageView icWhatsApp;
    ImageView icBookmark;
    LanguageFontTextView dateView ;
    LanguageFontTextView publicationTitle;
    /**
     * Set by a bookmark tap and reset on unbind, this flag limits the toasts to changes that
     * follow a user tap within the current binding.
     */
    private boolean isBookmarkCtaClicked = false;
    /**
     * The container is final and reused across binds, which works because unbind calls clear, and
     * clear leaves a CompositeDisposable able to accept new subscriptions.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();



    public PubBookmarkItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
        initListeners();

    }

    @Override
    protected void bindView()
    {
        ArticlePubBookmarkItem articlePubBookmarkItem= getArticleTitleItem();
        updateFont(articlePubBookmarkItem.getLoadDetailParameters());
        dateView.setText(articlePubBookmarkItem.getDateLine());
        bindPublicationInformation(articlePubBookmarkItem);
        // The subscription is made last, after the text and icon are bound, so an immediate
        // emission finds the views already filled.
        initObserver();
    }

    private void initObserver(){
        // Errors are only printed; under the Rx contract the subscription ends after an error, so
        // later bookmark changes would not reach this row.
        Disposable bookmarkStatusDisposable = getController().getBookmarkChangeObserver().subscribe(this::onBookmarkChange,
                e -> {System.err.println("Error: "+e);});
        compositeDisposable.add(bookmarkStatusDisposable);
    }

    private void bindPublicationInformation(ArticlePubBookmarkItem articlePubBookmarkItem) {
        // Only a non-null name is written to the title view.
        if (articlePubBookmarkItem.getPubName() != null)
            publicationTitle.setText(articlePubBookmarkItem.getPubName());

        String pubImgSrc = articlePubBookmarkItem.getPubIconSrc();
        // A null icon source becomes an empty string before it reaches the image config builder;
        // the app icon is set as the placeholder.
        pubImgSrc = pubImgSrc == null ? "" : pubImgSrc;

        this.ivPublicationImage.loadImage(
                new ImageConfig.ImageConfigBuilder(pubImgSrc)
                        .setPlaceholderId(AppResources.drawable.ic_np_app_icon)
                        .build());
    }

    private ArticlePubBookmarkItem getArticleTitleItem() {
        // The casts throw ClassCastException unless the item is an ArticleElementItem wrapping an
        // ArticlePubBookmarkItem.
        return (ArticlePubBookmarkItem) ((ArticleElementItem) getController().getItem()).getArticleElement();
    }




    private void initListeners()
    {
        icWhatsApp.setOnClickListener(this::whatsAppIconClick);
        icBookmark.setOnClickListener(this::bookmarkIconClick);

    }

    private void updateFont(LoadDetailParameters loadDetailParameters) {
        // Both text views take their language from the English code in the load parameters.
        publicationTitle.setLanguage(loadDetailParameters.getEnglishCode());
        dateView.setLanguage(loadDetailParameters.getEnglishCode());
    }

    @Override
    protected void unBindView() {
        // Resetting the flag stops a tap from an earlier binding causing toasts for the next item
        // shown in this row.
        isBookmarkCtaClicked = false;
        compositeDisposable.clear();
    }

    public void whatsAppIconClick(View view)
    {
        ViewUtils.addHaptic(view);
        ArticlePubBookmarkItem articlePubBookmarkItem =
               getArticleTitleItem();
        getController().getArticleShowNavigation().whatsAppShare( articlePubBookmarkItem.getArticleShareParamItem());

        // After the share is handed to navigation, the fixed label "Wapp" is passed to the
        // analytics call.
        getController().sendGAEventsShareWapp("Wapp");
    }

    public void bookmarkIconClick(View view)
    {
        ViewUtils.addHaptic(view);
        // The flag is set before the controller is told, so a change the controller pushes
        // synchronously still sees it and shows the toast.
        this.isBookmarkCtaClicked = true;
        getController().handleOnBookmarkClicked();
    }

    /**
     * The icon is switched first, then the toast check runs, for every emitted value.
     */
    public void onBookmarkChange(Boolean isSelect){
    if(isSelect)
        icBookmark.setImageResource(AppResources.drawable.bookmark_selected_ic);
    else
        icBookmark.setImageResource(AppResources.drawable.bookmark_unselected_ic);
        showToastMessageIfRequired(isSelect);
    }

    private void showToastMessageIfRequired(Boolean isSelected){
        if(!isBookmarkCtaClicked)
            return;
        // The message text comes from the bound item: the bookmarked text for true, the removed
        // text for false.
        String toastMessage = isSelected ? getArticleTitleItem().getSuccessfullyBookmarkedText() : getArticleTitleItem()
                .getBookmarkRemovedText();
        // The toast uses the language ID from the load parameters and the row's own context.
        ViewUtils.showToast(getArticleTitleItem().getLoadDetailParameters().getLanguageID(), getItemView().getContext(), toastMessage);
    }

    private void initView(View view) {
        ivPublicationImage = view.findViewById(AppResources.ViewIds.ivPublicationImage);
        icWhatsApp = view.findViewById(AppResources.ViewIds.icWhatsApp);
         publicationTitle = view.findViewById(AppResources.ViewIds.publicationTitle);
         dateView = view.findViewById(AppResources.ViewIds.publicationSubTitle);
         icBookmark = view.findViewById(AppResources.ViewIds.icBookmark);
    }


}
