/*
 * Creates RecyclerView view holders for a photo show list from an encoded view type.
 * provideViewHolder splits the type into a major content type and a minor slot name with the item
 * controller's mask helpers. It then inflates the layout that content type needs and wraps it in
 * the matching holder, and unlisted content types fall back to the photo holder. The list set
 * through setRecyclerView is passed to Colombia content holders when they are created, so it
 * should be set before those holders are requested.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import io.reactivex.Scheduler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.clumob.listitem.controller.source.ItemController
import com.clumob.recyclerview.adapter.RvViewHolder
import com.clumob.recyclerview.adapter.ViewHolderProvider
import com.fentatro.dorlavia.DetailMainThreadScheduler
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway
import com.fentatro.dorlavia.gateway.gateway.PhotoVerticalScreenGaDispatcher
import com.fentatro.dorlavia.gateway.gateway.PhotoVisibilityEventDispatchGateway
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController
import com.fentatro.dorlavia.viewbinder.R
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.CTNItemBigViewHolder
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.ColombiaItemViewHolder
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.DFPItemViewHolder
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.EmptyViewHolder
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.PhotoShowBannerVerticalItemViewHolder
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.PhotoShowTitleVerticalItemViewHolder
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.PhotoShowVerticalItemViewHolder
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.PhotoShowVerticalShimmerItemViewHolder

class PhotoShowItemViewHolderProvider
constructor(
    private val colombiaItemHelper: ColombiaItemHelper,
    private val photoShowAnalyticsGateway: PhotoShowAnalyticsGateway,
    private val photoVerticalScreenGaDispatcher: PhotoVerticalScreenGaDispatcher,
    @DetailMainThreadScheduler private val scheduler: Scheduler
) : ViewHolderProvider() {

    // Held only to be handed to ColombiaItemViewHolder; null until setRecyclerView is called.
    private var recyclerView: RecyclerView? = null

    // The header slot gets the header layout and every other slot the MREC photo show layout; the
    // loading and success helpers below pick the same layouts, so the load state does not change
    // the inflated view here.
    private fun getDFPFailedView(viewGroup: ViewGroup, adsSlotType: AdsSlotType): View {
        return when(adsSlotType)
        {
            AdsSlotType.DFP_TYPE_SLOT_HEADER -> inflateView(viewGroup, R.layout.item_detail_dfp_header)
            else -> inflateView(viewGroup, R.layout.item_detail_big_ad_mrec_photoshow)
        }
    }

    private fun getDFPLoadingView(viewGroup: ViewGroup, adsSlotType: AdsSlotType): View {
        return when(adsSlotType)
        {
            AdsSlotType.DFP_TYPE_SLOT_HEADER -> inflateView(viewGroup, R.layout.item_detail_dfp_header)
            else -> inflateView(viewGroup, R.layout.item_detail_big_ad_mrec_photoshow)
        }
    }

    private fun getDFPSuccessView(parent: ViewGroup, type: AdsSlotType): View {
        return when (type) {
            AdsSlotType.DFP_TYPE_SLOT_HEADER ->
                inflateView(parent, R.layout.item_detail_dfp_header)

            else ->
                inflateView(parent, R.layout.item_detail_big_ad_mrec_photoshow)
        }
    }

    // Both branches build a DFPItemViewHolder, so the slot type does not change the holder class.
    private fun getDFPViewHolder(itemView: View, adsSlotType: AdsSlotType):
            RvViewHolder<PhotoShowBaseVerticalItemController> {
        return when(adsSlotType)
        {
            AdsSlotType.DFP_TYPE_SLOT_HEADER -> DFPItemViewHolder(itemView)
            else -> DFPItemViewHolder(itemView)
        }
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    // attachToRoot is false so the parent's layout params apply while RecyclerView itself adds the
    // view.
    private fun inflateView(parent: ViewGroup, layoutId: Int): View {
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(layoutId, parent, false)
    }

    override fun provideViewHolder(viewGroup: ViewGroup, type: Int): RvViewHolder<out ItemController> {
        // The minor part is a slot name that AdsSlotType.valueOf resolves in the ad branches; the
        // full type value, not just the major part, is passed on to the photo, title, banner and
        // shimmer holders.
        val minor = PhotoShowBaseVerticalItemController.minorFromMask(type)
        return when (PhotoShowBaseVerticalItemController.majorFromMask(type)) {
            // Each photo holder gets its own new PhotoVisibilityEventDispatchGateway built on the
            // main-thread scheduler and the vertical-screen GA dispatcher.
            PhotoGalleryContentType.PHOTO -> PhotoShowVerticalItemViewHolder(
                inflateView(viewGroup, R.layout.photo_show_vertical_item), type,
                photoShowAnalyticsGateway,PhotoVisibilityEventDispatchGateway(scheduler,photoVerticalScreenGaDispatcher))

            PhotoGalleryContentType.DFP ->
                AdsSlotType.valueOf(minor).let { getDFPViewHolder(getDFPLoadingView(viewGroup, it), it) }

            PhotoGalleryContentType.DFP_SUCCESS ->
                AdsSlotType.valueOf(minor).let { getDFPViewHolder(getDFPSuccessView(viewGroup, it), it) }

            PhotoGalleryContentType.DFP_FAILED ->
                AdsSlotType.valueOf(minor).let { getDFPViewHolder(getDFPFailedView(viewGroup, it), it) }

            PhotoGalleryContentType.TITLE -> PhotoShowTitleVerticalItemViewHolder(
                inflateView(viewGroup, R.layout.photo_show_title_item), type)

            PhotoGalleryContentType.BANNER -> PhotoShowBannerVerticalItemViewHolder(
                inflateView(viewGroup, R.layout.product_ads), type)

            PhotoGalleryContentType.SHIMMER -> PhotoShowVerticalShimmerItemViewHolder(
                    inflateView(viewGroup, R.layout.photo_show_shimmer_item), type)

            // Failed Colombia ad slots inflate an empty view, so a failed slot still has a holder
            // at its list position.
            PhotoGalleryContentType.CTN_BIG_FAILED,
            PhotoGalleryContentType.CTN_SMALL_FAILED -> EmptyViewHolder(
                inflateView(viewGroup, R.layout.v3_ad_empty_view))

            // Small and big Colombia ad slots share CTNItemBigViewHolder and differ only in the
            // container layout inflated.
            PhotoGalleryContentType.CTN_SMALL -> {
                CTNItemBigViewHolder(
                    inflateView(viewGroup, R.layout.item_detail_colombia_ad_container))
            }

            PhotoGalleryContentType.CTN_BIG -> {
                CTNItemBigViewHolder(
                    inflateView(viewGroup, R.layout.item_detail_colombia_ad_container_big))
            }

            PhotoGalleryContentType.CTN_CONTENT, PhotoGalleryContentType.CTN_CONTENT_BIG,
            PhotoGalleryContentType.CTN_CONTENT_COMPACT, PhotoGalleryContentType.CTN_CONTENT_MEDIUM,
            PhotoGalleryContentType.CTN_BANNER, PhotoGalleryContentType.CTN_VIDEO,
            PhotoGalleryContentType.CTN_CAROUSAL, PhotoGalleryContentType.CTN_GOOGLE_APP_BIG,
            PhotoGalleryContentType.CTN_GOOGLE_APP_MEDIUM, PhotoGalleryContentType.CTN_GOOGLE_APP_COMPACT,
            PhotoGalleryContentType.CTN_GOOGLE_APP-> {

                // This recomputes the same major value that selected this branch; it is mapped to
                // a photo ad enum and, with the slot type, decides what the helper returns.
                val mStringContentType = PhotoShowBaseVerticalItemController.majorFromMask(type)
                val mStringSlotType = PhotoShowBaseVerticalItemController.minorFromMask(type)

                // The helper's result must be non-null: a null makes the !! throw a
                // NullPointerException while the view holder is being created.
                val layoutId = colombiaItemHelper.getCTNSlotViewLayoutForPhoto(
                    viewGroup,AdsEnumMapper().mapPhotoEnum(mStringContentType),
                    AdsSlotType.valueOf(mStringSlotType))!!

                // The holder receives whatever recyclerView holds at this moment; a later
                // setRecyclerView does not change the value passed here.
                ColombiaItemViewHolder(layoutId,recyclerView,colombiaItemHelper)
            }

            else -> PhotoShowVerticalItemViewHolder(inflateView(viewGroup, R.layout.photo_show_vertical_item), type, photoShowAnalyticsGateway, PhotoVisibilityEventDispatchGateway(scheduler,photoVerticalScreenGaDispatcher))
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }
}
