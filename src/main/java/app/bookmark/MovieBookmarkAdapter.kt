/*
 * Binds movie bookmark rows with the same flow as the general bookmark adapter. Each holder caches
 * its views, sets a thumbnail placeholder and attaches a remove-click handler once. onBindItem
 * resolves a language id from params.title and binds only MOVIEDETAILITEM values. createViewHolder
 * calls ensureManager(context) before building each holder. Remove clicks go to a listener of
 * BookmarkAdapter's interface, so both adapters can report to the same callback.
 */
package app.bookmark

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ImageHelper
import app.imageloader.ImageConfig.ImageConfigBuilder
import app.recycler2.TypedItemAdapter
import app.resources2.ViewIds
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.news.detail.MOVIEDETAILITEM
import com.ixvevel.np.shared.manager.PublicationsManager
import com.sybezo.imageloader.imageview.TOIImageView

class MovieBookmarkAdapter(layoutRes: Int) : BaseArticlePagerFragment(layoutRes) {

    /**
     * While this is null, remove clicks are ignored; setListener and clearListener are the only
     * places that change it.
     */
    private var listener: BookmarkAdapter.OnBookmarkRemoveListener? = null

    private inner class MovieBookmarkViewHolder(viewType: Int, context: Context, parent: ViewGroup) :
        TypedItemAdapter.TypedViewHolder(viewType, context, parent) {
        private val thumbnail: TOIImageView? = findView(ViewIds.thumbnail_image) as? TOIImageView
        private val categoryView: LanguageFontTextView? = findView(ViewIds.category_text) as? LanguageFontTextView
        private val titleView: LanguageFontTextView? = findView(ViewIds.title_text) as? LanguageFontTextView
        private val publisherNameView: LanguageFontTextView? = findView(ViewIds.publisher_name_text) as? LanguageFontTextView
        private val publisherImageView: TOIImageView? = findView(ViewIds.publisher_image) as? TOIImageView
        private val removeButton: ImageView? = findView(ViewIds.remove_button) as? ImageView

        init {
            ImageHelper.setPlaceholderImage(thumbnail, 8)
            if (removeButton != null) {
                // The anonymous listener only forwards the clicked view, whose tag names the
                // holder, to onRemoveClicked.
                removeButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        this@MovieBookmarkViewHolder.onRemoveClicked(v)
                    }
                })
            }
        }

        private fun bindThumbnail(item: MOVIEDETAILITEM) {
            // The publisher image uses the url of item.imageData. The thumbnail uses only the first entry of
            // images, and a null or empty list passes null.
            publisherImageView?.loadImage(ImageConfigBuilder(item.imageData?.imageUrl ?: "").build())
            ImageHelper.loadImage(thumbnail, item.images?.firstOrNull()?.imageUrlData)
        }

        private fun bindText(item: MOVIEDETAILITEM, langId: Int) {
            titleView?.run {
                // The title is set as plain text from toString, without HTML parsing; a null title
                // becomes "".
                setTextWithLanguage(item.title?.toString() ?: "", langId)
            }
            categoryView?.run {
                var visibility = View.VISIBLE
                // TextUtils.isEmpty is true for both null and "", so the category is hidden in
                // either case, while its text is still replaced ("" for null).
                if (TextUtils.isEmpty(item.body)) {
                    visibility = View.GONE
                }
                setVisibility(visibility)
                setTextWithLanguage(item.body ?: "", langId)
            }
            publisherNameView?.run {
                // The publisher name is taken from slug.
                setTextWithLanguage(item.slug ?: "", langId)
            }
        }

        private fun onRemoveClicked(v: View) {
            // The holder is read back from the tag set in bind, and its position is read at click
            // time, so it reflects any rows removed since the bind.
            val removedHolder: RecyclerView.ViewHolder = v.tag as MovieBookmarkViewHolder
            listener?.onRemove(removedHolder.adapterPosition)
        }

        fun bind(item: MOVIEDETAILITEM, langId: Int) {
            removeButton?.run {
                // The tag is set before anything else so that the click handler can find this
                // holder.
                tag = this@MovieBookmarkViewHolder
            }
            bindText(item, langId)
            bindThumbnail(item)
            // The remove button is shown on every bind, after the text and images are set.
            removeButton?.visibility = View.VISIBLE
        }
    }

    public override fun onBindItem(holder: TypedItemAdapter.TypedViewHolder?, position: Int, params: DetailParams?) {
        // Binding happens only for this holder type with a movie item. The base onBindItem is not
        // called here.
        if (holder is MovieBookmarkViewHolder && params != null && params.detailItem is MOVIEDETAILITEM) {
            // params.title is used as the key for the publication language.
            val langId: Int = PublicationsManager.PubLang.fromKey(params.title).languageId
            holder.bind(params.detailItem as MOVIEDETAILITEM, langId)
        }
    }

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int, position: Int): TypedItemAdapter.TypedViewHolder {
        // ensureManager is called each time a holder is created, before the holder is constructed.
        ensureManager(context)
        return MovieBookmarkViewHolder(viewType, context, parent)
    }

    fun setListener(listener: BookmarkAdapter.OnBookmarkRemoveListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

}
