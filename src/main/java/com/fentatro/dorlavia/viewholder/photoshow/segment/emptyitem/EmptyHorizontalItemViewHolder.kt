/*
 * Shows a fixed placeholder layout that never reads the display element.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.clumob.segment.manager.SegmentViewHolder
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.viewbinder.AppResources

/*
Empty ad view for CTN ads
* */
class EmptyHorizontalItemViewHolder(
	context: Context,
	layoutInflater: LayoutInflater,
	parentView: ViewGroup?
) : SegmentViewHolder<PhotoGalleryDisplayElement, EmptyHorizontalItemSegmentController>(
	context, layoutInflater, parentView
) {

	/**
	 * Binding and unbinding do nothing, since the inflated layout has no content that depends on
	 * the display element.
	 */
	override fun onBind() {
	}

	override fun onUnBind() {
	}

	override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View {
		// attachToRoot is false, so parent only supplies layout params and the view is not added
		// to it here.
		return inflater.inflate(
			AppResources.layout.v3_ad_empty_view,
			parent,
			false
		)
	}
}
