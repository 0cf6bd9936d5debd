/*
 * Declares navigation for sharing a photo: plainly, through the share sheet, or through Fb, all
 * from one PhotoShareParams.
 */
package com.fentatro.dorlavia.presenter.photoshow

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoShareParams

interface PhotoShowNavigation {
    fun openShare(photoShareParams: PhotoShareParams)
    fun openShareViaShareSheet(photoShareParams: PhotoShareParams)
    fun openShareViaFb(photoShareParams: PhotoShareParams)
}
