/*
 * Shows one photo of a vertical photo gallery in a RecyclerView row, reading every value from the
 * Photo inside the controller's display element. bindView fills the title, caption, counter and
 * image. Tapping the image sends a tap analytics event and then asks the controller to open the
 * horizontal viewer, using load parameters built from the same photo. Tapping the more-options
 * view first asks the controller for the bookmark state, then shows a full-screen popup whose
 * share and bookmark actions are passed to the controller. initView must run before initListener,
 * because listener setup reads the lateinit moreOptions.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast
import app.imageloader.ImageConfig
import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.PublicationInformation
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowAnalyticsParams
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway
import com.fentatro.dorlavia.gateway.gateway.PhotoVisibilityEventDispatchGateway
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemController
import com.fentatro.dorlavia.viewbinder.R
import com.sybezo.imageloader.imageview.TOIImageView

/**
 * Tap analytics go to photoShowAnalyticsGateway, and visibility changes go to
 * photoVisibilityEventDispatchGateway.
 */
class PhotoShowVerticalItemViewHolder(
    itemView: View,
    viewType: Int,
    private val photoShowAnalyticsGateway: PhotoShowAnalyticsGateway,
    private val photoVisibilityEventDispatchGateway: PhotoVisibilityEventDispatchGateway
) : RvViewHolder<PhotoVerticalItemController>(itemView), VisibilityAware {

  /**
   * These views are assigned in initView from the constructor. Reading one before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var slideshowTitle: LanguageFontTextView
  lateinit var slideshowDesc: LanguageFontTextView
  lateinit var readMore: LanguageFontTextView
  lateinit var tvCounter: LanguageFontTextView
  lateinit var imageView: TOIImageView
  lateinit var moreOptions: View

  init {
    initView(itemView)
    initListener(itemView)
  }

  /**
   * Copies the photo's gallery fields (section URL, parent gallery id, first item, index, page) so
   * the horizontal viewer can reload the same gallery at this photo. setVertical(false) marks the
   * target as the horizontal mode. The cast throws ClassCastException if the bound content is not
   * a Photo.
   */
  private fun createLoadPhotoShowParameters(): LoadPhotoShowParameters {
    val photo = getController().photoGalleryDisplayElement.photoGalleryContent as Photo
    return PublicationInformation.createResponse(1, "Across Publication", 1)
        .setLanguageNameForId("English")
        .build()
        .let {
      LoadPhotoShowParameters.builder()
          .setPublicationInformation(it)
          .setGalleryListLoadUrl(photo.sectionUrl)
          .setShowID(photo.parentGalleryId)
          .setFirstItemID(photo.parentFirstId)
          .setPosition(photo.indexInList)
          .setPageNumber(photo.parentPageNumber)
          .setVertical(false)
          .setPublicationInformation(photo.publicationInformation)
          .setDomain(photo.domain)
          .setParentGa(photo.parentGA)
          .setTitle(photo.headline).setSectionName(photo.section)
          .setSectionNameEnglish(photo.sectionNameEnglish)
          .setGalleryIndex(photo.parentGalleryIndexInPage)
          .setSectionId("pg-detail")
          .build()
    }
  }

  /**
   * These parameters describe a tap on the vertical page (setVerticalPage(true)), not on the home
   * page.
   */
  private fun createPhotoShowAnalyticsParams(): PhotoShowAnalyticsParams {
    val photo = getPhoto()
    return PhotoShowAnalyticsParams.builder()
        .setArticlePosition(photo.articlePosition)
        .setCTRLabel(photo.ctrLabel)
        .setDetailUrl(photo.parentDetailUrl)
        .setId(photo.id)
        .setMicronUrl(photo.micronUrl)
        .setParentGA(photo.parentGA)
        .setParentPhotoGalleryId(photo.parentGalleryId)
        .setParentPhotoGallerySize(photo.parentGalleryPhotoCount)
        .setPhotoIndex(photo.indexInList)
        .setPhotoTitle(photo.headline)
        .setPosition(photo.position)
        .setVerticalPage(true)
        .setPublicationInformation(photo.publicationInformation)
        .setShouldSetCustomDimension(true)
        .setWebUrl(photo.webUrl)
        .setFromHomePage(false)
        .build()
  }

  /**
   * Reads the controller on every call, so the result always matches the element currently bound
   * to this holder.
   */
  private fun getPhoto(): Photo {
    return getController().photoGalleryDisplayElement.photoGalleryContent as Photo
  }

  /**
   * Toggles the bookmark: a BOOKMARKED state removes it, and any other state adds it. The server
   * message in ResponseModel.data is shown as a toast. Each observer disposes itself after its
   * first value, so one action gives at most one toast.
   */
  private fun handleBookMark(bookMarkState: BookMarkState) {
    getPhoto().let {
      if (bookMarkState == BookMarkState.BOOKMARKED) {
        getController().removeBookMark(it).subscribeWith(object : DisposableOnNextObserver<ResponseModel<String>>(){
          override fun onNext(value: ResponseModel<String>) {
            Toast.makeText(tvCounter.context, value.data, Toast.LENGTH_SHORT).show()
            dispose()
          }
        })
      } else {
        getController().addBookMark(it).subscribeWith(object : DisposableOnNextObserver<ResponseModel<String>>(){
          override fun onNext(value: ResponseModel<String>) {
            Toast.makeText(tvCounter.context, value.data, Toast.LENGTH_SHORT).show()
            dispose()
          }
        })
      }
    }
  }

  private fun initListener(view: View) {
    // The image listener uses a nullable lookup, so a layout without R.id.imageView gets no tap
    // handling instead of a crash.
    moreOptions.setOnClickListener(this::favTextClick)
    view.findViewById<View?>(R.id.imageView)?.setOnClickListener(this::handleImageCLick)
  }

  private fun initView(view: View) {
    slideshowTitle = view.findViewById(R.id.slideshow_title)
    slideshowDesc = view.findViewById(R.id.slideshow_desc)
    readMore = view.findViewById(R.id.readMore)
    tvCounter = view.findViewById(R.id.tv_counter)
    imageView = view.findViewById(R.id.imageView)
    moreOptions = view.findViewById(R.id.moreOptions)
  }

  private fun openHorizontalMode() {
    getController().navigateToHorizontalMode(createLoadPhotoShowParameters())
  }

  private fun openShareSheet() {
    getController().sharePhotoViaShareSheet(getPhoto())
  }

  private fun sendTapEvent() {
    photoShowAnalyticsGateway.dispatchPhotoGalleryTapEvent(createPhotoShowAnalyticsParams())
  }

  private fun share() {
    getController().sharePhoto(getPhoto())
  }

  private fun shareViaFb() {
    getController().sharePhotoViaFb(getPhoto())
  }

  /**
   * The menu opens only when isBookMarked emits. The observer disposes after the first state, so a
   * stream that keeps emitting cannot open more popups.
   */
  private fun showMenu(view: View) {
    this.getController().isBookMarked(getPhoto())
        .subscribeWith(object : DisposableOnNextObserver<BookMarkState>(){
          override fun onNext(bookMarkState: BookMarkState) {
            showSelectionDialog(view, bookMarkState)
            dispose()
          }
        })
  }

  private fun showSelectionDialog(
      view: View,
      bookMarkState: BookMarkState
  ) {
    // The popup is inflated with no parent. -1 for width and height means MATCH_PARENT, so it
    // covers the screen. The true flag makes it focusable.
    val menuView: View = View.inflate(view.context, R.layout.photo_show_menu, null)
    val popupWindow = PopupWindow(menuView, -1, -1, true)
    val photo = getPhoto()
    // Share rows are hidden only when both URLs are null or empty. For example, micronUrl null and
    // webUrl "a" still shows them.
    val shouldShowShareOptions =
        !(TextUtils.isEmpty(photo.micronUrl) && TextUtils.isEmpty(photo.webUrl))
    val dismiss: View = menuView.findViewById(R.id.parentView)
    val shareView: View = menuView.findViewById(R.id.shareView)
    val shareFbView: View = menuView.findViewById(R.id.shareFbView)
    val shareSheetView: View = menuView.findViewById(R.id.shareSheetView)
    val bookmarkView: View = menuView.findViewById(R.id.bookMarkView)
    val bookmarkImage: ImageView = menuView.findViewById(R.id.bookmarkImage)
    if (shouldShowShareOptions) {
      shareView.visibility = View.VISIBLE
      shareFbView.visibility = View.VISIBLE
      shareSheetView.visibility = View.VISIBLE
    } else {
      shareView.visibility = View.GONE
      shareFbView.visibility = View.GONE
      shareSheetView.visibility = View.GONE
    }
    // The icon shows the state captured when the menu opened, not a fresh lookup.
    bookmarkImage.setImageResource(if(bookMarkState == BookMarkState.BOOKMARKED) R.drawable.ic_detail_bookmark_selected else R.drawable.ic_detail_bookmark_unselected)
    shareView.setOnClickListener(View.OnClickListener {
      share()
      popupWindow.dismiss()
    })
    shareFbView.setOnClickListener(View.OnClickListener {
      shareViaFb()
      popupWindow.dismiss()
    })
    shareSheetView.setOnClickListener(View.OnClickListener {
      openShareSheet()
      popupWindow.dismiss()
    })
    // Every action calls its handler first and then dismisses. The bookmark toggle uses the same
    // captured state as the icon.
    bookmarkView.setOnClickListener(View.OnClickListener {
      handleBookMark(bookMarkState)
      popupWindow.dismiss()
    })
    // parentView fills the popup, so a tap outside the option rows closes the menu without taking
    // any action.
    dismiss.setOnClickListener(View.OnClickListener { popupWindow.dismiss() })
    popupWindow.showAtLocation(view.rootView, Gravity.CENTER, 0, 0)
  }

  /**
   * The title and description use the photo's language, while readMore and the counter are fixed
   * to language 1. In the caption, <br> tags become spaces before HTML parsing. A null caption
   * sets the text to null, so a recycled holder does not keep the previous caption. A null
   * imageUrl is passed as an empty string, so the placeholder drawable shows.
   */
  override fun bindView() {
    val photo = getController().photoGalleryDisplayElement.photoGalleryContent as Photo
    val languageID = photo.publicationInformation.languageID
    slideshowTitle.setLanguage(languageID)
    slideshowDesc.setLanguage(languageID)
    readMore.setLanguage(1)
    tvCounter.setLanguage(1)
    slideshowTitle.text = Html.fromHtml(photo.headline, Html.FROM_HTML_MODE_LEGACY)
    if (photo.caption != null) {
      slideshowDesc.text = Html.fromHtml(photo.caption!!.replace("<br>", " "), Html.FROM_HTML_MODE_LEGACY)
    } else {
      slideshowDesc.text = null
    }
    tvCounter.text = photo.position
    imageView.loadImage(
        ImageConfig.ImageConfigBuilder(photo.imageUrl ?: "")
            .setPlaceholderId(R.drawable.image_placeholder_rectangle).build()
    )
  }

  /**
   * bindView starts no work that needs releasing, so unbinding has nothing to undo.
   */
  override fun unBindView() {}

  fun favTextClick(view: View) {
    showMenu(view)
  }

  /**
   * The tap event is dispatched before navigation, so analytics is recorded even though the screen
   * changes right after.
   */
  fun handleImageCLick(view: View) {
    sendTapEvent()
    openHorizontalMode()
  }

  /**
   * Enqueues the visibility change together with the bound photo. This needs a bound controller,
   * because getPhoto reads it.
   */
  override fun setVisibility(visibility: Int) {
    photoVisibilityEventDispatchGateway.enqueueVisibilityChanged(visibility, getPhoto())
  }
}
