/*
 * Lets a list item react when it scrolls into or out of view.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder

interface ViewportAwareItem {
    fun onViewportVisibilityChanged(isVisible: Boolean)
}
