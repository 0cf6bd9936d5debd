/*
 * A list item that shows a horizontal row of slides for one Banner, with a title. On bind it reads
 * the Banner from the controller's display element and subscribes on the main thread to the
 * controller's container stream. When a container for the same banner arrives, it shows the item,
 * sets the title and installs a new adapter. Taps from the adapter go back to the controller
 * through the interaction callbacks. Each bind must be followed by unBindView, which ends that
 * bind's subscription.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import io.reactivex.android.schedulers.AndroidSchedulers
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRo
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemController
import com.fentatro.dorlavia.viewbinder.R

class PhotoShowBannerVerticalItemViewHolder(itemView: View, viewType: Int) :
    RvViewHolder<PhotoShowBannerVerticalItemController>(itemView), VisibilityAware,
    PhotoShowValmeRoSlideRecyclerViewAdapter.ValmeRoInteraction {

    /**
     * Assigned by initView during init, so it can be used as soon as construction finishes.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var titleTextView: TextView

    /**
     * Each emitted container's banner is compared with this value through equals. Containers for
     * other banners leave the item hidden.
     */
    private var banner: Banner? = null

    /**
     * Replaced on every bind. Calling unBindView before any bind throws, because the property is
     * still uninitialized.
     */
    private lateinit var dataObserver: DisposableOnNextObserver<ValmeRoContainer>

    init {
        // Must run before the layout manager is set, since recyclerView is not assigned until
        // initView runs.
        initView(itemView)
        val linearLayoutManager = LinearLayoutManager(itemView.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        // Hidden until a matching ValmeRoContainer arrives. A recycled holder is re-hidden
        // in bindView.
        itemView.setVisibility(View.INVISIBLE)
    }

    override fun bindView() {
        getItemView().setVisibility(View.INVISIBLE)
        val minorContentType = getController().photoGalleryDisplayElement.photoGalleryContent
        // Throws ClassCastException if the item's content is not a Banner.
        banner = minorContentType as Banner
        dataObserver = object : DisposableOnNextObserver<ValmeRoContainer>() {
            override fun onNext(adContainer: ValmeRoContainer) {
                // Only show the container that belongs to this item's banner
                if (banner == adContainer.banner) {
                    setupWithValmeRoContainer(adContainer)
                }
            }
        }

        // Emissions are moved to the main thread because onNext changes views.
        getController().getValmeRoContainerObservable().observeOn(AndroidSchedulers.mainThread())
            .subscribe(dataObserver)
    }

    override fun unBindView() {
        // Ends this bind's subscription, so a recycled holder does not react to containers meant
        // for its old item.
        dataObserver.dispose()
    }

    /**
     * A fresh adapter is made for each matching container, with this holder as its tap listener.
     */
    private fun getAdapter(valmeRoContainer: ValmeRoContainer): RecyclerView.Adapter<*> {
        return PhotoShowValmeRoSlideRecyclerViewAdapter(valmeRoContainer, this)
    }

    override fun setVisibility(visibility: Int) {

    }

    /**
     * The slide, its container and its position go to the controller unchanged.
     */
    override fun onValmeRoTap(valmeRo: ValmeRo, valmeRoContainer: ValmeRoContainer,
        position: Int) {
        getController().valmeRoTapped(valmeRo, valmeRoContainer, position)
    }

    override fun onViewAllProductAdsTap(valmeRoContainer: ValmeRoContainer) {
        getController().viewAllProductAdsTapped(valmeRoContainer)
    }

    private fun initView(view: View) {
        titleTextView = view.findViewById(R.id.product_ad_title)
        recyclerView = view.findViewById(R.id.product_ad_recycler_view)
    }

    private fun setRecyclerViewData(valmeRoContainer: ValmeRoContainer) {
        recyclerView.adapter = getAdapter(valmeRoContainer)
    }

    private fun setTitle(valmeRoContainer: ValmeRoContainer) {
        // A null title hides the text view but keeps its space. The text is then set to an empty
        // string, so a title from an earlier container does not stay.
        titleTextView.setVisibility(if (valmeRoContainer.title != null) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        })
        titleTextView.setText(valmeRoContainer.title ?: "")
    }

    /**
     * The item becomes visible before its title and slides are filled in. Both happen on the main
     * thread within one onNext call.
     */
    private fun setupWithValmeRoContainer(valmeRoContainer: ValmeRoContainer) {
        getItemView().setVisibility(View.VISIBLE)
        setTitle(valmeRoContainer)
        setRecyclerViewData(valmeRoContainer)
    }
}
