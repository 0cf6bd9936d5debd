/*
 * Shows a large inline ad card in the photo gallery. The card has a header with the ad's section
 * name and a back icon, and an ad container that sits behind a shimmer until the item's controller
 * signals a reload. createView inflates the layout, and the init block then looks up the child
 * views and wires the back icon. onBind sets the title and subscribes to the reload stream on the
 * main-thread scheduler, and each emission runs modifyView, which chooses an empty or an ad layout
 * from the item's major content type; onUnBind disposes that subscription.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads

import io.reactivex.Scheduler

import io.reactivex.disposables.Disposable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.clumob.segment.manager.SegmentViewHolder
import com.fentatro.dorlavia.DetailMainThreadScheduler
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineAd
import com.fentatro.dorlavia.view.ShimmerFrameLayout
import com.fentatro.dorlavia.viewbinder.R
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper

class CTNItemBigViewHolder(
    context: Context,
    layoutInflater: LayoutInflater,
    private val parentView: ViewGroup?,
    private val colombiaItemHelper : ColombiaItemHelper,
    @DetailMainThreadScheduler
    private val mainThreadScheduler : Scheduler
) : SegmentViewHolder<PhotoGalleryDisplayElement, CTNItemBigSegmentController>(context, layoutInflater, parentView) {

    lateinit var adResponseView: LinearLayout
    lateinit var title: TextView
    lateinit var backIcon: ImageView
    /**
     * Kept so that onUnBind can stop reload callbacks once this holder is unbound.
     */
    private var subscribeWith: Disposable? = null

    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        val view = layoutInflater.inflate(
            R.layout.item_photo_horizontal_colombia_ad_container_big,
            viewGroup, false
        )
        return view
    }

    /**
     * Placeholder shown until modifyView runs; every branch of modifyView sets it to GONE.
     */
    lateinit var shimmerCtnAd : ShimmerFrameLayout

    /**
     * Runs after the superclass constructor, so view already exists; initListener uses backIcon,
     * so initView has to come first.
     */
    init {
        initView(view)
        initListener()
    }

    private fun initListener() {
        backIcon.setOnClickListener(this::backClicked)
    }

    private fun initView(view: View) {
        shimmerCtnAd = view.findViewById(R.id.shimmerCtnAd)
        adResponseView = view.findViewById(R.id.adResponseView)
        backIcon = view.findViewById(R.id.backIcon)
        title = view.findViewById(R.id.title)
    }

    /**
     * The content is cast to PhotoGalleryInlineAd without a check, so binding any other content
     * type throws ClassCastException.
     */
    override fun onBind() {
        (controller.itemController
            .photoGalleryDisplayElement
            .photoGalleryContent as PhotoGalleryInlineAd).run {
            title.text=this.articleAdItem.sectionName
        }
        subscribeWith =
            controller.itemController.observerReloadView().observeOn(mainThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<Boolean>(){
                    // The Boolean is ignored; any emission rebuilds the container from the
                    // controller's current content type.
                    override fun onNext(isBingGenerated: Boolean) {
                        modifyView()
                    }
                })
    }

    override fun onUnBind() {
        subscribeWith?.dispose()
    }

    private fun modifyView() {
        // The two failed types and any type not listed below show the empty ad layout, while the
        // listed CTN types build a slot view.
        when(controller.itemController.getPhotoContentMajorType()){
            PhotoGalleryContentType.CTN_SMALL_FAILED,PhotoGalleryContentType.CTN_BIG_FAILED-> {
                // If inflation throws here, the stack trace is printed and removeAllViews is never
                // reached, so the container keeps whatever it showed before.
                try {
                    val failedView = layoutInflater.inflate(
                        R.layout.v3_ad_empty_view,
                        adResponseView,
                        false
                    )
                    adResponseView.removeAllViews()
                    shimmerCtnAd.visibility = View.GONE
                    adResponseView.visibility = View.VISIBLE
                    adResponseView.addView(failedView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            PhotoGalleryContentType.CTN_CONTENT,
            PhotoGalleryContentType.CTN_CAROUSAL,
            PhotoGalleryContentType.CTN_VIDEO,
            PhotoGalleryContentType.CTN_GOOGLE_APP,
            PhotoGalleryContentType.CTN_GOOGLE_APP_COMPACT,
            PhotoGalleryContentType.CTN_GOOGLE_APP_BIG,
            PhotoGalleryContentType.CTN_CONTENT_COMPACT,
            PhotoGalleryContentType.CTN_GOOGLE_APP_MEDIUM,
            PhotoGalleryContentType.CTN_CONTENT_MEDIUM,
            PhotoGalleryContentType.CTN_CONTENT_BIG,
            PhotoGalleryContentType.CTN_BANNER -> {
                // AdsEnumMapper converts the major type and AdsSlotType.valueOf converts the minor
                // type, and together they choose the layout that colombiaItemHelper returns.
                val slotType = controller.itemController.getPhotoContentMinorType()
                val ctnView = colombiaItemHelper.getCTNSlotViewLayoutForPhoto(
                    adResponseView,
                    AdsEnumMapper().mapPhotoEnum(controller.itemController.getPhotoContentMajorType()),
                    AdsSlotType.valueOf(slotType)
                )
                // Old children are cleared before the new view is added, so repeated reloads never
                // stack views in the container.
                adResponseView.removeAllViews()
                shimmerCtnAd.visibility = View.GONE
                adResponseView.visibility = View.VISIBLE
                adResponseView.addView(ctnView)
                // The ad data is bound only after the view is attached to adResponseView; null is
                // passed as the third argument.
                colombiaItemHelper.bindViewForPhoto(
                    ctnView,
                    controller.itemController.adsResponse,
                    null
                )
            }
            else -> {
                // Unlike the failed branch, this inflation takes parentView for its layout params
                // and has no try/catch around it.
                val failedView = layoutInflater.inflate(
                    R.layout.v3_ad_empty_view,parentView,
                    false
                )
                adResponseView.removeAllViews()
                shimmerCtnAd.visibility = View.GONE
                adResponseView.visibility = View.VISIBLE
                adResponseView.addView(failedView)
            }
        }
    }

    /**
     * Closes the dialog through the item controller; the clicked view is not used.
     */
    fun backClicked(view: View){
        controller.itemController.dismissDialog()
    }
}
