/*
 * Turns visibility readings into photo visibility analytics events. Readings are clamped to at
 * least 200. A reading of 2500 or more sends one event only if the flag was rearmed by a reading
 * at or below 200 since the last send. Events are built from the Photo's fields and handed to
 * PhotoVerticalScreenGaDispatcher, which may queue them while the screen is hidden.
 */
package com.fentatro.dorlavia.gateway.gateway

import io.reactivex.Scheduler

import com.fentatro.dorlavia.DetailMainThreadScheduler
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowAnalyticsParams
import com.fentatro.dorlavia.log.AppLog

import kotlin.math.max

class PhotoVisibilityEventDispatchGateway(
    @DetailMainThreadScheduler private val scheduler: Scheduler,
    private val photoVerticalScreenGaDispatcher: PhotoVerticalScreenGaDispatcher
) {
    private var visibility = 190
    /**
     * Starts true, so the first reading at or above the cutoff dispatches. A single flag is shared
     * across every photo passed in, not kept per photo.
     */
    private var becameInvisible = true;
    private val visibilityCutOff = 2500
    private val invisibilityCutOff = 200;

    private fun createPhotoShowVisibilityAnalyticsParameters(photo: Photo): PhotoShowAnalyticsParams {
        return PhotoShowAnalyticsParams.builder()
            .setArticlePosition(photo.getArticlePosition())
            .setCTRLabel(photo.getCTRLabel())
            .setDetailUrl(photo.getParentDetailUrl())
            .setId(photo.getId())
            .setMicronUrl(photo.getMicronUrl())
            .setParentGA(photo.getParentGA())
            .setParentPhotoGalleryId(photo.getParentGalleryId())
            .setParentPhotoGallerySize(photo.getParentGalleryPhotoCount())
            .setPhotoIndex(photo.getIndexInList())
            .setPhotoTitle(photo.getHeadline())
            .setPosition(photo.getPosition())
            .setVerticalPage(true)
            .setPublicationInformation(photo.getPublicationInformation())
            .setShouldSetCustomDimension(true)
            .setWebUrl(photo.getWebUrl())
            .setFromHomePage(false)
            .build();
    }

    private fun dispatchVisibilityEvent(photo: Photo) {
        val dispatchParams = createPhotoShowVisibilityAnalyticsParameters(photo)
        photoVerticalScreenGaDispatcher.dispatchAnalytics(dispatchParams)
        AppLog.d("PhotoVisibilityEventDispatchGateway", "DISPATCHED FOR PHOTO: " + photo.getPosition())
    }

    fun enqueueVisibilityChanged(visibility: Int, photo: Photo) {
        processVisibility(visibility, photo)
    }

    private fun processVisibility(visibility: Int, photo: Photo) {
        // Any reading of 200 or less becomes exactly 200 and so rearms the flag, e.g. 50 becomes
        // 200, while 1200 changes nothing.
        val newVisibility = max(visibility, invisibilityCutOff);

        // Example: after 150 rearms the flag, 3000 sends one event, and a following 2800 sends
        // none until another reading at or below 200.
        if (becameInvisible && newVisibility >= visibilityCutOff) {
            dispatchVisibilityEvent(photo)
            becameInvisible = false;
        } else if (newVisibility <= invisibilityCutOff) {
            becameInvisible = true;
        }
        this.visibility = newVisibility
    }
}
