/*
 * Sends a photo visibility analytics event whenever the horizontal photo segment resumes. onResume
 * runs the base resume, then dispatchAnalytics reads the item controller's display element, skips
 * non-photo content and maps the Photo into PhotoShowAnalyticsParams for the gateway.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem

import com.clumob.segment.controller.SegmentController
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowAnalyticsParams
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemController

class PhotoShowHorizontalItemSegmentController(
	viewModel: PhotoGalleryDisplayElement,
	val itemController: PhotoVerticalItemController,
	private val photoShowAnalyticsGateway: PhotoShowAnalyticsGateway
) : SegmentController<PhotoGalleryDisplayElement>(viewModel, viewModel) {

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so coming back to the item sends another event.
		dispatchAnalytics()
	}

	/**
	 * Copies position, labels, urls, ids and parent gallery data; vertical page and home page are
	 * always false, custom dimension always true.
	 */
	private fun createPhotoShowAnalyticsParams(photo: Photo): PhotoShowAnalyticsParams {
		return with(photo) {
			PhotoShowAnalyticsParams.builder()
				.setArticlePosition(articlePosition)
				.setCTRLabel(ctrLabel)
				.setDetailUrl(photo.parentDetailUrl)
				.setId(id)
				.setMicronUrl(micronUrl)
				.setParentGA(photo.parentGA)
				.setParentPhotoGalleryId(photo.parentGalleryId)
				.setParentPhotoGallerySize(photo.parentGalleryPhotoCount)
				.setPhotoIndex(indexInList)
				.setPhotoTitle(headline)
				.setPosition(position)
				.setVerticalPage(false)
				.setPublicationInformation(photo.publicationInformation)
				.setShouldSetCustomDimension(true)
				.setWebUrl(webUrl)
				.setFromHomePage(false)
				.build()
		}
	}

	private fun dispatchAnalytics() {
		// Other content types return early, so only photos are reported.
		if (itemController.photoGalleryDisplayElement.photoGalleryContentType != PhotoGalleryContentType.PHOTO) return
		// The cast relies on a PHOTO type meaning the content is a Photo.
		val photo = itemController.photoGalleryDisplayElement.photoGalleryContent as Photo
		photoShowAnalyticsGateway.dispatchPhotoVisibilityEvent(createPhotoShowAnalyticsParams(photo))
	}
}
