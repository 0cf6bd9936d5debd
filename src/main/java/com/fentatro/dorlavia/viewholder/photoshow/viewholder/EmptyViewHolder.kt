/*
 * A list view holder whose bind, unbind and visibility callbacks all do nothing, so its view stays
 * as inflated.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

class EmptyViewHolder(itemView: View) :
    RvViewHolder<PhotoShowBaseVerticalItemController>(itemView), VisibilityAware {
    override fun setVisibility(visibility: Int) {

    }

    override fun bindView() {
    }

    override fun unBindView() {
    }
}
