/*
 * Shows a list of LANGUAGE items as cards with a single selection. submitLanguages sets the
 * highlighted index from the saved language selection and then replaces the items. Each bind
 * colours the card, fills in the text and icon, and writes the row's position into the container's
 * tag. A click reads that tag back, moves the selection, rebinds the old and new rows and hands
 * the chosen item to onLanguageSelected.
 */
package app.language.picker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.ImageHelper
import app.feed.AppUtils
import app.imageloader.ImageConfig
import app.recycler2.ItemListAdapter
import app.recycler2.TypedItemAdapter.TypedViewHolder
import com.google.android.material.card.MaterialCardView
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.publication.LANGUAGE
import com.sybezo.imageloader.imageview.TOIImageView

class LanguageAdapter(
    private val onLanguageSelected: (LANGUAGE) -> Unit
) : ItemListAdapter<LANGUAGE>(R.layout.language_item_layout) {

    /**
     * Index of the highlighted row; NO_POSITION (-1) means none, so every row binds unselected.
     * Only submitLanguages and updateSelection change it.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun createViewHolder(
        context: Context,
        view: ViewGroup,
        layout: Int,
        position: Int
    ): TypedViewHolder = LanguageViewHolder(layout, context, view)

    override fun onBindItem(holder: TypedViewHolder?, position: Int, item: LANGUAGE) {
        super.onBindItem(holder, position, item)
        // Holders of any other type get only the parent's binding.
        val vh = holder as? LanguageViewHolder ?: return
        bind(vh, position, item)
    }

    fun submitLanguages(context: Context, languages: List<LANGUAGE>) {
        val selected = AppUtils.getSelectedLangs(context, null)
        if (!selected.isNullOrEmpty()) {
            // indexOfFirst yields -1 when no item's code is in the saved selection, so nothing
            // shows as selected. When the saved selection is null or empty, the earlier index is
            // kept.
            selectedPosition = languages.indexOfFirst { selected.contains(it.languageCode.toString()) }
        }
        replaceItems(languages)
    }

    private inner class LanguageViewHolder(
        layout: Int,
        context: Context,
        parent: ViewGroup
    ) : TypedViewHolder(layout, context, parent) {

        val container: View? = findView(R.id.container)
        private val cardView: MaterialCardView? =
            findView(R.id.card_view) as? MaterialCardView
        val imageView: TOIImageView? =
            findView(R.id.image_view) as? TOIImageView
        val languageText: LanguageFontTextView? =
            findView(R.id.text) as? LanguageFontTextView

        init {
            languageText?.setLanguage(1)
            // The listener is attached once per holder. The row it acts on comes from the
            // container's tag, which bind rewrites each time the holder is reused.
            container?.setOnClickListener(::onLanguageClicked)
        }

        private fun onLanguageClicked(view: View) {
            ImageHelper.addHapticFeedback(view)
            // The tag is null until bind has run. A tag that is not an Int becomes null, and
            // updateSelection ignores it.
            if (view.tag != null) {
                updateSelection(view.tag as? Int)
            }
        }

        fun setSelectedState(isSelected: Boolean) {
            val context = itemView.context
            if (isSelected) {
                cardView?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.itemSelected))
                cardView?.setStrokeColor(ContextCompat.getColor(context, R.color.green_70a940))
            } else {
                cardView?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                cardView?.setStrokeColor(ContextCompat.getColor(context, R.color.item_stoke))
            }
        }
    }

    private fun bind(holder: LanguageViewHolder, position: Int, item: LANGUAGE) {
        // Every bind sets both colours, so a recycled holder never keeps the highlight of the row
        // it showed before.
        holder.setSelectedState(position == selectedPosition)
        holder.languageText?.setText(item.displayName)
        bindImage(holder, item.langIcon)
        // Stores the adapter position for onLanguageClicked to read back.
        holder.container?.tag = position
    }

    private fun bindImage(holder: LanguageViewHolder, url: String?) {
        // A null icon URL is passed as an empty string; the placeholder shape is set either way.
        holder.imageView?.loadImage(
            ImageConfig.ImageConfigBuilder(url ?: "")
                .setPlaceholderId(R.drawable.shape_onboarding_placeholder)
                .build()
        )
    }

    private fun updateSelection(position: Int?) {
        if (position == null) return
        val previous = selectedPosition
        selectedPosition = position
        // Both the old and new rows are rebound, so only one card stays highlighted; the >= 0
        // checks skip the -1 no-selection value. For example, moving from row 2 to row 5 refreshes
        // rows 2 and 5.
        if (previous >= 0) notifyItemChanged(previous)
        if (position >= 0) notifyItemChanged(position)
        // The callback fires even when the clicked row was already selected.
        onLanguageSelected.invoke(getItemAt(position))
    }
}
