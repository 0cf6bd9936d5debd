/*
 * Shows a grid of curated items that the user can select, keeping the selection as a set of item
 * uid strings apart from the item list. restoreSelection seeds that set from a comma-separated
 * string and loads the items. toggleSelection flips one item's uid and rebinds only that row. When
 * binding, the view holder reads the set to choose the check mark, the background and the text
 * colour. getSelectedItems filters the current items against the set, so selection survives item
 * replacement as long as the uids stay the same.
 */
package app.revamp.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.recycler2.ItemListAdapter
import app.recycler2.TypedItemAdapter
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.imageloader.ImageConfig
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.data.model.revamp.CurateItemModel
import com.ixvevel.np.data.model.revamp.CurateListModel
import com.sybezo.imageloader.imageview.TOIImageView

class CuratedListAdapter(private val langCode: Int) :
    ItemListAdapter<CurateItemModel>(ResourceIds.curatedItem) {
    /**
     * Each item takes one span, so a grid fits spanCount items per row.
     */
    override fun defaultSpanSize(itemType: Int, spanCount: Int): Int {
        return 1
    }


    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        itemLayout: Int,
        position: Int
    ): TypedItemAdapter.TypedViewHolder? {
        return CuratedItemViewHolder(itemLayout, context, parent)
    }

    /**
     * Results follow list order, not the order of selection; selected uids with no matching item
     * are left out.
     */
    fun getSelectedItems(): ArrayList<CurateItemModel> {
        return ArrayList(items.filter { selectedIds.contains(it.uid) })
    }

    override fun onBindItem(
        holder: TypedItemAdapter.TypedViewHolder?,
        position: Int,
        item: CurateItemModel
    ) {
        super.onBindItem(holder, position, item)
        if (holder is CuratedItemViewHolder) {
            holder.bindItem(position, item)
        }
    }

    /**
     * A null or empty string keeps the current selection instead of clearing it; "a,b" replaces
     * the set with {"a", "b"}. Items are replaced in both cases.
     */
    fun restoreSelection(selected: String?, listModel: CurateListModel) {
        if (!selected.isNullOrEmpty()) {
            selectedIds.clear()
            selectedIds.addAll(selected.split(","))
        }
        replaceItems(listModel.items)
    }

    /**
     * Takes Any? so a view tag can be passed straight in; values that are not Int are ignored. A
     * null uid is stored as "", so all items without a uid share one selection state.
     */
    fun toggleSelection(newPosition: Any?) {
        if (newPosition is Int) {
            val element = getItemAt(newPosition).uid ?: ""
            if (selectedIds.contains(element)) {
                selectedIds.remove(element)
            } else {
                selectedIds.add(element)
            }
            if (newPosition >= 0) {
                notifyItemChanged(newPosition)
            }
        }
    }


    private inner class CuratedItemViewHolder(layout: Int, context: Context, parent: ViewGroup) :
        TypedItemAdapter.TypedViewHolder(layout, context, parent) {
        private val selectionFrame = findView(ViewIds.selectionFrame)
        private val checkMark = findView(ViewIds.checkMark)
        private val image = findView(ViewIds.itemImage) as? TOIImageView
        private val title = findView(ViewIds.titleText) as? LanguageFontTextView
        /**
         * bindItem stores the row position as this view's tag, which is the value toggleSelection
         * expects.
         */
        private val top = findView(ViewIds.itemRoot)

        init {
            title?.setLanguage(langCode)
        }


        fun bindItem(position: Int, item: CurateItemModel) {
            // A null uid is looked up as "", matching toggleSelection.
            setSelected(selectedIds.contains(item.uid ?: ""))
            bindImage(item.imageUrl)
            title?.text = item.getDisplayTitle()
            top?.setTag(position)
        }

        private fun bindImage(imgUrl: String?) {
            image?.loadImage(
                ImageConfig.ImageConfigBuilder(imgUrl ?: "")
                    .setPlaceholderId(DrawableIds.placeholderImage).build()
            )
        }

        /**
         * Both branches set the check mark, the background and the text colour, so a recycled
         * holder never keeps the previous item's look.
         */
        fun setSelected(selected: Boolean) {
            val textColor: Int
            val context = itemView.context
            if (selected) {
                textColor = ContextCompat.getColor(context, ColorIds.selectedText)
                checkMark?.visibility = View.VISIBLE
                selectionFrame?.setBackgroundResource(DrawableIds.selectedItemBackground)
            } else {
                textColor = ContextCompat.getColor(context, ColorIds.defaultText)
                checkMark?.visibility = View.GONE
                selectionFrame?.setBackgroundResource(DrawableIds.itemBackground)
            }
            title?.setTextColor(textColor)
        }
    }

    /**
     * Keyed by uid rather than position, so a selection stays with its item across replaceItems;
     * the set also merges duplicate ids from a restored string.
     */
    private val selectedIds = mutableSetOf<String>()
}
