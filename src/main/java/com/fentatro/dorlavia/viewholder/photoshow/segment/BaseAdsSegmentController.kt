/*
 * Base segment controller for ad items that passes the segment lifecycle on to an
 * AdsItemController. The controller is created with a private ItemUpdatePublisher, attached while
 * the segment is resumed, detached on pause and destroyed with the segment.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment

import com.clumob.listitem.controller.source.ItemUpdatePublisher
import com.clumob.segment.controller.SegmentController
import com.clumob.segment.controller.SegmentParcelable
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController

open class BaseAdsSegmentController(args: SegmentParcelable?, viewModel: PhotoGalleryDisplayElement, val itemController: AdsItemController) :
        SegmentController<PhotoGalleryDisplayElement>(args, viewModel) {

    private val itemUpdatePublisher = ItemUpdatePublisher()

    override fun onCreate() {
        super.onCreate()
        itemController.canNotifyChanges = false
        itemController.onCreate(itemUpdatePublisher)
    }

    override fun onDestroy() {
        itemController.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Detach runs before super.onPause and attach after super.onResume. The item controller is
        // therefore attached only between the segment's own resume and pause.
        itemController.onDetach(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        itemController.onAttach(this)
    }

}
