/*
 * Shows a photo-show segment as a frameless, transparent dialog fragment and closes it whenever a
 * dismiss stream emits. The companion show() stores the SegmentInfo on a fresh instance before
 * showing it; after recreation, onCreate restores it from the saved Bundle instead.
 * provideSegmentInfo hands that info on, and provideSegment turns it into a segment through the
 * injected factory. The dismiss subscription opened in onCreate is disposed in onDestroy.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import androidx.fragment.app.FragmentManager

import dagger.android.support.AndroidSupportInjection

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.clumob.segment.support.appcompact.SegmentDialogFragment
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowController

class PhotoShowHorizontalDialog : SegmentDialogFragment() {

    lateinit var photoHorizontalShowDismiss : PhotoHorizontalShowDismiss
    lateinit var photoShowHorizontalSegmentFactory : PhotoShowHorizontalSegmentFactory

    private var segmentInfo: SegmentInfo<*, *>? = null
    private lateinit var disposable: DisposableOnNextObserver<Boolean>

    private fun observerDismissTrigger() {
        disposable  = photoHorizontalShowDismiss.observerDismissBehaviour().subscribeWith(object :
           DisposableOnNextObserver<Boolean>(){
               override fun onNext(t: Boolean) {
                   // Any emitted value, true or false, dismisses the dialog.
                   dismiss()
               }
           })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so both lateinit fields are set before super.onCreate and before
        // observerDismissTrigger reads photoHorizontalShowDismiss.
        AndroidSupportInjection.inject(this)
        // On first creation the Bundle is null and segmentInfo keeps the value set by show().
        if(savedInstanceState!=null) {
            segmentInfo =  restoreSegmentInfo(savedInstanceState)
        }
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, STYLE_NO_FRAME);
        observerDismissTrigger()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // requestFeature has to run before content is added to the window, which is why the title
        // is removed here in onCreateDialog; both calls apply only when a window exists.
        if (dialog.window != null) {
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE);
            dialog.window!!.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT))
        }

        return dialog
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    override fun provideSegment(segmentInfo: SegmentInfo<*, *>?): Segment<PhotoShowViewModel, PhotoShowController> {
      return  photoShowHorizontalSegmentFactory.create(segmentInfo as SegmentInfo<LoadPhotoShowParameters, SegmentParcelable>?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun provideSegmentInfo(): SegmentInfo<LoadPhotoShowParameters, SegmentParcelable> {
        // segmentInfo must have been set by show() or restored from saved state; if it is still
        // null, the cast to a non-null type throws.
        return segmentInfo as SegmentInfo<LoadPhotoShowParameters, SegmentParcelable>
    }

    companion object {
        fun show(  fragmentManager: FragmentManager,
                   segmentInfo: SegmentInfo<LoadPhotoShowParameters, SegmentParcelable>) {
            val dialog = PhotoShowHorizontalDialog()
            // Assigned before show() so provideSegmentInfo has it when the fragment is created;
            // the fragment is added with no tag.
            dialog.segmentInfo = segmentInfo
            dialog.show(fragmentManager,  null)
        }
    }
}
