/*
 * Binds NavigationFeedItem values into card rows for the explore list. Each row gets a background
 * color, a title, a call-to-action description and one icon. The item's isShowPadding flag picks
 * which of two image views shows the icon, and the other is hidden. Text views take the language
 * code given at construction. Taps on the click area are re-sent as a click on the row's item
 * view.
 */
package app.explore

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.sections.NavigationFeedItem
import com.sybezo.imageloader.imageview.TOIImageView
import app.imageloader.ImageConfig
import app.recycler2.ItemListAdapter
import app.recycler2.TypedItemAdapter
import app.resources2.ResourceIds
import app.resources2.ViewIds

/**
 * langCode is fixed for the adapter's lifetime and applied once to each view holder when it is
 * created.
 */
class NavigationFeedAdapter(private val langCode: Int) : ItemListAdapter<NavigationFeedItem>(ResourceIds.itemNavigationFeed) {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutId: Int,
        viewType: Int
    ): TypedItemAdapter.TypedViewHolder {
        return NavigationItemViewHolder(layoutId, context, parent)
    }

    fun hasItems(): Boolean {
        // Counts data items through dataCount; ExploreFragment relies on this to decide between
        // showing the error panel and keeping stale rows.
        return dataCount > 0
    }

    override fun onBindItem(holder: TypedItemAdapter.TypedViewHolder?, adapterPosition: Int, item: NavigationFeedItem) {
        super.onBindItem(holder, adapterPosition, item)
        when(holder) {
            is NavigationItemViewHolder -> bindContent(holder, item)
        }
    }

    private fun bindContent(holder: NavigationItemViewHolder, item: NavigationFeedItem) {
        bindImage(holder, item)
        holder.cardView?.setCardBackgroundColor(item.backgroundColor)
        holder.titleView?.text = item.text
        holder.descriptionView?.text = item.ctaText
    }

    /**
     * If isShowPadding is true, the lead image shows the icon and the thumbnail is hidden; if
     * false, the roles swap. Both views are set every time because recycled rows may carry the
     * other state.
     */
    private fun bindImage(holder: NavigationItemViewHolder, item: NavigationFeedItem) {
        val leadView: TOIImageView?
        val thumbView: View?
        if (item.isShowPadding) {
            leadView = holder.leadImageView
            thumbView = holder.thumbnailView
        } else {
            leadView = holder.thumbnailView
            thumbView = holder.leadImageView
        }
        leadView?.visibility = View.VISIBLE
        thumbView?.visibility = View.GONE
        // A null icon is passed on as an empty string rather than skipping the load.
        leadView?.loadImage(ImageConfig.ImageConfigBuilder(item.icon ?: "").build())
    }

    private fun onItemClick(holder: NavigationItemViewHolder, view: View) {
        // Re-sends the tap as a click on the whole item view, so any click handling attached to
        // itemView runs.
        holder.itemView.performClick()
    }

    private inner class NavigationItemViewHolder(layout: Int, context: Context, parent: ViewGroup) : TypedItemAdapter.TypedViewHolder(layout, context, parent) {
        /**
         * The safe casts leave a field null when the layout lacks that view or it has another
         * type; binding uses null-safe calls throughout.
         */
        val cardView = findView(ViewIds.cardView) as? MaterialCardView
        val thumbnailView = findView(ViewIds.thumbnailImage) as? TOIImageView
        val leadImageView = findView(ViewIds.leadImage) as? TOIImageView
        val titleView = findView(ViewIds.itemTitle) as? LanguageFontTextView
        val descriptionView = findView(ViewIds.itemDescription) as? LanguageFontTextView

        init {
            titleView?.setLanguage(langCode)
            descriptionView?.setLanguage(langCode)

            // Unlike the fields above, this lookup is used without a null check.
            findView(ViewIds.itemClickArea).setOnClickListener { view: View -> onItemClick(this, view) }
        }
    }
}
