/*
 * Binds a title row in the vertical photo show list. bindView reads the item's gallery content as
 * a PhotoGalleryTitle, sets the title text and shows the subtitle only when it is present. The
 * visibility and unbind hooks do nothing.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

import android.view.View
import android.widget.TextView

import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryTitle
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowTitleVerticalItemController
import com.fentatro.dorlavia.viewbinder.R

class PhotoShowTitleVerticalItemViewHolder(
    itemView: View,
    viewType : Int
) : RvViewHolder<PhotoShowTitleVerticalItemController>(itemView), VisibilityAware {

    lateinit var title: TextView
    lateinit var subTitle: TextView


    init {
        initView(itemView);
    }



    private fun initView(view : View){
        title = view.findViewById(R.id.title)
        subTitle = view.findViewById(R.id.subTitle)
    }

    override fun bindView() {
        val photoContent = controller.photoGalleryDisplayElement.photoGalleryContent
        // The cast is unchecked, so a controller that holds any other content type throws
        // ClassCastException.
        val titleElement = photoContent as PhotoGalleryTitle
        title.text = titleElement.title
        // Visibility is set in both branches because holders are reused, so a row without a
        // subtitle never keeps an earlier item's subtitle on screen.
        if (titleElement.subTitle != null) {
            subTitle.text=titleElement.subTitle
            subTitle.visibility = View.VISIBLE
        } else {
            subTitle.visibility = View.GONE
        }
    }

    override fun setVisibility(visibility: Int) {
        // no implementation
    }

    override fun unBindView() {
        // no implementation
    }

}
