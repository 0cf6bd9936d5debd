/*
 * Shows some list items with a dedicated news layout and leaves every other item to the parent
 * ArticleListAdapter. resolveViewType picks newsViewType from the item's own position value.
 * createOtherViewHolder then builds a NewsItemViewHolder for that type, and bindOtherItem binds it
 * only when the item is a DorlaViaNewsListItem. The holder looks up its views once, when it is
 * built. Each bind then fills the thumbnail, the large image, the title, the category line and a
 * time line that starts with an icon span.
 */
package brief

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.common.GenericListItem
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem
import com.ixvevel.np.shared.manager.PublicationsManager
import com.sybezo.imageloader.imageview.TOIImageView
import app.home2.ArticleListAdapter
import app.imageloader.ImageConfig
import app.recycler2.TypedItemAdapter
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.feed.ImageHelper
import app.feed.TextStyles
import app.viewpool.ViewPool

class NewsListAdapter<T : GenericListItem>(pubLang: PublicationsManager.PubLang, viewPool: ViewPool) : ArticleListAdapter<T>(pubLang, viewPool) {
    /**
     * The same id is returned by resolveViewType and tested in createOtherViewHolder, so the two
     * paths always agree on which holder handles it.
     */
    private val newsViewType = ResourceIds.newsListItem

    override fun createOtherViewHolder(context: Context, parent: ViewGroup, viewType: Int, position: Int): TypedItemAdapter.TypedViewHolder {
        var viewHolder: TypedItemAdapter.TypedViewHolder
        if (viewType == newsViewType) {
            // The inherited viewHolderParams is passed as the holder's ViewPool.
            viewHolder = NewsItemViewHolder(viewType, context, parent, viewHolderParams)
        } else {
            viewHolder = super.createOtherViewHolder(context, parent, viewType, position)
        }
        return viewHolder
    }

    override fun bindOtherItem(holder: TypedItemAdapter.TypedViewHolder, position: Int, item: T) {
        // Both checks must pass. A news holder given a non-news item is handed to the parent's
        // binding, as is any other holder.
        if (holder is NewsListAdapter<*>.NewsItemViewHolder && item is DorlaViaNewsListItem) {
            holder.bind(item)
        } else {
            super.bindOtherItem(holder, position, item)
        }
    }

    /**
     * The choice is keyed on item.position, not on the adapter position argument. An item whose
     * position is 47 gets newsViewType wherever it sits in the list, while one with 6 falls
     * through to super.
     */
    override fun resolveViewType(position: Int, item: T): Int {
        // These item types are shown with the news item layout
        when (item.position) {
            5, 72 -> return newsViewType
            46, 47, 48 -> return newsViewType
        }
        return super.resolveViewType(position, item)
    }

    private inner class NewsItemViewHolder(viewType: Int, context: Context, viewGroup: ViewGroup, vpool: ViewPool) : TypedItemAdapter.TypedViewHolder(viewType, context, viewGroup, vpool) {
        /**
         * Every view field is nullable because of the as? casts. A layout that lacks an id, or has
         * another view class there, leaves that field null, and each bind step then skips it
         * without error.
         */
        private val thumbnail: TOIImageView?
        private val bigImage: TOIImageView?
        private val summaryText: LanguageFontTextView?
        private val titleText: LanguageFontTextView?
        private val timeText: LanguageFontTextView?
        private var newsItem: DorlaViaNewsListItem? = null

        init {
            thumbnail = findView(ViewIds.thumbnail) as? TOIImageView
            bigImage = findView(ViewIds.bigImage) as? TOIImageView
            summaryText = findView(ViewIds.summaryText) as? LanguageFontTextView
            titleText = findView(ViewIds.titleText) as? LanguageFontTextView
            timeText = findView(ViewIds.timeText) as? LanguageFontTextView
            // This runs once per holder, not on every bind.
            ImageHelper.setPlaceholderImage(thumbnail, 8)
            timeText?.setLanguage(TextStyles.getConstantOne())
        }

        private fun bindThumbnail(item: DorlaViaNewsListItem) {
            ImageHelper.loadImage(thumbnail, item.getThumbnailLarge())
        }

        private fun bindImage(item: DorlaViaNewsListItem) {
            // A null source URL becomes "", so a config is still built. Nothing happens when the
            // layout has no bigImage.
            bigImage?.loadImage(ImageConfig.ImageConfigBuilder(item.getSourceUrl() ?: "").build())
        }

        private fun bindText(item: DorlaViaNewsListItem) {
            // The one value from getWidthOrDefault is used as the font size for both the title and
            // the summary. It is looked up with the holder's inherited language id.
            val fontSize = item.getWidthOrDefault(language.languageId)
            titleText?.setTextWithLanguage(item.title.toString(), fontSize)

            // The summary is hidden when the category name is null or empty. Its text is still set, with
            // null becoming "".
            if (summaryText != null) {
                val text = item.categoryName
                summaryText.setVisibility(if (text == null || text.length == 0) View.GONE else View.VISIBLE)
                summaryText.setTextWithLanguage(item.getCategoryName() ?: "", fontSize)
            }
            // The time line is built from getSummaryText. For example, "5 min" becomes "5 min
            // ago", while null or "" becomes "", which formatTime turns into empty text.
            val timeAgo = item.getSummaryText()?.takeIf { it.isNotEmpty() }?.let { "$it ago" } ?: ""
            timeText?.text = formatTime(timeAgo)
        }

        /**
         * The two leading spaces matter. The icon span covers index 0 to 1, so the first space is
         * drawn as the icon and the second leaves a gap before the text. If the drawable cannot be
         * loaded, the padded text is returned without a span.
         */
        private fun formatTime(dateTime: String?): CharSequence {
            return if (dateTime != null && dateTime.isNotEmpty()) {
                val s = SpannableString("  $dateTime")
                val placeholderDrawable =  ContextCompat.getDrawable(getItemView().context, DrawableIds.timeIcon)
                // ImageSpan draws a drawable at its bounds, so the bounds are set here to the
                // drawable's intrinsic size.
                placeholderDrawable?.setBounds(0, 0, placeholderDrawable.intrinsicWidth, placeholderDrawable.intrinsicHeight)
                val span: ImageSpan? = placeholderDrawable?.let { ImageSpan(it, DynamicDrawableSpan.ALIGN_CENTER) }
                span?.let {
                    s.setSpan(it, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                s
            } else {
                ""
            }
        }

        /**
         * The item is stored first, then images are bound, then text.
         */
        fun bind(item: DorlaViaNewsListItem) {
            this.newsItem = item
            bindThumbnail(item)
            bindImage(item)
            bindText(item)
        }
    }

    /**
     * Tells the parent adapter that sharing is off for this list.
     */
    override fun isShareEnabled(): Boolean {
        return false
    }
}
