/*
 * A list view holder for an ad item. On bind it casts the controller to the ads controller. It
 * then hands the item view, the ads response and an optional scrolling parent to the shared
 * helper, which fills in the view.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper

class ColombiaItemViewHolder(itemView: View, private var parentScrollableView: View? = null,
    private val colombiaItemHelper: ColombiaItemHelper) :
    RvViewHolder<PhotoShowBaseVerticalItemController>(itemView), VisibilityAware {
    /**
     * Binding fails with a ClassCastException if the controller is not an AdsItemController.
     */
    override fun bindView() {
        (getController() as AdsItemController).also {
            // The scrolling parent may be null when none was given at construction.
            colombiaItemHelper.bindViewForPhoto(getItemView(), it.adsResponse,
                parentScrollableView)
        }
    }

    override fun setVisibility(visibility: Int) {

    }

    override fun unBindView() {
    }
}
