/*
 * Helpers for a feed search screen, with no state of their own, shared through the single
 * instance. A recent-search history is stored as one pipe-delimited string: splitPipeList parses
 * it, addRecentSearch updates it and joinWithPipe rebuilds it, so entries are kept trimmed. The
 * helpers also turn HTML into styled text with optional newline trimming, build a
 * publication-language label and fire a haptic.
 */
package app.feed

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.HapticFeedbackConstants
import android.view.View
import com.ixvevel.np.shared.manager.PublicationsManager

class SearchHelperHolder {
    companion object {
        @JvmField
        val instance: SearchHelper = SearchHelper()
    }

    class SearchHelper {
        private fun trimText(text: String): CharSequence {
            return text.trim()
        }

        // Removes leading and trailing newlines from the builder itself.
        private fun trimNewlines(sb: SpannableStringBuilder): SpannableStringBuilder {
            // Counting runs on a plain copy so the spans stay on sb. The leading run is deleted
            // first, and the end range then uses the shortened sb.length; for example "\n\nab\n"
            // gives counts 2 and 1, leaving "ab".
            var text = sb.toString()
            var startCount = 0
            var endCount = 0

            while (text.isNotEmpty() && text.startsWith("\n")) {
                text = text.substring(1)
                startCount++
            }
            while (text.isNotEmpty() && text.endsWith("\n")) {
                text = text.substring(0, text.length - 1)
                endCount++
            }
            return sb.delete(0, startCount).delete(sb.length - endCount, sb.length)
        }

        fun performHaptic(view: View) {
            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        }

        fun addRecentSearch(
            savedRecentSearch: String?,
            newKeyWord: String,
            recentSearchLimit: Int,
        ): String {
            val dataSet = if (savedRecentSearch != null) {
                splitPipeList(savedRecentSearch)
            } else {
                mutableListOf()
            }

            val trimmedKeyWord = newKeyWord.trim()
            // Blank keywords are ignored, and duplicates are checked against the trimmed form. A
            // new entry goes to the front, so the list is newest first.
            if (trimmedKeyWord.isNotEmpty() && !dataSet.contains(trimmedKeyWord)) {
                dataSet.add(0, newKeyWord)
            }

            // Only the last, oldest entry is removed, once per call.
            if (dataSet.size > recentSearchLimit) {
                dataSet.removeAt(dataSet.size - 1)
            }

            return joinWithPipe(dataSet)
        }

        fun fromHtml(html: String, shouldTrim: Boolean): Spanned {
            var spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            if (shouldTrim) {
                spanned = SpannedString.valueOf(trimNewlines(spanned as SpannableStringBuilder))
            }
            return spanned
        }

        fun getPubLangLabel(pubLang: PublicationsManager.PubLang?): String? {
            if (pubLang == null) return null

            var sb: String? = pubLang.code ?: ""
            val name: String? = pubLang.shortName
            val parent = pubLang.parent
            // For the "Across Publication" short name, the label is the parent code, a comma, then
            // the own code, e.g. "xy,ab". In other cases a parent's code replaces the own code.
            // With no parent, the own code (or empty) is kept.
            if ("Across Publication".equals(name, ignoreCase = true)) {
                if (parent != null) {
                    sb = parent.code + "," + sb
                }
            } else {
                if (parent != null) {
                    sb = parent.code
                }
            }
            return sb
        }

        fun joinWithPipe(items: List<String>): String {
            return items.joinToString("|") { trimText(it).toString() }
        }

        fun splitPipeList(input: String): MutableList<String> {
            return input.split("|")
                .map { trimText(it).toString() }
                .filter { it.isNotEmpty() }
                .toMutableList()
        }
    }
}
