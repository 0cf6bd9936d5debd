/*
 * Opens the horizontal photo show by wrapping the given parameters in a SegmentInfo and showing a
 * new PhotoShowHorizontalDialog on the held FragmentManager.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import androidx.fragment.app.FragmentManager

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowHorizontalNavigation

class PhotoShowHorizontalNavigationImpl(private val fragmentManager : FragmentManager) : PhotoShowHorizontalNavigation {

    override fun openHorizontalScreen(photoShowParameters: LoadPhotoShowParameters) {
        // The id passed is always 0, and each call shows a fresh dialog.
        val segmentInfo : SegmentInfo<LoadPhotoShowParameters, SegmentParcelable> = SegmentInfo(0,photoShowParameters)
        PhotoShowHorizontalDialog.show(fragmentManager,segmentInfo)
    }

}
