package events

/**
 * What an in-app page's script reports through inapp.JsBridge: a tap on an action, or a dismissal.
 * Each payload is the page's JSON string, or null.
 */
interface JavascriptCallback {
    fun onClick(payload: String?)
    fun onDismiss(value: String?)
}
