/*
 * Shows a header placeholder for an article that could not be shown: it hides the play icon and
 * information views and picks an image by the kind of error.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleErrorState;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class HeaderErrorItemViewHolder extends RvViewHolder<ArticleDetailItemController> {
    /**
     * Looked up in initView, but bindView leaves it as laid out.
     */
    View gradientView;

    ImageView image;

    View information;

    View playIcon;

    public HeaderErrorItemViewHolder(View view, int viewType) {
        super(view);
        initView(view);
    }

    private void initView(View view) {
        this.image = view.findViewById(AppResources.ViewIds.image);
        this.gradientView = view.findViewById(AppResources.ViewIds.gradientView);
        this.playIcon = view.findViewById(AppResources.ViewIds.playIcon);
        this.information = view.findViewById(AppResources.ViewIds.information);
    }

    @Override
    protected void bindView() {
        // The item must wrap an ArticleErrorState. A location error shows the location-blocked
        // placeholder, and every other error shows the no-internet one.
        ArticleErrorState articleErrorState = (ArticleErrorState) ((ArticleElementItem) getController().getItem()).getArticleElement();
        this.playIcon.setVisibility(View.GONE);
        this.information.setVisibility(View.GONE);
        if (articleErrorState.isLocationError()) {
            this.image.setImageResource(AppResources.drawable.ic_location_blocked_placeholder);
        } else {
            this.image.setImageResource(AppResources.drawable.ic_no_internet_placeholder);
        }
    }

    /**
     * Nothing is subscribed or opened in bindView, so there is nothing to release.
     */
    @Override
    protected void unBindView() {
    }
}
