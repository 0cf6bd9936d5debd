/*
 * Dagger subcomponent built without inputs that exposes a FragmentManager; its module
 * PhotoShowHorizontalModule declares no bindings.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di

import androidx.fragment.app.FragmentManager
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(PhotoShowHorizontalModule::class))
interface PhotoShowHorizontalComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): PhotoShowHorizontalComponent
    }

    fun fragmentManager(): FragmentManager
}
