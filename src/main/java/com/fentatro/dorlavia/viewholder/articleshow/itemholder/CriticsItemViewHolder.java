/*
 * Shows a critic's title and star rating in a row: both views are looked up once in the
 * constructor, and each bind copies the title and the rating from the row's ArticleCriticsRating
 * element.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleCriticsRating;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.R;

public class CriticsItemViewHolder
        extends RvViewHolder<ArticleDetailItemController> {

    TextView criticsText;
    RatingBar ratingBar;

    private Context context;
    private final int viewType;

    public CriticsItemViewHolder(View view, int viewType) {
        super(view);
        initView(view);
        this.viewType = viewType;
        context = view.getContext();
    }

    private void initView(View view) {
        criticsText = view.findViewById(R.id.criticsText);
        ratingBar = view.findViewById(R.id.ratingBar);

    }

    @Override protected void bindView() {
        ArticleElementItem articleElementItem = (ArticleElementItem) getController().getItem();
        // Both casts throw ClassCastException unless the row wraps an ArticleCriticsRating.
        ArticleCriticsRating articleAdItem = (ArticleCriticsRating) articleElementItem.getArticleElement();
        criticsText.setText(articleAdItem.getTitle());
        // RatingBar turns the rating into progress clamped to its range, so a value above the star
        // count draws as full and a negative one as empty.
        ratingBar.setRating(articleAdItem.getRating());
    }

    @Override protected void unBindView() {
    }
}
