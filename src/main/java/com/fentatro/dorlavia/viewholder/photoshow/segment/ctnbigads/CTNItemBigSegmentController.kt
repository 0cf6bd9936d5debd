/*
 * Adapts a display element and an ads item controller to the ads base controller, passing the
 * element twice and keeping the item controller in ic.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController
import com.fentatro.dorlavia.viewholder.photoshow.segment.BaseAdsSegmentController

class CTNItemBigSegmentController(
        viewModel: PhotoGalleryDisplayElement,
        val ic: AdsItemController
) : BaseAdsSegmentController(
        viewModel, viewModel, ic
)
