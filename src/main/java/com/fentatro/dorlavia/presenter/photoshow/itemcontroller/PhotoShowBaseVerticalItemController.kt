/*
 * Base for the vertical photo-gallery row controllers. It supplies empty lifecycle hooks, an id
 * taken from the display element's hash, and a view type that packs the major content type and a
 * minor type chosen by the subclass into one Int. The packed type is cached after first use until
 * setType resets it.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller

import com.clumob.listitem.controller.source.StateControlledItemController
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement

open class PhotoShowBaseVerticalItemController(
        private val photoGalleryDisplayElement: PhotoGalleryDisplayElement,
        private val parentId: Int)
    :StateControlledItemController() {

    private var type = -1

    open fun getPhotoContentMinorType()  = 0

    open fun getPhotoContentMajorType(): PhotoGalleryContentType = photoGalleryDisplayElement.getPhotoGalleryContentType()

    companion object {
        // Reverses the packing done in getType. With major ordinal 2 and minor 5 the type is 2005,
        // which gives 2 to toType and minor 5; a minor of 1000 or more would spill into the major.
        fun majorFromMask(type: Int): PhotoGalleryContentType = PhotoGalleryContentType.toType(type / 1000)

        fun minorFromMask(type: Int) = type % 1000
    }

    // The major type occupies the thousands, the minor type the remainder.
    private fun majorWithMask(photoGalleryContentType: PhotoGalleryContentType) = photoGalleryContentType.ordinal * 1000

    override fun created() {
    }

    override fun attached() {
    }

    override fun detached() {
    }

    override fun destroyed() {
    }

    override fun getId() = photoGalleryDisplayElement.hashCode().toLong()

    override fun getType() : Int {
        // A negative value means the type has not been computed yet, so setType(-1) forces a
        // recompute.
        if(type<0) this.type = majorWithMask(getPhotoContentMajorType())+getPhotoContentMinorType()
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun getGalleryDisplayElement() = photoGalleryDisplayElement
}
