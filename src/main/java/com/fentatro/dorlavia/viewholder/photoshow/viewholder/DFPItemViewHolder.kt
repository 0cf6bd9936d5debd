/*
 * Shows an inline ad in the vertical photo show list, with no placeholder. On every bind, bindView
 * empties and hides the container. It shows the container again only when the response succeeded
 * and its payload is a View. Any other outcome leaves the slot collapsed. The visibility and
 * unbind hooks do nothing.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import android.view.ViewGroup

import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController
import com.fentatro.dorlavia.viewbinder.R

class DFPItemViewHolder(
    itemView: View
) : RvViewHolder<PhotoShowBaseVerticalItemController>(itemView), VisibilityAware {

    lateinit var parentAdView: ViewGroup

    init {
        initView(itemView)
    }

    /**
     * A null payload or a payload that is not a View leaves the container hidden and empty, the
     * state bindView left it in.
     */
    private fun bindDfpAdView(adObject: Any? ) {
        if(adObject == null){
            return
        }

        if(adObject is View) {
            val view = adObject as View?
            (view?.parent as? ViewGroup)?.removeView(adObject)

                parentAdView.visibility = View.VISIBLE
                parentAdView.addView(
                    view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // An ad that is laid out at 300 px fixes the container at 300 px; a height of 0
                // means it is not measured yet, so WRAP_CONTENT is used.
                val height = adObject.height
                if (height > 0) {
                    val layoutParams = parentAdView.layoutParams
                    layoutParams.height = height
                    parentAdView.layoutParams = layoutParams
                } else {
                    val layoutParams = parentAdView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    parentAdView.layoutParams = layoutParams
                }


        }
    }

    private fun initView(view : View){
        parentAdView = view.findViewById(R.id.parentAdView)
    }

    override fun bindView() {
        val adsResponse = (controller as AdsItemController).adsResponse
        // The container is cleared and hidden on every bind, so a failed or null response leaves
        // no empty space.
        parentAdView.removeAllViews()
        parentAdView.visibility = View.GONE
        if (adsResponse != null && adsResponse.isSuccess) {
            bindDfpAdView(adsResponse.response)
        }
    }

    override fun setVisibility(visibility: Int) {

    }

    override fun unBindView() {

    }

}
