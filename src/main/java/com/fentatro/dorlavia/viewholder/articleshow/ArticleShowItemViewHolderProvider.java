/*
 * Turns RecyclerView view-type integers for an article detail list into matching view holders.
 * provideViewHolder splits each packed viewType into an ArticleElementType major part and an int
 * minor part. The major part picks the layout and the holder class; the minor part is read only as
 * an AdsSlotType for the Colombia and DFP ad branches. Most branches inflate a fixed layout
 * through inflateView. The Colombia branches get their view from colombiaItemHelper instead, and
 * the DFP branches pass through a view-selection method and then getDFPViewHolder. setRecyclerView
 * has to run before any Colombia ad holder is created, because those holders receive the
 * recyclerView field as it stands at that moment.
 */
package com.fentatro.dorlavia.viewholder.articleshow;

import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.AroundTheWebIBottomViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.AroundTheWebItemHeaderViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.AroundTheWebItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.BackToHomeItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.CTNItemBigViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.CTNItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.CriticsItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.DFPHeaderItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.DFPItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.EmptyViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.FaceBookItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.FavPubStripItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.HeaderErrorItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.HeaderItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.InstagramItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.LiveTVViewHolderViewHolderNew;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.MicroAppItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.MoviewItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.PhotoItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.PubBookmarkItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.RetryErrorItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ShareAppItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.TextItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.TitleBlockErrorItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.TitleBlockItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.TwitterItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.VideoPlayerItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.VideoPlayerItemViewHolderNew;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.WebViewItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.YouMayLikeItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.YouMayLikeTitleViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.loadState.ErrorViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.loadState.LoadingViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder.ShimmerFavPublisherViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder.ShimmerHeaderViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder.ShimmerTextItemViewHolder;
import com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder.ShimmerTitleViewHolder;

/**
 * Overrides provideViewHolder from ViewHolderProvider; the only input that decides which holder
 * comes back is the viewType integer plus the parent it is inflated into.
 */
public class ArticleShowItemViewHolderProvider extends ViewHolderProvider {


    private final Scheduler mainThreadScheduler;
    /**
     * One shared instance that chooses the Colombia ad and around-the-web layouts and is also
     * passed into the ColombiaItemViewHolder and AroundTheWebItemViewHolder instances built here.
     */
    private final ColombiaItemHelper colombiaItemHelper;
    /**
     * Builder for the embedded player component; createVideoSegmentViewHolder builds one component
     * from it per call and also passes the builder itself to VideoPlayerItemViewHolder.
     */
    private final VideoPlayerViewComponent.Builder embeddedVideoBuilder;

    /**
     * Holds the default null until setRecyclerView assigns it; any Colombia holder created before
     * then receives null.
     */
    private RecyclerView recyclerView;

    /**
     * Keeps the three collaborators exactly as passed, without null checks.
     */
    public ArticleShowItemViewHolderProvider(
            ColombiaItemHelper colombiaItemHelper,
            VideoPlayerViewComponent.Builder embeddedVideoBuilder,
            @DetailMainThreadScheduler Scheduler scheduler
    ) {
        this.embeddedVideoBuilder = embeddedVideoBuilder;
        this.colombiaItemHelper = colombiaItemHelper;
        this.mainThreadScheduler = scheduler;

    }

    /**
     * Builds a new player component on each call, with a fresh PlayerCommunicator on the Android
     * main thread and a PlayerController on the main thread and computation schedulers, rather
     * than using mainThreadScheduler. It then creates the player segment inside parent's context
     * and places it into the inflated item view.
     */
    private RvViewHolder<? extends ItemController> createVideoSegmentViewHolder(View view, ViewGroup parent) {
        Context context = parent.getContext();
        SegmentViewHolder videoViewHolder = embeddedVideoBuilder.playerCommunicator(new PlayerCommunicator(AndroidSchedulers.mainThread()))
                .playerController(new PlayerController(AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.computation()))
                .build()
                .videoPlayerViewFactory()
                .create(
                        context,
                        LayoutInflater.from(context),
                        parent);
        // The inflated view must contain a ConstraintLayout with id constraintParent; without one,
        // findViewById returns null and the addView below throws NullPointerException.
        ConstraintLayout constraintLayout = view.findViewById(R.id.constraintParent);
        // Width MATCH_PARENT with height 0 plus the ratio lets ConstraintLayout derive the height
        // from the width; a 1080 px wide parent gives roughly 1080 × 9 / 16 = 607.5 px.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.dimensionRatio = "16:9";
        // Index 0 makes the player the first child, so it is drawn beneath any siblings the layout
        // already holds.
        constraintLayout.addView(videoViewHolder.getView(), 0, layoutParams);
        return new VideoPlayerItemViewHolder(view, videoViewHolder, embeddedVideoBuilder);
    }


    @Override
    public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
        // Both parts are decoded for every viewType, but minor is only read in the Colombia and
        // DFP branches, where it becomes an AdsSlotType through an int valueOf overload, not
        // Enum.valueOf.
        int minor = ArticleDetailItemController.minorFromMask(viewType);
        ArticleElementType elementType = ArticleDetailItemController.majorFromMask(viewType);
        View view;
        // Switching on a null enum throws NullPointerException, so majorFromMask must return a
        // constant for every viewType the adapter produces.
        switch (elementType) {
            case HEADER:
                view = this.inflateView(parent, R.layout.item_detail_common_photo_video_header);
                return new HeaderItemViewHolder(view);
            case PUB_BOOKMARK:
                view = this.inflateView(parent, R.layout.item_detail_pub_bookmark_view);
                return new PubBookmarkItemViewHolder(view);
            case TITLE_BLOCK:
                view = this.inflateView(parent, R.layout.item_detail_overlap_view);
                return new TitleBlockItemViewHolder(view);
            case FAV_PUBLICATION_STRIP:
                view = this.inflateView(parent, R.layout.item_detail_horizontal_strip);
                // Holders built with viewType get the full packed integer, minor part included,
                // not only the element type.
                return new FavPubStripItemViewHolder(view, viewType);
            case TEXT:
                view = this.inflateView(parent, R.layout.item_detail_common_textview);
                return new TextItemViewHolder(view);
            // These three element types share one layout and holder class but produce different
            // viewType integers, so RecyclerView still keeps separate recycled pools for them.
            case VIDEO:
            case YOUTUBE:
            case HEADER_VIDEO:
                view = this.inflateView(parent, R.layout.item_detail_common_video);
                return new VideoPlayerItemViewHolderNew(view);
            case TWITTER:
                view = this.inflateView(parent, R.layout.item_detail_shimmer_twitter);
                return new TwitterItemViewHolder(view, viewType, mainThreadScheduler);
            case FACEBOOK:
                view = this.inflateView(parent, R.layout.item_detail_facebook);
                return new FaceBookItemViewHolder(view);
            case PHOTO:
                view = this.inflateView(parent, R.layout.item_detail_common_photo);
                return new PhotoItemViewHolder(view);
            case LIVE_TV:
                view = this.inflateView(parent, R.layout.item_detail_common_livetv);
                return new LiveTVViewHolderViewHolderNew(view, viewType);
            case INSTAGRAM:
                view = this.inflateView(parent, R.layout.item_detail_instagram);
                return new InstagramItemViewHolder(view, viewType);
            case WEB_VIEW:
                view = this.inflateView(parent, R.layout.item_detail_common_webview);
                return new WebViewItemViewHolder(view, viewType);
            case CTN_SMALL:
                view = this.inflateView(parent, R.layout.item_detail_colombia_ad_container_new);
                return new CTNItemViewHolder(view, viewType);
            case CTN_BIG:
                view = this.inflateView(parent, R.layout.item_detail_colombia_ad_container_big_new);
                return new CTNItemBigViewHolder(view, viewType);
            // A failed small or big Colombia ad still takes its place in the list, rendered with
            // the empty ad layout and an EmptyViewHolder.
            case CTN_SMALL_FAILED:
            case CTN_BIG_FAILED:
                view = this.inflateView(parent, R.layout.v3_ad_empty_view);
                return new EmptyViewHolder(view );
            // For every listed Colombia format, colombiaItemHelper picks the layout from the
            // element type mapped through a new AdsEnumMapper together with the slot type taken
            // from minor. The holder receives the recyclerView field's value at this moment, which
            // is null if setRecyclerView has not yet been called.
            case CTN_GOOGLE_APP:
            case CTN_GOOGLE_APP_COMPACT:
            case CTN_GOOGLE_APP_MEDIUM:
            case CTN_GOOGLE_APP_BIG:
            case CTN_CAROUSAL:
            case CTN_VIDEO:
            case CTN_BANNER:
            case CTN_CONTENT:
            case CTN_CONTENT_COMPACT:
            case CTN_CONTENT_MEDIUM:
            case CTN_CONTENT_BIG:
            case CTN_ATF_50_CONTENT:
            case CTN_ATF_50_GOOGLE_APP:
            case CTN_ATF_50_BANNER:
            case CTN_ATF_100_CONTENT:
            case CTN_ATF_100_GOOGLE_APP:
            case CTN_ATF_100_BANNER:
                view = colombiaItemHelper.getCTNSlotViewLayout(parent,
                        new AdsEnumMapper().mapArticleEnum(elementType),
                        AdsSlotType.valueOf(minor));
                return new ColombiaItemViewHolder(view, recyclerView, colombiaItemHelper);
            case CRITICS:
                view = this.inflateView(parent, R.layout.item_detail_movie_critic_rating);
                return new CriticsItemViewHolder(view, viewType);
            case MOVIE_ELEMENT:
                view = this.inflateView(parent, R.layout.item_detail_movie_cast_detail);
                return new MoviewItemViewHolder(view, viewType);
            // The three DFP states differ only in which view method they call; getDFPViewHolder
            // then picks the holder from the same slotType, so the layout and the holder always
            // agree on header versus non-header.
            case DFP:
                AdsSlotType slotType = AdsSlotType.valueOf(minor);
                return this.getDFPViewHolder(this.getDFPLoadingView(parent, slotType), viewType, slotType);
            case DFP_FAILED:
                // slotType was declared in the DFP case, and a switch block forms a single scope,
                // so this case and the next reassign that variable rather than declaring a new
                // one.
                slotType = AdsSlotType.valueOf(minor);
                return this.getDFPViewHolder(this.getDFPFailedView(parent, slotType), viewType, slotType);
            case DFP_SUCCESS:
                slotType = AdsSlotType.valueOf(minor);
                return this.getDFPViewHolder(this.getDFPSuccessView(parent, slotType), viewType, slotType);
            case RETRY_BLOCK:
                view = this.inflateView(parent, R.layout.item_detail_content_error_or_not_found);
                return new RetryErrorItemViewHolder(view, viewType);
            case MICRO_APP:
                view = this.inflateView(parent, R.layout.detail_item_m_app);
                return new MicroAppItemViewHolder(view, viewType );
            case SHARE_THE_APP:
                view = this.inflateView(parent, R.layout.item_detail_share_layout);
                return new ShareAppItemViewHolder(view);
            case BACK_HOME:
                view = this.inflateView(parent, R.layout.item_detail_back_home);
                return new BackToHomeItemViewHolder(view);
            case YOU_MAY_LIKE_HEADER:
                view = this.inflateView(parent, R.layout.item_detail_you_may_like_header);
                return new YouMayLikeTitleViewHolder(view );
            case YOU_MAY_LIKE_ITEM:
                view = this.inflateView(parent, R.layout.item_detail_colombia_listing_item);
                return new YouMayLikeItemViewHolder(view);
            case AROUND_THE_WEB_HEADER:
                view = this.inflateView(parent, R.layout.item_detail_around_the_web_header);
                return new AroundTheWebItemHeaderViewHolder(view, viewType);
            case AROUND_THE_WEB_ITEM:
                view = this.inflateView(parent, this.colombiaItemHelper.getAroundTheWebLayout());
                return new AroundTheWebItemViewHolder(view, viewType, this.colombiaItemHelper);
            case AROUND_THE_WEB_BOTTOM:
                view = this.inflateView(parent, R.layout.item_detail_around_the_web_footer);
                return new AroundTheWebIBottomViewHolder(view, viewType);
            case LOADING:
                view = this.inflateView(parent, R.layout.item_detail_loader_view);
                return new LoadingViewHolder(view);
            case ERROR:
                view = this.inflateView(parent, R.layout.error_new_view);
                return new ErrorViewHolder(view);
            case SHIMMER_HEADER:
                view = this.inflateView(parent, R.layout.item_detail_image_big_placeholder_gradient);
                return new ShimmerHeaderViewHolder(view, viewType);
            case SHIMMER_TITLE_BLOCK:
                view = this.inflateView(parent, R.layout.item_detail_shimmer_overlap_layout);
                return new ShimmerTitleViewHolder(view, viewType);
            case SHIMMER_FAV_BLOCK:
                view = this.inflateView(parent, R.layout.item_detail_shimmer_fav_publisher);
                return new ShimmerFavPublisherViewHolder(view, viewType);
            case SHIMMER_TEXT:
                view = this.inflateView(parent, R.layout.item_detail_shimmer_text);
                return new ShimmerTextItemViewHolder(view, viewType);
            case HEADER_NETWORK_ERROR:
                view = this.inflateView(parent, R.layout.item_detail_common_photo_video_header_network);
                return new HeaderErrorItemViewHolder(view, viewType);
            case TITLE_BLOCK_ERROR:
                view = this.inflateView(parent, R.layout.item_detail_overlap_placeholder);
                return new TitleBlockErrorItemViewHolder(view, viewType);
            // Any element type without its own case, including constants added to
            // ArticleElementType later, falls back to the plain text layout and a
            // TextItemViewHolder.
            default:
                view = this.inflateView(parent, R.layout.item_detail_common_textview);
                return new TextItemViewHolder(view);
        }
    }

    /**
     * The header slot maps to the DFP header layout and every other slot type to the big MREC
     * layout; getDFPFailedView and getDFPSuccessView use this same mapping.
     */
    private View getDFPLoadingView(ViewGroup parent, AdsSlotType slotType) {
        int layout;
        switch (slotType) {
            case DFP_TYPE_SLOT_HEADER:
                layout = R.layout.item_detail_dfp_header;
                break;
            default:
                layout = R.layout.item_detail_big_ad_mrec;
                break;
        }
        return this.inflateView(parent, layout);
    }

    private View getDFPFailedView(ViewGroup parent, AdsSlotType slotType) {
        int layout;
        switch (slotType) {
            case DFP_TYPE_SLOT_HEADER:
                layout = R.layout.item_detail_dfp_header;
                break;
            default:
                layout = R.layout.item_detail_big_ad_mrec;
                break;
        }
        return this.inflateView(parent, layout);
    }

    private View getDFPSuccessView(ViewGroup parent, AdsSlotType slotType) {
        int layout;
        switch (slotType) {
            case DFP_TYPE_SLOT_HEADER:
                layout = R.layout.item_detail_dfp_header;
                break;
            default:
                layout = R.layout.item_detail_big_ad_mrec;
                break;
        }
        return this.inflateView(parent, layout);
    }

    /**
     * Returns DFPHeaderItemViewHolder only for the header slot and DFPItemViewHolder for every
     * other slot, which matches the layout split in the three view methods.
     */
    private RvViewHolder<ArticleDetailItemController> getDFPViewHolder(View view, int viewType, AdsSlotType slotType) {
        RvViewHolder<ArticleDetailItemController> viewHolder;
        switch (slotType) {
            case DFP_TYPE_SLOT_HEADER:
                viewHolder = new DFPHeaderItemViewHolder(view, viewType);
                break;
            default:
                viewHolder = new DFPItemViewHolder(view, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Passing parent gives the inflated view layout params from the parent's type, while false
     * keeps it unattached. RecyclerView attaches item views itself and rejects a view that already
     * has a parent; with true, inflate would also return parent rather than the item view.
     */
    private View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * Only Colombia holders created after this call see the new value, because each one receives
     * the view when it is constructed and is not updated later.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
