/*
 * Shows a trending-searches section in a recycler list as a title above one tappable chip for each
 * trending string. setTrendingList stores the strings and language code and asks the base adapter
 * to refresh. On each bind, the inner view holder rebuilds the chips from those fields. A chip tap
 * sends its list index to the constructor callback.
 */
package brief

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.view.binding.ChipTagBinding
import com.google.android.material.chip.ChipGroup
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.shared.manager.ManagersHub
import app.feed.SearchHelperHolder
import app.recycler2.EmptyStateAdapter
import app.recycler2.RequestRecyclerAdapter
import app.recycler2.TypedItemAdapter
import app.resources2.ResourceIds
import app.resources2.ViewIds

class TrendingSearchAdapter(
    private val onTrendingSearchItemClick: (Int) -> Unit
) : EmptyStateAdapter<Any>(ResourceIds.trendingSearchLayout) {

    private var trendingList: List<String> = emptyList()
    private var languageCode : Int = 1

    override fun getDataCount(): Int {
        // Zero rows for an empty list hides the whole section, so this adapter has no empty-state
        // text to bind. Three trends, for example, give one row that holds three chips.
        return if (trendingList.isNotEmpty()) 1 else 0
    }

    override fun bindItemView(holder: RequestRecyclerAdapter.BaseViewHolder, position: Int) {
        super.bindItemView(holder, position)
        if (holder is TrendingSearchViewHolder) holder.bind()
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        position: Int
    ): TypedItemAdapter.TypedViewHolder {
        return TrendingSearchViewHolder(viewType, context, parent)
    }

    private inner class TrendingSearchViewHolder(layout: Int, private val context: Context, parent: ViewGroup): TypedItemAdapter.TypedViewHolder(layout, context, parent) {

        private val titleView: LanguageFontTextView? = findView(ViewIds.trendingSearchTitle) as? LanguageFontTextView
        private val chipGroup: ChipGroup? = findView(ViewIds.trendingSearchChipGroup) as? ChipGroup

        fun bind() {
            bindTitle()
            bindChips()
        }

        private fun bindChips() {
            chipGroup?.isVisible = trendingList.isNotEmpty()
            chipGroup?.removeAllViews()

            val inflater = LayoutInflater.from(context)

            trendingList.forEachIndexed { index, it ->
                val itemBinding = ChipTagBinding.inflate(inflater, null, false)
                itemBinding.chip.text = it
                // Storing the index in the tag lets the listener read the tapped position from the
                // clicked view.
                itemBinding.chip.tag = index
                chipGroup?.addView(itemBinding.root)
                setupChipListeners(itemBinding)
            }
        }


        private fun setupChipListeners(chipItemBinding: ChipTagBinding) {
            chipItemBinding.chip.setOnClickListener {
                SearchHelperHolder.instance.performHaptic(chipItemBinding.chip)
                onTrendingSearchItemClick(it.tag as Int)
            }
        }

        private fun bindTitle() {
            val translations = ManagersHub.getInstance(context).getTranslationsById(languageCode).revampTextModel
            // A null trending title falls back to an empty string, so setTextWithLanguage always
            // receives text.
            titleView?.setTextWithLanguage(translations.trendingSearchText ?: "",languageCode)
        }
    }

    fun setTrendingList(trendingList : List<String>, langCode : Int) {
        this.trendingList = trendingList
        languageCode = langCode
        this.refreshWhenReady()
    }
}
