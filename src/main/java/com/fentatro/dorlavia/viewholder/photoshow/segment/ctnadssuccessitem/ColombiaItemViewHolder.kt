/*
 * Renders an ad slot for a photo gallery item. The root view is an empty LinearLayout. On each
 * bind it is cleared, and a slot layout built by ColombiaItemHelper from the item controller's
 * major and minor types is added. The helper then binds the ad response into the view. Unbinding
 * does nothing.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.clumob.segment.manager.SegmentViewHolder
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper

class ColombiaItemViewHolder(
    context: Context,
    layoutInflater: LayoutInflater,
    parentView: ViewGroup?,
    private val colombiaItemHelper: ColombiaItemHelper
) : SegmentViewHolder<PhotoGalleryDisplayElement, ColombiaItemSegmentController>(
    context, layoutInflater, parentView
) {


    override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return LinearLayout(context)
    }

    override fun onUnBind() {
    }

    /**
     * The minor type must equal the name of an AdsSlotType constant, or AdsSlotType.valueOf below
     * throws IllegalArgumentException.
     */
    override fun onBind() {
        val photoContentMinorType = controller.getItemController().getPhotoContentMinorType()
        val photoContentMajorType = controller.getItemController().getPhotoContentMajorType()
        (view as ViewGroup).removeAllViews()
        (view as ViewGroup).addView(
            colombiaItemHelper.getCTNSlotViewLayoutForPhoto(
                view as ViewGroup,
                AdsEnumMapper().mapPhotoEnum(photoContentMajorType),
                AdsSlotType.valueOf(photoContentMinorType)
            )
        )
        // Assumes the item controller is an AdsItemController; any other type throws
        // ClassCastException here.
        val pItemController = controller.getItemController() as AdsItemController
        colombiaItemHelper.bindViewForPhoto(
            view,
            pItemController.adsResponse, null
        )
    }
}
