/*
 * Shows one gallery photo as a page with its headline, a collapsible caption, a section counter, a
 * bookmark toggle, a share button and a back icon. Construction finds the views and then wires
 * their clicks. onBind fills them from the Photo held by controller.itemController and opens Rx
 * subscriptions, which onUnBind disposes together. Bookmarking, sharing, dismissing and
 * description visibility all go through that controller, and its streams drive the icon and
 * overlay changes.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem

import io.reactivex.disposables.CompositeDisposable

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.TextViewCompat

import com.clumob.segment.manager.SegmentViewHolder
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.view.ViewUtils
import com.fentatro.dorlavia.viewbinder.AppResources
import com.fentatro.dorlavia.widget.NetworkImageView

class PhotoShowHorizontalItemViewHolder(
    context: Context,
    layoutInflater: LayoutInflater,
    parentView: ViewGroup?
) : SegmentViewHolder<PhotoGalleryDisplayElement, PhotoShowHorizontalItemSegmentController>(
    context, layoutInflater, parentView
) {
    /**
     * Line limit of the collapsed caption, and also the line count above which the expand arrow
     * appears.
     */
    private val maxLineCount = 3
    lateinit var slideshowTitle: TextView
    lateinit var slideshowDesc: TextView
    lateinit var tvCounter: TextView
    lateinit var imageView: NetworkImageView
    lateinit var bookMark: ImageView
    lateinit var whatsAppShare: ImageView
    lateinit var gradient: View
    lateinit var arrow: ImageView
    lateinit var backIcon: ImageView
    /**
     * Holds the current binding's subscriptions. It is replaced in bindView because a disposed
     * CompositeDisposable disposes anything added to it afterwards.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * initView must run first, since initListener reads the lateinit views that it assigns.
     */
    init {
        initView(view)
        initListener(view)
    }

    /**
     * Reads the current state once and toggles it in handleBookMark. Calling dispose inside onNext
     * ends the subscription after the first value, so a later emission cannot toggle again.
     */
    private fun changeBookMarkState() {
        val disposable =
            controller.itemController.isBookMarked(photo).subscribeWith(object :
                DisposableOnNextObserver<BookMarkState>() {
                override fun onNext(bookMarkState: BookMarkState) {
                    handleBookMark(bookMarkState)
                    dispose()
                }
            })
        compositeDisposable.add(disposable)
    }

    private fun descriptionItemClick() {
        // Toggles between collapsed and unlimited lines. Any limit other than exactly three,
        // including whatever the layout set, collapses the caption to three lines with a down
        // arrow.
        if (TextViewCompat.getMaxLines(slideshowDesc) == maxLineCount) {
            slideshowDesc.maxLines = Int.MAX_VALUE
            arrow.setImageResource(AppResources.drawable.up_arow)
        } else {
            slideshowDesc.maxLines = maxLineCount
            arrow.setImageResource(AppResources.drawable.down_arrow)
        }
    }

    /**
     * Read from the controller's current element on every access. The cast throws if the content
     * is not a Photo.
     */
    private val photo: Photo
        get() = controller.itemController.photoGalleryDisplayElement.photoGalleryContent as Photo

    private fun handleBookMark(bookMarkState: BookMarkState) {
        val photo = photo
        // BOOKMARKED removes the bookmark, and every other state adds it. In both cases, once the
        // call answers, the response data is toasted and the icon shows the new state.
        if (bookMarkState == BookMarkState.BOOKMARKED) {
            val disposable =
                controller.itemController.removeBookMark(photo).subscribeWith(object :
                    DisposableOnNextObserver<ResponseModel<String>>() {
                    override fun onNext(stringResponseModel: ResponseModel<String>) {
                        Toast.makeText(bookMark.context, stringResponseModel.data, Toast.LENGTH_SHORT)
                            .show()
                        bookMark.setImageResource(AppResources.drawable.ic_bookmark_unselected)
                        dispose()
                    }
                })
            compositeDisposable.add(disposable)
        } else {
            val disposable =
                controller.itemController.addBookMark(photo).subscribeWith(object :
                    DisposableOnNextObserver<ResponseModel<String>>() {
                    override fun onNext(stringResponseModel: ResponseModel<String>) {
                        Toast.makeText(bookMark.context, stringResponseModel.data, Toast.LENGTH_SHORT)
                            .show()
                        bookMark.setImageResource(AppResources.drawable.ic_bookmark_selected)
                        dispose()
                    }
                })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * States other than these two leave the icon unchanged.
     */
    private fun handleBookMarkState(bookMarkState: BookMarkState) {
        if (bookMarkState == BookMarkState.NOT_BOOKMARKED) {
            bookMark.setImageResource(AppResources.drawable.ic_bookmark_unselected)
        } else if (bookMarkState == BookMarkState.BOOKMARKED) {
            bookMark.setImageResource(AppResources.drawable.ic_bookmark_selected)
        }
    }

    private fun initListener(view: View) {
        whatsAppShare.setOnClickListener { whatsAppShare(it) }
        bookMark.setOnClickListener { bookMarkRequested(it) }
        // Tapping the image asks the controller to flip description visibility, and
        // observeDescriptionState applies the result.
        view.findViewById<View>(AppResources.ViewIds.imageView)!!
            .setOnClickListener { changeDescriptionState(it) }
        gradient.setOnClickListener { gradientClick(it) }
        backIcon.setOnClickListener { backClicked(it) }
    }

    private fun initView(view: View) {
        slideshowTitle = view.findViewById(AppResources.ViewIds.slideshow_title)
        slideshowDesc = view.findViewById(AppResources.ViewIds.slideshow_desc)
        tvCounter = view.findViewById(AppResources.ViewIds.tv_counter)
        imageView = view.findViewById(AppResources.ViewIds.imageView)
        bookMark = view.findViewById(AppResources.ViewIds.bookMark)
        whatsAppShare = view.findViewById(AppResources.ViewIds.whatsAppShare)
        gradient = view.findViewById(AppResources.ViewIds.gradient)
        arrow = view.findViewById(AppResources.ViewIds.arrow)
        backIcon = view.findViewById(AppResources.ViewIds.backIcon)
    }

    private fun observeDescriptionState() {
        // Acts on every emitted value, so the overlay shows or hides each time the controller
        // emits.
        val disposable = controller.itemController.observeDescriptionBehaviour()
            .subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                override fun onNext(descriptionVisible: Boolean) {
                    if (descriptionVisible) {
                        gradient.visibility = View.VISIBLE
                        slideshowTitle.visibility = View.VISIBLE
                        slideshowDesc.visibility =
                            if (photo.caption == null) View.INVISIBLE else View.VISIBLE
                        // The arrow needs a caption longer than the collapsed limit. For example,
                        // five lines show it and three lines do not. lineCount is only meaningful
                        // after the text has been laid out.
                        arrow.visibility =
                            if (photo.caption != null && slideshowDesc.lineCount > maxLineCount) View.VISIBLE else View.INVISIBLE
                    } else {
                        gradient.visibility = View.INVISIBLE
                        slideshowTitle.visibility = View.INVISIBLE
                        slideshowDesc.visibility = View.INVISIBLE
                        arrow.visibility = View.INVISIBLE
                    }
                }
            })
        compositeDisposable.add(disposable)
    }

    private fun setSlideShowDescription(photo: Photo) {
        photo.caption?.also {
            // Line breaks become spaces, so the caption flows as one paragraph before HTML
            // conversion.
            slideshowDesc.text = ViewUtils.fromHtml(it.replace("<br>", " "))
            slideshowDesc.visibility = View.VISIBLE
        } ?: run {
            slideshowDesc.visibility = View.INVISIBLE
            arrow.visibility = View.INVISIBLE
        }

        // Re-checks the arrow after each layout, when lineCount is current: four lines show it,
        // three or fewer hide it.
        slideshowDesc.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (slideshowDesc.lineCount <= maxLineCount) {
                arrow.visibility = View.INVISIBLE
            } else {
                arrow.visibility = View.VISIBLE
            }
        }
    }

    private fun share() {
        val photo = photo
        controller.itemController.sharePhoto(photo)
    }

    private fun updateBookMarkState() {
        val disposable = controller.itemController.isBookMarked(photo)
            .subscribeWith(object : DisposableOnNextObserver<BookMarkState>() {
                override fun onNext(bookMarkState: BookMarkState) {
                    handleBookMarkState(bookMarkState)
                    dispose()
                }
            })
        compositeDisposable.add(disposable)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(AppResources.layout.photo_show_horizontal_item, parent, false)
    }

    //Listeners
    fun backClicked(view: View) {
        // Closing is left entirely to the controller.
        controller.itemController.dismissDialog()
    }

    fun bindView() {
        // A fresh container is needed because unBindView disposed the previous one.
        compositeDisposable = CompositeDisposable()
        val photo = photo
        slideshowTitle.text = ViewUtils.fromHtml(photo.headline)
        setSlideShowDescription(photo)
        // For example, section "Travel" at position 4 reads "Travel (4)".
        tvCounter.text = photo.section + " (" + photo.position + ")"
        imageView.apply {
            initZoomImageView()
            setImageUrl(photo.imageUrl)
        }


        // Hidden only when both links are null or empty, since TextUtils.isEmpty treats null as
        // empty. Either link alone keeps the button visible.
        whatsAppShare.visibility = if (
            TextUtils.isEmpty(photo.micronUrl) && TextUtils.isEmpty(photo.webUrl)
        ) View.GONE else View.VISIBLE
        // Subscriptions open after the views are filled, so their callbacks act on this photo's
        // content.
        updateBookMarkState()
        observeDescriptionState()
    }

    fun bookMarkRequested(view: View) {
        // Routes through a fresh state read instead of trusting the icon, so the toggle follows
        // the controller's state.
        changeBookMarkState()
    }

    fun changeDescriptionState(view: View) {
        controller.itemController.changeDescriptionState()
    }

    fun gradientClick(view: View) {
        // Tapping the overlay expands or collapses the caption locally; the controller is not
        // involved.
        descriptionItemClick()
    }

    override fun onBind() {
        bindView()
    }

    override fun onUnBind() {
        unBindView()
    }

    fun unBindView() {
        // Cancels every pending bookmark and visibility subscription, so none updates views after
        // unbinding.
        compositeDisposable.dispose()
    }

    fun whatsAppShare(view: View) {
        // Sharing itself is delegated to the controller with the current photo.
        share()
    }
}
