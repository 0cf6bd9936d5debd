/*
 * Dagger component for the photo show scope, built from PhotoShowModule with no builder inputs. It
 * hands out the fragment injector, the dismiss interactor and the segment factory. It also gives
 * builders for the item and horizontal subcomponents, which can use its bindings.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di

import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowSegmentFactory
import dagger.Component
import dagger.android.DispatchingAndroidInjector

@PhotoShowScope
@Component(modules = arrayOf(PhotoShowModule::class))
interface PhotoShowComponent {

    @Component.Builder
    interface Builder {
        fun build(): PhotoShowComponent
    }

    fun fragmentInjector(): DispatchingAndroidInjector<Any>

    fun itemComponent(): PhotoShowItemComponent.Builder

    fun photoHorizontalShowDismiss(): PhotoHorizontalShowDismiss

    fun photoShowHorizontalComponent(): PhotoShowHorizontalComponent.Builder

    fun photoShowSegmentFactory(): PhotoShowSegmentFactory
}
