/*
 * Bottom sheet that lists every ReadingMode as a radio button, in a group it adds to the inflated
 * root. The stored mode starts checked, or the default when none is stored. Tapping any option
 * stores that mode, sends an analytics event with the publication language from the arguments, and
 * dismisses the sheet.
 */
package dialog

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.fragment.BundleArgs
import app.view.binding.BottomSheetFormatPickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvevel.np.shared.ui.revamp.ReadingMode
import news.app.SharedCacheHolder

/**
 * The sheet where the reader picks the brief cards' reading mode. The choice is stored under the
 * key that BriefAdapter's cards read and listen to, so open cards switch at once.
 */
class FormatPickerDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomSheetFormatPickerBinding.inflate(inflater, container, false)
        val context = inflater.context
        // Null when the fragment was given no arguments; the analytics call still runs with it.
        val pubLang = arguments?.let { BundleArgs.readPubLang(it) }
        val store = SharedCacheHolder.createTracker(context)
        val current = ReadingMode.fromValue(store.getString(KEY_READING_MODE, ReadingMode.DEFAULT.value))
        val group = RadioGroup(context)
        for (mode in ReadingMode.values()) {
            val option = RadioButton(context)
            // A fresh id per button lets group.check select it, and the button is added before the
            // check so the group can find it.
            option.id = View.generateViewId()
            option.text = mode.value.replaceFirstChar { it.uppercase() }
            group.addView(option)
            if (mode == current) group.check(option.id)
            // Runs on every tap, even on the option already checked, so reselecting the current
            // mode stores and tracks it again.
            option.setOnClickListener {
                store.putString(KEY_READING_MODE, mode.value)
                AnalyticsEvents.trackReadModeSelection(context, pubLang, mode.value)
                dismiss()
            }
        }
        (binding.root as ViewGroup).addView(group)
        return binding.root
    }

    companion object {
        const val KEY_READING_MODE = "key_brief_reading_mode"
    }
}
