/*
 * Holds one optional title string and reports a data count of 0 or 1 from it, so the row appears
 * only once setTitle has stored a non-empty value, after which the base adapter is asked to
 * refresh. Binding runs the base bind first and then writes the title into the holder's text view,
 * whose language is fixed from langCode when the holder is created.
 */
package app.navigation

import android.content.Context
import android.view.ViewGroup
import app.recycler2.EmptyStateAdapter
import app.recycler2.RequestRecyclerAdapter
import app.recycler2.TypedItemAdapter
import app.resources2.ResourceIds
import app.resources2.ViewIds
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView

/**
 * RecyclerView adapter that shows a single title row while a title is set.
 */
class TitleAdapter(private val langCode: Int) : EmptyStateAdapter<Any>(ResourceIds.titleItem) {

    private var title: String? = null

    /**
     * An empty string passed to setTitle yields 0 and removes the row; null is only the initial
     * state, since setTitle takes a non-null String.
     */
    protected override fun getDataCount(): Int = if (title.isNullOrEmpty()) 0 else 1

    override fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int, position: Int): TypedItemAdapter.TypedViewHolder {
        return TitleViewHolder(viewType, context, parent)
    }

    override fun bindItemView(holder: RequestRecyclerAdapter.BaseViewHolder, position: Int) {
        super.bindItemView(holder, position)
        if (holder is TitleViewHolder) {
            bindTitle(holder)
        }
    }

    private fun bindTitle(holder: TitleViewHolder) {
        val titleView: LanguageFontTextView? = holder.getTitleView()
        titleView?.setText(title)
    }

    fun setTitle(title: String) {
        this.title = title
        refreshWhenReady()
    }

    inner class TitleViewHolder(layout: Int, context: Context, parent: ViewGroup) : TypedItemAdapter.TypedViewHolder(layout, context, parent) {
        /**
         * The safe cast yields null if the id is missing or the view has another type, and every
         * later use goes through ?., so the row then stays blank instead of crashing.
         */
        private val titleView: LanguageFontTextView? = findView(ViewIds.title) as? LanguageFontTextView

        init {
            titleView?.setLanguage(langCode)
        }

        fun getTitleView(): LanguageFontTextView? {
            return titleView
        }
    }
}
