package app.popup

/**
 * What a permission popup reports back: shown, its buttons, and its closing.
 */
interface PopupListener {
    fun onPopupShown()
    fun onAllowClicked()
    fun onNotNowClicked()
    fun onCancelled()
    fun onDismissed()
    fun onResume()
}
