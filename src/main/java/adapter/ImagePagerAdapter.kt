package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Pages of the login screen's image carousel (URLs or drawable ids). With two or more images the
 * list gets a copy of the last image in front and of the first at the end, so the pager can jump
 * from an edge copy to the real page and seem to loop.
 */
class ImagePagerAdapter(private val images: List<Any>) :
    RecyclerView.Adapter<ImagePagerAdapter.ImageHolder>() {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(holder.imageView).load(images[imageIndex(position)]).into(holder.imageView)
    }

    override fun getItemCount(): Int = if (images.size > 1) images.size + 2 else images.size

    private fun imageIndex(position: Int): Int =
        if (images.size > 1) (position - 1 + images.size) % images.size else position
}
