/*
 * Renders a banner item as a two-column grid of product entries with a title, logo, logo text and
 * a view-all link. On bind it reads the Banner from the item controller's display element and
 * subscribes to the controller's ValmeRoContainer stream on the main thread. Only containers whose
 * banner equals the bound one redraw the holder, and unbind disposes the subscription. Taps on
 * grid entries and view-all links are forwarded to the item controller.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clumob.segment.manager.SegmentViewHolder
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRo
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.viewbinder.R
import com.fentatro.dorlavia.widget.NetworkImageView

class PhotoShowCustomHorizontalItemViewHolder(context: Context, layoutInflater: LayoutInflater, parentView: ViewGroup?) :
    SegmentViewHolder<PhotoGalleryDisplayElement, PhotoShowCustomHorizontalItemSegmentController>
        (context, layoutInflater, parentView),
    PhotoShowValmeRoGridRecyclerViewAdapter.ValmeRoGridInteraction, View.OnClickListener{


    lateinit var title: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var logo: NetworkImageView
    lateinit var logoSubText: TextView
    lateinit var viewAllTextView: TextView
    lateinit var viewAllContainer: View

    /**
     * Set only by a matching update. onClick checks isInitialized because a view-all tap can
     * arrive before any data.
     */
    private lateinit var valmeRoContainer: ValmeRoContainer
    /**
     * Holds the banner read in onBind, which each incoming container's banner is compared against
     * by equality.
     */
    private var banner: Banner? = null
    /**
     * Recreated on every onBind and disposed in onUnBind, so each bind has its own subscription.
     * Because the field is lateinit, onUnBind must follow an onBind.
     */
    private lateinit var dataObserver : DisposableOnNextObserver<ValmeRoContainer>

    init {
        // The lateinit views must be looked up before recyclerView and viewAllContainer are used
        // below, or accessing them would throw.
        val view = getView()
        initView(view)
        // Two spans laid out vertically, so entries fill rows of two.
        recyclerView.setLayoutManager(GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false))
        viewAllContainer.setOnClickListener(this)
    }

    private fun getAdapter(valmeRoContainer: ValmeRoContainer): RecyclerView.Adapter<*> {
        return PhotoShowValmeRoGridRecyclerViewAdapter(valmeRoContainer, this)
    }

    private fun initView(view : View) {
        title = view.findViewById(R.id.title)
        recyclerView = view.findViewById(R.id.recyclerView)
        logo = view.findViewById(R.id.logo)
        logoSubText = view.findViewById(R.id.logo_text)
        viewAllTextView = view.findViewById(R.id.view_all)
        viewAllContainer = view.findViewById(R.id.view_all_layout)
    }

    private fun setRecyclerViewData(valmeRoContainer: ValmeRoContainer) {
        recyclerView.adapter = getAdapter(valmeRoContainer)
    }

    /**
     * Each update replaces the adapter instead of updating the old one, and valmeRoContainer is
     * kept for view-all taps.
     */
    private fun setupWithValmeRoContainer(valmeRoContainer: ValmeRoContainer) {
        this.valmeRoContainer = valmeRoContainer
        setTitle(valmeRoContainer)
        setRecyclerViewData(valmeRoContainer)
        viewAllTextView.text = valmeRoContainer.banner.valmeRoConfiguration.viewAllText
        logoSubText.text = valmeRoContainer.banner.valmeRoConfiguration.logoText
        logo.setImageUrl(valmeRoContainer.banner.valmeRoConfiguration.bigLogoImage)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.product_ads_horizontal_container, parent, false)
        return view
    }

    override fun onBind() {
        // The cast throws ClassCastException unless the display element's content is a Banner.
        banner = controller.itemController.photoGalleryDisplayElement.photoGalleryContent as Banner
        dataObserver =
            object : DisposableOnNextObserver<ValmeRoContainer>() {
                override fun onNext(adContainer: ValmeRoContainer) {
                    // Only react to updates that belong to the banner bound to this holder
                    if (banner == adContainer.banner) {
                        setupWithValmeRoContainer(adContainer)
                    }
                }
            }

        // observeOn moves onNext onto the main thread, where the views are changed.
        controller.itemController.getValmeRoContainerObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(dataObserver)
    }

    override fun onClick(v: View?) {
        if (::valmeRoContainer.isInitialized) {
            controller.itemController.viewAllProductAdsTapped(valmeRoContainer)
        }
    }

    override fun onValmeRoTap(valmeRo: ValmeRo, valmeRoContainer: ValmeRoContainer, position: Int) {
        controller.itemController.valmeRoTapped(valmeRo, valmeRoContainer, position)
    }

    override fun onUnBind() {
        dataObserver.dispose()
    }

    /**
     * Same action as onClick on the view-all container, but the container comes from the grid
     * adapter rather than from the stored update.
     */
    override fun onViewAllProductAdsTap(valmeRoContainer: ValmeRoContainer) {
        controller.itemController.viewAllProductAdsTapped(valmeRoContainer)
    }

    private fun setTitle(valmeRoContainer: ValmeRoContainer) {
        // A null title hides the view with INVISIBLE, which keeps its space in the layout, and
        // clears its text.
        title.visibility = if (valmeRoContainer.title != null) View.VISIBLE else View.INVISIBLE
        title.text = valmeRoContainer.title ?: ""
    }
}
