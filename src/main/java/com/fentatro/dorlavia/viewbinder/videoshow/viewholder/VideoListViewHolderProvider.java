/*
 * Turns a RecyclerView view type into an inflated layout and a matching view holder for the video
 * list. Each int viewType packs a major VideoListViewType and a minor value, split apart by
 * VideoBaseItemController's static helpers; for ad rows the minor is read as an AdsSlotType. DFP
 * ad states pick a header or default layout and holder from the slot, and Colombia ad types get
 * their layout from the helper. Those Colombia holders receive the RecyclerView last given to
 * setRecyclerView. Every other type inflates a fixed layout, and a type matched by no case gives
 * null.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoBaseItemController;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.EmptyViewHolder;

public class VideoListViewHolderProvider extends ViewHolderProvider {

    /**
     * Null until setRecyclerView is called; it is only passed on to ColombiaItemViewHolder.
     */
    private RecyclerView recyclerView;
    private final ColombiaItemHelper colombiaItemHelper;

    public VideoListViewHolderProvider(ColombiaItemHelper colombiaItemHelper) {
        this.colombiaItemHelper = colombiaItemHelper;
    }

    /**
     * The header slot gets the header layout and every other slot gets the big ad layout. The
     * loading and success methods below map slots to the same two layouts.
     */
    private View getDFPFailedView(ViewGroup parent, AdsSlotType slot) {
        int layoutId;
        switch (slot) {
            case DFP_TYPE_SLOT_HEADER:
                layoutId = R.layout.item_detail_dfp_header;
                break;
            default:
                layoutId = R.layout.item_detail_big_ad_mrec;
                break;
        }

        return inflateView(parent, layoutId);
    }

    private View getDFPLoadingView(ViewGroup parent, AdsSlotType slot) {
        int layoutId;
        switch (slot) {
            case DFP_TYPE_SLOT_HEADER:
                layoutId = R.layout.item_detail_dfp_header;
                break;
            default:
                layoutId = R.layout.item_detail_big_ad_mrec;
                break;
        }
        return inflateView(parent, layoutId);
    }

    private View getDFPSuccessView(ViewGroup parent, AdsSlotType slot) {
        int layoutResId;
        switch (slot) {
            case DFP_TYPE_SLOT_HEADER:
                layoutResId = R.layout.item_detail_dfp_header;
                break;
            default:
                layoutResId = R.layout.item_detail_big_ad_mrec;
                break;
        }

        return inflateView(parent, layoutResId);
    }

    /**
     * The holder follows the slot the same way the layouts do, and the full packed viewType is
     * passed on, not just its major part.
     */
    private RvViewHolder<VideoBaseItemController> getDFPViewHolder(View view, int type, AdsSlotType slot) {
        switch (slot) {
            case DFP_TYPE_SLOT_HEADER:
                return new DFPHeaderItemViewHolder(view, type);
            default:
                return new DFPItemViewHolder(view, type);
        }
    }

    private View inflateView(ViewGroup parent, int id) {
        // attachToRoot is false so the RecyclerView attaches the view itself, while the parent
        // still supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    @Override
    public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both parts come from the one packed int; the major part picks the case below and the
        // minor part is used only by the ad cases.
        int minor = VideoBaseItemController.minorFromMask(viewType);
        VideoListViewType videoListViewType = VideoBaseItemController.majorFromMask(viewType);

        switch (videoListViewType) {
            case DFP:
                // The loading, success and failed DFP cases differ only in which layout method
                // they call; all three convert the minor into the slot.
                AdsSlotType slotType = AdsSlotType.valueOf(minor);
                return getDFPViewHolder(getDFPLoadingView(parent, slotType), viewType, slotType);
            case DFP_SUCCESS:
                AdsSlotType slotTypeSuccess = AdsSlotType.valueOf(minor);
                return getDFPViewHolder(getDFPSuccessView(parent, slotTypeSuccess), viewType, slotTypeSuccess);
            case DFP_FAILED:
                AdsSlotType slotTypeFailed = AdsSlotType.valueOf(minor);
                return getDFPViewHolder(getDFPFailedView(parent, slotTypeFailed), viewType, slotTypeFailed);
            case VIDEO_HEADER:
                view = inflater.inflate(R.layout.detail_video_item_video_header, parent, false);
                return new com.fentatro.dorlavia.viewbinder.videoshow.viewholder.VideoListHeaderViewHolder(view);
            case LIST_HEADER:
                view = inflater.inflate(R.layout.detail_item_video_list_sub_header, parent, false);
                return new com.fentatro.dorlavia.viewbinder.videoshow.viewholder.VideoListSubHeaderViewHolder(view);
            case VIDEO:
                view = inflater.inflate(R.layout.detail_item_video_show_item, parent, false);
                return new com.fentatro.dorlavia.viewbinder.videoshow.viewholder.VideoItemViewHolder(view);
            case DUMMY:
                view = inflater.inflate(R.layout.dummy_horizonatal_view, parent, false);
                return new DummyItemViewHolder(view);
            case SHIMMER_VIDEO:
                view = inflater.inflate(R.layout.detail_item_video_show_item_shimmer, parent, false);
                // The two simple shimmer types share ShimmerViewHolder and are told apart by the
                // type passed in.
                return new ShimmerViewHolder(view, VideoListViewType.SHIMMER_VIDEO);
            case SHIMMER_VIDEO_HEADER:
                view = inflater.inflate(R.layout.detail_video_item_video_header_shimmer, parent, false);
                return new ShimmerVideoHeaderViewHolder(view);
            case SHIMMER_LIST_HEADER:
                view = inflater.inflate(R.layout.detail_item_video_list_sub_header_shimmer, parent, false);
                return new ShimmerViewHolder(view, VideoListViewType.SHIMMER_LIST_HEADER);
            case CTN_BIG:
                View bigContainer = inflateView(parent, R.layout.item_detail_colombia_ad_container_big);
                // The big and small Colombia containers receive the full viewType, like the DFP
                // holders.
                return new CTNItemBigViewHolder(bigContainer, viewType);
            case CTN_SMALL:
                View smallContainer = inflateView(parent, R.layout.item_detail_colombia_ad_container);
                return new CTNItemViewHolder(smallContainer, viewType);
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
                // AdsEnumMapper converts the video view type into the ads enum, and the helper
                // returns the layout for that enum and slot. The holder gets the current
                // recyclerView field, which is null if setRecyclerView has not been called.
                View ctnView = colombiaItemHelper.getCTNSlotViewLayout(parent, new AdsEnumMapper().mapVideoEnum(videoListViewType), AdsSlotType.valueOf(minor));
                return new ColombiaItemViewHolder(ctnView, recyclerView, colombiaItemHelper);
            case CTN_BIG_FAILED:
            case CTN_SMALL_FAILED:
                // Failed Colombia ads get an empty view, so the row stays in the list without ad
                // content.
                View emptyView = inflateView(parent, R.layout.v3_ad_empty_view);
                return new EmptyViewHolder(emptyView);
        }
        // Reached only for a major type that no case above lists.
        return null;
    }

    /**
     * Only holders created after this call see the new RecyclerView; holders made earlier keep the
     * one they were given.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
