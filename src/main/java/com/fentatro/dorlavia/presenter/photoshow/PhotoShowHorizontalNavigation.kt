/*
 * Declares the callback that opens the horizontal photo show screen with the given load
 * parameters.
 */
package com.fentatro.dorlavia.presenter.photoshow

import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters

interface PhotoShowHorizontalNavigation {
    fun openHorizontalScreen(photoShowParameters: LoadPhotoShowParameters);
}
