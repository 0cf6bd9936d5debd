/*
 * Declares one callback through which a view holder receives a visibility value.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder

interface VisibilityAware {
    fun setVisibility(visibility: Int)
}
