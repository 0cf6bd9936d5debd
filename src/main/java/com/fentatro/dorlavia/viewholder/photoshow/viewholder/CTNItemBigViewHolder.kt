/*
 * A list view holder for one big item type whose bind, unbind and visibility callbacks all do
 * nothing.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

class CTNItemBigViewHolder(itemView: View) :
    RvViewHolder<PhotoShowBaseVerticalItemController>(itemView), VisibilityAware {

    override fun bindView() {
    }

    override fun unBindView() {

    }

    override fun setVisibility(visibility: Int) {

    }
}
