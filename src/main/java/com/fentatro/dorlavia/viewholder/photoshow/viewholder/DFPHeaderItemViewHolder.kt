/*
 * Shows a header ad slot in the vertical photo show list. bindView reads the controller's
 * adsResponse, which picks one of three states. A null response shows the placeholder and so does
 * a failed response. A successful response with a payload hides the placeholder and moves the ad
 * View into parentAdView. The visibility and unbind hooks do nothing.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import android.view.ViewGroup

import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController
import com.fentatro.dorlavia.viewbinder.R

class DFPHeaderItemViewHolder(
    itemView: View
) : RvViewHolder<PhotoShowBaseVerticalItemController>(itemView), VisibilityAware {

    lateinit var adPlaceHolder: View
    lateinit var parentAdView: ViewGroup

    init {
        initView(itemView)
    }


    /**
     * Non-View payloads are ignored. An Android View can have only one parent, so the ad is
     * detached from any earlier container before it is added here.
     */
    private fun addDFPAdView(adObject: Any?) {
        if(adObject is View) {
            val adView = adObject as View
            val parent = adView.parent
            (parent as? ViewGroup)?.removeView(adView)
            parentAdView.removeAllViews()
            parentAdView.visibility = View.VISIBLE
            parentAdView.addView(adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // An ad that is already laid out, such as one 250 px tall, fixes the container at 250
            // px. An ad that has not been measured reports 0, so the container falls back to
            // WRAP_CONTENT.
            val height = adView.height
            if(height > 0) {
                val layoutParams = parentAdView.layoutParams
                layoutParams.height = height
                parentAdView.layoutParams = layoutParams
            }else{
                val layoutParams = parentAdView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                parentAdView.layoutParams = layoutParams
            }
        }
    }


    private fun bindDfpAdView(adObject: Any? ) {
        adPlaceHolder.visibility = View.GONE
        addDFPAdView(adObject)

    }

    private fun initView(view : View){
        parentAdView = view.findViewById(R.id.parentAdView)
        adPlaceHolder = view.findViewById(R.id.adPlaceHolder)
    }

    /**
     * The controller is cast to AdsItemController, so this holder expects only that controller
     * type. The loading state and the failed state look the same on screen.
     */
    override fun bindView() {
        val adsResponse = (controller as AdsItemController).adsResponse
        if (adsResponse == null) {
            showLoadingView()
        } else if (adsResponse.isSuccess && adsResponse.response != null) {
            bindDfpAdView(adsResponse.response)
        } else {
            showFailedView()
        }
    }

    private fun showFailedView() {
        adPlaceHolder.visibility = View.VISIBLE
        parentAdView.visibility = View.GONE
    }

    private fun showLoadingView() {
        adPlaceHolder.visibility = View.VISIBLE
        parentAdView.visibility = View.GONE
    }

    override fun setVisibility(visibility: Int) {

    }

    override fun unBindView() {

    }

}
