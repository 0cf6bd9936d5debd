/*
 * Recycler view holder for a large ad list item. The constructor looks up the ad layout, shimmer
 * placeholder, image, text and divider views once. Each bind reads the controller's item as an
 * ArticleAdItem and puts the holder into its loading state, with the ad layout gone and the
 * shimmer placeholder visible. makeAdLayoutVisible reverses that state, stopping the shimmer
 * animation before it swaps which of the two views is shown. Unbind and the spacing hook change
 * nothing.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoBaseItemController;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class CTNItemBigViewHolder extends RvViewHolder<VideoBaseItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {
    private Context context;
    private final int viewType;

    View adLayout;
    View shimmerCtnAd;
    View viewLineTop;
    ImageView adImage;
    TextView installText;
    ShimmerFrameLayout shimmerFrameLayout;

    View viewLineBottom;
    TextView addText;
    TextView ad;
    TextView adSource;

    public CTNItemBigViewHolder(View itemView, int viewType) {
        super(itemView);
        // initView runs before any bind, so the view fields are already set when bindView first
        // uses them; each is found by an id from AppResources.ViewIds.
        initView(itemView);
        this.viewType = viewType;
        context = itemView.getContext();
    }

    @Override
    protected void bindView() {
        // The double cast requires the controller's item to be an ArticleElementItem whose article
        // element is an ArticleAdItem; any other item throws ClassCastException on bind.
        ArticleAdItem item = (ArticleAdItem)((ArticleElementItem)getController().getItem()).getArticleElement();
        // Every bind resets the holder to the loading state, so a recycled holder that showed an
        // ad before starts with the ad layout hidden again.
        makeShimmerStartAndVisible();
    }

    private void initView(View view) {
        adLayout = view.findViewById(AppResources.ViewIds.adLayout);
        shimmerCtnAd = view.findViewById(AppResources.ViewIds.shimmerCtnAd);
        viewLineTop = view.findViewById(AppResources.ViewIds.view_line_top);
        adImage = view.findViewById(AppResources.ViewIds.adImage);
        installText =  view.findViewById(AppResources.ViewIds.installText);
        viewLineBottom =  view.findViewById(AppResources.ViewIds.view_line_bottom);
        addText =  view.findViewById(AppResources.ViewIds.addText);
        ad =  view.findViewById(AppResources.ViewIds.ad);
        adSource =  view.findViewById(AppResources.ViewIds.adSource);
        shimmerFrameLayout = view.findViewById(AppResources.ViewIds.shimmer_view_container);
    }

    @Override
    protected void unBindView() {

    }

    /**
     * Empty, so outRect keeps whatever values the decoration passed in.
     */
    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {
    }

    private void makeAdLayoutVisible() {
        // The animation is stopped before its placeholder is hidden, so it is not left running
        // once the placeholder is gone.
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerCtnAd.setVisibility(View.GONE);
        adLayout.setVisibility(View.VISIBLE);
    }

    private void makeShimmerStartAndVisible() {
        // Together with makeAdLayoutVisible, this keeps exactly one of adLayout and shimmerCtnAd
        // visible at a time.
        adLayout.setVisibility(View.GONE);
        shimmerCtnAd.setVisibility(View.VISIBLE);
    }
}
