/*
 * Chooses which segment renders a photo-gallery list item, keyed on the item controller's major
 * content type. One item component is built from the builder at construction and shared by every
 * provide() call, each branch taking a segment factory from it. Photo, ad, failed-ad,
 * successful-ad, banner and shimmer types map to their own factories, and types not named fall
 * back to the photo segment. Each result is cast unchecked to the common segment type the list
 * expects.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import app.segment3.ListItemSegmentProvider

import com.clumob.segment.controller.SegmentController
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemController
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemController
import com.fentatro.dorlavia.viewholder.photoshow.di.PhotoShowItemComponent

class PhotoShowHorizontalItemViewHolderProvider(component : PhotoShowItemComponent.Builder) :  ListItemSegmentProvider<PhotoShowBaseVerticalItemController,PhotoGalleryDisplayElement,SegmentController<PhotoGalleryDisplayElement>> {

    /**
     * Built once, so every segment this provider creates comes from the same component instance.
     */
    private val itemComponent : PhotoShowItemComponent = component.build()

    @Suppress("UNCHECKED_CAST")
    override fun provide(itemController: PhotoShowBaseVerticalItemController?): Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>> {

        // A null itemController makes the subject null, so it falls to else, where casting null to
        // PhotoVerticalItemController throws.
        when (itemController?.getPhotoContentMajorType()) {
            PhotoGalleryContentType.PHOTO -> {
                return itemComponent.photoItemSegmentFactory().create(itemController as PhotoVerticalItemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
            }
            PhotoGalleryContentType.CTN_BIG -> {
                // CTN_BIG, CTN_SMALL and DFP all use the big CTN segment factory; the controller
                // must be an AdsItemController or the cast throws ClassCastException.
                return itemComponent.ctnBigItemSegmentFactory().create(itemController as AdsItemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
            }

            PhotoGalleryContentType.CTN_SMALL -> {
                return itemComponent.ctnBigItemSegmentFactory().create(itemController as AdsItemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
            }

            PhotoGalleryContentType.DFP -> {
                return itemComponent.ctnBigItemSegmentFactory().create(itemController as AdsItemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
            }
            PhotoGalleryContentType.CTN_SMALL_FAILED,PhotoGalleryContentType.CTN_BIG_FAILED,PhotoGalleryContentType.DFP_FAILED  -> {
                // Failed ad loads get an empty horizontal segment, and the controller is passed on
                // without a cast.
                return itemComponent.emptyItemHorizontalSegmentFactory().create(itemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
            }
            PhotoGalleryContentType.DFP_SUCCESS,
            PhotoGalleryContentType.CTN_GOOGLE_APP,
            PhotoGalleryContentType.CTN_GOOGLE_APP_COMPACT
            ,PhotoGalleryContentType.CTN_GOOGLE_APP_MEDIUM
            ,PhotoGalleryContentType.CTN_GOOGLE_APP_BIG
            ,PhotoGalleryContentType.CTN_CAROUSAL
            ,PhotoGalleryContentType.CTN_VIDEO
            ,PhotoGalleryContentType.CTN_BANNER
            ,PhotoGalleryContentType.CTN_CONTENT
            ,PhotoGalleryContentType.CTN_CONTENT_COMPACT
            ,PhotoGalleryContentType.CTN_CONTENT_MEDIUM
            ,PhotoGalleryContentType.CTN_CONTENT_BIG-> {
                // Every successful-ad variant listed above shares this one segment factory, with
                // the controller uncast.
                return itemComponent.ctnSuccessSegmentFactory().create(itemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
            }
            PhotoGalleryContentType.BANNER ->{
                // Only BANNER requires a PhotoShowBannerVerticalItemController.
                return itemComponent.customHorizontalItemSegmentFactory().create(itemController as PhotoShowBannerVerticalItemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
                }
            PhotoGalleryContentType.SHIMMER->{
                // SHIMMER items use the horizontal shimmer factory with the controller uncast.
                return itemComponent.photoHorizontalShimmerSegmentFactory().create(itemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
            }

            else -> return itemComponent.photoItemSegmentFactory().create(itemController as PhotoVerticalItemController) as Segment<PhotoGalleryDisplayElement, SegmentController<PhotoGalleryDisplayElement>>
        }

    }



}
