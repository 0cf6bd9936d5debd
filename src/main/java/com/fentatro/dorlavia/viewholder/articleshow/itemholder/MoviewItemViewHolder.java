/*
 * Shows a movie entry in an article: bindView sets the title and details text from the bound item
 * and subscribes to nothing, so unbinding has nothing to undo.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleMovieItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class MoviewItemViewHolder extends RvViewHolder<ArticleDetailItemController> {
    TextView description;

    TextView movieText;

    /**
     * Looked up in initView, but bindView leaves it as laid out.
     */
    View separatorView;

    private Context context;

    private final int viewType;

    /**
     * The view type is stored, and the context is taken from the row view.
     */
    public MoviewItemViewHolder(View view, int viewType) {
        super(view);
        initView(view);
        this.viewType = viewType;
        this.context=view.getContext();
    }

    private void initView(View view) {
        this.movieText = view.findViewById(AppResources.ViewIds.movieText);
        this.description = view.findViewById(AppResources.ViewIds.description);
        this.separatorView = view.findViewById(AppResources.ViewIds.separatorView);
    }

    @Override
    protected void bindView() {
        // Assumes the controller's item is an ArticleElementItem wrapping an ArticleMovieItem; any
        // other element throws a ClassCastException.
        ArticleMovieItem articleMovieItem = (ArticleMovieItem) ((ArticleElementItem) getController().getItem()).getArticleElement();
        this.movieText.setText(articleMovieItem.getTitle());
        this.description.setText(articleMovieItem.getDetails());
    }

    /**
     * Nothing is subscribed in bindView, so there is nothing to release.
     */
    @Override
    protected void unBindView() {
    }
}
