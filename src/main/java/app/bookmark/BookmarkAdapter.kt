/*
 * Binds bookmark rows in a typed list. createViewHolder builds a holder that looks up its child
 * views once, sets a thumbnail placeholder and attaches a remove-click handler. onBindItem runs
 * the base binding, turns params.title into a language id and passes params.detailItem to the
 * holder's bind. bind stores the holder in the remove button's tag and fills the title, category,
 * publisher and thumbnail. A click reads the holder back from that tag and reports its adapter
 * position to the listener given to setListener; after clearListener, clicks report nothing.
 */
package app.bookmark

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.embed.TextUtils2
import app.feed.ImageHelper
import app.imageloader.ImageConfig.ImageConfigBuilder
import app.recycler2.TypedItemAdapter
import app.resources2.ViewIds
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.common.GenericDetailItem
import com.ixvevel.np.data.model.imagedata.ImageUrlData
import com.ixvevel.np.shared.manager.PublicationsManager
import com.sybezo.imageloader.imageview.TOIImageView

/**
 * Bookmark list item presentation.
 * Uses [ImageHelper] for thumbnail loading and [TextUtils2] for title
 * formatting.
 */
class BookmarkAdapter(layoutRes: Int) : BaseArticlePagerFragment(layoutRes) {
    /**
     * One listener is held by the adapter and shared by every holder; while it is null, remove
     * clicks are ignored.
     */
    private var listener: OnBookmarkRemoveListener? = null

    interface OnBookmarkRemoveListener {
        fun onRemove(position: Int)
    }

    private inner class BookmarkItemViewHolder(
        viewType: Int,
        context: Context,
        parent: ViewGroup,
    ) : TypedItemAdapter.TypedViewHolder(viewType, context, parent) {
        /**
         * Each view is cast with as?, so a layout without that id or with another view type leaves
         * the field null, and the step that uses it is skipped.
         */
        private val thumbnail = findView(ViewIds.thumbnail_image) as? TOIImageView
        private val categoryView = findView(ViewIds.category_text) as? LanguageFontTextView
        private val titleView = findView(ViewIds.title_text) as? LanguageFontTextView
        private val publisherNameView = findView(ViewIds.publisher_name_text) as? LanguageFontTextView
        private val publisherImageView = findView(ViewIds.publisher_image) as? TOIImageView
        private val removeButton = findView(ViewIds.remove_button) as? ImageView

        init {
            ImageHelper.setPlaceholderImage(thumbnail, 8)
            // The handler is attached once per holder; which row was clicked is decided at click
            // time from the button's tag.
            removeButton?.setOnClickListener { onRemoveClicked(it) }
        }

        private fun bindCategory(category: String?, langId: Int) {
            categoryView?.run {
                // The category is hidden for both null and empty text, but its text is still set
                // ("" for null), so a reused row does not keep the previous item's category.
                visibility = if (category.isNullOrEmpty()) View.GONE else View.VISIBLE
                setTextWithLanguage(category ?: "", langId)
            }
        }

        private fun resetView() {
            // onRemoveClicked reads this tag back, and the button is made visible again on every
            // bind.
            removeButton?.tag = this
            removeButton?.visibility = View.VISIBLE
        }

        private fun bindThumbnail(imageData: ImageUrlData?) {
            ImageHelper.loadImage(thumbnail, imageData)
        }

        private fun bindPublisher(name: String?, langId: Int, imageUrl: String?) {
            publisherNameView?.setTextWithLanguage(name ?: "", langId)
            // A null url becomes an empty string before it reaches the builder.
            publisherImageView?.loadImage(ImageConfigBuilder(imageUrl ?: "").build())
        }

        private fun onRemoveClicked(view: View) {
            val removedHolder: RecyclerView.ViewHolder = view.tag as BookmarkItemViewHolder
            // The position is read when the click happens, not when the row was bound, so it
            // follows later inserts and removals; RecyclerView returns NO_POSITION (-1) if the
            // holder has no current position.
            listener?.onRemove(removedHolder.adapterPosition)
        }

        fun bind(item: GenericDetailItem, langId: Int) {
            resetView()
            // Order is tag and visibility first, then text, then the thumbnail.
            bindDetails(item, langId)
            bindThumbnail(item.imageData)
        }

        private fun bindDetails(item: GenericDetailItem, langId: Int) {
            // The title is turned into a string and parsed as HTML, so markup is rendered rather
            // than shown; a null title becomes "".
            val titleHtml = TextUtils2.fromHtml(item.title?.toString() ?: "")
            bindTitle(titleHtml, langId)
            bindCategory(item.body, langId)
            // The publisher name comes from slug, and the publisher image uses the same imageData
            // url as the thumbnail.
            bindPublisher(item.slug, langId, item.imageData?.imageUrl)
        }

        private fun bindTitle(title: CharSequence?, langId: Int) {
            // The language is applied before the text is assigned.
            titleView?.setLanguage(langId)
            titleView?.text = title ?: ""
        }
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        position: Int,
    ): TypedItemAdapter.TypedViewHolder {
        return BookmarkItemViewHolder(viewType, context, parent)
    }

    override fun onBindItem(
        holder: TypedItemAdapter.TypedViewHolder, position: Int,
        params: DetailParams?,
    ) {
        super.onBindItem(holder, position, params)
        // Only this holder type with non-null params is bound; any other combination keeps just
        // the base binding.
        if (holder is BookmarkItemViewHolder && params != null) {
            val langId = PublicationsManager.PubLang.fromKey(params.title).languageId
            holder.bind(params.detailItem, langId)
        }
    }

    fun setListener(listener: OnBookmarkRemoveListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }
}
