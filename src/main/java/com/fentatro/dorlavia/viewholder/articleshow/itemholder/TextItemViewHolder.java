/*
 * Renders an article text paragraph and keeps its size in step with font-size changes published by
 * the controller. Each bind sets the language and text, then subscribes to the controller's
 * font-change stream. Each emitted FontSizeChange is mapped to a size in sp and applied. The
 * subscription lives in a fresh CompositeDisposable per bind that unbind disposes, so bindView
 * must run before unBindView.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import io.reactivex.disposables.CompositeDisposable;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTTSTextviewItem;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TextItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class TextItemViewHolder extends RvViewHolder<TextItemController> {
    LanguageFontTextView text;

    /**
     * This is replaced on every bind because a disposed CompositeDisposable cannot be reused.
     */
    private CompositeDisposable compositeDisposable;


    public TextItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    // Default text size of 14 adjusted by the selected font size.
    private float getFontSize(FontSizeChange fontSizeChange) {
        float factor;
        // LARGE gives 14 + 4 = 18, SMALL gives 14 - 2 = 12, and any other type stays at 14.
        switch (fontSizeChange.getFontSizeType()) {
            case LARGE:
                factor = 4.0F;
                break;
            case SMALL:
                factor = -2.0F;
                break;
            default:
                factor = 0.0F;
        }
        return 14.0F + factor;
    }

    private void observeFontSizeBehaviour() {
        DisposableOnNextObserver<FontSizeChange> disposable = new DisposableOnNextObserver<FontSizeChange>() {
            @Override
            public void onNext(FontSizeChange fontSizeChange) {
                changeFontSize(fontSizeChange);
            }
        };
        // hide() passes the values on without exposing the subject itself; the observer goes into
        // the current container so unbind can stop it.
        getController().getFontChangeBehaviorSubject().hide().subscribe(disposable);
        this.compositeDisposable.add(disposable);
    }

    @Override
    protected void bindView() {
        // A new container is needed because unBindView disposes the old one, and a disposed
        // CompositeDisposable disposes at once anything added later.
        this.compositeDisposable = new CompositeDisposable();
        ArticleTTSTextviewItem articleTexviewItem = getArticleTTSTextviewItem();
        // The language is applied before the text is set.
        text.setLanguage(articleTexviewItem.getLoadDetailParameters().getLanguageID());
        text.setText(articleTexviewItem.getText());
        // The subscription is made after the text is set, so any value delivered at subscribe time
        // resizes text that is already in place.
        observeFontSizeBehaviour();
    }

    @Override
    protected void unBindView() {
        compositeDisposable.dispose();
    }

    public void parentClick(View view){
        // The tap is forwarded to the controller's story-item handler.
        getController().onStoryItemClicked();
    }

    private void initView(View view) {
        text = view.findViewById(AppResources.ViewIds.text);
    }

    private void changeFontSize(FontSizeChange fontSizeChange) {
        float textSize = getFontSize(fontSizeChange);
        // setTextSize with a plain float treats the value as sp, so 18 means 18sp.
        text.setTextSize(textSize);
    }

    private ArticleTTSTextviewItem getArticleTTSTextviewItem() {
        // The casts throw ClassCastException unless the item is an ArticleElementItem wrapping an
        // ArticleTTSTextviewItem.
        return (ArticleTTSTextviewItem) ((ArticleElementItem) getController().getItem()).getArticleElement();
    }



}
