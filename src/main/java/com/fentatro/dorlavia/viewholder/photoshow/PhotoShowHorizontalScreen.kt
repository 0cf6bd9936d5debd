/*
 * Pages horizontally through photo items with a ViewPager and shows a bottom ad strip and an error
 * panel with a retry button. createView must run first, because it fills the lateinit views that
 * the rest of the class uses. onBind then registers this screen as the page-change listener and
 * subscribes to view-model streams: the paginated source, the initial position, screen focus,
 * bottom ads, ad parameters and error state. Page selections made by the user report their
 * direction and ask the controller to refresh ads. Binding sets the vertical-screen GA dispatcher
 * to not visible, and unbinding sets it back to visible.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import adapter.PaginatedAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import io.reactivex.subjects.BehaviorSubject
import com.clumob.listitem.controller.source.PaginatedSource
import com.fentatro.dorlavia.DetailMainThreadScheduler
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.PhotoBottomAdsResponse
import com.fentatro.dorlavia.entity.articleShow.ads.AdType
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem
import com.fentatro.dorlavia.gateway.gateway.PhotoVerticalScreenGaDispatcher
import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController
import com.fentatro.dorlavia.viewbinder.BaseScreen
import com.fentatro.dorlavia.viewbinder.R
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowController
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper

/**
 * Implements OnPageChangeListener itself, so onBind adds this object to the pager and onUnBind
 * removes it again.
 */
class PhotoShowHorizontalScreen(context: Context, layoutInflater: LayoutInflater, parentView: ViewGroup?, @DetailMainThreadScheduler uiThreadScheduler: Scheduler, private val photoShowItemViewHolderProvider: PhotoShowHorizontalItemViewHolderProvider, private val photoHorizontalShowScrolled: PhotoHorizontalShowScrolled, private val photoVerticalScreenGaDispatcher: PhotoVerticalScreenGaDispatcher, private val colombiaItemHelper: ColombiaItemHelper) : BaseScreen<PhotoShowViewModel, PhotoShowController>(context, layoutInflater, parentView, uiThreadScheduler), ViewPager.OnPageChangeListener {
    private var adapter: PaginatedAdapter<PhotoShowBaseVerticalItemController>? = null
    lateinit var bottomAd: LinearLayout
    lateinit var errorContainer: View
    /**
     * The last selected page. onPageSelected compares a new selection against it to tell left from
     * right, and it is first set from the initial gallery position.
     */
    private var currentPosition = 0
    lateinit var retry: View
    /**
     * Being a BehaviorSubject, it replays the latest focus value to anyone who subscribes later.
     */
    private val screenVisibilityPublisher: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Holds the last state reported by the pager; it starts at 0, which is
     * ViewPager.SCROLL_STATE_IDLE.
     */
    private var scrollState = 0
    lateinit var viewPager: ViewPager
    /**
     * Acts only on successful responses. DFP ads use the raw response object, while CTN ATF 50/100
     * need the whole wrapper for its ad sub type. Any other type leaves bottomAd as it was.
     */
    private fun attachBottomAd(adsResponse: PhotoBottomAdsResponse) {
        if (adsResponse.getAdsResponse().isSuccess) {
            val type = adsResponse.getAdsResponse().getType()
            when (type) {
                AdType.DFP -> bindDFPBottomAd(adsResponse.getAdsResponse().getResponse())
                AdType.CTN_ATF_50, AdType.CTN_ATF_100 -> bindCtnAd(adsResponse)
                else -> {}
            }
        }
    }

    private fun bindCtnAd(response: PhotoBottomAdsResponse) {
        val adsEnumMapper = AdsEnumMapper()
        // The sub type is mapped in two steps, first to a photo content value and then to the
        // photo enum that the helper uses to pick a layout.
        val adSubType = adsEnumMapper.mapPhotoEnum(adsEnumMapper.mapAdSubtypeToPhotoContent(response.getAdSubType()))
        val ctnDisplay = colombiaItemHelper.getCTNSlotViewLayoutForPhoto(bottomAd, adSubType, AdsSlotType.CTN_TYPE_SLOT_ATF_SMALL)
        // Clearing the container first makes a later ad replace the current one instead of
        // stacking under it.
        bottomAd.removeAllViews()
        bottomAd.setVisibility(View.VISIBLE)
        bottomAd.addView(ctnDisplay)
        colombiaItemHelper.bindViewForPhoto(ctnDisplay, response.getAdsResponse(), null)
    }

    /**
     * Takes Any?, and anything that is not a View is ignored.
     */
    private fun bindDFPBottomAd(response: Any?) {
        if (response is View) {
            val dfpAdView = response as View
            // A View can have only one parent, and addView throws if it is still attached
            // elsewhere, so a reused ad view is detached from its old container first.
            if (dfpAdView.getParent() != null) {
                val parent = dfpAdView.getParent() as ViewGroup
                parent.removeView(dfpAdView)
            }
            bottomAd.removeAllViews()
            bottomAd.setVisibility(View.VISIBLE)
            bottomAd.addView(dfpAdView)
        }
    }

    private fun initListener() {
        retry.setOnClickListener(View.OnClickListener({ v: View -> retryClicked(v) }))
    }

    private fun initView(rootView: View) {
        viewPager = rootView.findViewById<ViewPager>(R.id.viewPager)
        bottomAd = rootView.findViewById<LinearLayout>(R.id.bottom_ad)
        errorContainer = rootView.findViewById<View>(R.id.errorContainer)
        retry = rootView.findViewById<View>(R.id.retry)
    }

    private fun observeBottomAdResponse(): Disposable {
        return viewModel.observeBottomAds()
                .observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<PhotoBottomAdsResponse>() {
                    override fun onNext(adsResponse: PhotoBottomAdsResponse) {
                        attachBottomAd(adsResponse)
                    }
                })
    }

    private fun observeBottomAdsParameters(): Disposable {
        // The emitted item itself is not read; any new ad parameters only trigger
        // controller.refreshAds().
        return viewModel.observeBottomAdsParameters().observeOn(uiThreadScheduler).subscribeWith(object : DisposableOnNextObserver<ArticleAdItem>() {
            override fun onNext(articleAdItem: ArticleAdItem) {
                controller.refreshAds()
            }
        })
    }

    private fun observeInitialGalleryItemPosition() {
        // The observer disposes itself after the first value, so later emissions cannot move the
        // pager again. setCurrentItem without smooth scroll happens while the pager is idle, so
        // onPageSelected only records the position and reports no user scroll.
        addDisposable(viewModel.observeInitialPositionOfFirstGallery().observeOn(uiThreadScheduler).subscribeWith(object : DisposableOnNextObserver<Int>() {
            public override fun onNext(position: Int) {
                currentPosition = position
                viewPager.setCurrentItem(currentPosition, false)
                dispose()
            }
        }))
    }

    private fun observePaginatedSource(): Disposable {
        return viewModel.observePaginatedSource()
                .observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<PaginatedSource<PhotoShowBaseVerticalItemController>>() {
                    override fun onNext(paginatedSource: PaginatedSource<PhotoShowBaseVerticalItemController>) {
                        updateList(paginatedSource)
                    }
                })
    }

    private fun observeScreenVisibility(): Disposable {
        // Has no observeOn, so values are forwarded on whichever thread the view model emits them.
        return viewModel.observeScreenFocus().subscribeWith(object : DisposableOnNextObserver<Boolean>() {
            public override fun onNext(screenVisible: Boolean) {
                screenVisibilityPublisher.onNext(screenVisible)
            }
        })
    }

    private fun observerErrorScreen(): Disposable {
        return viewModel.observeDisplayErrorScreen()
                .observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                    public override fun onNext(displayError: Boolean) {
                        if (displayError) {
                            errorContainer.setVisibility(View.VISIBLE)
                            viewPager.setVisibility(View.GONE)
                        } else {
                            errorContainer.setVisibility(View.GONE)
                            viewPager.setVisibility(View.VISIBLE)
                        }
                    }
                })
    }

    private fun updateList(paginatedSource: PaginatedSource<PhotoShowBaseVerticalItemController>) {
        // Every new source builds a fresh adapter and registers it for lifecycle callbacks before
        // the pager gets it.
        adapter = PaginatedAdapter(paginatedSource, photoShowItemViewHolderProvider)
        registerLifecycleListener(adapter)
        viewPager.setAdapter(adapter)
    }

    protected override fun createView(layoutInflater: LayoutInflater, parentView: ViewGroup?): View {
        // Inflated with a null parent, so parentView plays no part in the root's layout params.
        val rootView = layoutInflater.inflate(R.layout.screen_photo_show_horizontal, null)
        initView(rootView)
        initListener()
        return rootView
    }

    protected override fun onBind() {
        super.onBind()
        photoVerticalScreenGaDispatcher.isScreenVisible = false
        viewPager.addOnPageChangeListener(this)
        addDisposable(observePaginatedSource())
        // Not wrapped in addDisposable here, because the method adds its own subscription.
        observeInitialGalleryItemPosition()
        addDisposable(observeScreenVisibility())
        addDisposable(observeBottomAdResponse())
        addDisposable(observeBottomAdsParameters())
        addDisposable(observerErrorScreen())
    }

    public override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * For example, with currentPosition 3 a swipe to 4 calls scrollRight, refreshes ads and stores
     * 4. A programmatic change made while the pager is idle only updates currentPosition.
     */
    override fun onPageSelected(position: Int) {
        // Only page changes made while dragging or settling count as user scrolls
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING || scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            if (position != currentPosition) {
                if (position > currentPosition) {
                    photoHorizontalShowScrolled.scrollRight()
                } else {
                    photoHorizontalShowScrolled.scrollLeft()
                }
            }
            // Ads are refreshed for every selection counted as a user scroll, even when the
            // position equals currentPosition and no direction was reported.
            controller.refreshAds()
        }
        currentPosition = position
    }

    /**
     * The dispatcher flag is reset and the listener removed before the base class unbinds.
     */
    protected override fun onUnBind() {
        photoVerticalScreenGaDispatcher.isScreenVisible = true
        viewPager.removeOnPageChangeListener(this)
        super.onUnBind()
    }

    /**
     * Called from the retry view's click listener set up in initListener; the view argument is not
     * used.
     */
    fun retryClicked(view: View) {
        controller.retry()
    }
}
