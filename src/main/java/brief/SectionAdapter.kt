/*
 * Shows SECTION entries through ListAdapter and tracks one selected row, which gets bold text, the
 * selected colour and a visible divider. The selection changes in two ways: from outside through
 * selectPosition, or from a tap handled in the holder. Both redraw the old and new rows with
 * notifyItemChanged. Only a tap calls onItemClick. DiffUtil matches rows by uid and redraws them
 * when the whole item differs.
 */
package brief

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.ixvevel.np.data.model.sections.SECTION
import com.ixvevel.np.shared.manager.PublicationsManager
import app.view.binding.ImageTextBinding
import app.resources2.ColorIds
import app.feed.SearchHelperHolder

class SectionAdapter(private val pubLang: PublicationsManager.PubLang, private val onItemClick: (Int, SECTION) -> Unit) : ListAdapter<SECTION, SectionAdapter.SectionViewHolder>(DIFF_CALLBACK) {

    /**
     * -1 means no selection. The value is an adapter index, not a uid, and nothing here changes it
     * when a new list is submitted.
     */
    private var selectedPosition = -1

    /**
     * This does not call onItemClick and does not compare with the current value. For example,
     * with row 2 selected, selectPosition(5) redraws rows 2 and 5.
     */
    fun selectPosition(pos: Int) {
        val prevSelectedPos = selectedPosition
        this.selectedPosition = pos
        notifyItemChanged(prevSelectedPos)
        notifyItemChanged(selectedPosition)
    }

    fun getSelectedPosition(): Int {
        return this.selectedPosition
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = getItem(position)
        // Selection is decided by index alone, so the row at selectedPosition is styled as
        // selected whatever item it holds.
        holder.bind(section, position == selectedPosition, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionViewHolder(binding)
    }

    inner class SectionViewHolder(private val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun handleClick(section: SECTION, view: View) {
            // Tapping the row that is already selected does nothing: no haptic and no callback.
            // adapterPosition is read at click time, so it is the row's current index, not the
            // itemPosition captured at bind.
            if (selectedPosition != adapterPosition) {
                SearchHelperHolder.instance.performHaptic(view)
                val prevSelectedPos = selectedPosition
                selectedPosition = adapterPosition
                notifyItemChanged(prevSelectedPos)
                notifyItemChanged(selectedPosition)
                // The callback runs after the state change and the redraw requests, and it gets
                // the new index.
                onItemClick(selectedPosition, section)
            }
        }

        fun bind(section: SECTION, isSelected: Boolean, itemPosition: Int) {
            val textColor = if (isSelected) ColorIds.sectionSelected else ColorIds.sectionUnselected
            val fontStyle = if (isSelected) FontStyle.EXTRA_BOLD else FontStyle.NORMAL
            binding.labelText.apply {
                text = section.sectionName
                setCustomStyle(fontStyle, pubLang.languageId)
                setTextColor(ContextCompat.getColor(binding.root.context, textColor))
            }

            // The first row is always drawn without its icon.
            binding.iconImage.visibility = if (itemPosition == 0) View.GONE else View.VISIBLE
            binding.divider.visibility = if (isSelected) View.VISIBLE else View.GONE
            binding.divider.setBackgroundColor(ContextCompat.getColor(binding.root.context, ColorIds.sectionSelected))

            // The listener is set again on each bind, so it captures the section now shown in this
            // row.
            binding.root.setOnClickListener {
                handleClick(section, it)
            }
        }
    }

    companion object {
        /**
         * areContentsTheSame compares whole items with ==. areItemsTheSame compares only uid.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SECTION>() {
            override fun areContentsTheSame(oldItem: SECTION, newItem: SECTION): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SECTION, newItem: SECTION): Boolean {
                return oldItem.uid == newItem.uid
            }
        }
    }
}
