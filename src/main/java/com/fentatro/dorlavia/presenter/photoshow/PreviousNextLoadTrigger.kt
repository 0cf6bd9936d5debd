/*
 * Callback that starts fetching details for the gallery before or after a given index.
 */
package com.fentatro.dorlavia.presenter.photoshow

interface PreviousNextLoadTrigger {
    fun startPreviousGalleryDetailFetch(index: Int)
    fun startNextGalleryDetailFetch(index: Int)
}
