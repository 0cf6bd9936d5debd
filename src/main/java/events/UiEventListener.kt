package events

/**
 * Listener for the in-app campaign's UI events, held by inapp.InAppStateManager.
 */
interface UiEventListener
