package dialog

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.fragment.BundleArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixvevel.np.shared.ui.revamp.ReadingMode
import news.app.SharedCacheHolder

/**
 * Reading-mode sheet of the brief: the picked mode is stored under the key that the brief cards
 * listen to, so they redraw in that mode.
 */
class FormatPickerDialog : BottomSheetDialogFragment() {

    companion object {
        private const val PREF_READING_MODE = "key_brief_reading_mode"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val store = SharedCacheHolder.createTracker(context)
        val current = ReadingMode.fromValue(store.getString(PREF_READING_MODE, ReadingMode.DEFAULT.value))
        val pubLang = arguments?.let { BundleArgs.readPubLang(it) }
        val padding = (16 * resources.displayMetrics.density).toInt()

        val group = RadioGroup(context)
        group.setPadding(padding, padding, padding, padding)
        for (mode in ReadingMode.values()) {
            val button = RadioButton(context)
            button.id = View.generateViewId()
            button.text = mode.value.replaceFirstChar { it.uppercase() }
            button.tag = mode
            group.addView(button)
            if (mode == current) {
                button.isChecked = true
            }
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val mode = radioGroup.findViewById<View>(checkedId)?.tag as? ReadingMode ?: return@setOnCheckedChangeListener
            store.putString(PREF_READING_MODE, mode.value)
            AnalyticsEvents.trackReadModeSelection(context, pubLang, mode.value)
            dismiss()
        }
        return group
    }
}
