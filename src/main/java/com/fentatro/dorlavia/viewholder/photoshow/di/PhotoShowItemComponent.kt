/*
 * Dagger subcomponent, obtained through PhotoShowComponent.itemComponent(), that exposes one
 * factory for each kind of horizontal photo show segment: photo, banner, shimmer, empty and two ad
 * kinds. Its module declares nothing, so every factory must come from the parent graph or from an
 * injectable constructor.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di

import com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem.PhotoShowCustomHorizontalItemSegmentFactory
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem.ColombiaItemSegmentFactory
import com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads.CTNItemBigSegmentFactory
import com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem.EmptyHorizontalItemSegmentFactory
import com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem.PhotoShowHorizontalItemSegmentFactory
import com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem.PhotoShowShimmerItemSegmentFactory
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(PhotoShowItemModule::class))
interface PhotoShowItemComponent {

    /**
     * The builder takes no arguments, so each built instance gets only what the parent component
     * and constructor injection supply.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): PhotoShowItemComponent
    }

    fun ctnBigItemSegmentFactory(): CTNItemBigSegmentFactory

    fun ctnSuccessSegmentFactory(): ColombiaItemSegmentFactory

    fun customHorizontalItemSegmentFactory(): PhotoShowCustomHorizontalItemSegmentFactory

    fun emptyItemHorizontalSegmentFactory(): EmptyHorizontalItemSegmentFactory

    fun photoHorizontalShimmerSegmentFactory(): PhotoShowShimmerItemSegmentFactory

    fun photoItemSegmentFactory(): PhotoShowHorizontalItemSegmentFactory

}
