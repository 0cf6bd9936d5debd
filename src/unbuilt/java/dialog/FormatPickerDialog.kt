package dialog

import analytics.AnalyticsEvents
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.fragment.BundleArgs
import com.ixvevel.np.shared.ui.revamp.ReadingMode
import news.app.SharedCacheHolder

/**
 * Lets the reader pick the brief cards' reading mode. The choice is stored under the key that
 * BriefAdapter's cards read and listen to, so open cards switch at once.
 */
class FormatPickerDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val pubLang = arguments?.let { BundleArgs.readPubLang(it) }
        val store = SharedCacheHolder.createTracker(context)
        val modes = ReadingMode.values()
        val current = ReadingMode.fromValue(store.getString(KEY_READING_MODE, ReadingMode.DEFAULT.value))
        val labels = modes.map { mode -> mode.value.replaceFirstChar { it.uppercase() } }.toTypedArray()
        return AlertDialog.Builder(context)
            .setSingleChoiceItems(labels, modes.indexOf(current)) { dialog, which ->
                val mode = modes[which]
                store.putString(KEY_READING_MODE, mode.value)
                AnalyticsEvents.trackReadModeSelection(context, pubLang, mode.value)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        const val KEY_READING_MODE = "key_brief_reading_mode"
    }
}
