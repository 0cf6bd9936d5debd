/*
 * A list view holder tied to a banner item controller, with empty unbind and visibility callbacks.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AmazonBannerVerticalItemController

class AmazonBannerItemViewHolder(itemView: View) : RvViewHolder<AmazonBannerVerticalItemController>(itemView),
    VisibilityAware {
    override fun bindView() {
        // The cast fails at runtime if the bound controller is of another type.
        val controller = getController() as AmazonBannerVerticalItemController
    }

    override fun unBindView() {

    }

    override fun setVisibility(visibility: Int) {

    }
}
