package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import com.clumob.recyclerview.adapter.BaseItemViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

/**
 * Placeholder row: every callback is a no-op, so itemView stays as inflated.
 */
class EmptyViewHolder(itemView: View) :
    BaseItemViewHolder<PhotoShowBaseVerticalItemController>(itemView), VisibilityAware {
    override fun setVisibility(visibility: Int) {

    }

    override fun bindView() {
    }

    override fun unBindView() {
    }
}
