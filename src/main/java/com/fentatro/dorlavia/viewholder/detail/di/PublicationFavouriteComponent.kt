/*
 * Declares a component in the PhotoShowScope scope that exposes a
 * PublicationFavouriteViewSegmentFactory, with a nested Builder whose build() returns the
 * component.
 */
package com.fentatro.dorlavia.viewholder.detail.di

import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope
import com.fentatro.dorlavia.viewholder.detail.PublicationFavouriteViewSegmentFactory

@PhotoShowScope
interface PublicationFavouriteComponent {

    fun publicationFavouriteViewSegmentFactory() : PublicationFavouriteViewSegmentFactory

    interface Builder {
        fun build(): PublicationFavouriteComponent
    }
}
