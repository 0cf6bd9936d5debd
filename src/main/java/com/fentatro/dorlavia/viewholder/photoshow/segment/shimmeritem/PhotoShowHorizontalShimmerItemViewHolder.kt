/*
 * A view holder for a horizontal loading placeholder in a segment. It inflates the placeholder
 * layout and does nothing on bind or unbind, so the shown view never changes with the bound item.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.clumob.segment.manager.SegmentViewHolder
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.viewbinder.R

class PhotoShowHorizontalShimmerItemViewHolder(context: Context, layoutInflater: LayoutInflater,
    parentView: ViewGroup?) : SegmentViewHolder<PhotoGalleryDisplayElement, PhotoShowShimmerItemSegmentController>(
    context, layoutInflater, parentView) {

    /**
     * The parent is passed for layout parameters only; attachToRoot is false so the segment
     * manager can attach the view itself.
     */
    override fun createView(layoutInflater: LayoutInflater, parentView: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.photo_show_horizontal_shimmer_item, parentView, false)
    }

    override fun onBind() {

    }

    override fun onUnBind() {

    }
}
