/*
 * Shows one recent-searches section in a recycler list, with a title, an empty-state text and one
 * chip for each stored search. setRecentSearches stores the strings and language code in adapter
 * fields and asks the base adapter to refresh. The inner view holder reads those fields each time
 * it binds. A chip tap or a chip close-icon tap reports that chip's list index through the
 * constructor callbacks. The clear icon reports a clear-all request.
 */
package brief

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.view.binding.ChipBinding
import com.google.android.material.chip.ChipGroup
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.shared.manager.ManagersHub
import app.feed.SearchHelperHolder
import app.recycler2.EmptyStateAdapter
import app.recycler2.RequestRecyclerAdapter
import app.recycler2.TypedItemAdapter
import app.resources2.ResourceIds
import app.resources2.ViewIds

class RecentSearchAdapter(
    private val onRecentSearchItemClick: (Int) -> Unit,
    private val onRecentSearchCrossItemClick: (position: Int, allClear: Boolean) -> Unit
) : EmptyStateAdapter<Any>(ResourceIds.recentSearchLayout) {

    private var searchList : List<String> = emptyList()
    private var languageCode : Int = 1

    override fun getDataCount(): Int {
        // Returns one row even when searchList is empty, so the section stays on screen and
        // bindTitle can show the empty-state text. TrendingSearchAdapter instead returns zero rows
        // for an empty list.
        return 1
    }

    override fun bindItemView(holder: RequestRecyclerAdapter.BaseViewHolder, position: Int) {
        super.bindItemView(holder, position)
        // Only holders built by createViewHolder below get the custom binding; any other holder
        // gets only the base binding.
        if (holder is RecentSearchViewHolder) holder.bind()
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        position: Int
    ): TypedItemAdapter.TypedViewHolder {
        return RecentSearchViewHolder(viewType, context, parent)
    }

    private inner class RecentSearchViewHolder(layout: Int, private val context: Context, parent: ViewGroup): TypedItemAdapter.TypedViewHolder(layout, context, parent) {

        private val titleView: LanguageFontTextView? = findView(ViewIds.recentSearchTitle) as? LanguageFontTextView
        private val emptyText: LanguageFontTextView? = findView(ViewIds.recentSearchEmptyText) as? LanguageFontTextView
        private val chipGroup : ChipGroup? = findView(ViewIds.recentSearchChipGroup) as? ChipGroup
        private val clearIcon : ImageView? = findView(ViewIds.recentSearchClear) as? ImageView

        fun bind() {
            bindTitle()
            bindChips()
            setupClearListener()
        }

        private fun bindChips() {
            clearIcon?.isVisible = searchList.isNotEmpty()
            chipGroup?.isVisible = searchList.isNotEmpty()
            // Clearing first stops a rebind from adding a second set of chips next to the ones
            // already in the group.
            chipGroup?.removeAllViews()

            val inflater = LayoutInflater.from(context)

            searchList.forEachIndexed { index, it ->
                val itemBinding = ChipBinding.inflate(inflater, null, false)
                itemBinding.chip.text = it
                // The tag holds the list index so the listeners can read which entry was tapped
                // from the clicked view. For example, the third search carries tag 2.
                itemBinding.chip.tag = index
                chipGroup?.addView(itemBinding.root)
                setupChipListeners(itemBinding)
            }
        }

        private fun setupClearListener() {
            clearIcon?.setOnClickListener {
                SearchHelperHolder.instance.performHaptic(clearIcon)
                // With allClear true the position argument is 0, and the flag marks a request to
                // drop every entry rather than a single one.
                onRecentSearchCrossItemClick(0, true)
            }

        }

        private fun setupChipListeners(chipItemBinding: ChipBinding) {
            chipItemBinding.chip.setOnCloseIconClickListener {
                SearchHelperHolder.instance.performHaptic(chipItemBinding.chip)
                onRecentSearchCrossItemClick(it.tag as Int, false)
            }
            chipItemBinding.chip.setOnClickListener {
                SearchHelperHolder.instance.performHaptic(chipItemBinding.chip)
                onRecentSearchItemClick(it.tag as Int)
            }
        }

        private fun bindTitle() {
            val translations = ManagersHub.getInstance(context).getTranslationsById(languageCode).revampTextModel
            titleView?.setTextWithLanguage(translations.recentSearchText,languageCode)
            emptyText?.apply {
                isVisible = searchList.isEmpty()
                setTextWithLanguage(translations.noRecentSearchText,languageCode)
            }
        }
    }

    fun setRecentSearches(recentSearchList : List<String>, langCode : Int) {
        searchList = recentSearchList
        languageCode = langCode
        this.refreshWhenReady()
    }
}
