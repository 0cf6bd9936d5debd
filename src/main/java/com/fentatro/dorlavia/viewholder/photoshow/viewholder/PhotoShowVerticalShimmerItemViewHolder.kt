/*
 * Holds an item view for the vertical photo-show list whose bind, unbind and visibility hooks all
 * do nothing, so the view shows only its layout as inflated.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View

import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

class PhotoShowVerticalShimmerItemViewHolder(itemView: View, viewType: Int) : RvViewHolder<PhotoShowBaseVerticalItemController>(itemView),
    VisibilityAware {

    override fun bindView() {
    }

    override fun unBindView() {
    }

    override fun setVisibility(visibility: Int) {
    }

}
