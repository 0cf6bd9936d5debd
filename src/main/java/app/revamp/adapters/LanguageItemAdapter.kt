/*
 * Shows a full-width row with three texts in the given language, read from the translation data
 * each time the row is bound. Tapping the title text gives haptic feedback and calls the dismiss
 * callback supplied by the owner.
 */
package app.revamp.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.ImageHelper
import app.recycler2.EmptyStateAdapter
import app.recycler2.RequestRecyclerAdapter
import app.recycler2.TypedItemAdapter
import app.resources2.ResourceIds
import app.resources2.ViewIds
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.shared.manager.ManagersHub

class LanguageItemAdapter(private val langCode: Int, private val dismiss: () -> Unit) :
    EmptyStateAdapter<Any>(ResourceIds.languageItem) {

    /**
     * Texts are set at bind time rather than in the holder's init, so every bind reads the current
     * translations.
     */
    override fun bindItemView(holder: RequestRecyclerAdapter.BaseViewHolder, position: Int) {
        super.bindItemView(holder, position)
        if (holder is LanguageItemViewHolder) {
            holder.bindTexts()
        }
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        position: Int
    ): TypedItemAdapter.TypedViewHolder? {
        return LanguageItemViewHolder(viewType, context, parent)
    }

    /**
     * Every item spans the whole row, whatever the span count.
     */
    override fun defaultSpanSize(itemType: Int, spanCount: Int): Int {
        return spanCount
    }

    private inner class LanguageItemViewHolder(layout: Int, context: Context, parent: ViewGroup) :
        TypedItemAdapter.TypedViewHolder(layout, context, parent) {
        /**
         * The title view is looked up by the skipText id and shows the skip text; it is the only
         * view given a click listener.
         */
        private val titleTv = findView(ViewIds.skipText) as? LanguageFontTextView
        private val subtitleTv = findView(ViewIds.titleText) as? LanguageFontTextView
        private val buttonTv = findView(ViewIds.actionText) as? LanguageFontTextView

        /**
         * The language is set once per holder, since langCode is fixed for the adapter.
         */
        init {
            titleTv?.setLanguage(langCode)
            subtitleTv?.setLanguage(langCode)
            buttonTv?.setLanguage(langCode)
            titleTv?.setOnClickListener { v ->
                onItemClick(v)
            }
        }

        /**
         * The row only gives feedback and hands control back; the adapter does not change its own
         * items here.
         */
        private fun onItemClick(v: View) {
            ImageHelper.addHapticFeedback(v)
            dismiss.invoke()
        }

        /**
         * Translations are fetched by langCode through the holder's context on every bind.
         */
        fun bindTexts() {
            val textData = ManagersHub.getInstance(itemView.context)
                .getTranslationsById(langCode)
                .revampTextModel
            titleTv?.text = textData.skip
            subtitleTv?.text = textData.account
            buttonTv?.text = textData.loginSignUpText
        }
    }
}
