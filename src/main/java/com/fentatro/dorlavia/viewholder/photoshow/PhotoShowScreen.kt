/*
 * Drives a photo gallery screen: it inflates its layout, then on bind subscribes to view model and
 * scroll-command streams and renders their values into a vertical RecyclerView, an error panel and
 * a publication strip. Each paginated source the view model emits rebuilds the adapter, and every
 * adapter gets the shared visibility subject, item view holder provider and scroll listener
 * object. The publication strip is filled through the segment host callbacks, which build a
 * favourite-publication segment and put its view into the strip. createView must run before
 * onBind, because the lateinit views are only assigned there; onUnBind detaches the adapter and
 * listeners from the list.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import app.recyclerview.RecyclerViewHelper
import io.reactivex.subjects.BehaviorSubject
import com.clumob.listitem.controller.source.PaginatedSource
import com.clumob.recyclerview.adapter.SourceRecyclerAdapter
import com.clumob.segment.controller.SegmentController
import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.clumob.segment.manager.SegmentManager
import com.clumob.segment.manager.SegmentNavigation
import com.fentatro.dorlavia.DetailMainThreadScheduler
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController
import com.fentatro.dorlavia.viewbinder.BaseScreen
import com.fentatro.dorlavia.viewbinder.R
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowController
import com.fentatro.dorlavia.viewholder.detail.di.PublicationFavouriteComponent

class PhotoShowScreen(context: Context, layoutInflater: LayoutInflater, parentView: ViewGroup?, @DetailMainThreadScheduler uiThreadScheduler: Scheduler, private val photoShowItemViewHolderProvider: PhotoShowItemViewHolderProvider, private val photoShowScrollListeners: PhotoShowScrollListeners, private val photoHorizontalShowScrolled: PhotoHorizontalShowScrolled, private val publicationFavouriteComponent: PublicationFavouriteComponent.Builder) : BaseScreen<PhotoShowViewModel, PhotoShowController>(context, layoutInflater, parentView, uiThreadScheduler), SegmentManager.SegmentHost<SegmentInfo<FavouritePublicationViewItem, SegmentParcelable>> {
    /**
     * Passed to every adapter built in updateList; as a BehaviorSubject it hands its latest value
     * to any later subscriber, so an adapter built after a focus change can still get the current
     * value.
     */
    private val screenVisibilityPublisher: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * The View parameter lets this be passed as a method reference to setOnClickListener.
     */
    fun retryClicked(view: View) {
        controller.retry()
    }

    /**
     * Assigned in initView; reading any of these before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var publisherStrip: LinearLayout
    lateinit var errorContainer: View
    lateinit var retry: View
    lateinit var bottomAd: LinearLayout
    protected override fun createView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        // Inflated with a null root, so the view is not attached to any parent here.
        val view: View = layoutInflater.inflate(R.layout.screen_photo_show, null)!!
        initView(view)
        initListener()
        return view
    }

    private fun initListener() {
        // Must follow initView, since retry is lateinit and only set there.
        retry!!.setOnClickListener(this::retryClicked)
    }

    private fun initView(view: View?) {
        recyclerView = view!!.findViewById(R.id.recyclerView)
        publisherStrip = view.findViewById(R.id.fav_strip)
        errorContainer = view.findViewById(R.id.errorContainer)
        retry = view.findViewById(R.id.retry)
        bottomAd = view.findViewById(R.id.bottom_ad)
    }

    protected override fun onBind() {
        super.onBind()
        // Handed over before any list is built, so the listeners have the view model when
        // updateList registers them.
        photoShowScrollListeners.setPhotoShowViewModel(viewModel)
        // The result is discarded; id 1 is the same navigation id that displayPublicationInfo
        // later navigates with.
        getNavigation(1)
        addDisposable(observePaginatedSource())
        addDisposable(observePublicationData())
        addDisposable(observeScreenVisibility())
        addDisposable(observeDeeplinkResult())
        addDisposable(observerPhotoHorizontalRightScrollDismissed())
        addDisposable(observerPhotoHorizontalLeftScrollDismissed())
        addDisposable(observeAdsRefreshAfterXItemsScroll())
        addDisposable(observerErrorScreen())
        // Its observer disposes itself once the first position arrives.
        observeInitialGalleryItemPosition()
    }

    private fun observeInitialGalleryItemPosition() {
        // Disposing twice is harmless in RxJava, so keeping this in addDisposable while it also
        // disposes itself is fine.
        addDisposable(viewModel.observeInitialPositionOfFirstGallery().observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<Int>() {
                    override fun onNext(position: Int) {
                        recyclerView.scrollToPosition(position)
                        // only the first position is applied
                        dispose()
                    }
                }) as Disposable)
    }

    private fun observeDeeplinkResult(): Disposable {
        return viewModel.observeDeeplinkResult().observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<PhotoGalleryDeeplinkResult>() {
                    override fun onNext(photoGalleryDeeplinkResult: PhotoGalleryDeeplinkResult) {
                        controller.handleDeeplinkResult(photoGalleryDeeplinkResult)
                    }
                }) as Disposable
    }

    private fun observerErrorScreen(): Disposable {
        return viewModel.observeDisplayErrorScreen().observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                    override fun onNext(displayError: Boolean) {
                        // Each emission shows exactly one of the error panel and the list, hiding
                        // the other.
                        if (displayError) {
                            errorContainer!!.setVisibility(View.VISIBLE)
                            recyclerView!!.setVisibility(View.GONE)
                        } else {
                            errorContainer!!.setVisibility(View.GONE)
                            recyclerView!!.setVisibility(View.VISIBLE)
                        }
                    }
                }) as Disposable
    }

    private fun observerPhotoHorizontalRightScrollDismissed(): Disposable {
        return photoHorizontalShowScrolled.observerScrollRightCommand().observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        try {
                            // Moves one past the last visible item, e.g. last visible 4 scrolls to
                            // 5; there is no upper bound check here.
                            val currentPosition = RecyclerViewHelper.findLastVisibleItemPosition(recyclerView!!)
                            recyclerView!!.getLayoutManager()!!.scrollToPosition(currentPosition + 1)
                        } catch (e: Exception) {
                            // Exceptions are printed and swallowed, e.g. the NullPointerException
                            // from getLayoutManager()!! when a command arrives before updateList
                            // has set a layout manager.
                            e.printStackTrace()
                        }
                    }
                }) as Disposable
    }

    private fun observerPhotoHorizontalLeftScrollDismissed(): Disposable {
        // Unlike the right-scroll stream, there is no observeOn here, so onNext runs on whatever
        // thread emits the command.
        return photoHorizontalShowScrolled.observerScrollLeftCommand()
                .subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        try {
                            val currentPosition = RecyclerViewHelper.findFirstVisibleItemPosition(recyclerView!!)
                            // Stops at the start of the list: first visible 0 does nothing, while
                            // 3 scrolls to 2.
                            if (currentPosition > 0) {
                                recyclerView!!.getLayoutManager()!!.scrollToPosition(currentPosition - 1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }) as Disposable
    }

    private fun observePaginatedSource(): Disposable {
        return viewModel.observePaginatedSource().observeOn(uiThreadScheduler)
                .subscribeWith(object : DisposableOnNextObserver<PaginatedSource<PhotoShowBaseVerticalItemController>>() {
                    override fun onNext(paginatedSource: PaginatedSource<PhotoShowBaseVerticalItemController>) {
                        // Each new source replaces the whole adapter and layout manager.
                        updateList(paginatedSource)
                    }
                }) as Disposable
    }

    private fun observePublicationData(): Disposable {
        return viewModel.observePublicationInformation().observeOn(uiThreadScheduler).subscribeWith(object : DisposableOnNextObserver<FavouritePublicationViewItem>() {
            override fun onNext(favouritePublicationViewItem: FavouritePublicationViewItem) {
                displayPublicationInfo(favouritePublicationViewItem)
            }
        }) as Disposable
    }

    private fun displayPublicationInfo(favouritePublicationViewItem: FavouritePublicationViewItem) {
        // The strip is shown before its contents arrive; setSegmentView later fills it with the
        // segment view.
        publisherStrip!!.setVisibility(View.VISIBLE)
        // The id 1 here matches the getNavigation(1) call that follows and the one in onBind.
        val info: SegmentInfo<FavouritePublicationViewItem, SegmentParcelable> = SegmentInfo<FavouritePublicationViewItem, SegmentParcelable>(1, favouritePublicationViewItem)
        getNavigation(1).navigateToScreen(info)
    }

    private fun observeScreenVisibility(): Disposable {
        // No observeOn, so values reach screenVisibilityPublisher on the emitting thread.
        return viewModel.observeScreenFocus().subscribeWith(object : DisposableOnNextObserver<Boolean>() {
            override fun onNext(isVisible: Boolean) {
                screenVisibilityPublisher.onNext(isVisible)
            }
        }) as Disposable
    }

    private fun observeAdsRefreshAfterXItemsScroll(): Disposable {
        return viewModel.observeAdsRefreshAfterXItemScroll()
                .subscribeWith(object : DisposableOnNextObserver<Int>() {
                    override fun onNext(triggerItemPosition: Int) {
                        // The emitted value is passed through unchanged as the ad refresh cut-off
                        // for the scroll listeners.
                        photoShowScrollListeners.setAdRefreshTriggerItemCountCutOff(triggerItemPosition)
                    }
                }) as Disposable
    }

    protected override fun onUnBind() {
        // Clears the provider's reference to the list before the adapter is detached, mirroring
        // the order in updateList.
        photoShowItemViewHolderProvider.setRecyclerView(null)
        recyclerView!!.setAdapter(null)
        // Both listener registrations from updateList are removed before super.onUnBind runs.
        recyclerView.removeOnScrollListener(photoShowScrollListeners)
        recyclerView.removeOnChildAttachStateChangeListener(photoShowScrollListeners)
        super.onUnBind()
    }

    private fun updateList(paginatedSource: PaginatedSource<PhotoShowBaseVerticalItemController>) {
        // A new adapter is built for every emitted source.
        val adapter: SourceRecyclerAdapter<PhotoShowBaseVerticalItemController> = SourceRecyclerAdapter<PhotoShowBaseVerticalItemController>(photoShowItemViewHolderProvider, paginatedSource, screenVisibilityPublisher)
        photoShowItemViewHolderProvider.setRecyclerView(recyclerView) //set recyclerview before assigning layoutmanager
        // A span count of 1 gives a single column, so the grid lays items out as a plain vertical
        // list.
        val layoutManager = GridLayoutManager(context, 1)
        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.setAdapter(adapter)
        // The same listener object is registered again on every rebuild; removing it first keeps
        // at most one registration, so scroll and attach callbacks are not delivered twice after a
        // second emission.
        recyclerView.removeOnScrollListener(photoShowScrollListeners)
        recyclerView.removeOnChildAttachStateChangeListener(photoShowScrollListeners)
        recyclerView!!.addOnScrollListener(photoShowScrollListeners)
        recyclerView!!.addOnChildAttachStateChangeListener(photoShowScrollListeners)
    }

    override fun provideSegment(segmentInfo: SegmentInfo<FavouritePublicationViewItem, SegmentParcelable>): Segment<*, out SegmentController<*>> {
        // A new component is built on every call, so each segment comes from its own factory
        // instance.
        return publicationFavouriteComponent.build().publicationFavouriteViewSegmentFactory().create(segmentInfo)
    }

    override fun setSegmentView(view: View?) {
        // Clearing first leaves only the latest segment view in the strip.
        publisherStrip!!.removeAllViews()
        publisherStrip.addView(view)
    }

    override fun getChildManagerCallbacks(navigationId: Int): SegmentManager.SegmentHost<out SegmentInfo<*, *>> {
        // Returns this for every navigationId, so nested segment managers use this screen as their
        // host.
        return this
    }

    override fun createSegmentNavigation(segmentManager: SegmentManager?): SegmentNavigation {
        // An anonymous subclass with no overrides, so navigation behaves exactly as
        // SegmentNavigation defines it.
        return object : SegmentNavigation(segmentManager) {}
    }
}
