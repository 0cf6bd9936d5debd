/*
 * Declares how a gallery Photo is handed off for sharing.
 */
package com.fentatro.dorlavia.gateway.store.photoshow

import com.fentatro.dorlavia.entity.photoshow.gallery.Photo

interface PhotoItemShareGateway {
    fun sharePhoto( photo: Photo)
}
